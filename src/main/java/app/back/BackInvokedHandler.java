/*
 * Empty interface that extends the platform back-gesture callback without adding methods.
 */
package app.back;

import android.window.OnBackInvokedCallback;

public interface BackInvokedHandler extends OnBackInvokedCallback {
}
