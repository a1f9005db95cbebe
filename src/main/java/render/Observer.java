/*
 * Callback for each frame, given that frame's timestamp in nanoseconds.
 */
package render;

public interface Observer {
    void onFrame(long timestampNs);
}
