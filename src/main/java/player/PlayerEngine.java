/*
 * Holds the audio session tracker and the context, both fixed at construction.
 */
package player;

import android.content.Context;

public class PlayerEngine {
    public final AudioSessionTracker sessionTracker;
    public final Context context;

    public PlayerEngine(AudioSessionTracker sessionTracker, Context context) {
        this.sessionTracker = sessionTracker;
        this.context = context;
    }
}
