/*
 * A HeartbeatSource that only stores a lazy provider for its storage; it never calls get here.
 */
package heartbeat;

import inject.LazyProvider;

public class HeartbeatController implements HeartbeatSource {
    public final LazyProvider storageProvider;

    public HeartbeatController(LazyProvider storageProvider) {
        this.storageProvider = storageProvider;
    }
}
