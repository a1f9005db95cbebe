package app.delegate;

import static org.junit.Assert.*;

import capture.*;
import clients.CompositeClient;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import connectivity.ConnectionOutcome;
import heatmap.HeatmapSettings;
import java.util.*;
import java.util.concurrent.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import lifecycle.CreationState;
import loading.*;
import org.junit.Test;
import runtime.PendingResult;
import state.StateHolder;

public class DelegateAdapterTest {
    final List<Object> log = new ArrayList<>();

    class Rec implements futures.Callback, listeners.Callback, clients.Handler, org.chromium.support_lib_boundary.WebSettingsBoundaryInterface {
        boolean fail;
        public void onSuccess(Object v) { log.add("ok " + v); if (fail) throw new IllegalStateException("x"); }
        public void onError(Throwable e) { log.add("err " + e.getMessage()); }
        public void onConnected(android.os.Bundle b) { log.add("connected"); }
        public void onConnectionSuspended(int c) { log.add(this + " suspended " + c); }
        public void setConnectionResult(ConnectionOutcome r) { log.add("result " + r.code); }
        public void setPaymentRequestEnabled(boolean e) { log.add("payment " + e); }
        public void setWebauthnSupport(int s) { log.add("webauthn " + s); }
        public String toString() { return fail ? "inner" : "rec"; }
    }

    @Test public void kind4ForwardsToCallbackAndRoutesThrowingSuccessToOnError() {
        Rec cb = new Rec();
        DelegateAdapter a = new DelegateAdapter(4, cb);
        a.onSuccess("v");
        a.onError(new Exception("boom"));
        cb.fail = true;
        a.onSuccess("w");
        assertEquals(List.of("ok v", "err boom", "ok w", "err x"), log);
    }

    @Test public void otherKindsCompleteOrFailThePendingResult() throws Exception {
        PendingResult done = new PendingResult(), canceled = new PendingResult(), failed = new PendingResult();
        new DelegateAdapter(0, done).onSuccess(null);
        new DelegateAdapter(0, canceled).onError(new CanceledException());
        Exception boom = new Exception();
        new DelegateAdapter(0, failed).onError(boom);
        assertNull(done.get());
        assertNull(canceled.get());
        assertSame(boom, assertThrows(ExecutionException.class, failed::get).getCause());
        assertThrows(ClassCastException.class, () -> new DelegateAdapter(0, done).onSuccess("v"));
    }

    @Test public void creationStateStartsPendingAndMarkCreatedSetsCreated() {
        DelegateAdapter a = new DelegateAdapter(new lifecycle.Creator() {});
        StateHolder h = (StateHolder) a.getDelegate();
        assertEquals(CreationState.PENDING, h.value);
        a.markCreated();
        assertEquals(CreationState.CREATED, h.value);
        h.value = CreationState.CREATING;
        assertThrows(NullPointerException.class, a::markCreated);
    }

    @Test public void forwardsWebSettingsSessionEventsSignalsAndSources() {
        DelegateAdapter web = new DelegateAdapter(0, new Rec());
        web.setPaymentRequestEnabled2(true);
        web.setWebauthnSupport2(2);
        sessions.SessionHolder session = new sessions.SessionHolder();
        DelegateAdapter a = new DelegateAdapter(0, session);
        a.onSessionEvent("l", 1, "m", true);
        session.activeView = () -> log.add("n0");
        a.onSessionEvent("l", 1, "m", true);
        assertEquals(List.of("payment true", "webauthn 2", "n0"), log);
        CountDownLatch latch = new CountDownLatch(2);
        new DelegateAdapter(0, latch).signal(new tasks.Signal());
        assertEquals(1, latch.getCount());
        holders.Holder holder = new holders.Holder();
        holder.target = new providers.Source() {};
        assertSame(holder.target, ((network.ClientFactory.Client) new DelegateAdapter(0, holder).get()).source);
    }

    @Test public void closeChecksLoaderThenRethrowsTaskError() {
        LoadTask task = new LoadTask(new Loader());
        DelegateAdapter a = new DelegateAdapter(0, task);
        a.close();
        task.error = new Error();
        assertSame(task.error, assertThrows(Error.class, a::close));
        task.loader.fatalError = new java.io.IOException();
        assertSame(task.loader.fatalError, assertThrows(java.io.IOException.class, a::close));
    }

    @Test public void releaseStopsSourceBeforeCompleting() {
        FrameSource[] src = {null};
        src[0] = new FrameSource(new Rec() {
            public void onSuccess(Object v) { log.add(src[0].stopped + " " + v); }
        });
        new DelegateAdapter(0, src[0]).release();
        assertEquals(List.of("true null"), log);
    }

    @Test public void heatmapDefaultsAndSetters() {
        DelegateAdapter a = new DelegateAdapter(27);
        HeatmapSettings s = (HeatmapSettings) a.getDelegate();
        assertEquals(20, s.radius);
        assertEquals(0.7, s.opacity, 0);
        assertSame(heatmap.HeatmapDefaults.DEFAULT_CALLBACK, s.callback);
        a.setRadius(10);
        a.setRadius(50);
        a.setOpacity(0.0);
        a.setOpacity(1.0);
        assertEquals("Radius not within bounds.", assertThrows(IllegalArgumentException.class, () -> a.setRadius(51)).getMessage());
        assertEquals(51, s.radius);
        assertThrows(IllegalArgumentException.class, () -> a.setRadius(9));
        assertEquals("Opacity must be in range [0, 1]", assertThrows(IllegalArgumentException.class, () -> a.setOpacity(-0.01)).getMessage());
        assertEquals(-0.01, s.opacity, 0);
        assertThrows(IllegalArgumentException.class, () -> a.setOpacity(1.01));
        ArrayList<Object> pts = new ArrayList<>();
        assertEquals("No input points.", assertThrows(IllegalArgumentException.class, () -> a.setPoints(pts)).getMessage());
        assertSame(pts, s.points);
        pts.add(1);
        a.setPoints(pts);
        a.setStrokeWidth(3.5);
        assertEquals(3.5, s.strokeWidth, 0);
        app.media.TaskDispatcher d = new app.media.TaskDispatcher(1, null, null);
        a.setCallback(d);
        assertSame(d, s.callback);
    }

    @Test public void collectFlowHandsWrappedCollectorToAdFlow() throws Exception {
        lu sink = new lu();
        streams.Flow collector = new streams.Flow() {};
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new DelegateAdapter(0, sink).collectFlow(collector, c));
        flows.FlowAdapter f = (flows.FlowAdapter) sink.received.get(0);
        assertSame(collector, f.collector);
        assertEquals(2, f.kind);
    }

    @Test public void compositeClientResultsAndAlternatingSuspension() {
        Rec inner = new Rec();
        inner.fail = true;
        CompositeClient client = new CompositeClient(new Rec(), inner);
        DelegateAdapter a = new DelegateAdapter(0, client);
        a.onConnected(null);
        assertSame(ConnectionOutcome.SUCCESS, client.lastResult);
        ConnectionOutcome failed = new ConnectionOutcome(8);
        a.setConnectionResult(failed);
        assertSame(failed, client.lastResult);
        a.onConnectionSuspended(1);
        assertTrue(client.suspended);
        a.onConnectionSuspended(2);
        assertFalse(client.suspended);
        assertNull(client.lastResult);
        assertNull(client.previousResult);
        assertFalse(client.lock.isLocked());
        assertEquals(List.of("connected", "result 8", "rec suspended 1", "inner suspended 2"), log);
    }

    @Test public void constructorsBuildTheirRoles() {
        assertNull(new DelegateAdapter(13).getDelegate());
        Object q = new androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk();
        assertSame(q, new DelegateAdapter(new quirks.QuirkSet(q)).getDelegate());
        assertNull(new DelegateAdapter(new quirks.QuirkSet()).getDelegate());
        DelegateAdapter pool = new DelegateAdapter(1, 2, 3, 4, true, false, new network.EventListener() {});
        pooling.ConnectionPool p = (pooling.ConnectionPool) pool.getDelegate();
        assertEquals(18, pool.getKind());
        assertSame(p.scheduler, p.settings.scheduler);
        assertEquals(TimeUnit.MINUTES, p.idleUnit);
        links.DeepLinkCallback link = new links.DeepLinkCallback() {};
        assertSame(link, new DelegateAdapter(new com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper(), link).getDelegate());
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        DelegateAdapter icons = new DelegateAdapter(sdk, new cursors.IconHost(null));
        assertSame(icons, ((measurement.MeasurementListener) sdk.listeners.get(0)).target);
        threads.WorkerFactory factory = new threads.WorkerFactory();
        ThreadPoolExecutor ex = (ThreadPoolExecutor) new DelegateAdapter(factory).getDelegate();
        assertEquals(0, ex.getCorePoolSize());
        assertEquals(Integer.MAX_VALUE, ex.getMaximumPoolSize());
        assertEquals(60, ex.getKeepAliveTime(TimeUnit.SECONDS));
        assertTrue(ex.getQueue() instanceof SynchronousQueue);
        assertSame(factory, ex.getThreadFactory());
        DelegateAdapter none = new DelegateAdapter(5);
        assertEquals(Object.class, none.getDelegate().getClass());
        assertSame(outcomes.Outcome.DEFAULT, none.checkResult(new inputs.ResultSource() {}));
        none.flush(); none.shutdown(); none.start(); none.onComplete(); none.onReady();
    }
}
