/*
 * Passes a channel reply to the callback only when kind is 26, casting the callback to
 * ReplyCallback; for any other kind the answer is dropped.
 */
package support;

import model.MessageChannel;
import webview.ReplyCallback;

public class ReplyHandler implements MessageChannel.Reply {
    public final int kind;
    public final Object callback;

    public ReplyHandler(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object answer) {
        if (kind == 26) {
            ((ReplyCallback) callback).onReply(answer);
        }
    }
}
