/*
 * Receives analytics events as an origin, a name and a Bundle of parameters.
 */
package connector;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, android.os.Bundle params);
}
