/*
 * A request id with its callback; the callback, a CaptureProgress subtype, also serves as the
 * request's progress.
 */
package capture;

public class ProcessingRequest {
    public final int requestId;
    public final RequestCallback callback;

    public ProcessingRequest(int requestId, RequestCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    // Kotlin callers read the callback as progress.
    public CaptureProgress getProgress() {
        return callback;
    }
}
