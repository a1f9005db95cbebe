/*
 * Robolectric tests for DispatchTask, which picks an action by kind number, or by the types of its
 * two arguments, and runs that action against the target. Each test builds a target and runs the
 * task synchronously with run. Where the action posts work to the main looper, the test advances
 * the paused looper with idle before checking. The shared counter inc is handed to targets whose
 * work should fire once, and once checks for exactly one increment within 100 ms. An unknown kind
 * falls through to cancelling a coroutine scope.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import analytics.*;
import android.net.*;
import android.os.*;
import android.telephony.*;
import android.view.Choreographer;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import app.dispatch2.*;
import app.media.*;
import audio.*;
import bandwidth.*;
import base.*;
import camera.*;
import capture.*;
import collections.*;
import com.google.android.gms.internal.ads.*;
import emojifont.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.*;
import media.*;
import model.*;
import otel.*;
import player.*;
import playback.*;
import render.*;
import requests.*;
import runtime.*;
import tracks.*;
import video.*;
import webview.*;
import work.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's main looper stays paused, so posted work runs only when idle advances its
     * clock.
     */
    final Looper main = Looper.getMainLooper();
    final AtomicInteger count = new AtomicInteger();
    /**
     * Counts how many times posted or delegated work actually ran.
     */
    final Runnable inc = count::incrementAndGet;

    static void run(int kind, Object target) {
        // Runs the task on the test thread; anything it posts waits until idle is called.
        new DispatchTask(kind, target).run();
    }

    void idle(long ms) {
        shadowOf(main).idleFor(Duration.ofMillis(ms));
    }

    /**
     * For actions that schedule work, exactly one run is expected after 100 ms, which catches both
     * missing and repeated scheduling.
     */
    void once(int kind, Object target) {
        run(kind, target);
        idle(100);
        assertEquals(1, count.get());
    }

    /**
     * Kind 0 triggers one font prefetch on the engine reached through the two wrappers.
     */
    @Test public void k0FontPrefetch() {
        var jni = new io.flutter.embedding.engine.FlutterJNI();
        run(0, new af_2(new b1_2(jni)));
        assertEquals(1, jni.prefetches);
    }

    @Test public void k1ReleasePass() {
        var codec = InstanceManagerApi.codec.getValue();
        var messenger = new BinaryMessenger();
        var sent = new ArrayList<>();
        // The removeStrongReference handler decodes each request into sent and answers with an
        // empty list, which counts as a success reply.
        messenger.handlers.put("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                b -> { sent.add(codec.decode(b)); return codec.encode(List.of()); });
        // Cleanup period of 1000 ms, with ids 5, 6 and 7 tracked.
        var im = new InstanceManager(new ListenerHolder(new InstanceManagerApi(messenger)), new Handler(main), 1000);
        for (long id = 5; id < 8; id++) im.add(new Object(), id);
        ((InstanceReference) im.weakInstances.get(5L)).enqueue();
        // A reference the manager never registered is enqueued too, and it must be skipped.
        new InstanceReference(new Object(), im.referenceQueue).enqueue();
        idle(1000);
        // After one period, id 5 is gone from the weak map, the strong map and the reverse map.
        assertFalse(im.weakInstances.containsKey(5L) || im.strongInstances.containsKey(5L) || im.weakReferenceIds.containsValue(5L));
        ((InstanceReference) im.weakInstances.get(6L)).enqueue();
        idle(1000);
        // Once the manager is stopped, an enqueued reference is not processed: id 7 stays strongly
        // held, and no request is sent for it even after 3000 ms.
        im.stopped = true;
        ((InstanceReference) im.weakInstances.get(7L)).enqueue();
        idle(3000);
        // Exactly two requests are sent, one per cleaned id, in order.
        assertEquals(List.of(List.of(5L), List.of(6L)), sent);
        assertTrue(im.strongInstances.containsKey(7L));
    }

    /**
     * Drives network-type changes into a bandwidth estimator. Its initial values come from a map
     * keyed by network type, and its reports are collected as long arrays.
     */
    @Test public void k2NetworkTypeChange() {
        var rep = new ArrayList<long[]>();
        var est = new BandwidthEstimator(app, true, Map.of(2, 5L, 3, 7L), 1L, rep::add);
        var listener = new NetworkTypeListener(est);
        var n = new NetworkTypeNotifier(listener, new NetworkTypeMonitor(app));
        // The shadow reports a lower-case country, which ends up upper-cased as DE.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        est.activeTransfers = 1;
        // An active transfer started 3500 ms ago plus a placeholder sample let the test see the
        // window cleared and the elapsed time reported.
        est.sampleStartMs = SystemClock.elapsedRealtime() - 3500;
        est.window.samples.add(null);
        run(2, n);
        run(2, n);
        assertEquals("DE", est.countryCode);
        assertTrue(est.window.samples.isEmpty());
        var connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionType(ConnectivityManager.TYPE_WIFI);
        // Estimator built without a context and with the flag false.
        var bare = new NetworkTypeListener(new BandwidthEstimator(null, false, est.initialBitrates, 1L, rep::add));
        run(2, new NetworkTypeNotifier(bare, n.monitor));
        // Without a context, the country code comes from the default locale.
        assertEquals(Locale.getDefault().getCountry(), bare.estimator.countryCode);
        // With no active network, the network type becomes 1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        run(2, n);
        assertEquals(1, listener.estimator.networkType);
        est.networkType = 0;
        // After the listener reference is cleared, the notifier no longer reaches the estimator,
        // so the network type set to 0 stays 0.
        n.listenerRef.clear();
        run(2, n);
        // The first report carries the 3500 ms elapsed and map value 7; the second carries 0 and
        // map value 5.
        assertEquals("[3500, 0, 7][0, 0, 5]0", Arrays.toString(rep.get(0)) + Arrays.toString(rep.get(1)) + est.networkType);
    }

    /**
     * Kind 3 asks the render control for one refresh.
     */
    @Test public void k3Refresh() {
        var c = new RenderControl();
        run(3, new FrameScheduler(c));
        assertEquals(1, c.refreshes);
    }

    /**
     * Kind 4 decrements the pending frame count, here from 0 to -1.
     */
    @Test public void k4FrameCountDown() {
        var f = new FrameCounter();
        run(4, f);
        assertEquals(-1, f.pending);
    }

    /**
     * Kind 5 reposts a vsync callback that fires exactly once.
     */
    @Test public void k5VsyncRepost() { once(5, new VsyncObserver(Choreographer.getInstance(), t -> inc.run())); }

    @Test public void k6PendingAction() { once(6, new tasks.PendingAction(inc)); }

    /**
     * Kind 7 runs the owner's task through a queue whose executor runs inline; the task runs once.
     */
    @Test public void k7QueuedTask() { once(7, new TaskOwner(new executor.TaskQueue(Runnable::run), null, inc)); }

    /**
     * Kind 8 leaves the platform view's last flag false.
     */
    @Test public void k8PlatformView() {
        var v = new io.flutter.plugin.platform.p_2();
        run(8, v);
        assertEquals(false, v.last);
    }

    /**
     * An aborted request is not marked as started, and a holder with no request is passed over
     * without throwing.
     */
    @Test public void k9CaptureAbortedNotStarted() {
        var aborted = new ProcessingRequest(4, new RequestCallback(null, null, null));
        aborted.callback.aborted = true;
        for (Object r : Arrays.asList(aborted, null)) run(9, new CaptureCallbackAdapter(new RequestHolder(r)));
        assertFalse(aborted.callback.captureStarted);
    }

    /**
     * The second handler's thread has already quit before it is used.
     */
    @Test public void k10SessionId() throws Exception {
        var thread = new HandlerThread("t");
        thread.start();
        var ended = new Handler(thread.getLooper());
        thread.quit();
        thread.join();
        List<Integer> ids = new ArrayList<>();
        for (Handler h : List.of(new Handler(main), ended)) {
            var tracker = new AudioSessionTracker(new PlaybackHandler(h));
            tracker.listeners.add(ids::add);
            // Starting from -5, the run replaces the id with a non-negative one.
            tracker.audioSessionId = -5;
            run(10, new PlayerEngine(tracker, app));
            idle(0);
            ids.add(tracker.audioSessionId);
        }
        // With the live handler, the listener receives the same id the tracker ends with. With the
        // dead handler no listener call arrives, which makes three entries in total, yet the id is
        // still non-negative.
        assertEquals(ids.get(0), ids.get(1));
        assertTrue(ids.size() == 3 && ids.get(2) >= 0);
    }

    /**
     * Registers a listener that records each event key the collector dispatches.
     */
    List<Object> listen(EventCollector c) {
        var got = new ArrayList<>();
        c.listeners.listeners.add((t, k) -> got.add(k));
        return got;
    }

    /**
     * The player constructor with 0 records a time for event 1034, and once flushed, listeners see
     * key 24.
     */
    @Test public void k11Event1034() {
        var c = new EventCollector();
        var got = listen(c);
        new DispatchTask(new PlayerImpl(c), 0).run();
        c.listeners.flush();
        assertEquals(Set.of(1034), c.eventTimes.keySet());
        assertEquals(List.of(24), got);
    }

    /**
     * The message reaches its target with type 7 and payload x and is marked delivered. A throwing
     * target's exception comes back as the cause of a RuntimeException, and that message is still
     * marked processed.
     */
    @Test public void k12MessageDelivered() {
        var got = new ArrayList<>();
        var m = new PlayerMessage((t, p) -> got.add(t + ":" + p), 7, "x");
        new DispatchTask(new PlayerImpl(null), m).run();
        assertEquals(List.of("7:x"), got);
        assertTrue(m.delivered);
        var e = new PlayerException("x");
        var f = new PlayerMessage((t, p) -> { throw e; }, 1, null);
        assertSame(e, assertThrows(RuntimeException.class, () -> run(12, f)).getCause());
        assertTrue(f.processed);
    }

    /**
     * Kind 13 records event 1028 and delivers key 2 without a manual flush.
     */
    @Test public void k13Event1028Flushed() {
        var c = new EventCollector();
        var got = listen(c);
        run(13, c);
        assertEquals(Set.of(1028), c.eventTimes.keySet());
        assertEquals(List.of(2), got);
    }

    /**
     * The first recorded call has argument -1 and an event of kind 27.
     */
    @Test public void k14AdListener() {
        var l = new cg0();
        run(14, l);
        var c = l.calls.get(0);
        assertEquals(List.of(-1, 27), List.of(c[0], ((EventCall) c[1]).kind));
    }

    /**
     * The reset triggers at 300000: at 299999 needsReset stays false, and one more sets it and
     * zeroes the counter.
     */
    @Test public void k15SinkReset() {
        var r = new AudioRenderer(null);
        var s = new AudioSink(new SinkListener(r));
        s.elapsedSinceReset = 299_999;
        run(15, s);
        assertFalse(r.needsReset);
        s.elapsedSinceReset++;
        run(15, s);
        assertTrue(r.needsReset && s.elapsedSinceReset == 0);
    }

    /**
     * Builds a constraint-tracking worker whose factory returns delegate and whose executor runs
     * inline, then sets the class-name argument. If met is not null it stores a WorkSpec
     * constrained on net, so null means no WorkSpec. It then sets that tracker state, runs kind 16
     * and returns what the future holds.
     */
    Object k16(ConstraintTrackingWorker.Worker delegate, String name, Boolean met, Object initial) {
        var w = new ConstraintTrackingWorker(app, (c, n, p) -> delegate, Runnable::run);
        w.future.value = initial;
        w.inputData.values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", name);
        var runtime = WorkRuntime.getInstance(app);
        if (met != null) runtime.database.specStore().insert(new WorkSpec(w.id.toString(), List.of("net")));
        runtime.trackers.states.put("net", met == Boolean.TRUE);
        run(16, w);
        return w.future.value;
    }

    /**
     * A cancelled future is left as it is. Met constraints yield the delegate's result. Unmet
     * constraints, or constraints lost while the delegate starts, yield a retry. An empty class
     * name, a null delegate, a missing WorkSpec or a throwing delegate each yield a failure.
     */
    @Test public void k16WorkerStart() {
        ConstraintTrackingWorker.Worker ok = () -> com.google.common.util.concurrent.Futures.immediateFuture("done"), bad = () -> { throw new IllegalStateException(); },
                lost = () -> { WorkRuntime.getInstance(app).trackers.set("net", false); return bad.startWork(); };
        assertTrue(k16(ok, "W", true, new futures.CancelledState()) instanceof futures.CancelledState);
        assertEquals("done", k16(ok, "W", true, null));
        assertTrue(k16(ok, "W", false, null) instanceof RetryResult);
        assertTrue(k16(lost, "W", true, null) instanceof RetryResult);
        for (Object r : Arrays.asList(k16(ok, "", true, null), k16(null, "W", true, null),
                k16(ok, "W", null, null), k16(bad, "W", true, null))) assertTrue(r instanceof FailureResult);
    }

    /**
     * Kind 17 posts the manager's pending runnables, which then run once.
     */
    @Test public void k17PendingInstances() {
        var m = new InstanceManager(null, new Handler(main), 1000);
        m.pending.add(inc);
        once(17, m);
    }

    /**
     * Two wrappers share one track-group list. The first run leaves the period's groups unset, and
     * the second fills them with one entry per wrapper.
     */
    @Test public void k18PendingStep() {
        var a = new SampleWrapper();
        var b = new SampleWrapper();
        a.trackGroups = b.trackGroups = new TrackGroupList(new TrackGroupInfo[] {new TrackGroupInfo()});
        var sp = new SamplePeriod(new SampleWrapper[] {a, b}, new SamplePeriod.Callback() {
            public void onPrepared(SamplePeriod p) {}
            public void onContinueLoadingRequested(SamplePeriod p) {} });
        var h = new MultiHandler(0, sp);
        run(18, h);
        assertNull(sp.trackGroups);
        run(18, h);
        assertEquals(2, sp.trackGroups.length);
    }

    /**
     * Nested type supplying the status, message and body that appear in the failure log;
     * getResponse returns the exception itself.
     */
    public static class FailedExportException {
        public static class HttpExportException extends RuntimeException {
            public Object getResponse() { return this; }
            public int statusCode() { return 503; }
            public String statusMessage() { return "Service Unavailable"; }
            public byte[] responseBody() { return "x".getBytes(); } }
    }

    /**
     * Success is logged through the two-argument constructor. Failures log unknown for a null
     * cause, the message of a plain exception, and status, message and body for the HTTP
     * exception.
     */
    @Test public void k19ExportLog() {
        var ok = new ExportResult();
        ok.succeed();
        new DispatchTask(ok, new telemetry.ExportListener() {}).run();
        for (Throwable t : Arrays.asList(null, new Exception("no"), new FailedExportException.HttpExportException())) {
            var r = new ExportResult();
            r.fail(t);
            run(19, r);
        }
        var logged = new ArrayList<>();
        for (var i : ShadowLog.getLogsForTag("OneSignalOtel")) logged.add(i.msg);
        var f = "OTEL export response received: failed - ";
        assertEquals(List.of("OTEL export response received: success", f + "unknown", f + "no",
                f + "status=503 message=Service Unavailable body=x"), logged);
    }

    /**
     * Kind 20 fails the snapshot future because the renderer is not ready.
     */
    @Test public void k20SnapshotFails() {
        var s = new snapshot.SnapshotRequest();
        run(20, s);
        assertEquals("Failed to snapshot: OpenGLRenderer not ready.", s.result.handle((v, e) -> e.getMessage()).join());
    }

    /**
     * Kind 21 releases the surface and clears the field.
     */
    @Test public void k21SurfaceClosed() {
        var s = new RenderSurface(new android.view.Surface(new android.graphics.SurfaceTexture(0)));
        run(21, s);
        assertNull(s.surface);
    }

    /**
     * One loop tick runs during idle(10). Kinds 22 and 26 then stop both loops, so another 100 ms
     * adds nothing and the count stays 1.
     */
    @Test public void k22k26LoopsStopped() {
        var loop = new RenderLoop(new Handler(main), inc, 10);
        loop.update();
        idle(10);
        var display = new display.DisplayLoop(Choreographer.getInstance(), t -> inc.run());
        display.update();
        run(22, loop);
        run(26, display);
        idle(100);
        assertEquals(1, count.get());
    }

    /**
     * Kinds 23 and 27 invalidate every target in the map, and a null map is accepted without
     * throwing.
     */
    @Test public void k23k27TargetsInvalidated() {
        var map = new EntryMap();
        map.put(1, new RenderTarget());
        run(23, new TaskOwner(null, map, null));
        map.put(2, new RenderTarget());
        run(27, new Registry(map));
        run(23, new TaskOwner(null, null, null));
        run(27, new Registry(null));
        assertFalse(map.get(1).valid || map.get(2).valid);
    }

    /**
     * Runs kind 24 for one font lookup and checks that the loader drops its callback afterwards.
     */
    LoadCallback k24(FontInfo info) {
        var cb = new LoadCallback();
        var l = new FontMetadataLoader(app, () -> info, cb);
        run(24, l);
        assertNull(l.callback);
        return cb;
    }

    @Test public void k24EmojiFont() throws Exception {
        File font = File.createTempFile("emoji", ".ttf");
        var bytes = ByteBuffer.allocate(60);
        for (int v : new int[] {0x10000, 1 << 16, 0, 0x6D657461, 0, 28, 28, 1, 0, 0, 1, 0x456D6A69, 28, 4, 42}) bytes.putInt(v);
        Files.write(font.toPath(), bytes.array());
        // Serves the temporary file for any URI under the fonts authority.
        ShadowContentResolver.registerProviderInternal("fonts", new android.content.SearchRecentSuggestionsProvider() {
            { setAuthorities("fonts"); attachInfo(app, null); }
            public boolean onCreate() { return true; }
            public ParcelFileDescriptor openFile(Uri u, String m) throws java.io.FileNotFoundException {
                return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY); } });
        var uri = Uri.parse("content://fonts/emoji");
        // A content URI and a file URI both load the same metadata.
        assertEquals(42, k24(new FontInfo(uri, 0)).metadata.metadata.data.getInt(0));
        assertEquals(42, k24(new FontInfo(Uri.fromFile(font), 0)).metadata.metadata.data.getInt(0));
        // A non-zero result code or a missing file becomes an error on the callback instead of
        // metadata.
        assertEquals("fetchFonts result is not OK. (1)", k24(new FontInfo(uri, 1)).error.getMessage());
        assertEquals("Unable to open file.", k24(new FontInfo(Uri.fromFile(new File(font + "x")), 0)).error.getMessage());
        // With no callback, the info supplier is never called, so count stays 0.
        run(24, new FontMetadataLoader(app, () -> new FontInfo(null, count.incrementAndGet()), null));
        assertEquals(0, count.get());
    }

    /**
     * After two runs starting from k = 2, the release has run once. With l set, further runs leave
     * k at -1, keep that single call and store an IllegalStateException in m.
     */
    @Test public void k25ReleaseCount() {
        var c = new dx1();
        c.k = 2;
        run(25, c);
        run(25, c);
        assertEquals(1, c.aCalls);
        run(25, c);
        c.l = true;
        run(25, c);
        assertTrue(c.k == -1 && c.aCalls == 1 && c.m instanceof IllegalStateException);
    }

    /**
     * Kind 28 runs the deferred action once.
     */
    @Test public void k28DeferredAction() { once(28, new deferred.DeferredAction(inc)); }

    /**
     * A kind with no case of its own, here 99, cancels the owner's coroutine scope.
     */
    @Test public void elseScopeCancelled() {
        var s = CoroutineScopeKt.CoroutineScope(JobKt.Job(null));
        run(99, new scope.ScopeOwner(s));
        assertFalse(CoroutineScopeKt.isActive(s));
    }
}
