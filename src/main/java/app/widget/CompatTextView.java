/*
 * TextView subclass that adds only a single-context constructor over its parent.
 */
package app.widget;

import android.content.Context;
import android.widget.TextView;

public class CompatTextView extends TextView {

    public CompatTextView(Context context) {
        super(context);
    }
}
