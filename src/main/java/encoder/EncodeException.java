/*
 * A checked exception for encoder failures, carrying a message and a cause.
 */
package encoder;

public class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
