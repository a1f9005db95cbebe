/*
 * Success is a volatile flag that only succeed sets, and only to true; fail stores the error under
 * the public lock.
 */
package otel;

public class ExportResult {
    public final Object lock = new Object();
    public Throwable error;
    private volatile boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void succeed() {
        success = true;
    }

    public void fail(Throwable t) {
        synchronized (lock) {
            error = t;
        }
    }
}
