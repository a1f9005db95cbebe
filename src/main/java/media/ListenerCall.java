/*
 * Runnable that, for kind 0, passes one audio session id to every listener of the tracker; other
 * kinds do nothing.
 */
package media;

import java.util.function.IntConsumer;
import player.AudioSessionTracker;

public class ListenerCall implements Runnable {
    public final AudioSessionTracker tracker;
    public final int audioSessionId;
    public final int kind;

    public ListenerCall(AudioSessionTracker tracker, int audioSessionId, int kind) {
        this.tracker = tracker;
        this.audioSessionId = audioSessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // Reads the tracker's listeners at run time rather than at construction, so listeners
            // added in between are also called.
            for (IntConsumer listener : tracker.listeners) {
                listener.accept(audioSessionId);
            }
        }
    }
}
