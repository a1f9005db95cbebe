/*
 * Robolectric tests for RTSP response handling, driven by running DispatchRunnable kind 23 with
 * the connection and the raw response lines. A test first sends a request through the client's
 * dispatcher to register a pending CSeq. The response then is matched to that request by CSeq and,
 * depending on method and status, may write a follow-up request to out, call the session listener,
 * push a command to the connection, or log. setUp rebuilds the client and connection for each
 * test, and the listener records play start, tracks and errors in fields the tests inspect.
 */
package rtsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import androidx.datastore.preferences.protobuf.m_2;
import app.dispatch2.MultiHandler;
import collect.StringList;
import command.Command;
import connection.RtspConnection;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import parsing.ParseException;
import streaming.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableRtspTest {
    private static final String OK = "RTSP/1.0 200 OK";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<Throwable> errors = new ArrayList<>();
    private final List<Command> commands = new ArrayList<>();
    private long playedAt;
    private StringList played;
    private boolean finished;
    private RtspClient client;
    private RtspConnection connection;

    @Before
    public void setUp() {
        client = new RtspClient(Uri.parse("rtsp://u:p@h/s"), "ua", new SessionListener() {
            public void onPlay(long start, StringList tracks) {
                playedAt = start;
                played = tracks;
            }

            public void onError(Throwable error) {
                errors.add(error);
            }
        }, new OutputSink(out, Runnable::run));
        connection = new RtspConnection(client, commands::add, () -> finished = true);
    }

    // Sends a request (extra headers: name, value, ...); returns its CSeq.
    private int send(int method, String... header) {
        // The dispatcher count is read before sending because sending advances it; the first
        // request in a test therefore gets CSeq 0.
        int cseq = client.dispatcher.count;
        Map<String, String> extra = new LinkedHashMap<>();
        for (int i = 0; i < header.length; i += 2) extra.put(header[i], header[i + 1]);
        client.dispatcher.send(client.dispatcher.buildRequest(method, client.sessionId, extra, client.uri));
        // Clearing out removes the request just sent, so assertions see only what the response
        // triggered.
        out.reset();
        return cseq;
    }

    private void receive(String... lines) {
        new DispatchRunnable(connection, 23, StringList.copyOf(Arrays.asList(lines))).run();
    }

    @Test
    public void unknownCSeqDropped() {
        int cseq = send(1);
        // CSeq 5 matches no pending request, so the response is dropped: the request stays pending
        // and no error is raised.
        receive(OK, "CSeq: 5", "");
        assertNotNull(client.pendingRequests.get(cseq));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void okNoOpRemovesPending() {
        int cseq = send(1);
        receive(OK, "CSeq: " + cseq, "");
        assertNull(client.pendingRequests.get(cseq));
        // An OK for method 1 removes the pending entry and sends nothing further.
        assertEquals("", out.toString());
    }

    @Test
    public void pauseOkFinishes() {
        receive(OK, "CSeq: " + send(5), "");
        assertTrue(finished);
    }

    @Test
    public void okUnknownMethodThrows() {
        // A pending entry with method 13 has no OK handling, so the response throws.
        client.pendingRequests.put(9, new PendingRequest(13, null, null, null));
        assertThrows(IllegalStateException.class, () -> receive(OK, "CSeq: 9", ""));
    }

    @Test
    public void describeOkSendsParsedSdp() {
        int cseq = send(2);
        // The header name is matched regardless of case; the SDP body is parsed into a command of
        // kind 6 carrying the session name and the media attributes.
        receive(OK, "cseq: " + cseq, "Content-Type: application/sdp", "", "v=0", "s=Cam", "m=video 0 RTP/AVP 96",
                "a=control:track1");
        Command command = commands.get(0);
        assertEquals(6, command.kind);
        assertEquals("Cam", command.description.name);
        assertEquals("track1", command.description.media.get(0).get("control"));
    }

    @Test
    public void optionsOkSendsDescribeIfAllowed() {
        receive(OK, "CSeq: " + send(4), "public: OPTIONS, DESCRIBE, SETUP", "");
        // The follow-up DESCRIBE gets CSeq 1 because the OPTIONS request used 0, and it asks for
        // SDP.
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 1\r\n"
                + "Accept: application/sdp\r\n\r\n", out.toString());
        // A response with no Public header still leads to a DESCRIBE.
        receive(OK, "CSeq: " + send(4), "");
        assertTrue(out.toString().startsWith("DESCRIBE "));
        // A Public list without DESCRIBE logs a message and sends nothing.
        receive(OK, "CSeq: " + send(4), "Public: OPTIONS, SETUP", "");
        assertEquals("", out.toString());
        assertEquals("DESCRIBE not supported.", ShadowLog.getLogsForTag("RtspClient").get(0).msg);
        // Once a keep-alive task exists, an OPTIONS OK is treated as a keep-alive reply and sends
        // nothing.
        client.keepAliveTask = new KeepAliveTask(client, 1000);
        receive(OK, "CSeq: " + send(4), "Public: DESCRIBE", "");
        assertEquals("", out.toString());
    }

    @Test
    public void playOkStartsPlayback() {
        client.state = 1;
        client.pendingSeek = 0;
        int cseq = send(6);
        // npt=10.5 gives a start of 10,500,000 (microseconds); the relative url track1 resolves
        // against the client URI, credentials included.
        receive(OK, "CSeq: " + cseq, "Range: npt=10.5-", "RTP-Info: url=track1;seq=5;rtptime=90, url=rtsp://h/2", "");
        assertEquals(10_500_000L, playedAt);
        RtpInfoParser.Entry first = (RtpInfoParser.Entry) played.get(0);
        assertEquals("rtsp://u:p@h/s/track1", first.uri.toString());
        assertEquals(90, first.rtpTime);
        // After play, pendingSeek is reset to Long.MIN_VALUE + 1.
        assertEquals(Long.MIN_VALUE + 1, client.pendingSeek);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 seconds on the main looper, a keep-alive OPTIONS request has been sent.
        assertTrue(out.toString().startsWith("OPTIONS rtsp://h/s RTSP/1.0\r\n"));
    }

    @Test
    public void playOkDefaultsRangeAndTracks() {
        client.state = 2;
        // Without a Range header, the start defaults to 0; an RTP-Info entry without a url
        // produces no track.
        receive(OK, "CSeq: " + send(6), "RTP-Info: seq=5", "");
        assertEquals(0, playedAt);
        assertTrue(played.isEmpty());
    }

    @Test
    public void setupOkStoresSession() {
        // "abc;timeout=30" gives session id abc and a 30-second timeout (30000 ms); the client
        // moves to state 1 and sends PLAY from npt 0.
        receive(OK, "CSeq: " + send(10), "Session: abc;timeout=30", "Transport: RTP/AVP;unicast", "");
        assertEquals(1, client.state);
        assertEquals("abc", client.sessionId);
        assertEquals(30000, client.sessionTimeout);
        assertEquals("PLAY rtsp://h/s RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 1\r\nSession: abc\r\n"
                + "Range: npt=0.000-\r\n\r\n", out.toString());
    }

    @Test
    public void parseErrorsReported() {
        // The first response has a Session header but no Transport header and reports an m_2 error
        // caused by a ParseException; the 401 that follows carries no challenge, and its
        // ParseException is reported too.
        receive(OK, "CSeq: " + send(10), "Session: abc", "");
        receive("RTSP/1.0 401 Unauthorized", "CSeq: " + send(2), "");
        assertTrue(errors.get(0) instanceof m_2);
        assertTrue(errors.get(0).getCause() instanceof ParseException);
        assertTrue(errors.get(1).getCause() instanceof ParseException);
        assertEquals(0, client.state);
        assertFalse(client.authenticating);
    }

    @Test
    public void redirectResendsToLocation() {
        client.state = 2;
        // A redirect without a Location header logs a message, resets the state to 0 and sends
        // nothing.
        receive("RTSP/1.0 301 Moved", "CSeq: " + send(2), "");
        assertEquals(0, client.state);
        assertEquals("", out.toString());
        assertEquals("Redirection without new location.", ShadowLog.getLogsForTag("RtspClient").get(0).msg);
        // With a Location header, the credentials are kept from the new URI and DESCRIBE is sent
        // again to that URI, without the user info.
        receive("RTSP/1.0 302 Found", "CSeq: " + send(2), "Location: rtsp://v:q@other:8554/live", "");
        assertEquals("v", client.serverAddress.a);
        assertTrue(out.toString().startsWith("DESCRIBE rtsp://other:8554/live RTSP/1.0\r\n"));
    }

    @Test
    public void unauthorizedRetriedOnce() {
        int cseq = send(2, "Accept", "application/sdp");
        receive("RTSP/1.0 401 Unauthorized", "CSeq: " + cseq, "WWW-Authenticate: Basic realm=\"r\"",
                "www-authenticate: Digest realm=\"r\", nonce=\"n\"", "");
        assertEquals(2, client.authenticator.scheme);
        assertTrue(out.toString().contains("CSeq: 1\r\nAccept: application/sdp\r\nAuthorization: Digest username=\"u\""));
        // A second 401 for the retried request is reported as an error instead of being retried
        // again.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"", "");
        assertEquals("DESCRIBE 401", errors.get(0).getMessage());
    }

    @Test
    public void unsupportedTransport461() {
        // A 461 for a UDP transport is reported as UnsupportedTransport; the same status for the
        // TCP transport is reported as an m_2 error.
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: " + send(10, "Transport", "RTP/AVP"), "");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: " + send(10, "Transport", "RTP/AVP/TCP"), "");
        assertTrue(errors.get(0) instanceof UnsupportedTransport);
        assertEquals("SETUP 461", errors.get(0).getMessage());
        assertTrue(errors.get(1) instanceof m_2);
    }

    @Test
    public void otherStatusReported() {
        receive("RTSP/1.0 404 Not Found", "CSeq: " + send(2), "");
        // Other status codes are reported as the method name followed by the status code.
        assertEquals("DESCRIBE 404", errors.get(0).getMessage());
    }

    @Test
    public void serverRequestIsAnswered405() {
        client.sessionId = "abc";
        client.dispatcher.count = 5;
        // A request sent by the server is answered 405, echoing its CSeq and the session id, and
        // the dispatcher count moves to one past the received CSeq (8).
        receive("GET_PARAMETER rtsp://h/s RTSP/1.0", "CSeq: 7", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nUser-Agent: ua\r\nCSeq: 7\r\nSession: abc\r\n\r\n", out.toString());
        assertEquals(8, client.dispatcher.count);
        receive("OPTIONS rtsp://h/s RTSP/1.0", "CSeq: 3", "");
        // An incoming CSeq lower than the current count leaves the count unchanged.
        assertEquals(8, client.dispatcher.count);
    }

    @Test
    public void parsersAndTheirErrors() {
        MultiHandler handler = new MultiHandler(25);
        handler.addHeaders(Arrays.asList("LOCATION: rtsp://h:554/a", "no colon"));
        // A header added as "LOCATION" is found by the lowercase name.
        assertEquals("rtsp://h:554/a", new streaming.Headers(handler).get("location"));
        // Four method names produce three codes.
        assertEquals(Arrays.asList(4, 2, 7), RtspUtil.parseMethods("OPTIONS,DESCRIBE, PLAY_NOTIFY, X"));
        assertTrue(RtspUtil.parseMethods(null).isEmpty());
        // A session with no timeout parameter gets a default of 60000 ms.
        assertEquals(60000, RtspUtil.parseSession("abc").b);
        assertThrows(IllegalArgumentException.class, () -> RtspUtil.parseSession("abc;timeout=x"));
        // A non-numeric timeout throws IllegalArgumentException, while an empty session id throws
        // ParseException.
        assertThrows(ParseException.class, () -> RtspUtil.parseSession(";timeout=5"));
        // The time 0:01:02.5 is 62.5 seconds, which gives a start of 62500.
        assertEquals(62500, NptRange.parse("npt=0:01:02.5-70").start);
        // The remaining inputs are each rejected with ParseException: a clock range, a non-numeric
        // seq, a Digest challenge without a nonce, and an unsupported scheme.
        assertThrows(ParseException.class, () -> NptRange.parse("clock=19961108T142300Z-"));
        assertThrows(ParseException.class, () -> RtpInfoParser.parse(client.uri, "url=a;seq=x"));
        assertThrows(ParseException.class, () -> RtspUtil.parseChallenge("Digest realm=\"r\""));
        assertThrows(ParseException.class, () -> RtspUtil.parseChallenge("Bearer realm=r"));
    }
}
