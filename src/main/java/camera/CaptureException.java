/*
 * A checked exception that carries only a message text.
 */
package camera;

public class CaptureException extends Exception {
    public CaptureException(String message) {
        super(message);
    }
}
