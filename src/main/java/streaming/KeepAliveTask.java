/*
 * A self-rescheduling runnable on a handler: each run sends one request and re-posts itself while
 * running is true. Construction posts nothing, so the first run must be scheduled by the caller.
 */
package streaming;

import android.os.Handler;
import android.os.Looper;
import app.media.TaskDispatcher;
import java.util.Collections;

// Sends an OPTIONS request every interval while running.
public class KeepAliveTask implements Runnable {
    public final RtspClient client;
    public final long intervalMs;
    public final Handler handler;
    public boolean running;

    public KeepAliveTask(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
        Looper looper = Looper.myLooper();
        // Posts to the constructing thread's looper if it has one, otherwise to the main looper.
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void run() {
        TaskDispatcher dispatcher = client.dispatcher;
        // Method code 4 is OPTIONS in RtspUtil's table; the request carries the session id and no
        // extra headers.
        dispatcher.send(dispatcher.buildRequest(4, client.sessionId, Collections.emptyMap(), client.uri));
        // running is read after sending, so clearing it stops rescheduling, but the current send
        // still goes out.
        if (running) handler.postDelayed(this, intervalMs);
    }
}
