/*
 * Receives error events as an origin, a Bundle and one extra string.
 */
package analytics;

import android.os.Bundle;

public interface EventSink {
    void logErrorEvent(String origin, Bundle bundle, String extra);
}
