/*
 * Holds the Scheduler given at construction in a public final field for readers of these settings.
 */
package connections;

import network.EventListener;
import scheduling.Scheduler;

public class ConnectionSettings {
    public final Scheduler scheduler;

    public ConnectionSettings(Scheduler scheduler, int first, int second, int third, int fourth, boolean firstFlag, boolean secondFlag, EventListener listener) {
        this.scheduler = scheduler;
    }
}
