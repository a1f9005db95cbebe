package concurrent;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

// Once input is done, fn runs on the executor: with the failure when it is an instance of type
// (caught), or with null after a success, so a chain keeps going either way. A failure of another
// type passes through. The result mirrors the future fn returns.
public final class Catching extends ChainedFuture implements Runnable {
    private final ListenableFuture<?> input;
    private final Class<? extends Throwable> type;
    private final AsyncFunction<Object, Object> fn;

    private Catching(ListenableFuture<?> input, Class<? extends Throwable> type, AsyncFunction<Object, Object> fn) {
        this.input = input;
        this.type = type;
        this.fn = fn;
    }

    public static ChainedFuture create(ListenableFuture<?> input, Class<? extends Throwable> type, AsyncFunction<Object, Object> fn, Executor executor) {
        Catching chained = new Catching(input, type, fn);
        input.addListener(chained, executor);
        return chained;
    }

    @Override
    public void run() {
        Throwable failure = null;
        try {
            Futures.getDone(input);
        } catch (ExecutionException e) {
            failure = e.getCause();
        } catch (RuntimeException e) {
            failure = e;
        }
        if (failure != null && !type.isInstance(failure)) {
            setException(failure);
            return;
        }
        try {
            setFuture(fn.apply(failure));
        } catch (Throwable t) {
            setException(t);
        }
    }
}
