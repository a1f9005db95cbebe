/*
 * Carries a tagged unit of work that is posted and later run on some thread or executor. Each
 * instance holds a kind number, a target and a payload; run() switches on the kind and casts the
 * target and payload to the types that branch expects. A mismatch only shows up as a
 * ClassCastException when run() executes. The branches cover RTSP message handling, socket writes,
 * crash-report setting callbacks, camera and GL surface wiring, one-shot providers, map tile
 * requests over a message channel and thread-priority wrapping. Kind 23 hands off to
 * handleResponse, which either matches a server response to a pending request by CSeq or answers a
 * server-sent request with 405.
 */
package rtsp;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import app.media.TaskDispatcher;

import com.google.android.gms.internal.ads.dx1;
import com.google.android.gms.internal.ads.rx0;
import com.google.android.gms.internal.ads.yl_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.jc_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.z9_2;

import camera.FrameSource;

import parsing.ParseException;

import checks.Failures;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import collect.HeaderMap;
import collect.Lists;
import collect.MessageBuilder;
import collect.StringList;
import collect.Tracks;

import app.dispatch2.MultiHandler;

import command.Command;

import org.json.JSONObject;

import threading.ThreadGuard;

import bridge.Bridge;
import bridge.BridgeArg;

import streaming.Headers;
import streaming.KeepAliveTask;
import streaming.OutputSink;
import streaming.PendingRequest;
import streaming.NptRange;
import streaming.RtpInfoParser;
import streaming.RtspClient;
import streaming.RtspUtil;
import streaming.SdpParser;
import streaming.UnsupportedTransport;

import maps.PigeonApi;
import maps.PigeonHelper;
import maps.ReplyHandler;
import maps.TileCallback;
import maps.TileCoords;

import core.Empty;

import connection.RtspConnection;
import text.RtspFormatter;
import logging.Logger;
import tasks.Completer;
import tasks.Task;
import apps.Manager;
import callbacks.ResultCallback;
import calls.CallHelper;
import reports.ReportManager;
import holder.AppHolder;
import core.Result;
import messaging.Channel;
import messaging.Codec;
import messaging.Listener;
import messaging.Messenger;
import capture.CaptureState;
import render.ConfigureCallback;
import render.FrameCallback;
import render.Observer;
import render.OutputTarget;
import render.RenderConfig;
import render.Renderer;
import egl.Egl;
import gl.GlUtil;
import runnables.TaskRunnable;
import producer.FrameProducer;
import producer.GlTextures;
import surfaces.SurfaceCallback;
import function.Consumer;
import camera.FrameEvent;
import holders.Completion;
import holders.Holder;
import connect.Connector;
import connect.Releasable;
import channels.MessageChannel;
import channels.Request;
import pending.Pending;
import threads.ThreadConfig;
import reporting.Reporter;
import settings.Settings;
import notifications.ErrorNotifier;
import notifications.Notifier;
import deferred.Deferred;
import deferred.DeferredQueue;
import providers.Provider;
import providers.Supplier;
import events.Event;
import events.Handler;
import tracking.Tracker;
import encoding.Pigeon;
import tiles.TileKey;
import time.TimeUtil;
import com.google.android.gms.internal.measurement.s_2;

public final class DispatchRunnable implements Runnable {

    /**
     * Final, so the branch chosen at construction cannot change between posting and running.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind, for example an RtspConnection for 23, an OutputSink for 24
     * or a ThreadConfig for the default branch.
     */
    public final Object target;
    public final Object payload;

    /**
     * Always produces kind 24, which writes data to the sink when run.
     */
    public DispatchRunnable(OutputSink outputSink, byte[] data, List list) {
        this.kind = 24;
        this.target = outputSink;
        this.payload = data;
    }

    /**
     * kind selects the branch in run(). Any value outside 0 to 28 goes to the default branch,
     * which expects a ThreadConfig and a Runnable.
     */
    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Reads the target as the RtspConnection and the payload as one RTSP message split into lines:
     * the start line, the header lines up to the first empty string, then the body. Both paths
     * parse headers the same way, but only the response path touches the client's pending requests
     * and state.
     */
    private final void handleResponse() {
        RtspConnection connection = (RtspConnection) this.target;
        List<String> response = (StringList) this.payload;
        RtspClient client = (RtspClient) connection.client;
        client.getClass();
        TaskDispatcher requestDispatcher = client.dispatcher;
        SparseArray<PendingRequest> requests = client.pendingRequests;

        // A status line means the server answers one of our own requests.
        if (RtspUtil.RESPONSE_PATTERN.matcher(response.get(0)).matches()) {
            // A fresh matcher is needed because group(1) can only be read after matches() on the
            // same matcher; group 1 is parsed as the numeric status code.
            Matcher matcher = RtspUtil.RESPONSE_PATTERN.matcher(response.get(0));
            jc_2.f(matcher.matches());
            String group = matcher.group(1);
            group.getClass();
            int statusCode = Integer.parseInt(group);
            // For lines ["RTSP/1.0 200 OK", "CSeq: 3", "Session: 12", "", "v=0"] the blank line is
            // at index 3, so the headers are indices 1 to 2 and the body starts at index 4; a
            // message with no blank line gives -1.
            int endLine = response.indexOf("");
            jc_2.f(endLine > 0);

            List<String> headerLines = response.subList(1, endLine);
            MultiHandler multiHandler = new MultiHandler(25);
            multiHandler.addHeaders(headerLines);
            Headers headers = new Headers(multiHandler);
            RtspFormatter formatter = new RtspFormatter(RtspUtil.SEPARATOR);
            List bodyLines = response.subList(endLine + 1, response.size());
            // The body lines are joined with RtspUtil.SEPARATOR; the joined text is only used when
            // the answered method is 2, where it goes to SdpParser.
            String json = formatter.format(bodyLines);
            String cseqValue = headers.get("CSeq");
            cseqValue.getClass();
            // CSeq is mandatory: a missing header fails on getClass() and a non-numeric one throws
            // NumberFormatException, both here outside the try block, so neither is turned into a
            // reported client error.
            int cseqNum = Integer.parseInt(cseqValue);
            Logger logger = client.logger;

            // Pending requests are keyed by CSeq and removed before handling, so a second response
            // with the same CSeq, or one with an unknown CSeq, is dropped without any action.
            PendingRequest pending = requests.get(cseqNum);
            if (pending != null) {
                requests.remove(cseqNum);
                int method = pending.method;
                try {
                    // Only 200 falls through to the method switch below; every other status
                    // returns after redirecting, retrying authentication or reporting an error.
                    switch (statusCode) {
                        case 200:
                            break;
                        case 301:
                        case 302:
                            // A redirect moves the client back to state 0 unless it is already -1,
                            // which is kept.
                            if (client.state != -1) {
                                client.state = 0;
                            }
                            String location = headers.get("Location");
                            if (location == null) {
                                logger.error("Redirection without new location.", null);
                                return;
                            }
                            Uri uri = Uri.parse(location);
                            client.uri = uri;
                            // The stored server address is replaced only when the new location
                            // yields one; otherwise the previous address stays in use with the new
                            // URI.
                            yl_2 serverAddress = RtspUtil.parseAddress(uri);
                            if (serverAddress != null) {
                                client.serverAddress = serverAddress;
                            }
                            requestDispatcher.getClass();
                            // Repeats the method 2 request against the redirected URI with one
                            // header pair, Accept: application/sdp, and the current session id.
                            requestDispatcher.send(requestDispatcher.buildRequest(2, client.sessionId,
                                    Lists.toMap(1, new Object[]{"Accept", "application/sdp"}, null),
                                    client.uri));
                            return;
                        case 401:
                            // Authentication is retried at most once: after the first retry
                            // authenticating stays true, so a second 401, or a 401 before any
                            // server address is known, is reported as "<method name> 401".
                            if (client.serverAddress != null && !client.authenticating) {
                                StringList authHeaders = headers
                                        .map.getValues(Headers.normalize("WWW-Authenticate"));
                                if (authHeaders.isEmpty()) {
                                    throw ParseException.create(
                                            "Missing WWW-Authenticate header in a 401 response.",
                                            null);
                                }
                                // Challenges are parsed in header order and the loop stops at the
                                // first with scheme 2; if none has it, the last one parsed is
                                // kept, so for three challenges with only the second at scheme 2,
                                // the second is used.
                                for (int i = 0; i < authHeaders.size(); i++) {
                                    client.authenticator = RtspUtil.parseChallenge(
                                            (String) authHeaders.get(i));
                                    if (client.authenticator.scheme == 2) {
                                        break;
                                    }
                                }
                                requestDispatcher.sendRequest();
                                // Set only after the retry is sent, so the next 401 for this
                                // client takes the error path above.
                                client.authenticating = true;
                                return;
                            }
                            RtspClient.reportError(client,
                                    new androidx.datastore.preferences.protobuf.m_2(
                                            RtspUtil.methodName(method)
                                                    + " " + statusCode));
                            return;
                        case 461:
                            String message = RtspUtil.methodName(method) + " " + statusCode;
                            // The Transport header of the original request must be present; a
                            // missing one fails on getClass().
                            String transportHeader = pending.requestHeaders.get("Transport");
                            transportHeader.getClass();
                            // Only a method 10 request whose Transport header lacks "TCP" yields
                            // UnsupportedTransport; any other 461, such as one for a TCP
                            // transport, is reported as a generic error with the same message.
                            RtspClient.reportError(client, (method == 10
                                    && !transportHeader.contains("TCP"))
                                    ? new UnsupportedTransport(message)
                                    : new androidx.datastore.preferences.protobuf.m_2(
                                    message));
                            return;
                        default:
                            RtspClient.reportError(client,
                                    new androidx.datastore.preferences.protobuf.m_2(
                                            RtspUtil.methodName(method)
                                                    + " " + statusCode));
                            return;
                    }

                    // Reached only for status 200; the methods listed first need no follow-up, and
                    // an unlisted method throws IllegalStateException, which the catch below does
                    // not handle.
                    switch (method) {
                        case 1:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            return;
                        case 2:
                            // The parsed session description is forwarded to the connection as a
                            // type 6 Command together with the response headers.
                            connection.send(new Command(headers,
                                    6, SdpParser.parse(json)));
                            return;
                        case 4:
                            // The Public header lists the methods the server accepts; nothing more
                            // is sent once a keep-alive task exists.
                            List methods = RtspUtil.parseMethods(headers.get("Public"));
                            StringList copy = StringList.copyOf(methods);
                            if (client.keepAliveTask != null) {
                                return;
                            }
                            // An empty list is read as no restriction, so DESCRIBE (method 2) is
                            // sent both when the list is empty and when it includes 2; otherwise
                            // only an error is logged.
                            if (copy.isEmpty() || copy.contains(2)) {
                                requestDispatcher.send(requestDispatcher.buildRequest(2,
                                        client.sessionId, Lists.toMap(1,
                                                new Object[]{"Accept", "application/sdp"}, null),
                                        client.uri));
                                return;
                            }
                            logger.error("DESCRIBE not supported.", null);
                            return;
                        case 5:
                            // A 200 for method 5 ends the connection through finish().
                            connection.finish();
                            return;
                        case 6:
                            String rangeHeader = headers.get("Range");
                            // A missing Range header falls back to NptRange.DEFAULT. A missing or
                            // unparsable RTP-Info header gives an empty track list, and playback
                            // still goes ahead.
                            NptRange range = rangeHeader == null ? NptRange.DEFAULT
                                    : NptRange.parse(rangeHeader);
                            Tracks tracks;
                            try {
                                String rtpInfoHeader = headers.get("RTP-Info");
                                if (rtpInfoHeader == null) {
                                    tracks = Tracks.EMPTY;
                                } else {
                                    tracks = RtpInfoParser.parse(client.uri, rtpInfoHeader);
                                }
                            } catch (ParseException ignored) {
                                tracks = Tracks.EMPTY;
                            }
                            StringList trackList = StringList.copyOf(tracks);
                            // The play response is meant for a client in state 1 or 2; after it
                            // the state is always 2.
                            int state = client.state;
                            jc_2.q(state == 1 || state == 2);
                            client.state = 2;
                            // The keep-alive task is created once per client, so repeated play
                            // responses do not start a second one.
                            if (client.keepAliveTask == null) {
                                // Half the session timeout: a timeout of 60000 gives an interval
                                // of 30000, so keep-alives are posted twice per timeout period.
                                long interval = client.sessionTimeout / 2L;
                                KeepAliveTask keepAlive = new KeepAliveTask(client, interval);
                                client.keepAliveTask = keepAlive;
                                // The running flag keeps the task from being posted to its handler
                                // twice.
                                if (!keepAlive.running) {
                                    keepAlive.running = true;
                                    keepAlive.handler.postDelayed(keepAlive, interval);
                                }
                            }
                            client.pendingSeek = -9223372036854775807L;
                            // The range start is converted with TimeUtil.toTimestamp before being
                            // passed, with the copied track list, to the listener.
                            client.listener.onPlay(TimeUtil.toTimestamp(range.start), trackList);
                            return;
                        case 10:
                            String sessionHeader = headers.get("Session");
                            String transportHeader = headers.get("Transport");
                            // Both headers are required; the ParseException thrown here is caught
                            // below and reported as a client error.
                            if (sessionHeader == null || transportHeader == null) {
                                throw ParseException
                                        .create("Missing mandatory session or transport header", null);
                            }
                            rx0 sessionInfo = RtspUtil.parseSession(sessionHeader);
                            jc_2.q(client.state != -1);
                            // The new state, session id and timeout are all stored before
                            // onSessionEstablished() runs, so that call sees the new session.
                            client.state = 1;
                            client.sessionId = sessionInfo.a;
                            client.sessionTimeout = sessionInfo.b;
                            client.onSessionEstablished();
                            return;
                        default:
                            throw new IllegalStateException();
                    }
                } catch (ParseException | IllegalArgumentException invalidMessage) {
                    RtspClient.reportError(client,
                            new androidx.datastore.preferences.protobuf.m_2(invalidMessage));
                }
            }
        } else {
            // Requests sent by the server are answered with 405 Method Not Allowed.
            Matcher requestMatcher = RtspUtil.REQUEST_PATTERN.matcher(response.get(0));
            jc_2.f(requestMatcher.matches());
            String method = requestMatcher.group(1);
            method.getClass();
            // The method name is checked and the URI parsed only for validation; the parsed URI
            // and the formatted body are discarded.
            RtspUtil.checkMethod(method);
            String uriString = requestMatcher.group(2);
            uriString.getClass();
            Uri.parse(uriString);
            int endLine = response.indexOf("");
            jc_2.f(endLine > 0);

            List<String> headerLines = response.subList(1, endLine);
            MultiHandler multiHandler = new MultiHandler(25);
            multiHandler.addHeaders(headerLines);
            Headers headers = new Headers(multiHandler);
            new RtspFormatter(RtspUtil.SEPARATOR).format(response.subList(endLine + 1, response.size()));
            String cseqValue = headers.get("CSeq");
            cseqValue.getClass();
            int cseqNum = Integer.parseInt(cseqValue);

            // The reply reuses the client's header template, echoing the server's CSeq and the
            // current session id.
            RtspClient dispatcherClient = (RtspClient) requestDispatcher.extra;
            MultiHandler headerTemplate = new MultiHandler(dispatcherClient.headerTemplate, cseqNum,
                    dispatcherClient.sessionId);
            Headers newHeaders = new Headers(headerTemplate);

            // The status, headers and body of the reply travel in the TaskDispatcher's count, body
            // and extra fields, which are read back just below.
            TaskDispatcher reply = new TaskDispatcher(405, newHeaders, "");

            Headers replyHeaders = (Headers) reply.body;
            int statusCode = reply.count;
            jc_2.f(replyHeaders.get("CSeq") != null);
            MessageBuilder message = new MessageBuilder(4);
            Tracks responseLines;
            String reason = null;
            // Maps the status code to its reason phrase; a code not in this table reaches
            // Failures.unreachable() and leaves responseLines null.
            switch (statusCode) {
                case 200:
                    reason = "OK";
                    break;
                case 301:
                    reason = "Move Permanently";
                    break;
                case 302:
                    reason = "Move Temporarily";
                    break;
                case 400:
                    reason = "Bad Request";
                    break;
                case 401:
                    reason = "Unauthorized";
                    break;
                case 404:
                    reason = "Not Found";
                    break;
                case 405:
                    reason = "Method Not Allowed";
                    break;
                case 454:
                    reason = "Session Not Found";
                    break;
                case 455:
                    reason = "Method Not Valid In This State";
                    break;
                case 456:
                    reason = "Header Field Not Valid";
                    break;
                case 457:
                    reason = "Invalid Range";
                    break;
                case 461:
                    reason = "Unsupported Transport";
                    break;
                case 500:
                    reason = "Internal Server Error";
                    break;
                case 505:
                    reason = "RTSP Version Not Supported";
                    break;
                default:
                    break;
            }
            if (reason == null) {
                Failures.unreachable();
                responseLines = null;
            } else {
                // For 405 this gives "RTSP/1.0 405 Method Not Allowed", followed by one "Key:
                // value" line per header value, for example "CSeq: 7", with a key that has several
                // values repeated on separate lines.
                String line = "RTSP/1.0" + " " + statusCode + " " + reason;
                message.appendLine(line);
                HeaderMap headerMap = replyHeaders.map;
                Iterator<String> iterator = headerMap.map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    StringList values = headerMap.getValues(key);
                    for (int i = 0; i < values.size(); i++) {
                        message.appendLine(String.format(Locale.US, "%s: %s", key, values.get(i)));
                    }
                }
                // The empty line ends the headers and is followed by the body, which is an empty
                // string for this reply.
                message.appendLine("");
                message.appendLine((String) reply.extra);
                responseLines = message.build();
            }
            dispatcherClient.outputSink.submit(responseLines);
            // Keeps the counter above every CSeq the server has used: a count of 5 with a server
            // CSeq of 7 becomes 8, while a count of 9 stays 9.
            requestDispatcher.count = Math.max(requestDispatcher.count, cseqNum + 1);
            return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                UriLoader uriLoader = (UriLoader) target;
                Uri uri = (Uri) payload;
                // The connecting flag is cleared before connect() runs, so that call sees it as
                // false.
                uriLoader.connecting = false;
                uriLoader.connect(uri);
                return;
            }
            case 1: {
                String channel = (String) target;
                Empty empty = Empty.INSTANCE;
                Completer completer = (Completer) payload;
                try {
                    // An IllegalStateException counts as success and still completes with Empty;
                    // any other exception fails the completer instead.
                    Manager.of(channel).run();
                    completer.complete(empty);
                    return;
                } catch (IllegalStateException ignored) {
                    completer.complete(empty);
                    return;
                } catch (Exception e) {
                    completer.fail(e);
                    return;
                }
            }
            case 2: {
                ResultCallback callback = (ResultCallback) target;
                CallHelper helper = (CallHelper) payload;
                ExecutorService executorService = CallHelper.EXECUTOR;
                try {
                    ReportManager firebaseCrashlytics = AppHolder.get().component.reporter;
                    // Stores TRUE in the consent source and answers with Empty; branch 6 is the
                    // same but stores FALSE.
                    firebaseCrashlytics.consentSource.set(Boolean.TRUE);
                    Task task = firebaseCrashlytics.pending.task;
                    Result result = new Result(Empty.INSTANCE);
                    callback.invoke(result);
                    return;
                } catch (Exception e) {
                    helper.getClass();
                    // Every exception in this branch is passed to the callback through
                    // CallHelper.reportFailure instead of propagating out of run().
                    CallHelper.reportFailure(callback, e);
                    return;
                }
            }
            case 3: {
                Listener listener = (Listener) target;
                String url = (String) payload;
                ExecutorService executorService = CallHelper.EXECUTOR;
                listener.deliver(url);
                return;
            }
            case 4: {
                ResultCallback callback = (ResultCallback) target;
                CallHelper helper = (CallHelper) payload;
                ExecutorService executorService = CallHelper.EXECUTOR;
                try {
                    ReportManager firebaseCrashlytics = AppHolder.get().component.reporter;
                    boolean firstCall = true;
                    // compareAndSet lets only the first call in a process use the unsent-reports
                    // task; every later call logs a warning and takes the other branch.
                    if (!firebaseCrashlytics.checkedOnce.compareAndSet(false, true)) {
                        Log.w("FirebaseCrashlytics", "checkForUnsentReports should only be called once per execution.", null);
                        firstCall = false;
                    }
                    Task task = firstCall ? firebaseCrashlytics.unsentSource.task : r0_2.e(Boolean.FALSE);
                    // The task's result is cast to Boolean and sent to the callback; an exception
                    // here reaches the catch below.
                    Boolean hasReports = (Boolean) r0_2.a(task);
                    Result result = new Result(hasReports);
                    callback.invoke(result);
                    return;
                } catch (Exception e) {
                    helper.getClass();
                    CallHelper.reportFailure(callback, e);
                    return;
                }
            }
            case 5: {
                ResultCallback callback = (ResultCallback) target;
                CallHelper helper = (CallHelper) payload;
                ExecutorService executorService = CallHelper.EXECUTOR;
                try {
                    // The stored flag is passed on as is, which may be null if the component holds
                    // null.
                    Boolean enabled = AppHolder.get().component.collectionEnabled;
                    Result result = new Result(enabled);
                    callback.invoke(result);
                    return;
                } catch (Exception e) {
                    helper.getClass();
                    CallHelper.reportFailure(callback, e);
                    return;
                }
            }
            case 6: {
                ResultCallback callback = (ResultCallback) target;
                CallHelper helper = (CallHelper) payload;
                ExecutorService executorService = CallHelper.EXECUTOR;
                try {
                    ReportManager firebaseCrashlytics = AppHolder.get().component.reporter;
                    firebaseCrashlytics.consentSource.set(Boolean.FALSE);
                    Task task = firebaseCrashlytics.pending.task;
                    Result result = new Result(Empty.INSTANCE);
                    callback.invoke(result);
                    return;
                } catch (Exception e) {
                    helper.getClass();
                    CallHelper.reportFailure(callback, e);
                    return;
                }
            }
            case 7: {
                CaptureState manager = (CaptureState) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) payload;
                // The sequence id passed to the capture callback is -1 rather than a real sequence
                // number.
                manager.callback.onCaptureSequenceAborted(cameraCaptureSession, -1);
                return;
            }
            case 8: {
                Bridge host = (Bridge) target;
                BridgeArg event = (BridgeArg) payload;
                host.dispatch(event);
                return;
            }
            case 9: {
                Surface surface = (Surface) target;
                SurfaceTexture texture = (SurfaceTexture) payload;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                texture.release();
                return;
            }
            case 10: {
                ThreadGuard guard = (ThreadGuard) target;
                Runnable work = (Runnable) payload;
                ThreadLocal<Boolean> threadLocal = guard.threadFlag;
                // The flag is true only while work runs on this thread; remove() in finally clears
                // it even if work throws, so a pooled thread does not keep it.
                threadLocal.set(Boolean.TRUE);
                try {
                    work.run();
                    return;
                } finally {
                    threadLocal.remove();
                }
            }
            case 11: {
                Renderer player = (Renderer) target;
                Observer observer = (Observer) payload;
                player.observers.add(observer);
                return;
            }
            case 12: {
                Renderer player = (Renderer) target;
                OutputTarget output = (OutputTarget) payload;
                // The new surface gets TaskRunnable kind 2 as its callback; it is recorded per
                // output so later code can find it by OutputTarget.
                Surface surface = output.createSurface(player.egl, new TaskRunnable(player, 2, output));
                player.config.setSurface(surface);
                player.surfaces.put(output, surface);
                return;
            }
            case 13: {
                Renderer player = (Renderer) target;
                FrameSource source = (FrameSource) payload;
                // The GL context must be current before a SurfaceTexture is created on
                // config.textureId; the buffer size follows the source, so a 1280x720 source gives
                // a 1280x720 buffer.
                player.frameCount++;
                RenderConfig config = player.config;
                GlUtil.makeCurrent(config.display, true);
                GlUtil.checkGlError(config.surfaceHandle);
                SurfaceTexture texture = new SurfaceTexture(config.textureId);
                Size size = source.size;
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                Egl egl = player.egl;
                source.configure(egl, new ConfigureCallback(player, source));
                source.attach(surface, egl, new FrameCallback(player, source, texture, surface));
                // Frame-available events go to the player on its own handler rather than on
                // whatever thread produces frames.
                texture.setOnFrameAvailableListener(player, player.handler);
                return;
            }
            case 14: {
                OutputTarget outputTarget = (OutputTarget) target;
                AtomicReference ref = (AtomicReference) payload;
                // The consumer is read from the reference at run time, so the one set last before
                // this runs receives the event.
                Consumer consumer = (Consumer) ref.get();
                FrameEvent event = new FrameEvent(outputTarget);
                consumer.accept(event);
                return;
            }
            case 15: {
                Holder holder = (Holder) target;
                DispatchRunnable action = (DispatchRunnable) payload;
                ((Releasable) holder.releasable).release();
                dx1 guard = (dx1) holder.guard;
                synchronized (guard.b) {
                    guard.b();
                    action.run();
                }
                return;
            }
            case 16: {
                Connector connectorController = (Connector) target;
                Request request = (Request) payload;
                // The connect result, made with the controller's timeout and a last argument of 0,
                // replaces whatever the pending reference held.
                connectorController.pending.set(connectorController.connect(
                        request, connectorController.connectTimeout, 0));
                return;
            }
            case 17: {
                TaskDispatcher dispatch = (TaskDispatcher) target;
                Pending pending = (Pending) payload;
                dispatch.getClass();
                // The item is prepared before it is added, so anything polling the deque only sees
                // prepared items.
                pending.prepare();
                ConcurrentLinkedDeque<Pending> queue = (ConcurrentLinkedDeque<Pending>) dispatch.body;
                queue.add(pending);
                return;
            }
            case 18: {
                FrameProducer producer = (FrameProducer) target;
                FrameSource source = (FrameSource) payload;
                producer.count++;
                GlTextures textures = producer.textures;
                boolean isSecondary = source.secondary;
                Size frameSize = source.size;
                GlUtil.makeCurrent(textures.display, true);
                GlUtil.checkGlError(textures.surfaceHandle);
                // A secondary source draws into the secondary texture id, and any other source
                // into the primary one.
                int textureId = isSecondary ? textures.secondaryId : textures.primaryId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setDefaultBufferSize(frameSize.getWidth(), frameSize.getHeight());
                Surface surface = new Surface(surfaceTexture);
                source.attach(surface, producer.egl, new SurfaceCallback(producer,
                        surfaceTexture, surface));
                // Only the primary texture gets a frame-available listener; the secondary texture
                // is just stored.
                if (isSecondary) {
                    producer.secondaryTexture = surfaceTexture;
                } else {
                    producer.primaryTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(producer, producer.handler);
                }
                return;
            }
            case 19: {
                FrameProducer producer = (FrameProducer) target;
                OutputTarget output = (OutputTarget) payload;
                // Same wiring as branch 12 for the producer, using TaskRunnable kind 3 as the
                // surface callback.
                Surface surface = output.createSurface(producer.egl,
                        new TaskRunnable(producer, 3, output));
                producer.textures.setSurface(surface);
                producer.surfaces.put(output, surface);
                return;
            }
            case 20: {
                ResultCallback callback = (ResultCallback) target;
                Reporter helper = (Reporter) payload;
                HashMap hashMap = Reporter.CACHE;
                try {
                    Boolean enabled = Settings.get().dataCollectionOverride;
                    // An override in Settings wins; only when it is null does the Manager's
                    // isEnabled() decide.
                    boolean result = enabled != null ? enabled : Manager.instance().isEnabled();
                    callback.invoke(new Result(result));
                    return;
                } catch (Exception e) {
                    helper.getClass();
                    Reporter.reportFailure(callback, e);
                    return;
                }
            }
            case 21: {
                Notifier notifier = (Notifier) target;
                notifier.sink.accept(payload);
                return;
            }
            case 22: {
                ErrorNotifier errorHandler = (ErrorNotifier) target;
                JSONObject error = (JSONObject) payload;
                Channel channel = errorHandler.channel;
                if (channel != null) {
                    // The error is sent as its JSON text; without a channel the error is dropped.
                    channel.send("notifyError", error.toString(), null);
                    return;
                }
                return;
            }
            case 23:
                handleResponse();
                return;
            case 24: {
                OutputSink outputSink = (OutputSink) target;
                byte[] data = (byte[]) payload;
                outputSink.getClass();
                try {
                    // Write failures are swallowed, so a broken stream only loses this chunk of
                    // data.
                    outputSink.stream.write(data);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 25: {
                Deferred deferred = (Deferred) target;
                Supplier supplier = (Supplier) payload;
                // Deferred.UNSET marks a deferred that has not been given a supplier yet; any
                // later call reaches Failures.fail.
                if (deferred.supplier == Deferred.UNSET) {
                    Provider provider;
                    // The provider is swapped out and the supplier stored under the lock, but
                    // provide() runs outside it so the provider's work does not hold the
                    // deferred's monitor.
                    synchronized (deferred) {
                        provider = deferred.provider;
                        deferred.provider = null;
                        deferred.supplier = supplier;
                    }
                    provider.provide(supplier);
                    return;
                }
                Failures.fail("provide() can be called only once.");
                return;
            }
            case 26: {
                DeferredQueue deferredQueue = (DeferredQueue) target;
                Supplier supplier = (Supplier) payload;
                synchronized (deferredQueue) {
                    // Before resolution suppliers are queued; afterwards supplier.get() is called
                    // right away, still under the lock, and its value added.
                    if (deferredQueue.resolved == null) {
                        deferredQueue.pending.add(supplier);
                    } else {
                        deferredQueue.resolved.add(supplier.get());
                    }
                }
                return;
            }
            case 27: {
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) payload;
                // The entry's key is the handler; its value is not used.
                Handler handler = (Handler) entry.getKey();
                handler.handle(event);
                return;
            }
            case 28: {
                s_2 envelope = (s_2) target;
                TileCoords coords = (TileCoords) payload;
                TileKey tileKey = (TileKey) envelope.g;
                PigeonApi pigeonApi = (PigeonApi) tileKey.api;
                String name = (String) tileKey.name;
                long zoom = envelope.d;
                Completion completion = new Completion(14, envelope);
                TileCallback tileCallback = new TileCallback(completion);
                String suffix = pigeonApi.suffix;
                // An empty suffix leaves the channel name unchanged, while a suffix of "abc"
                // appends ".abc".
                String channelSuffix = suffix.length() > 0 ? ".".concat(suffix) : "";
                Tracker tracker = new Tracker(1, z9_2.a(tileCallback));
                // The tracker is started before the message is sent and finished right after
                // send() returns, not when the reply arrives.
                tracker.start();
                String dartChannelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile"
                        .concat(channelSuffix);
                Messenger messenger = pigeonApi.messenger;
                Codec codec = PigeonHelper.defaultCodec();
                MessageChannel basicMessageChannel = new MessageChannel(messenger, dartChannelName,
                        codec, null);
                // The request carries the tile overlay name, the coordinates and the zoom as a
                // Long; the reply goes to ReplyHandler, which also holds the tracker and channel
                // name.
                List coordsList = Pigeon.encode(name, coords, new Long(zoom));
                ReplyHandler reply = new ReplyHandler(tracker, dartChannelName, 0);
                basicMessageChannel.send(coordsList, reply);
                tracker.finish();
                return;
            }
            default: {
                ThreadConfig config = (ThreadConfig) target;
                Runnable wrapped = (Runnable) payload;
                // Priority and policy are applied to the current thread before the wrapped work
                // runs, and neither is restored afterwards.
                android.os.Process.setThreadPriority(config.priority);
                // A null policy leaves the thread's current StrictMode policy in place.
                if (config.policy != null) {
                    StrictMode.setThreadPolicy(config.policy);
                }
                wrapped.run();
                return;
            }
        }
    }
}
