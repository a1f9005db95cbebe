/*
 * Immutable millisecond timestamp; EventCollector fills it from SystemClock.elapsedRealtime().
 */
package analytics;

public class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
