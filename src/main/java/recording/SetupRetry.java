/*
 * Extends RecorderSurfaceHandler with the frame source, time source and retry count it was built
 * with, plus a volatile cancelled flag that other threads can read.
 */
package recording;

import core.FrameSource;
import task.Recorder;
import task.RecorderSurfaceHandler;
import timing.TimeSource;

public class SetupRetry extends RecorderSurfaceHandler {
    public volatile boolean cancelled;
    public final int retryCount;
    public final FrameSource source;
    public final TimeSource timeSource;

    public SetupRetry(Recorder recorder, FrameSource source, TimeSource timeSource, int retryCount) {
        super(recorder);
        this.source = source;
        this.timeSource = timeSource;
        this.retryCount = retryCount;
    }
}
