package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.net.*;
import android.os.*;
import android.telephony.TelephonyManager;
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
    final Looper main = Looper.getMainLooper();
    final AtomicInteger count = new AtomicInteger();
    final Runnable inc = count::incrementAndGet;

    static void run(int kind, Object target) {
        new DispatchTask(kind, target).run();
    }

    void idle(long ms) {
        shadowOf(main).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void simpleKinds() {
        var jni = new io.flutter.embedding.engine.FlutterJNI();
        run(0, new af_2(new b1_2(jni)));
        var control = new RenderControl();
        run(3, new FrameScheduler(control));
        var frames = new FrameCounter();
        run(4, frames);
        run(6, new tasks.PendingAction(inc));
        run(7, new TaskOwner(new executor.TaskQueue(Runnable::run), null, inc));
        run(28, new deferred.DeferredAction(inc));
        var manager = new InstanceManager(null, new Handler(main), 1000);
        manager.pending.add(inc);
        run(17, manager);
        var view = new io.flutter.plugin.platform.p_2();
        run(8, view);
        var listener = new cg0();
        run(14, listener);
        var snapshot = new snapshot.SnapshotRequest();
        run(20, snapshot);
        var surface = new RenderSurface(new android.view.Surface(new android.graphics.SurfaceTexture(0)));
        run(21, surface);
        var scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null));
        run(99, new scope.ScopeOwner(scope));
        assertEquals(List.of(1, 1, -1, 4, false, -1, 27, true, true), List.of(jni.prefetches, control.refreshes, frames.pending,
                count.get(), view.last, listener.calls.get(0)[0], ((EventCall) listener.calls.get(0)[1]).kind,
                snapshot.result.isCompletedExceptionally(), surface.surface == null));
        assertFalse(CoroutineScopeKt.isActive(scope));
        run(5, new VsyncObserver(Choreographer.getInstance(), t -> inc.run()));
        idle(100);
        assertEquals(5, count.get());
        var request = new ProcessingRequest(3);
        var aborted = new ProcessingRequest(4);
        aborted.progress.aborted = true;
        for (Object r : Arrays.asList(request, aborted, null)) run(9, new CaptureCallbackAdapter(new RequestHolder(r)));
        assertTrue(request.progress.started);
        assertFalse(aborted.progress.started);
    }

    @Test
    public void k1Release() {
        var codec = InstanceManagerApi.codec.getValue();
        var messenger = new BinaryMessenger();
        var sent = new ArrayList<>();
        messenger.handlers.put("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                b -> { sent.add(codec.decode(b)); return codec.encode(List.of()); });
        var im = new InstanceManager(new ListenerHolder(new InstanceManagerApi(messenger)), new Handler(main), 1000);
        for (long id = 5; id < 8; id++) im.add(new Object(), id);
        ((InstanceReference) im.weakInstances.get(5L)).enqueue();
        new InstanceReference(new Object(), im.referenceQueue).enqueue();
        idle(1000);
        assertFalse(im.weakInstances.containsKey(5L) || im.strongInstances.containsKey(5L) || im.weakReferenceIds.containsValue(5L));
        ((InstanceReference) im.weakInstances.get(6L)).enqueue();
        idle(1000);
        im.stopped = true;
        ((InstanceReference) im.weakInstances.get(7L)).enqueue();
        idle(3000);
        assertEquals(List.of(List.of(5L), List.of(6L)), sent);
        assertTrue(im.strongInstances.containsKey(7L));
    }

    @Test
    public void k2Network() {
        var reports = new ArrayList<long[]>();
        var est = new BandwidthEstimator(app, true, 1L, reports::add);
        var listener = new NetworkTypeListener(est);
        var notifier = new NetworkTypeNotifier(listener, new NetworkTypeMonitor(app));
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        est.activeTransfers = 1;
        est.sampleStartMs = SystemClock.elapsedRealtime() - 3500;
        est.window.samples.add(null);
        run(2, notifier);
        run(2, notifier);
        assertEquals("DE", est.countryCode);
        assertTrue(est.window.samples.isEmpty());
        var bare = new NetworkTypeListener(new BandwidthEstimator(null, false, 1L, reports::add));
        run(2, new NetworkTypeNotifier(bare, notifier.monitor));
        assertEquals(Locale.getDefault().getCountry(), bare.estimator.countryCode);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        run(2, notifier);
        assertEquals(1, est.networkType);
        est.networkType = 0;
        notifier.listenerRef.clear();
        run(2, notifier);
        assertEquals("[3500, 0, 1][0, 0, 1]0", Arrays.toString(reports.get(0)) + Arrays.toString(reports.get(1)) + est.networkType);
    }

    @Test
    public void k10SessionId() throws Exception {
        var thread = new HandlerThread("t");
        thread.start();
        var ended = new Handler(thread.getLooper());
        thread.quit();
        thread.join();
        List<Integer> ids = new ArrayList<>();
        for (Handler h : List.of(new Handler(main), ended)) {
            var tracker = new AudioSessionTracker(new PlaybackHandler(h));
            tracker.listeners.add(ids::add);
            tracker.f = -5;
            run(10, new PlayerEngine(tracker, app));
            idle(0);
            ids.add(tracker.f);
        }
        assertEquals(ids.get(0), ids.get(1));
        assertTrue(ids.size() == 3 && ids.get(2) >= 0);
    }

    @Test
    public void k11to13Player() {
        var collector = new EventCollector();
        var got = new ArrayList<>();
        collector.listeners.listeners.add((time, kind) -> got.add(kind));
        new DispatchTask(new PlayerImpl(collector), 0).run();
        run(13, collector);
        assertEquals(Set.of(1034, 1028), collector.eventTimes.keySet());
        var message = new PlayerMessage((type, payload) -> got.add(type + ":" + payload), 7, "x");
        new DispatchTask(new PlayerImpl(null), message).run();
        assertEquals(List.of(24, 2, "7:x"), got);
        assertTrue(message.delivered);
        var error = new PlayerException("x");
        var failing = new PlayerMessage((type, payload) -> { throw error; }, 1, null);
        assertSame(error, assertThrows(RuntimeException.class, () -> run(12, failing)).getCause());
        assertTrue(failing.processed);
    }

    Object k16(ConstraintTrackingWorker.Worker delegate, String name, Boolean met, boolean retry, Object initial) {
        var w = new ConstraintTrackingWorker(app, (c, n, p) -> delegate, Runnable::run);
        w.S.value = initial;
        w.R = retry;
        w.inputData.values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", name);
        var runtime = WorkRuntime.getInstance(app);
        if (met != null) runtime.database.specStore().insert(new WorkSpec(w.id.toString(), List.of("net")));
        runtime.trackers.states.put("net", met == Boolean.TRUE);
        run(16, w);
        return w.S.value;
    }

    @Test
    public void k16Worker() {
        ConstraintTrackingWorker.Worker ok = () -> com.google.common.util.concurrent.Futures.immediateFuture("done"), bad = () -> { throw new IllegalStateException(); };
        assertTrue(k16(ok, "W", true, false, new futures.CancelledState()) instanceof futures.CancelledState);
        assertEquals("done", k16(ok, "W", true, false, null));
        assertTrue(k16(ok, "W", false, false, null) instanceof RetryResult);
        assertTrue(k16(bad, "W", true, true, null) instanceof RetryResult);
        for (Object r : Arrays.asList(k16(ok, "", true, false, null), k16(null, "W", true, false, null),
                k16(ok, "W", null, false, null), k16(bad, "W", true, false, null))) assertTrue(r instanceof FailureResult);
    }

    @Test
    public void k18Group() {
        var a = new SampleWrapper();
        var b = new SampleWrapper();
        a.trackGroups = b.trackGroups = new TrackGroupList(new TrackGroupInfo[] {new TrackGroupInfo()});
        var period = new SamplePeriod(new SampleWrapper[] {a, b}, new SamplePeriod.Callback() {
            public void onPrepared(SamplePeriod p) {}
            public void onContinueLoadingRequested(SamplePeriod p) {} });
        var handler = new MultiHandler(0, period);
        run(18, handler);
        assertNull(period.trackGroups);
        run(18, handler);
        assertEquals(2, period.trackGroups.length);
    }

    public static class FailedExportException {
        public static class HttpExportException extends RuntimeException {
            public Object getResponse() { return this; }
            public int statusCode() { return 503; }
            public String statusMessage() { return "Service Unavailable"; }
            public byte[] responseBody() { return "x".getBytes(); } }
    }

    @Test
    public void k19ExportLog() {
        var ok = new ExportResult();
        ok.succeed();
        new DispatchTask(ok, new telemetry.ExportListener() {}).run();
        for (Throwable t : Arrays.asList(null, new Exception("no"), new FailedExportException.HttpExportException())) {
            var failed = new ExportResult();
            failed.fail(t);
            run(19, failed);
        }
        var logged = new ArrayList<>();
        for (var item : ShadowLog.getLogsForTag("OneSignalOtel")) logged.add(item.msg);
        var f = "OTEL export response received: failed - ";
        assertEquals(List.of("OTEL export response received: success", f + "unknown", f + "no",
                f + "status=503 message=Service Unavailable body=x"), logged);
    }

    @Test
    public void k22to27Loops() {
        var loop = new RenderLoop(new Handler(main), inc, 10);
        loop.update();
        idle(10);
        var display = new display.DisplayLoop(Choreographer.getInstance(), t -> inc.run());
        display.update();
        run(22, loop);
        run(26, display);
        idle(100);
        assertEquals(1, count.get());
        var map = new EntryMap();
        map.put(1, new RenderTarget());
        run(23, new TaskOwner(null, map, null));
        map.put(2, new RenderTarget());
        run(27, new Registry(map));
        run(23, new TaskOwner(null, null, null));
        run(27, new Registry(null));
        assertFalse(map.get(1).valid || map.get(2).valid);
    }

    LoadCallback k24(FontInfo info) {
        var callback = new LoadCallback();
        var loader = new FontMetadataLoader(app, () -> info, callback);
        run(24, loader);
        assertNull(loader.callback);
        return callback;
    }

    @Test
    public void k24EmojiFont() throws Exception {
        File font = File.createTempFile("emoji", ".ttf");
        var bytes = ByteBuffer.allocate(60);
        for (int v : new int[] {0x10000, 1 << 16, 0, 0x6D657461, 0, 28, 28, 1, 0, 0, 1, 0x456D6A69, 28, 4, 42}) bytes.putInt(v);
        Files.write(font.toPath(), bytes.array());
        assertEquals(42, k24(new FontInfo(Uri.fromFile(font), 0)).metadata.metadata.data.getInt(0));
        assertEquals("fetchFonts result is not OK. (1)", k24(new FontInfo(Uri.fromFile(font), 1)).error.getMessage());
        assertEquals("Unable to open file.", k24(new FontInfo(Uri.fromFile(new File(font + "x")), 0)).error.getMessage());
        run(24, new FontMetadataLoader(app, () -> new FontInfo(null, count.incrementAndGet()), null));
        assertEquals(0, count.get());
    }

    @Test
    public void k15k25Counts() {
        var renderer = new AudioRenderer(null);
        var sink = new AudioSink(new SinkListener(renderer));
        sink.elapsedSinceReset = 299_999;
        run(15, sink);
        assertFalse(renderer.needsReset);
        sink.elapsedSinceReset++;
        run(15, sink);
        assertTrue(renderer.needsReset && sink.elapsedSinceReset == 0);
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
}
