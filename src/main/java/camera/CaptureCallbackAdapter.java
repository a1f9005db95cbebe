/*
 * Holds one holder object, typed Object, set at construction.
 */
package camera;

public class CaptureCallbackAdapter {
    public Object holder;

    public CaptureCallbackAdapter(Object holder) {
        this.holder = holder;
    }
}
