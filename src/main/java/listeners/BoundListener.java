/*
 * Pairs a listener and its type string with a Looper; all three fields are final.
 */
package listeners;

import android.os.Looper;

public class BoundListener {
    public final Looper looper;
    public final Object listener;
    public final String type;

    public BoundListener(Looper looper, Object listener, String type) {
        this.looper = looper;
        this.listener = listener;
        this.type = type;
    }
}
