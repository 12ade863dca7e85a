/*
 * Single-method listener that receives one boolean value per call.
 */
package app.callback;

public interface BooleanCallback {

    void onValue(boolean value);
}
