/*
 * Unchecked error whose message is the given message argument.
 */
package pigeon;

public class ProxyError extends RuntimeException {
    public ProxyError(String code, String message, String details) {
        super(message);
    }
}
