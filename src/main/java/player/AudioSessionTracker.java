package player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public class AudioSessionTracker {
    public int f;
    public Object c;
    public final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();

    public AudioSessionTracker(Object playbackHandler) {
        this.c = playbackHandler;
    }
}
