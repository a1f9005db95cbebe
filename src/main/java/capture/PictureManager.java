/*
 * Callers add requests to pendingRequests; each issueNextRequest call removes at most one request
 * from the front and hands it to the issuer.
 */
package capture;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

// Issues queued picture requests, head first.
public class PictureManager {
    public final Deque<PictureRequest> pendingRequests = new ArrayDeque<>();
    private final Consumer<PictureRequest> issuer;

    public PictureManager(Consumer<PictureRequest> issuer) {
        this.issuer = issuer;
    }

    public void issueNextRequest() {
        PictureRequest next = pendingRequests.pollFirst();
        // On an empty queue pollFirst returns null, so the call does nothing.
        if (next != null) {
            issuer.accept(next);
        }
    }
}
