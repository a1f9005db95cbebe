/*
 * Holds a command's headers, an int kind and a session description, all fixed at construction.
 */
package command;

import streaming.Headers;
import streaming.SessionDescription;

public class Command {
    public final Headers headers;
    public final int kind;
    public final SessionDescription description;

    public Command(Headers headers, int kind, SessionDescription description) {
        this.headers = headers;
        this.kind = kind;
        this.description = description;
    }
}
