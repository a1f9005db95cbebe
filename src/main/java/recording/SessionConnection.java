package recording;

import results.CompletableResult;

import java.util.concurrent.Executor;

// shutdown() runs the closing action on the executor; the result completes when it ends.
public class SessionConnection {
    private final Runnable close;
    private final Executor executor;

    public SessionConnection(Runnable close, Executor executor) {
        this.close = close;
        this.executor = executor;
    }

    public CompletableResult shutdown() {
        CompletableResult result = new CompletableResult();
        executor.execute(() -> {
            try {
                close.run();
                result.succeed();
            } catch (RuntimeException e) {
                result.fail(e);
            }
        });
        return result;
    }
}
