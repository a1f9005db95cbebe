/*
 * Pairs a request id with a CaptureException; both fields are fixed once the error is built.
 */
package capture;

import camera.CaptureException;

public class CaptureError {
    public final int requestId;
    public final CaptureException exception;

    public CaptureError(int requestId, CaptureException exception) {
        this.requestId = requestId;
        this.exception = exception;
    }
}
