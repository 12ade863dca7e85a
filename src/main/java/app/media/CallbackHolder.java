/*
 * Mutable holder for a boolean listener, whose field stays null until assigned.
 */
package app.media;

import app.callback.BooleanCallback;

public class CallbackHolder {

    public BooleanCallback callback;
}
