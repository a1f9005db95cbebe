package capture;

public class CaptureProgress {
    public boolean aborted;
    public boolean started;
}
