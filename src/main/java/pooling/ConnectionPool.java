/*
 * Keeps a scheduler, the time unit for idle durations and connection settings, each fixed at
 * construction.
 */
package pooling;

import connections.ConnectionSettings;
import java.util.concurrent.TimeUnit;
import scheduling.Scheduler;

public class ConnectionPool {
    public final Scheduler scheduler;
    public final TimeUnit idleUnit;
    public final ConnectionSettings settings;

    public ConnectionPool(Scheduler scheduler, TimeUnit idleUnit, PoolPolicy policy, ConnectionSettings settings) {
        this.scheduler = scheduler;
        this.idleUnit = idleUnit;
        this.settings = settings;
    }
}
