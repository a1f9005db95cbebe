/*
 * Opens URL connections with per-call timeouts and hands back the outcome as a returned value, not
 * a thrown exception.
 */
package connect;

import channels.Request;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicReference;

// pending holds the last connection, or the IOException that stopped it.
public class Connector implements Releasable {
    public final AtomicReference<Object> pending = new AtomicReference<>();
    public final int connectTimeout;

    public Connector(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Returns the connected URLConnection, or the IOException that stopped it, so callers must
     * tell the two apart with instanceof; both timeouts are milliseconds, and 0 means no limit.
     */
    public Object connect(Request request, int timeoutMs, int readTimeoutMs) {
        try {
            URLConnection connection = new URL(request.url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.connect();
            return connection;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    public void release() {
        // Release only sets pending to null, dropping whatever connection or exception it held.
        pending.set(null);
    }
}
