/*
 * Stamps events with the elapsed-realtime clock, keeps the latest time per event id, overwriting
 * older ones, and queues delivery; no listener sees an event until listeners.flush() runs.
 */
package analytics;

import android.os.SystemClock;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventCollector {
    public final ListenerSet listeners = new ListenerSet();
    public final Map<Integer, EventTime> eventTimes = new ConcurrentHashMap<>();

    public EventTime generateEventTime() {
        return new EventTime(SystemClock.elapsedRealtime());
    }

    public void send(EventTime time, int eventId, ListenerEvent event) {
        eventTimes.put(eventId, time);
        listeners.queue(time, event);
    }
}
