package capture;

public class ProcessingRequest {
    public final int requestId;
    public final CaptureProgress progress = new CaptureProgress();

    public ProcessingRequest(int requestId) {
        this.requestId = requestId;
    }
}
