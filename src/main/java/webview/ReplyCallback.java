package webview;

import android.util.Log;
import java.util.List;

public class ReplyCallback {
    public final long identifier;
    public final int kind;

    public ReplyCallback(long identifier, int kind) {
        this.identifier = identifier;
        this.kind = kind;
    }

    // A success reply is an empty or one-element list; anything else is an error.
    public void onReply(Object answer) {
        if (kind == 0 && !(answer instanceof List && ((List<?>) answer).size() <= 1)) {
            Log.e("InstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
    }
}
