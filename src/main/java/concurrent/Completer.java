package concurrent;

// Completes the future it is bound to, once.
public class Completer {
    public ResolvableFuture cancellationFuture;
    public SafeFuture future;
    public Object tag;

    public boolean set(Object value) {
        return future != null && future.delegate.set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.delegate.setException(error);
    }
}
