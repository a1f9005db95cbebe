package bytes;

import java.io.InterruptedIOException;

// Built with no arguments there is no time limit; only an interrupt ends the wait.
public class Deadline {
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }
}
