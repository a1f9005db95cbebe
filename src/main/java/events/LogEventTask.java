/*
 * Defers recording one analytics event: it stores the app id, event name and parameters, and
 * passes them to a recorder when run.
 */
package events;

import analytics.EventInterceptorHost;
import android.os.Bundle;
import app.dispatch2.MultiHandler;

public class LogEventTask implements Runnable {
    private final MultiHandler handler;
    private final String appId;
    private final String name;
    private final Bundle params;

    public LogEventTask(MultiHandler handler, String appId, String name, Bundle params) {
        this.handler = handler;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    /**
     * The recorder is reached through handler.value, which must be an EventInterceptorHost or the
     * cast throws; recordEvent takes params before name.
     */
    @Override
    public void run() {
        ((EventInterceptorHost) handler.value).service.recorder.recordEvent(appId, params, name);
    }
}
