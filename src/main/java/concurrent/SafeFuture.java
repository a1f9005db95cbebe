/*
 * Lets readers see a ResolvableFuture while the paired Completer writes into the same delegate;
 * reads and listeners forward to it.
 */
package concurrent;

import com.google.common.util.concurrent.ForwardingListenableFuture;

// The future side of a Completer; cancelling it tells the completer's cancellationFuture.
public class SafeFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> {
    public final ResolvableFuture delegate;
    private final Completer completer;

    public SafeFuture(Completer completer) {
        this(completer, new ResolvableFuture());
    }

    /**
     * The private constructor lets one delegate go both to the forwarding superclass and to the
     * field that Completer completes.
     */
    private SafeFuture(Completer completer, ResolvableFuture delegate) {
        super(delegate);
        this.delegate = delegate;
        this.completer = completer;
    }

    public boolean setException(Throwable t) {
        return delegate.setException(t);
    }

    @Override
    public boolean cancel(boolean interrupt) {
        boolean cancelled = super.cancel(interrupt);
        // Only a cancel that really took effect signals; a repeat cancel, or one after completion,
        // returns false and leaves cancellationFuture alone.
        if (cancelled && completer.cancellationFuture != null) completer.cancellationFuture.set(null);
        return cancelled;
    }
}
