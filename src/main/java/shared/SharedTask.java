package shared;

import app.sdk.support.SdkComponent;
import collections.ElementDeque;
import functions.Callback;
import heartbeat.HeartbeatStorage;
import java.util.Map;

// Kind 1 keeps an element its channel could not deliver in the event buffer's (target) leftovers.
// Kind 2 is an edit of a heartbeat store that records arg as the day of the last global heartbeat.
public class SharedTask implements Callback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SharedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = null;
    }

    public SharedTask(HeartbeatStorage storage, String date) {
        this.kind = 2;
        this.target = storage;
        this.arg = date;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                ElementDeque leftovers = (ElementDeque) ((SdkComponent) target).sixth;
                synchronized (leftovers) {
                    leftovers.addLast(value);
                }
                return null;
            case 2:
                return ((Map<String, String>) value).put(HeartbeatStorage.GLOBAL, (String) arg);
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
