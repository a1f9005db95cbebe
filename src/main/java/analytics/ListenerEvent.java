/*
 * Delivers one event, with its time, to one given listener.
 */
package analytics;

import java.util.function.ObjIntConsumer;

public interface ListenerEvent {
    void invoke(ObjIntConsumer<EventTime> listener, EventTime time);
}
