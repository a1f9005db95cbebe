/*
 * enabled is volatile, so a change made on one thread is seen by others.
 */
package receivers;

public class ReceiverState {
    public volatile boolean enabled;
}
