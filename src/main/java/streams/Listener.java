/*
 * Receives session events as a label, a numeric code, a message and a flag.
 */
package streams;

public interface Listener {
    void onSessionEvent(String label, int code, String message, boolean flag);
}
