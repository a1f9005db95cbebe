/*
 * Tracks connection results under a lock and reports each new result once: success goes to
 * onConnected, and any other result goes to setConnectionResult. previousResult keeps the last
 * reported result, which is compared by identity.
 */
package clients;

import connectivity.ConnectionOutcome;
import java.util.concurrent.locks.ReentrantLock;

public class CompositeClient {
    public final ReentrantLock lock = new ReentrantLock();
    public final Handler callbacks;
    public final Handler innerCallbacks;
    public boolean suspended;
    public ConnectionOutcome lastResult;
    public ConnectionOutcome previousResult;

    public CompositeClient(Handler callbacks, Handler innerCallbacks) {
        this.callbacks = callbacks;
        this.innerCallbacks = innerCallbacks;
    }

    // Reports a new result once; the caller must hold lock.
    public void checkResults() {
        // The lock is checked rather than assumed, so a call made without it fails at once instead
        // of racing on the result fields.
        if (!lock.isHeldByCurrentThread()) throw new IllegalStateException("checkResults outside lock");
        ConnectionOutcome result = lastResult;
        if (result == null || result == previousResult) return;
        previousResult = result;
        // onConnected always receives a null bundle here.
        if (result.isSuccess()) callbacks.onConnected(null);
        else callbacks.setConnectionResult(result);
    }
}
