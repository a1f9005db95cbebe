/*
 * A ServiceComponent bound to the analytics service passed at construction.
 */
package analytics;

import core.ServiceComponent;

public class DeepLinkRequest extends ServiceComponent {
    public DeepLinkRequest(AnalyticsService service) {
        super(service);
    }
}
