/*
 * Holds a renderer reference, typed Object, set at construction.
 */
package audio;

public class SinkListener {
    public Object renderer;

    public SinkListener(Object renderer) {
        this.renderer = renderer;
    }
}
