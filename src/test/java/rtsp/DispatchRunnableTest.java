/*
 * Exercises DispatchRunnable, which is built from a target, an integer kind and a payload, by
 * running one instance per kind and checking the side effect that kind must leave on the target or
 * in the got list. run builds and runs on the calling thread, so almost every assertion can follow
 * at once. Only answer and k1 wait, on a task's await. Callbacks append to got in arrival order,
 * and is compares that order exactly. The fixtures are instance fields, and JUnit makes a new test
 * instance per method, so each test starts with its own renderer, producer and messenger.
 */
package rtsp;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Process;
import android.util.Size;
import android.view.Surface;
import callbacks.ResultCallback;
import camera.FrameSource;
import com.google.android.gms.internal.measurement.s_2;
import connect.Connector;
import core.Empty;
import deferred.*;
import egl.Egl;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import messaging.*;
import notifications.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import pending.Pending;
import producer.*;
import providers.Supplier;
import render.*;
import tasks.Completer;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Sink for everything callbacks deliver; is compares it with an exact ordered list, so an
     * extra, missing or repeated delivery fails the test.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Target of kinds 11, 12 and 13; k12k19 reads the surface kind 12 must store in its config.
     */
    private final Renderer renderer = new Renderer(new Egl(), new RenderConfig(new Egl(), "out", 3), null);
    /**
     * Target of kinds 18 and 19; kind 19 must store a surface in its textures, and kind 18 must
     * fill the primary and secondary textures.
     */
    private final FrameProducer producer = new FrameProducer(new GlTextures(new Egl(), "out", 4, 5), new Egl(), null);
    /**
     * Fake messenger whose handlers map, keyed by channel name, plays the receiving side in k22
     * and k28.
     */
    private final Messenger messenger = new Messenger();

    /**
     * Builds and runs in one step with no catch, so an exception thrown by a kind reaches the
     * test; k25 relies on this to see IllegalStateException.
     */
    private static void run(Object target, int kind, Object payload) {
        new DispatchRunnable(target, kind, payload).run();
    }

    /**
     * The varargs become a list, so with no arguments this asserts that nothing was delivered.
     */
    private void is(Object... v) {
        assertEquals(Arrays.asList(v), got);
    }

    /**
     * Runs the kind through a ResultCallback and blocks on its task. Kind 20 gets a Reporter
     * payload and every other kind a CallHelper. The cast requires the task to finish with a
     * core.Result, whose value is returned, e.g. Empty.INSTANCE for kinds 2 and 6 or a Boolean for
     * 4 and 5.
     */
    private static Object answer(int kind) throws Exception {
        ResultCallback c = new ResultCallback();
        run(c, kind, kind == 20 ? new reporting.Reporter() : new calls.CallHelper());
        return ((core.Result) c.task.await()).value;
    }

    /**
     * Reads the component of the AppHolder singleton; k4 clears that singleton's instance field by
     * reflection before asking.
     */
    private static holder.AppComponent app() {
        return holder.AppHolder.get().component;
    }

    @Test
    public void k0UriLoaderConnect() throws Exception {
        UriLoader loader = new UriLoader();
        // Set first, so the assertion below proves that kind 0 clears it rather than leaving it
        // unchanged.
        loader.connecting = true;
        // The URI points at a freshly created temp file, so the target of the connection exists.
        run(loader, 0, Uri.fromFile(File.createTempFile("k00", null)));
        assertFalse(loader.connecting);
        assertNotNull(loader.connection);
    }

    @Test
    public void k1ManagerRunCompletes() throws Exception {
        // Registers under "bad" a Manager whose supplier throws; "missing" is never registered.
        // Kind 1 must complete the first Completer with Empty.INSTANCE and fail the second.
        apps.Manager.register("bad", new apps.Manager(() -> { throw new UnsupportedOperationException(); }));
        Completer missing = new Completer(), bad = new Completer();
        run("missing", 1, missing);
        run("bad", 1, bad);
        assertSame(Empty.INSTANCE, missing.task.await());
        assertThrows(Exception.class, bad.task::await);
    }

    @Test
    public void k2k6ConsentOnOff() throws Exception {
        // Kind 2 must turn consent on in the shared reporter and kind 6 turn it off; running them
        // in this order checks both directions on the same object.
        assertSame(Empty.INSTANCE, answer(2));
        assertEquals(true, app().reporter.consentSource.get());
        assertSame(Empty.INSTANCE, answer(6));
        assertEquals(false, app().reporter.consentSource.get());
    }

    @Test
    public void k3ListenerDeliver() {
        Listener listener = new Listener();
        listener.setTarget(got::add);
        run(listener, 3, "app://x");
        is("app://x");
    }

    @Test
    public void k4UnsentReportsOnce() throws Exception {
        // Creates one unsent report file, then clears the AppHolder singleton so that kind 4
        // checks from a new instance. The first call must answer true and the second false. The
        // second also logs exactly one warning (priority 5, Log.WARN) under FirebaseCrashlytics.
        File reports = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "reports");
        assertTrue(reports.mkdir() && new File(reports, "r1").createNewFile());
        java.lang.reflect.Field f = holder.AppHolder.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        assertEquals(true, answer(4));
        assertEquals(false, answer(4));
        assertEquals(Arrays.asList(new ShadowLog.LogItem(5, "FirebaseCrashlytics",
                "checkForUnsentReports should only be called once per execution.", null)), ShadowLog.getLogsForTag("FirebaseCrashlytics"));
    }

    @Test
    public void k5CollectionEnabled() throws Exception {
        // Forces the flag off, so kind 5 must report the component's current value and not a
        // default.
        app().collectionEnabled = false;
        assertEquals(false, answer(5));
    }

    @Test
    public void k7CaptureAborted() {
        // With a null payload, kind 7 must call onCaptureSequenceAborted with id -1.
        run(new capture.CaptureState(new CameraCaptureSession.CaptureCallback() {
            public void onCaptureSequenceAborted(CameraCaptureSession s, int id) {
                got.add(id);
            }
        }), 7, null);
        is(-1);
    }

    @Test
    public void k8BridgeDispatch() {
        bridge.Bridge bridge = new bridge.Bridge();
        // The receiver appends what it gets, so is(a) checks that the BridgeArg passed as payload
        // reached it.
        bridge.receivers.add(got::add);
        bridge.BridgeArg a = new bridge.BridgeArg("e", 1);
        run(bridge, 8, a);
        is(a);
    }

    @Test
    public void k9SurfaceThenTextureRelease() {
        // The surface is the target and its texture the payload; afterwards isValid must be false,
        // so kind 9 released the surface.
        SurfaceTexture texture = new SurfaceTexture(1);
        Surface surface = new Surface(texture);
        run(surface, 9, texture);
        assertFalse(surface.isValid());
    }

    @Test
    public void k10FlagOnlyDuringWork() {
        threading.ThreadGuard guard = new threading.ThreadGuard();
        // The payload records the guard's flag while it runs. true inside and null afterwards show
        // that the flag is set only for the work and then removed, not set to false.
        run(guard, 10, (Runnable) () -> got.add(guard.threadFlag.get()));
        is(true);
        assertNull(guard.threadFlag.get());
    }

    @Test
    public void k11ObserverAdded() {
        render.Observer o = got::add;
        run(renderer, 11, o);
        assertTrue(renderer.observers.contains(o));
    }

    @Test
    public void k12k19OutputSurface() {
        // Two separate targets, so each assertSame shows the object got its own target's surface.
        OutputTarget t = new OutputTarget(new SurfaceTexture(2)), u = new OutputTarget(new SurfaceTexture(2));
        run(renderer, 12, t);
        run(producer, 19, u);
        assertSame(t.surface, renderer.config.surface);
        assertSame(u.surface, producer.textures.surface);
    }

    @Test
    public void k13k18AttachSource() {
        FrameSource source = new FrameSource(new Size(4, 3), null, null, false);
        run(renderer, 13, source);
        assertNotNull(renderer.inputs.get(source));
        run(producer, 18, source);
        // This source differs only in its last constructor flag. After both calls the primary and
        // secondary textures must be different objects.
        run(producer, 18, new FrameSource(new Size(4, 3), null, null, true));
        assertNotSame(producer.primaryTexture, producer.secondaryTexture);
    }

    @Test
    public void k14FrameEvent() {
        OutputTarget t = new OutputTarget(new SurfaceTexture(2));
        // The consumer travels inside an AtomicReference; the first delivered item must be a
        // FrameEvent whose target is t.
        run(t, 14, new AtomicReference<function.Consumer>(got::add));
        assertSame(t, ((camera.FrameEvent) got.get(0)).target);
    }

    @Test
    public void k15ReleaseThenGuardedAction() {
        holders.Holder holder = new holders.Holder();
        Connector c = new Connector(1);
        // The pending value must be gone after kind 15, which proves the releasable was released.
        c.pending.set(1);
        holder.releasable = c;
        holder.guard = new com.google.android.gms.internal.ads.dx1();
        // The payload is itself a kind 21 runnable. Kind 15 must run it, so "a" reaches got once
        // the connector has been cleared.
        run(holder, 15, new DispatchRunnable(new Notifier(got::add), 21, "a"));
        assertNull(c.pending.get());
        is("a");
    }

    @Test
    public void k16ConnectResultStored() throws Exception {
        Connector c = new Connector(1000);
        // For a file URI, kind 16 must leave an opened URLConnection in pending.
        run(c, 16, new channels.Request(File.createTempFile("k16", null).toURI().toString()));
        assertTrue(c.pending.get() instanceof java.net.URLConnection);
    }

    @Test
    public void k17PreparedThenQueued() {
        ConcurrentLinkedDeque<Pending> queue = new ConcurrentLinkedDeque<>();
        Pending p = new Pending("p");
        // Kind 17 must mark the Pending prepared and put it at the head of the queue, where peek
        // finds it.
        run(new app.media.TaskDispatcher(0, queue, null), 17, p);
        assertTrue(p.prepared);
        assertSame(p, queue.peek());
    }

    @Test
    public void k20DataCollectionFlag() throws Exception {
        // With the override false the answer is false. Clearing it to null before the second call
        // makes the answer true, and also keeps the shared Settings from carrying the override
        // into other tests.
        settings.Settings.get().dataCollectionOverride = false;
        Object o = answer(20);
        settings.Settings.get().dataCollectionOverride = null;
        assertEquals(Arrays.asList(false, true), Arrays.asList(o, answer(20)));
    }

    @Test
    public void k21NotifierSink() {
        run(new Notifier(got::add), 21, "n");
        is("n");
    }

    @Test
    public void k22ErrorSentAsNotifyError() {
        // The handler decodes each message with the standard codec and records it. The expected
        // single entry shows that the first run, before a channel is set, must send nothing and
        // not throw. The second run sends notifyError with the JSON "{}".
        messenger.handlers.put("e", m -> got.add(Codec.STANDARD.decode((String) m)));
        ErrorNotifier n = new ErrorNotifier();
        run(n, 22, new org.json.JSONObject());
        n.channel = new Channel(messenger, "e");
        run(n, 22, new org.json.JSONObject());
        is(Arrays.asList("notifyError", "{}"));
    }

    @Test
    public void k24BytesWritten() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This constructor takes the bytes in the kind position, and they must reach the sink's
        // stream. The second sink writes to an unconnected PipedOutputStream, whose write throws
        // IOException. The test passes only if that exception does not escape run.
        new DispatchRunnable(new streaming.OutputSink(out, null), new byte[]{1}, null).run();
        assertArrayEquals(new byte[]{1}, out.toByteArray());
        new DispatchRunnable(new streaming.OutputSink(new PipedOutputStream(), null), new byte[]{1}, null).run();
    }

    @Test
    public void k25ProvideOnce() {
        DeferredQueue q = new DeferredQueue();
        Deferred d = new Deferred(q);
        Supplier s = Supplier.of(1);
        // The first provide must put the supplier on the queue's pending list; a second provide on
        // the same Deferred must throw IllegalStateException.
        run(d, 25, s);
        assertEquals(Arrays.asList(s), q.pending);
        assertThrows(IllegalStateException.class, () -> run(d, 25, s));
    }

    @Test
    public void k26QueueAddOrResolve() {
        DeferredQueue q = new DeferredQueue();
        // Queued before resolve and handled at once after it; both values must end in resolved in
        // call order, 1 then 2.
        run(q, 26, Supplier.of(1));
        q.resolve();
        run(q, 26, Supplier.of(2));
        assertEquals(Arrays.asList(1, 2), q.resolved);
    }

    @Test
    public void k27EventToKeyHandler() {
        events.Event e = new events.Event(1);
        // The target is a map entry whose key is the handler; the event must reach that key.
        run(new AbstractMap.SimpleEntry<events.Handler, Object>(got::add, null), 27, e);
        is(e);
    }

    @Test
    public void k28TileRequestSent() {
        // The handler records the decoded request and replies with an encoded list of one element.
        messenger.handlers.put("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.a1",
                m -> got.add(Codec.STANDARD.decode((String) m)) ? "[\"tile\"]" : null);
        run(new s_2(new tiles.TileKey(new maps.PigeonApi(messenger, "a1"), "t"), 7, got::add), 28, new maps.TileCoords(1, 2));
        // The recorded request is the key "t", the coordinates [1, 2] and 7, followed by the reply
        // "tile" delivered to the callback.
        is(Arrays.asList("t", Arrays.asList(1, 2), 7), "tile");
        // Built with a suffix that matches no registered handler; the callback must then receive
        // an IllegalStateException as the third item.
        run(new s_2(new tiles.TileKey(new maps.PigeonApi(messenger, ""), "t"), 7, got::add), 28, new maps.TileCoords(1, 2));
        assertTrue(got.get(2) instanceof IllegalStateException);
    }

    @Test
    public void defaultPriorityThenWork() {
        // Kind 99 matches none of the kinds above. The payload must still run, and it must see the
        // thread priority already set to the ThreadConfig's 10.
        run(new threads.ThreadConfig(10, null), 99, (Runnable) () -> got.add(Process.getThreadPriority(Process.myTid())));
        is(10);
    }
}
