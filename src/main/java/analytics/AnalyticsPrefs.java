/*
 * Holds deep-link state: a retrieved flag, the link and its timestamp.
 */
package analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnalyticsPrefs {
    public final AtomicBoolean deepLinkRetrieved = new AtomicBoolean();
    public String deepLink;
    public double deepLinkTimestamp;
}
