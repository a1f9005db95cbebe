/*
 * Keeps one consumer, fixed at construction, as its sink.
 */
package notifications;

import function.Consumer;

public class Notifier {
    public final Consumer sink;

    public Notifier(Consumer sink) {
        this.sink = sink;
    }
}
