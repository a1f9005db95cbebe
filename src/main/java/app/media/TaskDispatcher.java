/*
 * Builds and sends RTSP requests for the RtspClient held in extra: buildRequest makes headers with
 * the next sequence number, any extra headers and an Authorization header, send registers the
 * request and writes it out as text lines, and sendRequest rebuilds the last request sent. send()
 * must run before sendRequest(), since last starts null.
 */
package app.media;

import android.net.Uri;
import app.dispatch2.MultiHandler;
import collect.HeaderMap;
import collect.MessageBuilder;
import java.util.Map;
import streaming.Headers;
import streaming.PendingRequest;
import streaming.RtspClient;
import streaming.RtspUtil;

// Fields filled by position. On a client's dispatcher count is the next CSeq and extra the client.
public class TaskDispatcher {
    public int count;
    public Object body;
    public Object extra;
    private PendingRequest last;
    private int sensitivity;

    public TaskDispatcher(int count, Object body, Object extra) {
        this.count = count;
        this.body = body;
        this.extra = extra;
    }

    public PendingRequest buildRequest(int method, String sessionId, Map extraHeaders, Uri uri) {
        RtspClient client = (RtspClient) extra;
        // count++ passes the current value and then advances it, so two builds starting from count
        // 5 use 5 and then 6.
        MultiHandler headers = new MultiHandler(client.headerTemplate, count++, sessionId);
        for (Object o : extraHeaders.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            headers.addHeader((String) e.getKey(), (String) e.getValue());
        }
        // Authorization is added only when both an authenticator and a server address are set,
        // computed from the method name and the request URI.
        if (client.authenticator != null && client.serverAddress != null) {
            headers.addHeader("Authorization", client.authenticator.authorization(client.serverAddress,
                    RtspUtil.methodName(method), RtspUtil.requestUri(uri)));
        }
        return new PendingRequest(method, uri, extraHeaders, new Headers(headers));
    }

    // Sends the request, registers it under its CSeq and remembers it for sendRequest().
    public void send(PendingRequest request) {
        RtspClient client = (RtspClient) extra;
        // Keyed by the request's CSeq header parsed as an int; a missing or non-numeric value
        // makes this line throw before anything is sent.
        client.pendingRequests.put(Integer.parseInt(request.requestHeaders.get("CSeq")), request);
        last = request;
        MessageBuilder lines = new MessageBuilder(8);
        lines.appendLine(RtspUtil.methodName(request.method) + " " + RtspUtil.requestUri(request.uri) + " RTSP/1.0");
        HeaderMap map = request.requestHeaders.map;
        for (String key : map.map.keySet()) {
            for (Object value : map.getValues(key)) lines.appendLine(key + ": " + value);
        }
        lines.appendLine("");
        lines.appendLine("");
        client.outputSink.submit(lines.build());
    }

    // Sends the last request again with a fresh CSeq and the current session and credentials.
    public void sendRequest() {
        RtspClient client = (RtspClient) extra;
        send(buildRequest(last.method, client.sessionId, last.extraHeaders, last.uri));
    }

    public int getContentSensitivity() {
        return sensitivity;
    }

    public void setContentSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
