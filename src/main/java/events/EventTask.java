/*
 * An EventCall subclass that adds nothing; it only passes the kind to its superclass constructor.
 */
package events;

import analytics.EventCall;

public class EventTask extends EventCall {
    public EventTask(int kind) {
        super(kind);
    }
}
