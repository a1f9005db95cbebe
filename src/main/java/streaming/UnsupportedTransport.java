/*
 * Checked exception that carries only a message text.
 */
package streaming;

public class UnsupportedTransport extends Exception {
    public UnsupportedTransport(String message) {
        super(message);
    }
}
