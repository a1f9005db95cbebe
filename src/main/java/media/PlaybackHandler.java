/*
 * Posts runnables to a wrapped Android Handler; post returns false when the handler's looper is
 * exiting.
 */
package media;

import android.os.Handler;

public class PlaybackHandler {
    public final Handler handler;

    public PlaybackHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }
}
