/*
 * Static wrapper that asks a context whether a named permission is granted.
 */
package app.compat;

import android.content.Context;

public abstract class ContextHelper {

    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
