/*
 * One-shot result holder. setResult and setException both go through a synchronized finish that
 * only the first call can apply; later calls return false. await blocks until completion and
 * throws a failure wrapped in ExecutionException. A null result still counts as completion.
 */
package tasks;

import java.util.concurrent.ExecutionException;

// Completes once, with a value or a failure, and can be waited on.
public class Task {
    public boolean complete;
    public Object result;
    public Exception exception;

    public boolean setResult(Object value) {
        return finish(value, null);
    }

    public boolean setException(Exception e) {
        return finish(null, e);
    }

    private synchronized boolean finish(Object value, Exception e) {
        if (complete) return false;
        result = value;
        exception = e;
        complete = true;
        notifyAll();
        return true;
    }

    public synchronized Object await() throws ExecutionException, InterruptedException {
        while (!complete) wait();
        if (exception != null) throw new ExecutionException(exception);
        return result;
    }
}
