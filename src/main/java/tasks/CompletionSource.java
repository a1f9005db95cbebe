package tasks;

// Completes once, with a value or an exception; the first call wins.
public class CompletionSource {
    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized boolean setResult(Object value) {
        if (complete) return false;
        result = value;
        return complete = true;
    }

    public synchronized boolean setException(Exception e) {
        if (complete) return false;
        exception = e;
        return complete = true;
    }
}
