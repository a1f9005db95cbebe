/*
 * Wraps one Completer in a public final field that is set once, at construction.
 */
package recording;

import concurrent.Completer;

public class PendingRecording {
    public final Completer completer;

    public PendingRecording(Completer completer) {
        this.completer = completer;
    }
}
