/*
 * Android Handler bound to the given looper; it runs its stored Runnable on that looper's thread.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Runs its action for message 1.
public class MessageHandler extends Handler {
    private final Runnable action;

    public MessageHandler(Looper looper, Runnable action) {
        super(looper);
        this.action = action;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1) {
            action.run();
        }
    }
}
