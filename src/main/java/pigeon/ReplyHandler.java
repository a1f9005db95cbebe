/*
 * Picks its channel name from a kind number at construction and maps each reply to exactly one
 * callback call.
 */
package pigeon;

import java.util.List;
import java.util.function.Consumer;

// Turns a channel reply into null (success) or a ProxyError for the callback.
public class ReplyHandler implements Consumer<Object> {
    private final String channel;
    private final Consumer<Object> callback;

    public ReplyHandler(int kind, Consumer<Object> callback) {
        this.channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
                + (kind == 25 ? "onReceivedClientCertRequest" : "requestLoading");
        this.callback = callback;
    }

    @Override
    public void accept(Object reply) {
        if (!(reply instanceof List)) {
            callback.accept(new ProxyError("channel-error", "Unable to establish connection on channel: '" + channel + "'.", ""));
        } else if (((List<?>) reply).size() > 1) {
            List<?> l = (List<?>) reply;
            callback.accept(new ProxyError((String) l.get(0), (String) l.get(1), l.size() > 2 ? String.valueOf(l.get(2)) : ""));
        } else {
            callback.accept(null);
        }
    }
}
