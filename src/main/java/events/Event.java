/*
 * Carries one event's payload, of any type, in a final field.
 */
package events;

public class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
