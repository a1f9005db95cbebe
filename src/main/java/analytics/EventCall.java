/*
 * Passes an event time and this call's fixed kind to the one listener given.
 */
package analytics;

import java.util.function.ObjIntConsumer;

public class EventCall implements ListenerEvent {
    public final int kind;

    public EventCall(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(ObjIntConsumer<EventTime> listener, EventTime time) {
        listener.accept(time, kind);
    }
}
