/*
 * Checked exception carrying only a message.
 */
package player;

public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
