/*
 * Keeps the session id and handler in plain fields, and listeners in a copy-on-write list that can
 * be iterated during changes.
 */
package player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public class AudioSessionTracker {
    public int audioSessionId;
    public Object playbackHandler;
    public final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();

    public AudioSessionTracker(Object playbackHandler) {
        this.playbackHandler = playbackHandler;
    }
}
