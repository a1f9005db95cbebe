/*
 * Turns a callback-style result into completion of a CompletableDeferred: a FailureResult
 * completes it exceptionally with its exception, and any other value completes it normally.
 */
package coroutines;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CompletableDeferred;
import results.FailureResult;

// Completes the deferred a coroutine awaits; once it is complete, later calls are ignored.
public class PendingContinuation {
    public final CompletableDeferred<Object> deferred;

    public PendingContinuation(CompletableDeferred<Object> deferred) {
        this.deferred = deferred;
    }

    public void cancel(Throwable cause) {
        // The cause is wrapped in a CancellationException, so awaiting code sees a cancellation
        // while getCause still reaches the original failure.
        CancellationException e = new CancellationException();
        e.initCause(cause);
        deferred.cancel(e);
    }

    public void resumeWith(Object result) {
        if (result instanceof FailureResult) {
            deferred.completeExceptionally(((FailureResult) result).exception);
        } else {
            deferred.complete(result);
        }
    }
}
