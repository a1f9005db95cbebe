/*
 * Task outcome kept in plain fields. getException returns the stored exception. getResult throws
 * an IllegalStateException that wraps the exception when one is set, and otherwise returns the
 * result.
 */
package tasks;

public class TaskImpl extends PendingTask {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }
}
