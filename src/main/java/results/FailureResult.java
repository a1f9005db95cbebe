/*
 * Wraps one exception in a final field set at construction.
 */
package results;

public class FailureResult {
    public final Exception exception;

    public FailureResult(Exception exception) {
        this.exception = exception;
    }
}
