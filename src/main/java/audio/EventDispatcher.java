/*
 * Pairs a Handler with a listener that is told of audio sink errors; EventTask invokes that
 * listener.
 */
package audio;

import android.os.Handler;

public class EventDispatcher {
    public final Handler handler;
    public final Listener listener;

    public EventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public interface Listener {
        void onAudioSinkError(Exception e);
    }
}
