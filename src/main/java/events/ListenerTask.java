/*
 * Runnable that acts on a listener according to a kind code; kind 14 calls the listener's e method
 * with -1 and an EventCall of kind 27.
 */
package events;

import analytics.EventCall;
import com.google.android.gms.internal.ads.cg0;

public class ListenerTask implements Runnable {
    public final int kind;
    public final Object listener;

    public ListenerTask(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any other kind makes run do nothing.
        if (kind == 14) {
            // The audio track was released.
            ((cg0) listener).e(-1, new EventCall(27));
        }
    }
}
