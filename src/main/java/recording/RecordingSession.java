/*
 * Pairs one session connection with an active flag that starts as true and can be changed at any
 * time.
 */
package recording;

public class RecordingSession {
    public boolean active = true;
    public final SessionConnection connection;

    public RecordingSession(SessionConnection connection) {
        this.connection = connection;
    }
}
