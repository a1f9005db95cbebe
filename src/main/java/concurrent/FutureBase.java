package concurrent;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

// A ListenableFuture whose completion methods are open to the concurrent package's helpers.
public abstract class FutureBase extends AbstractFuture<Object> {
    public void attachListener(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }

    // Mirrors other's outcome; cancelling this future cancels other.
    @Override
    public boolean setFuture(ListenableFuture<?> other) {
        return super.setFuture(other);
    }
}
