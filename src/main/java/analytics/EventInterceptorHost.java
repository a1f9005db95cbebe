/*
 * Pairs an analytics service with the Handler used for scheduling; the service can be replaced,
 * the handler cannot.
 */
package analytics;

import android.os.Handler;

public class EventInterceptorHost {
    public AnalyticsService service;
    private final Handler scheduler;

    public EventInterceptorHost(AnalyticsService service, Handler scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    public Handler getScheduler() {
        return scheduler;
    }
}
