/*
 * Holds its listener only weakly, so the notifier does not keep the listener alive, together with
 * a strong reference to a monitor.
 */
package media;

import bandwidth.NetworkTypeListener;
import java.lang.ref.WeakReference;

public class NetworkTypeNotifier {
    public final WeakReference<NetworkTypeListener> listenerRef;
    public final NetworkTypeMonitor monitor;

    public NetworkTypeNotifier(NetworkTypeListener listener, NetworkTypeMonitor monitor) {
        this.listenerRef = new WeakReference<>(listener);
        this.monitor = monitor;
    }
}
