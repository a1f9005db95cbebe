package channels;

// What pollResult gives once nothing is buffered; cause is the close cause, if any.
public class FailedResult {
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        this.cause = cause;
    }
}
