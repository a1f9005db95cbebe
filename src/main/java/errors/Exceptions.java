/*
 * Rethrows any throwable as unchecked: runtime exceptions and errors pass through as they are, and
 * checked ones are wrapped in RuntimeException.
 */
package errors;

public class Exceptions {
    /**
     * Never returns normally, so callers can write throw propagate(t) to satisfy the compiler.
     */
    public static RuntimeException propagate(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
