package capture;

public class CaptureProgress {
    public boolean aborted;
    public boolean captureStarted;

    // Kotlin callers read and set captureStarted as started.
    public boolean getStarted() {
        return captureStarted;
    }

    public void setStarted(boolean started) {
        captureStarted = started;
    }
}
