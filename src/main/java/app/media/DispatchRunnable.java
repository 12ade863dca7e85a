package app.media;

import app.callback.BooleanCallback;

// Delivers a boolean to the owner's callback, if one is set.
public final class DispatchRunnable implements Runnable {

    public final CallbackHolder owner;

    public final boolean value;

    public DispatchRunnable(CallbackHolder owner, boolean value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        // The callback is read when this runs, not when it is built, so one cleared in between is
        // skipped.
        BooleanCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onValue(this.value);
        }
    }
}
