/*
 * Holds a reference to one Recorder and has no behavior of its own.
 */
package task;

public class RecorderSurfaceHandler {
    public final Recorder recorder;

    public RecorderSurfaceHandler(Recorder recorder) {
        this.recorder = recorder;
    }
}
