/*
 * Turns a channel reply into a tracker completion, passing on either the result or an exception
 * built from the reply.
 */
package maps;

import java.util.List;
import java.util.function.Consumer;
import tracking.Tracker;

// A reply [result] completes the tracker; [code, message, details] or no reply fails it.
public class ReplyHandler implements Consumer<Object> {
    private final Tracker tracker;
    private final String channelName;

    public ReplyHandler(Tracker tracker, String channelName, int variant) {
        this.tracker = tracker;
        this.channelName = channelName;
    }

    @Override
    public void accept(Object reply) {
        // A null reply or any reply that is not a list is treated as no reply.
        if (!(reply instanceof List)) {
            tracker.complete(new IllegalStateException("No reply on channel " + channelName));
            return;
        }
        List list = (List) reply;
        // The list size decides the case: ["E", "bad", null] completes with the exception "E:
        // bad", while [42] completes with 42.
        tracker.complete(list.size() > 1 ? new IllegalStateException(list.get(0) + ": " + list.get(1)) : list.get(0));
    }
}
