/*
 * Drives DispatchTask through its kinds, mostly as a kind plus up to three arguments and a few
 * times through other constructors, against fakes of camera, encoder, audio, messaging, analytics
 * and crash-reporting code. Each task runs at once on the calling thread. The executor D also runs
 * work inline, so posted callbacks usually land before run returns and assertions can follow
 * directly. got gathers what callbacks deliver. Some fixtures are static or singletons:
 * DeviceQuirks.QUIRKS, the crash reporter core and AudioTrackReleaser's fields. k0 restores QUIRKS
 * when it is done.
 */
package task;

import static org.junit.Assert.*;

import android.content.Intent;
import android.media.*;
import android.os.*;
import android.util.*;
import android.webkit.*;
import androidx.camera.video.internal.compat.quirk.*;
import androidx.lifecycle.*;
import com.google.android.gms.internal.ads.*;
import audio.*;
import camera.*;
import concurrent.*;
import encoder.*;
import java.lang.reflect.Proxy;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import metrics.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import pigeon.*;
import pipeline.*;
import quirks.DeviceQuirks;
import quirks.QuirkSet;
import recording.*;
import remoteconfig.*;
import results.CompletableResult;
import sink.AudioTrackReleaser;
import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Runs each task on the caller's thread, so executor hand-offs in the code under test finish
     * before run returns.
     */
    static final Executor D = Runnable::run;
    /**
     * A 640x480 source with a fixed 30..30 fps range and range spec 0..8, shared by the kind 0
     * configs and k29.
     */
    final FrameSource src = new FrameSource(new Size(640, 480), new RangeSpec(0, 8), new Range<>(30, 30), false);
    final List<Object> got = new ArrayList<>();

    static void run(int kind, Object a, Object b, Object c) {
        new DispatchTask(kind, a, b, c).run();
    }

    static Recorder recorder(EncoderProfiles p) {
        // Both executors are D, and the encoder factory returns the literal "enc", which k0
        // compares by reference as the session's encoder.
        return new Recorder(D, D, (e, c) -> "enc", new AtomicReference<>(new MediaSpec(null, new Range<>(1, 50_000_000))), p);
    }

    static String config(Recorder r, FrameSource s) {
        // Runs kind 0 with a fresh handler. It returns the resulting encoder config as "mime
        // profile bitrate isQuirkDefault", e.g. "video/avc -1 2304000 false" for src.
        run(0, new RecorderSurfaceHandler(r), s, new StreamSpec());
        VideoEncoderConfig c = r.videoEncoderConfig;
        return c.mimeType + " " + c.profile + " " + c.bitrate + " " + (c.dataSpace == VideoEncoderDataSpace.QUIRK_DEFAULT);
    }

    @Test
    public void k0NewSessionAndDataSpaceQuirk() {
        Recorder r = recorder(null);
        VideoEncoderSession old = r.encoderSession;
        // With the quirk installed, the first config still reports false. Only after
        // applyDataSpaceQuirk is set does the data space become QUIRK_DEFAULT.
        DeviceQuirks.QUIRKS = new QuirkSet(new MediaCodecDefaultDataSpaceQuirk());
        assertEquals("video/avc -1 2304000 false", config(r, src));
        VideoEncoderSession s = r.encoderSession;
        // The == on "enc" holds because the factory returns the same interned literal.
        assertTrue(s != old && s.frameSource == src && s.state == VideoEncoderSession.READY && s.encoder == "enc");
        r.applyDataSpaceQuirk = true;
        assertEquals("video/avc -1 2304000 true", config(r, src));
        // Puts back an empty quirk set so the static does not carry over into other tests.
        DeviceQuirks.QUIRKS = new QuirkSet();
    }

    @Test
    public void k0KeepIgnoreReplaceOrThrow() {
        Recorder r = recorder(null);
        config(r, src);
        VideoEncoderSession s = r.encoderSession;
        // While a recording is in progress, neither a new config nor a source whose surface future
        // is already set may replace the session. Once the recording is cleared, the next config
        // must create a new one.
        r.inProgressRecording = new PendingRecording(null);
        config(r, src);
        FrameSource serviced = new FrameSource(null, null, null, false);
        serviced.surfaceFuture.delegate.set(null);
        run(0, new RecorderSurfaceHandler(r), serviced, new StreamSpec());
        assertSame(s, r.encoderSession);
        r.inProgressRecording = null;
        config(r, src);
        assertNotSame(s, r.encoderSession);
        r.encoderSession.state = 9;
        // State 9 is not a handled session state; kind 0 must throw IllegalStateException with
        // exactly this message.
        assertEquals("State UNKNOWN(9) is not handled", assertThrows(IllegalStateException.class, () -> config(r, src)).getMessage());
    }

    @Test
    public void k1ListenerCancelled() {
        var flag = new AtomicBoolean();
        var edge = new SurfaceEdgeImpl();
        SurfaceUpdateListener l = new SurfaceUpdateListener() {};
        edge.listenerHolder.listeners.add(l);
        edge.pendingListeners.add(l);
        // The first run happens on a new thread. The FutureTask wraps its failure in
        // ExecutionException, whose cause must be IllegalStateException, with the flag still
        // false.
        var t = new FutureTask<>(() -> run(1, flag, edge, l), 0);
        new Thread(t).start();
        assertTrue(assertThrows(ExecutionException.class, t::get).getCause() instanceof IllegalStateException && !flag.get());
        // The same call on the test thread must succeed, set the flag and remove the listener from
        // both of the edge's lists.
        run(1, flag, edge, l);
        assertTrue(flag.get() && edge.listenerHolder.listeners.isEmpty() && edge.pendingListeners.isEmpty());
    }

    @Test
    public void k2IntentThenCompletionEvenIfThrown() {
        var s = new com.google.firebase.messaging.FirebaseMessagingService() {
            @Override
            public void handleIntent(Intent i) {
                // Throws only from the second intent onward, since handled then holds more than
                // one.
                if (handled.add(i) && handled.size() > 1) throw new IllegalStateException();
            }
        };
        CompletionSource c = new CompletionSource(), c2 = new CompletionSource();
        run(2, s, new Intent(), c);
        // The second handler's exception must come out of run, yet c2 must still be completed, so
        // completion happens even when handling throws.
        assertThrows(IllegalStateException.class, () -> run(2, s, new Intent(), c2));
        assertTrue(c.complete && c2.complete);
    }

    @Test
    public void k3k4PushHandOffs() {
        var app = new com.onesignal.core.internal.application.impl.a_2();
        var login = new com.onesignal.internal.c_2();
        // The runnable reads app.service only when it runs, so the first item shows the value it
        // saw: the third argument, app itself.
        run(3, app, (Runnable) () -> got.add(app.service), app);
        // Kind 4 must store its two string arguments as appId and onesignalId.
        run(4, login, "app", "os");
        assertEquals(List.of(app, "app", "os"), List.of(got.get(0), login.appId, login.onesignalId));
    }

    @Test
    public void k18PerfSessionHandOff() {
        var m = new com.google.firebase.perf.session.SessionManager();
        var ps = new perf.SessionSettings();
        // Kind 18 must leave the given SessionSettings in the manager's settings field.
        run(18, m, RuntimeEnvironment.getApplication(), ps);
        assertSame(ps, m.settings);
    }

    @Test
    public void k5CallbackOnlyBeforeStart() {
        var s = new AudioSource();
        var r = new r90();
        // Accepted in the initial state. In state 4 the call neither throws nor replaces anything,
        // and in states 2 and 3 it must throw. The final check shows that r and D from this first
        // call are still in place.
        run(5, s, D, r);
        s.state = 4;
        run(5, s, D, new r90());
        for (int i = 2; i < 4; i++) {
            s.state = i;
            assertThrows(IllegalStateException.class, () -> run(5, s, D, new r90()));
        }
        assertTrue(s.callback == r && s.callbackExecutor == D);
    }

    @Test
    public void k6CallbackSetOnStoppedStream() {
        var st = new AudioStream(new AudioRecord(1, 44100, 16, 2, 4096));
        var a = new BufferedAudioSource(st);
        stream.AudioStreamCallback c = silenced -> {};
        var ex = new executor.SequentialExecutor(D);
        // Running kind 6 twice must keep the same RecordingCallback object on the stream, so it is
        // registered only once. After started or released is set, the call must throw
        // IllegalStateException.
        run(6, a, c, ex);
        RecordingCallback first = st.recordingCallback;
        run(6, a, c, ex);
        assertTrue(first != null && st.recordingCallback == first && st.callback == c && st.callbackExecutor == ex);
        st.started.set(true);
        assertThrows(IllegalStateException.class, () -> run(6, a, c, ex));
        st.started.set(false);
        st.released.set(true);
        assertThrows(IllegalStateException.class, () -> run(6, a, c, ex));
    }

    @Test
    public void k7k8SentOnlyWhileRegistered() {
        var m = new InstanceManager();
        var b = new messaging.BinaryMessenger();
        var p = new WebViewClientProxy(new WebViewClientApi(new ProxyRegistrar(m, b)));
        String n = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        b.handlers.put(n + "onReceivedClientCertRequest", got::add);
        b.handlers.put(n + "requestLoading", got::add);
        var v = new WebView(RuntimeEnvironment.getApplication());
        // A dynamic proxy whose every method returns null; only its identity is compared in the
        // expected list.
        var q = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (o, x, a) -> null);
        var cr = new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return null; }
            public int getPort() { return 0; }
            public void proceed(PrivateKey k, java.security.cert.X509Certificate[] c) {}
            public void ignore() {}
            public void cancel() {}
        };
        // Each pass sends both messages and then registers the proxy. Only the second pass finds
        // it registered, so got gets one of each, tagged with identifier 0, the view and the
        // request.
        for (int i = 0; i < 2; i++) {
            run(7, p, v, cr);
            run(8, p, v, q);
            m.addInstance(p);
        }
        assertEquals(List.of(List.of(0L, v, cr), List.of(0L, v, q)), got);
    }

    /**
     * Shared encoder callback: records "stop" for onEncodeStop and the exception itself for
     * onEncodeError.
     */
    final EncoderCallback cb = new EncoderCallback() {
        public void onEncodeStop() { got.add("stop"); }
        public void onEncodeError(EncodeException e) { got.add(e); }
    };

    @Test
    public void k9ErrorWrapsMessageAndCause() {
        var c = new Throwable();
        // Exactly one EncodeException must arrive, carrying the message "boom" and the very same
        // cause object.
        new DispatchTask(cb, 3, "boom", c).run();
        var e = (EncodeException) got.get(0);
        assertTrue(e.getMessage().equals("boom") && e.getCause() == c && got.size() == 1);
    }

    @Test
    public void k12CallbackPostedUnlessReleased() {
        var h = new EncoderCallbackHost(new EncoderImpl("E", null, null));
        // The first run posts onEncodeStop through D. The second uses an executor that rejects;
        // the rejection must be logged as an error under tag E with the exception attached, not
        // thrown.
        run(12, h, D, cb);
        run(12, h, (Executor) r -> { throw new RejectedExecutionException(); }, cb);
        var li = ShadowLog.getLogsForTag("E").get(0);
        assertTrue(li.type == Log.ERROR && li.msg.equals("Unable to post to the supplied executor.") && li.throwable instanceof RejectedExecutionException);
        // With the encoder's state set to 8 nothing more is posted, so got ends with a single
        // "stop".
        h.encoder.state = 8;
        run(12, h, D, cb);
        assertEquals(List.of("stop"), got);
    }

    /**
     * Sets the given state on a fresh encoder and runs kind 10 with a one-element list and a
     * counting Runnable. It returns "runs mediaCodecReset state"; the input may be null.
     */
    static String stop(int state, Object input) throws Exception {
        var e = new EncoderImpl("E", MediaCodec.createByCodecName("c2.test"), input);
        var ran = new AtomicInteger();
        e.state = state;
        run(10, e, new ArrayList<>(List.of(1)), (Runnable) ran::incrementAndGet);
        return ran + " " + e.mediaCodecReset + " " + e.state;
    }

    @Test
    public void k10StopOrFlushThenState() throws Exception {
        var in = new SurfaceInput();
        // Traced cases: state 2 with input resets the codec and ends in 1; 2 without input ends in
        // 1 with no reset; 8 ends in 1; 5 ends in 2; 6 ends in 7; 7 resets and ends in 8. The
        // Runnable runs exactly once in every case.
        assertEquals(List.of("1 true 1", "1 false 1", "1 false 1", "1 false 2", "1 false 7", "1 true 8"),
                List.of(stop(2, in), stop(2, null), stop(8, in), stop(5, in), stop(6, in), stop(7, in)));
    }

    @Test
    public void k11ObserverToldStateAtOnce() {
        var st = new ObservableEncoderState("started");
        StateObserver o = got::add;
        // Registering must store D for the observer and also deliver the current state "started"
        // through it at once.
        run(11, st, o, D);
        assertTrue(st.observers.get(o) == D && got.equals(List.of("started")));
    }

    @Test
    public void k15ResultOrErrorDelivered() {
        var d = new ResultDelivery(new DeliveryCallback() {
            public void onError(Throwable e) { got.add(e); }
            public void onResult(List<?> r) { got.add(r); }
        });
        var e = new Throwable();
        // A non-null error goes to onError. A null error delivers the list to onResult. Each call
        // yields exactly one item.
        run(15, e, d, List.of(1));
        run(15, null, d, List.of(1));
        assertEquals(List.of(e, List.of(1)), got);
    }

    /**
     * Instance fields, so every test gets fresh, incomplete results.
     */
    final CompletableResult ok = new CompletableResult(), out = new CompletableResult();

    @Test
    public void k13SessionShutDownThenCombined() {
        ok.succeed();
        var s = new RecordingSession(new SessionConnection(() -> {}, D));
        // With ok already successful, kind 13 must mark the session inactive and complete out
        // successfully.
        run(13, s, ok, out);
        assertTrue(!s.active && out.isSuccessful());
    }

    @Test
    public void k14SucceedOnlyIfBothDid() {
        ok.succeed();
        run(14, ok, ok, out);
        var f = new CompletableResult();
        // Here one input is never completed, yet f must end unsuccessful; the listener added
        // afterwards records that as false.
        run(14, ok, new CompletableResult(), f);
        f.addListener(() -> got.add(f.isSuccessful()));
        assertTrue(out.isSuccessful() && got.equals(List.of(false)));
    }

    @Test
    public void k16FirstCameraWithIdGetsOwner() {
        LiveData a = new LiveData(), n = new LiveData();
        LifecycleOwner owner = () -> null;
        var cams = new ArrayList<>(List.of(new CameraEntry("a", a), new CameraEntry(null, n), new CameraEntry("a", n)));
        // Only the first entry whose id equals the requested one gets removeObservers. With "a"
        // that is a's LiveData and not the later "a" entry on n; with null it is the null-id entry
        // on n. Each LiveData thus records the owner once.
        run(16, cams, owner, "a");
        run(16, cams, owner, null);
        assertEquals(List.of(List.of(owner), List.of(owner)), List.of(a.owners, n.owners));
    }

    @Test
    public void k17QueueUpdatedFromTracks() {
        var q = new tracking.TrackQueue(new player.Period());
        var pl = new engine.PlayerImpl();
        var period = new media.TimelinePeriod();
        period.uid = "u";
        pl.timeline = new media.MediaTimeline(period);
        var holder = new cu1(new playback.PlaybackController(q, pl));
        format.PeriodId u = new format.PeriodId("u", -1, -1, -1), v = new format.PeriodId("v", -1, -1, -1);
        // Kind 17 must rebuild the period queue as [u, v], with the playing and current periods at
        // u and the reading period at v.
        run(17, holder, new collect.MessageBuilder(2).add(u).add(v), v);
        assertTrue(q.periodQueue.equals(List.of(u, v)) && q.playingPeriod == u && q.readingPeriod == v && q.currentPeriod == u);
        period.uid = "v";
        // After the timeline's uid becomes "v", an empty list must keep playing, reading and
        // current as they were but empty the queue.
        run(17, holder, new collect.MessageBuilder(0), u);
        assertTrue(q.playingPeriod == u && q.readingPeriod == v && q.currentPeriod == u && q.periodQueue.equals(List.of()));
        // The tracker's map must now send v to the player's timeline.
        assertSame(pl.timeline, ((Map<?, ?>) q.tracker.third).get(v));
    }

    @Test
    public void k19ReleasedAndLastShutsExecutor() throws Exception {
        var l = new cg0();
        var h = new Handler(Looper.getMainLooper());
        ExecutorService ex;
        // Both releases and the read of releaseExecutor happen under releaseLock. ex is therefore
        // the executor they were handed, read before the last release can clear the field.
        synchronized (AudioTrackReleaser.releaseLock) {
            AudioTrackReleaser.release(new AudioTrack.Builder().build(), h, l);
            AudioTrackReleaser.release(new AudioTrack.Builder().build(), h, l);
            ex = AudioTrackReleaser.releaseExecutor;
        }
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
        // Listener calls go to a main-looper handler, and Robolectric only delivers them once that
        // looper is idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Two listener calls, a pending count back to 0 and a cleared executor field show that the
        // last release shut the executor down.
        assertTrue(l.calls.size() == 2 && AudioTrackReleaser.pendingReleaseCount == 0 && AudioTrackReleaser.releaseExecutor == null);
    }

    @Test
    public void k20k21k22MetricsDispatched() {
        var t = new transport.TransportManager();
        // Each kind must wrap its data in a PerfMetric queued in call order. The third carries
        // only gauge data and the background process state.
        run(20, t, new TraceData(), ProcessState.FOREGROUND);
        run(21, t, new NetworkData(), ProcessState.FOREGROUND);
        run(22, t, new GaugeData(), ProcessState.BACKGROUND);
        PerfMetric m = t.queued.get(2);
        assertTrue(t.queued.get(0).traceData != null && t.queued.get(1).networkData != null && m.gaugeData != null
                && m.traceData == null && m.processState == ProcessState.BACKGROUND);
    }

    @Test
    public void k23EventThenCompletion() {
        var m = new com.google.android.gms.internal.measurement.y7_2();
        var p = new analytics.AnalyticsPlugin(new com.google.firebase.analytics.FirebaseAnalytics(m));
        CompletionSource c = new CompletionSource(), c2 = new CompletionSource();
        // The first call must log "ev" and complete c. With analytics cleared, the second must put
        // the NullPointerException into c2 instead of throwing.
        run(23, p, "ev", c);
        p.analytics = null;
        run(23, p, "ev", c2);
        assertTrue(m.events.get(0).value.equals("ev") && c.complete && c2.exception instanceof NullPointerException);
    }

    @Test
    public void k24PersonalizationLoggedOncePerChoice() throws Exception {
        var a = new connector.AnalyticsConnectorImpl();
        var p = new Personalization((inject.ComponentProvider) () -> null);
        var lg = new PersonalizationLogger(p);
        var meta = new JSONObject("{k:{choiceId:c1,group:g},e:{choiceId:''}}");
        var full = new config.ConfigContainer(new JSONObject("{k:v}"), meta);
        // Of the eight runs, only those with key k, full data, an available connector and a choice
        // id not logged before produce events: here the run on the line after the first repeated
        // k, and the run after the switch to c2. The other runs log nothing. Each logging run adds
        // two events, four in all.
        run(24, lg, "k", full);
        p.connectorProvider = (inject.ComponentProvider) () -> a;
        run(24, lg, "k", new config.ConfigContainer(full.configs, new JSONObject()));
        run(24, lg, "k", new config.ConfigContainer(new JSONObject(), meta));
        run(24, lg, "x", full);
        run(24, lg, "e", full);
        run(24, lg, "k", full);
        run(24, lg, "k", full);
        meta.getJSONObject("k").put("choiceId", "c2");
        run(24, lg, "k", full);
        var b = (Bundle) a.events.get(0)[2];
        // The first event carries the personalization_assignment name, arm value "v" and arm index
        // -1. The fourth is the second event of the c2 logging and carries _fpid c2.
        assertEquals("personalization_assignment v -1 c2 4", a.events.get(0)[1] + " " + b.get("arm_value") + " "
                + b.get("arm_index") + " " + ((Bundle) a.events.get(3)[2]).get("_fpid") + " " + a.events.size());
    }

    /**
     * Taken from getInstance(), so userId and logs carry over between tests.
     */
    final crashreport.CrashReporter.Core core = crashreport.CrashReporter.getInstance().core;

    /**
     * Runs the kind and then waits for an empty task submitted to the same common worker. The
     * check follows that point, and the reply must be exactly one Success(kotlin.Unit).
     */
    void crash(int k, String m, Object cb) throws Exception {
        run(k, m, cb, new crashlytics.CrashReportingPlugin());
        core.workers.common.submit(() -> {}).get();
        assertEquals("[Success(kotlin.Unit)]", got.toString());
    }

    @Test
    public void k25TaskSubmittedThenSuccess() throws Exception {
        crash(25, "user", (replies.ResultCallback) got::add);
        assertEquals("user", core.userId);
        // got already holds one item, so adding the first reply makes its size 2 and the callback
        // throws "x". The kind must then reply again with a Failure holding that exception. This
        // third add is not below 3, so it does not throw.
        run(25, "user", (replies.ResultCallback) x -> { if (got.add(x) && got.size() < 3) throw new IllegalStateException("x"); }, new crashlytics.CrashReportingPlugin());
        assertEquals("[Success(kotlin.Unit), Success(kotlin.Unit), Failure(java.lang.IllegalStateException: x)]", got.toString());
    }

    @Test
    public void k26LogWithElapsedTime() throws Exception {
        crash(26, "hello", (pigeon.LogCallback) got::add);
        String line = core.logs.get(core.logs.size() - 1);
        // The log line must start with a non-negative elapsed-time number, then a space, then the
        // message.
        assertTrue(line.endsWith(" hello") && Long.parseLong(line.split(" ")[0]) >= 0);
    }

    @Test
    public void k27k28AttachDetachThroughHandle() {
        var repo = new CameraRepository();
        var h = new device.CameraInfoHandle("cam");
        support.AttachCallback a = new support.AttachCallback() {};
        listener.DetachCallback d = new listener.DetachCallback() {};
        // Kind 27 must add a to the repository's callback list for "cam", found through the
        // handle.
        new DispatchTask(repo, new conversion.CameraConverter(), h, a, 27).run();
        repo.callbacks.get("cam").add(d);
        // d was added by hand; kind 28 must remove it and leave only a.
        new DispatchTask(repo, new conversion.CameraConverter(), h, d, 28).run();
        assertEquals(List.of(a), repo.callbacks.get("cam"));
    }

    @Test
    public void k29SettingAppliedThenCompleterSet() throws Exception {
        var c = new Completer();
        c.future = new SafeFuture(c);
        // A successful apply must deliver one item and complete the completer's future.
        new DispatchTask(new settings.SettingApplier(got::add), src.rangeSpec, c).run();
        assertTrue(got.size() == 1 && c.future.isDone());
        c.future = new SafeFuture(c);
        // The applier's exception must not escape run; it must surface as the future's cause, with
        // its message "bad".
        new DispatchTask(new settings.SettingApplier(r -> { throw new IllegalStateException("bad"); }), src.rangeSpec, c).run();
        assertEquals("bad", assertThrows(ExecutionException.class, c.future::get).getCause().getMessage());
    }
}
