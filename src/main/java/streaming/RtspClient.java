/*
 * Holds the state of one RTSP client connection: target URI, credentials from its user info,
 * session id and timeout, authentication challenge and keep-alive task. Requests are built and
 * sent through the dispatcher, which is created with a reference to this client.
 */
package streaming;

import android.net.Uri;
import android.util.SparseArray;
import app.media.TaskDispatcher;
import collect.Lists;
import com.google.android.gms.internal.ads.yl_2;
import logging.Logger;

// state: -1 closed, 0 initial or redirected, 1 session set up, 2 playing.
public class RtspClient {
    /**
     * The dispatcher gets this client during field initialization, before the constructor body has
     * set uri and the other fields.
     */
    public final TaskDispatcher dispatcher = new TaskDispatcher(0, null, this);
    /**
     * A SparseArray maps int keys to pending requests without boxing the keys.
     */
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final Logger logger = new Logger("RtspClient");
    public final String headerTemplate;
    public final SessionListener listener;
    public final OutputSink outputSink;
    public int state;
    public Uri uri;
    /**
     * Set from RtspUtil.parseAddress: the credentials in the URI's user info, or null when it has
     * none.
     */
    public yl_2 serverAddress;
    public String sessionId;
    public boolean authenticating;
    public AuthChallenge authenticator;
    public KeepAliveTask keepAliveTask;
    /**
     * Starts at RtspUtil's default of 60000 ms.
     */
    public long sessionTimeout = RtspUtil.DEFAULT_SESSION_TIMEOUT_MS;
    public long pendingSeek = Long.MIN_VALUE + 1;

    public RtspClient(Uri uri, String userAgent, SessionListener listener, OutputSink outputSink) {
        this.uri = uri;
        this.serverAddress = RtspUtil.parseAddress(uri);
        this.headerTemplate = userAgent;
        this.listener = listener;
        this.outputSink = outputSink;
    }

    // The session is set up: ask the server to play from the start.
    public void onSessionEstablished() {
        // Method code 6 is PLAY; "npt=0.000-" asks for playback from time zero with no end, which
        // NptRange.parse reads as start 0.
        dispatcher.send(dispatcher.buildRequest(6, sessionId,
                Lists.toMap(1, new Object[]{"Range", "npt=0.000-"}, null), uri));
    }

    /**
     * A static helper that forwards any error to the session listener.
     */
    public static void reportError(RtspClient client, Throwable error) {
        client.listener.onError(error);
    }
}
