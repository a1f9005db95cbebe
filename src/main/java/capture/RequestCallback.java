/*
 * Progress for one picture request that also holds its manager and completer. finish only sets the
 * finished flag and does not touch the completer.
 */
package capture;

import concurrent.Completer;

public class RequestCallback extends CaptureProgress {
    public final PictureRequest request;
    public final PictureManager manager;
    public final Completer completer;
    public boolean finished;

    public RequestCallback(PictureRequest request, PictureManager manager, Completer completer) {
        this.request = request;
        this.manager = manager;
        this.completer = completer;
    }

    public void finish() {
        finished = true;
    }
}
