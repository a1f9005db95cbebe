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
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicReference;
import messaging.*;
import notifications.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pending.Pending;
import producer.*;
import providers.Supplier;
import render.*;
import tasks.Completer;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final List<Object> got = new ArrayList<>();
    private final Renderer renderer = new Renderer(new Egl(), new RenderConfig(new Egl(), "out", 3), null);
    private final FrameProducer producer = new FrameProducer(new GlTextures(new Egl(), "out", 4, 5), new Egl(), null);

    private static void run(Object target, int kind, Object payload) {
        new DispatchRunnable(target, kind, payload).run();
    }

    private static Object answer(int kind, Object payload) throws Exception {
        ResultCallback callback = new ResultCallback();
        run(callback, kind, payload);
        return ((core.Result) callback.task.await()).value;
    }

    private static holder.AppComponent app() {
        return holder.AppHolder.get().component;
    }


    @Test
    public void k1CompletesOnRunOrIllegalStateElseFails() throws Exception {
        apps.Manager.register("bad", new apps.Manager(() -> { throw new UnsupportedOperationException(); }));
        Completer missing = new Completer(), bad = new Completer();
        run("missing", 1, missing);
        run("bad", 1, bad);
        assertSame(Empty.INSTANCE, missing.task.await());
        assertThrows(Exception.class, bad.task::await);
    }

    @Test
    public void k2k4k5k6k20Answer() throws Exception {
        calls.CallHelper helper = new calls.CallHelper();
        assertSame(Empty.INSTANCE, answer(2, helper));
        assertEquals(true, app().reporter.consentSource.get());
        assertSame(Empty.INSTANCE, answer(6, helper));
        assertEquals(false, app().reporter.consentSource.get());
        app().reporter.unsentSource.task.setResult(true);
        assertEquals(true, answer(4, helper));
        assertEquals(false, answer(4, helper));
        app().collectionEnabled = false;
        assertEquals(false, answer(5, helper));
        settings.Settings.get().dataCollectionOverride = false;
        Object overridden = answer(20, new reporting.Reporter());
        settings.Settings.get().dataCollectionOverride = null;
        assertEquals(Arrays.asList(false, true), Arrays.asList(overridden, answer(20, new reporting.Reporter())));
    }

    @Test
    public void k3k7k8k21k27HandOn() {
        Listener listener = new Listener();
        listener.setTarget(got::add);
        run(listener, 3, "app://x");
        run(new capture.CaptureState(new CameraCaptureSession.CaptureCallback() {
            public void onCaptureSequenceAborted(CameraCaptureSession s, int id) {
                got.add(id);
            }
        }), 7, null);
        bridge.Bridge bridge = new bridge.Bridge();
        bridge.receivers.add(got::add);
        run(bridge, 8, null);
        run(new Notifier(got::add), 21, "n");
        run(new AbstractMap.SimpleEntry<events.Handler, Object>(got::add, null), 27, null);
        assertEquals(Arrays.asList("app://x", -1, null, "n", null), got);
    }

    @Test
    public void k9k10ReleaseSurfaceAndFlagOnlyDuringWork() {
        SurfaceTexture texture = new SurfaceTexture(1);
        Surface surface = new Surface(texture);
        run(surface, 9, texture);
        assertFalse(surface.isValid());
        threading.ThreadGuard guard = new threading.ThreadGuard();
        run(guard, 10, (Runnable) () -> got.add(guard.threadFlag.get()));
        assertEquals(Arrays.asList(true), got);
        assertNull(guard.threadFlag.get());
    }

    @Test
    public void k11k12k14ObserverOutputAndFrameEvent() {
        render.Observer observer = got::add;
        run(renderer, 11, observer);
        OutputTarget target = new OutputTarget(new SurfaceTexture(2));
        run(renderer, 12, target);
        assertSame(target.surface, renderer.config.surface);
        run(target, 14, new AtomicReference<function.Consumer>(got::add));
        assertSame(target, ((camera.FrameEvent) got.get(0)).target);
    }

    @Test
    public void k13k18k19AttachSourcesAndOutputs() {
        FrameSource source = new FrameSource(new Size(4, 3), null, null, false);
        run(renderer, 13, source);
        assertNotNull(renderer.inputs.get(source));
        run(producer, 18, source);
        run(producer, 18, new FrameSource(new Size(4, 3), null, null, true));
        assertNotSame(producer.primaryTexture, producer.secondaryTexture);
        OutputTarget target = new OutputTarget(new SurfaceTexture(2));
        run(producer, 19, target);
        assertSame(target.surface, producer.textures.surface);
    }

    @Test
    public void k0k15k16k17ConnectReleaseAndQueue() throws Exception {
        UriLoader loader = new UriLoader();
        loader.connecting = true;
        run(loader, 0, Uri.fromFile(File.createTempFile("k00", null)));
        assertFalse(loader.connecting);
        assertNotNull(loader.connection);
        holders.Holder holder = new holders.Holder();
        Connector connector = new Connector(1000);
        holder.releasable = connector;
        holder.guard = new com.google.android.gms.internal.ads.dx1();
        run(connector, 16, new channels.Request(File.createTempFile("k16", null).toURI().toString()));
        assertTrue(connector.pending.get() instanceof java.net.URLConnection);
        run(holder, 15, new DispatchRunnable(new Notifier(got::add), 21, "action"));
        assertNull(connector.pending.get());
        assertEquals(Arrays.asList("action"), got);
        ConcurrentLinkedDeque<Pending> queue = new ConcurrentLinkedDeque<>();
        Pending pending = new Pending("p");
        run(new app.media.TaskDispatcher(0, queue, null), 17, pending);
        assertTrue(pending.prepared);
        assertSame(pending, queue.peek());
    }



    @Test
    public void k24WritesBytesAndSwallowsErrors() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DispatchRunnable(new streaming.OutputSink(out, null), new byte[]{1}, null).run();
        assertArrayEquals(new byte[]{1}, out.toByteArray());
        new DispatchRunnable(new streaming.OutputSink(new PipedOutputStream(), null), new byte[]{1}, null).run();
    }

    @Test
    public void k25k26ProvideOnceIntoQueue() {
        DeferredQueue queue = new DeferredQueue();
        Deferred deferred = new Deferred(queue);
        Supplier first = Supplier.of(1);
        run(deferred, 25, first);
        assertEquals(Arrays.asList(first), queue.pending);
        assertThrows(IllegalStateException.class, () -> run(deferred, 25, first));
        queue.resolve();
        run(queue, 26, Supplier.of(2));
        assertEquals(Arrays.asList(1, 2), queue.resolved);
    }

    @Test
    public void k22k28SendOnChannels() throws Exception {
        Messenger messenger = new Messenger();
        messenger.handlers.put("e", m -> got.add(Codec.STANDARD.decode((String) m)));
        ErrorNotifier notifier = new ErrorNotifier();
        run(notifier, 22, new org.json.JSONObject());
        notifier.channel = new Channel(messenger, "e");
        run(notifier, 22, new org.json.JSONObject());
        assertEquals(Arrays.asList(Arrays.asList("notifyError", "{}")), got);
        got.clear();
        messenger.handlers.put("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.a1",
                m -> got.add(Codec.STANDARD.decode((String) m)) ? "[\"tile\"]" : null);
        run(new s_2(new tiles.TileKey(new maps.PigeonApi(messenger, "a1"), "t"), 7, got::add), 28, new maps.TileCoords(1, 2));
        assertEquals(Arrays.asList(Arrays.asList("t", Arrays.asList(1, 2), 7), "tile"), got);
        run(new s_2(new tiles.TileKey(new maps.PigeonApi(messenger, ""), "t"), 7, got::add), 28, new maps.TileCoords(1, 2));
        assertTrue(got.get(2) instanceof IllegalStateException);
    }

    @Test
    public void defaultSetsPriorityThenRuns() {
        run(new threads.ThreadConfig(10, null), 99, (Runnable) () -> got.add(Process.getThreadPriority(Process.myTid())));
        assertEquals(Arrays.asList(10), got);
    }
}
