package concurrent;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// Each call submits body to the executor and answers with the future of its result.
public class AsyncCallableTask implements AsyncCallable<Object> {
    private final Callable<Object> body;
    private final Executor executor;

    public AsyncCallableTask(Callable<Object> body, Executor executor) {
        this.body = body;
        this.executor = executor;
    }

    @Override
    public ListenableFuture<Object> call() {
        return Futures.submit(body, executor);
    }
}
