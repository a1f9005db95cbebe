/*
 * Callback that logs one named event with its app id and params.
 */
package analytics;

import android.os.Bundle;

public interface EventLoggerCallback {
    void logEvent(String appId, Bundle params, String name);
}
