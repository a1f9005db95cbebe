package events;

import analytics.EventTime;
import analytics.ListenerEvent;
import java.util.function.ObjIntConsumer;

public class EventTask implements ListenerEvent {
    public final int kind;

    public EventTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(ObjIntConsumer<EventTime> listener, EventTime time) {
        listener.accept(time, kind);
    }
}
