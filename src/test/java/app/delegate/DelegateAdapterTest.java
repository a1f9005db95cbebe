/*
 * Plain JUnit tests for DelegateAdapter. The adapter is built either from a kind number or from a
 * typed argument, then forwards each method to the delegate it holds or creates. Most tests wrap a
 * ready delegate with da and check what that delegate recorded. The shared log list, appended to
 * by Rec and by inline lambdas, captures the order of forwarded calls. The kind tests check which
 * delegate each constructor creates and its defaults. The heatmap tests pin down which values the
 * setters accept, including that a refused value is already stored when the exception is thrown.
 */
package app.delegate;

import static org.junit.Assert.*;

import capture.*;
import clients.*;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import connectivity.ConnectionOutcome;
import heatmap.HeatmapSettings;
import java.util.*;
import java.util.concurrent.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import lifecycle.*;
import loading.*;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import runtime.PendingResult;
import sessions.SessionHolder;
import state.StateHolder;

public class DelegateAdapterTest {
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     * Assertions compare it against the exact expected call sequence.
     */
    final List<Object> log = new ArrayList<>();
    final PendingResult pr = new PendingResult();
    /**
     * hm is created from kind 27 and cr from a Creator. The casts below fail at construction if
     * either delegate has another type.
     */
    final DelegateAdapter hm = new DelegateAdapter(27), cr = new DelegateAdapter(new Creator() {});
    final HeatmapSettings hs = (HeatmapSettings) hm.getDelegate();
    final StateHolder sh = (StateHolder) cr.getDelegate();

    /**
     * Kind 0 wraps the given object as the delegate, whatever its type.
     */
    static DelegateAdapter da(Object d) { return new DelegateAdapter(0, d); }
    /**
     * Asserts that an IllegalArgumentException is thrown and returns its message for comparison.
     */
    static String iae(ThrowingRunnable r) { return assertThrows(IllegalArgumentException.class, r).getMessage(); }

    /**
     * One recorder that satisfies every callback interface the adapter forwards to. A single
     * object can therefore stand behind onSuccess, connection and web-settings calls alike.
     */
    class Rec implements futures.Callback, listeners.Callback, Handler, org.chromium.support_lib_boundary.WebSettingsBoundaryInterface {
        boolean fail;
        /**
         * The call is logged before the throw, so the log shows it even when fail makes it throw.
         */
        public void onSuccess(Object v) { log.add("ok " + v); if (fail) throw new IllegalStateException("x"); }
        public void onError(Throwable e) { log.add("err " + e.getMessage()); }
        public void onConnected(android.os.Bundle b) { log.add("connected"); }
        public void onConnectionSuspended(int c) { log.add(this + " suspended " + c); }
        public void setConnectionResult(ConnectionOutcome r) { log.add("result " + r.code); }
        public void setPaymentRequestEnabled(boolean e) { log.add("payment " + e); }
        public void setWebauthnSupport(int s) { log.add("webauthn " + s); }
        /**
         * Lets the two recorders in the composite-client test be told apart in the log.
         */
        public String toString() { return fail ? "inner" : "rec"; }
    }

    Rec rec(boolean f) { Rec r = new Rec(); r.fail = f; return r; }

    /**
     * Kind 13 reads the static quirk set. The finally block restores an empty set so the installed
     * quirk cannot leak into other tests.
     */
    @Test public void kind13() {
        var q = new androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk();
        quirks.DeviceQuirks.QUIRKS = new quirks.QuirkSet(q);
        try { assertSame(q, new DelegateAdapter(13).getDelegate()); } finally { quirks.DeviceQuirks.QUIRKS = new quirks.QuirkSet(); }
    }

    /**
     * Checks the defaults a kind-27 heatmap delegate starts with: radius 20, opacity 0.7 and the
     * shared default callback.
     */
    @Test public void kind27() {
        assertEquals(20, hs.radius);
        assertEquals(0.7, hs.opacity, 0);
        assertSame(heatmap.HeatmapDefaults.DEFAULT_CALLBACK, hs.callback);
    }

    /**
     * Kind 5 has no special case and gets a bare Object.
     */
    @Test public void otherKindsGetPlainDelegate() { assertEquals(Object.class, new DelegateAdapter(5).getDelegate().getClass()); }

    /**
     * The QuirkSet constructor hands back the quirk held in the set as the delegate.
     */
    @Test public void kind14() {
        Object q = new androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk();
        assertSame(q, new DelegateAdapter(new quirks.QuirkSet(q)).getDelegate());
    }

    /**
     * The seven-argument constructor yields a kind-18 connection pool. Its scheduler is the same
     * object as its settings' scheduler, and its idle time is measured in minutes.
     */
    @Test public void kind18() {
        DelegateAdapter a = new DelegateAdapter(1, 2, 3, 4, true, false, new network.EventListener() {});
        pooling.ConnectionPool p = (pooling.ConnectionPool) a.getDelegate();
        assertEquals(18, a.getKind());
        assertSame(p.scheduler, p.settings.scheduler);
        assertEquals(TimeUnit.MINUTES, p.idleUnit);
    }

    /**
     * With the deep-link service wrapper, the two-argument constructor uses the callback itself as
     * the delegate.
     */
    @Test public void kind20() {
        links.DeepLinkCallback l = new links.DeepLinkCallback() {};
        assertSame(l, new DelegateAdapter(new com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper(), l).getDelegate());
    }

    /**
     * Constructing with an SDK and an icon host registers exactly one measurement listener on the
     * SDK, and that listener points back at the adapter.
     */
    @Test public void kind21() {
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        cursors.IconHost h = new cursors.IconHost(null);
        DelegateAdapter a = new DelegateAdapter(sdk, h);
        assertSame(h, a.getDelegate());
        assertEquals(1, sdk.listeners.size());
        assertSame(a, ((measurement.MeasurementListener) sdk.listeners.get(0)).target);
    }

    /**
     * The factory constructor builds a pool shaped like a cached thread pool. It has no core
     * threads, an unbounded maximum, a 60-second keep-alive, a SynchronousQueue for direct
     * hand-off, and the given factory.
     */
    @Test public void kind22() {
        threads.WorkerFactory f = new threads.WorkerFactory();
        ThreadPoolExecutor ex = (ThreadPoolExecutor) new DelegateAdapter(f).getDelegate();
        assertEquals(0, ex.getCorePoolSize());
        assertEquals(Integer.MAX_VALUE, ex.getMaximumPoolSize());
        assertEquals(60, ex.getKeepAliveTime(TimeUnit.SECONDS));
        assertTrue(ex.getQueue() instanceof SynchronousQueue);
        assertSame(f, ex.getThreadFactory());
    }

    /**
     * The kind-28 state holder starts as PENDING before any markCreated call.
     */
    @Test public void kind28StartsPending() { assertEquals(CreationState.PENDING, sh.value); }

    /**
     * Kind 4 passes the value and the exception message straight to the callback, in call order.
     */
    @Test public void kind4OnSuccessOnError() {
        DelegateAdapter a = new DelegateAdapter(4, rec(false));
        a.onSuccess("v");
        a.onError(new Exception("boom"));
        assertEquals(List.of("ok v", "err boom"), log);
    }

    /**
     * An exception from the callback's onSuccess is routed to its onError instead of escaping. The
     * log shows ok w, then err x.
     */
    @Test public void kind4ThrowingOnSuccessGoesToOnError() {
        new DelegateAdapter(4, rec(true)).onSuccess("w");
        assertEquals(List.of("ok w", "err x"), log);
    }

    /**
     * onSuccess completes the pending result, and get then returns null.
     */
    @Test public void onSuccessCompletesPendingWithNull() throws Exception { da(pr).onSuccess(null); assertNull(pr.get()); }

    /**
     * onError fails the pending result; get wraps that same exception as the cause of an
     * ExecutionException.
     */
    @Test public void onErrorFailsPending() {
        Exception e = new Exception();
        da(pr).onError(e);
        assertSame(e, assertThrows(ExecutionException.class, pr::get).getCause());
    }

    /**
     * A CanceledException completes the result with null instead of failing it. A later onSuccess
     * with a String throws ClassCastException.
     */
    @Test public void canceledCompletesWithNullAndValueIsRefused() throws Exception {
        da(pr).onError(new CanceledException());
        assertNull(pr.get());
        assertThrows(ClassCastException.class, () -> da(pr).onSuccess("v"));
    }

    /**
     * From the initial PENDING state, markCreated throws NullPointerException; from CREATING it
     * moves to CREATED.
     */
    @Test public void markCreated() {
        assertThrows(NullPointerException.class, cr::markCreated);
        sh.value = CreationState.CREATING;
        cr.markCreated();
        assertEquals(CreationState.CREATED, sh.value);
    }

    /**
     * Both web-settings calls are forwarded unchanged and in order.
     */
    @Test public void setPaymentRequestEnabledAndWebauthnSupport() {
        DelegateAdapter a = da(rec(false));
        a.setPaymentRequestEnabled(true);
        a.setWebauthnSupport(2);
        assertEquals(List.of("payment true", "webauthn 2"), log);
    }

    /**
     * The active view's callback runs once for the event.
     */
    @Test public void onSessionEvent() {
        SessionHolder s = new SessionHolder();
        s.activeView = () -> log.add("n0");
        da(s).onSessionEvent("l", 1, "m", true);
        assertEquals(List.of("n0"), log);
    }

    /**
     * Without an active view the event is ignored and nothing throws.
     */
    @Test public void onSessionEventWithoutView() { da(new SessionHolder()).onSessionEvent("l", 1, "m", true); }

    /**
     * close succeeds while the task has no error. Once an error is set, close rethrows that same
     * Error object.
     */
    @Test public void close() {
        LoadTask t = new LoadTask(new Loader());
        DelegateAdapter a = da(t);
        a.close();
        t.error = new Error();
        assertSame(t.error, assertThrows(Error.class, a::close));
    }

    /**
     * When both are set, the loader's fatal IOException is thrown instead of the task's Error.
     */
    @Test public void closeChecksLoaderFirst() {
        LoadTask t = new LoadTask(new Loader());
        t.error = new Error();
        t.loader.fatalError = new java.io.IOException();
        assertSame(t.loader.fatalError, assertThrows(java.io.IOException.class, da(t)::close));
    }

    @Test public void release() {
        // The array cell lets the anonymous callback refer to the FrameSource that is still being
        // constructed.
        FrameSource[] src = {null};
        src[0] = new FrameSource(new Rec() {
            // Records whether the source was already stopped when it was notified.
            public void onSuccess(Object v) { log.add(src[0].stopped + " " + v); }
        });
        da(src[0]).release();
        // The logged true null shows that release stops the source before it reports success with
        // a null value.
        assertEquals(List.of("true null"), log);
    }

    /**
     * signal counts the latch down exactly once, from 2 to 1.
     */
    @Test public void signal() {
        CountDownLatch l = new CountDownLatch(2);
        da(l).signal(new tasks.Signal());
        assertEquals(1, l.getCount());
    }

    /**
     * get builds a client whose source is the holder's current target.
     */
    @Test public void get() {
        holders.Holder h = new holders.Holder();
        h.target = new providers.Source() {};
        assertSame(h.target, ((network.ClientFactory.Client) da(h).get()).source);
    }

    /**
     * Both ends of [0, 1] are accepted, and the last value set wins.
     */
    @Test public void setOpacity() { hm.setOpacity(1.0); hm.setOpacity(0.0); assertEquals(0, hs.opacity, 0); }

    /**
     * Radius accepts both 50 and 10, the ends of its allowed range.
     */
    @Test public void setRadius() { hm.setRadius(50); hm.setRadius(10); assertEquals(10, hs.radius); }

    /**
     * The list is stored by reference, not copied.
     */
    @Test public void setPoints() {
        ArrayList<Object> p = new ArrayList<>(List.of(1));
        hm.setPoints(p);
        assertSame(p, hs.points);
    }

    @Test public void setStrokeWidth() { hm.setStrokeWidth(3.5); assertEquals(3.5, hs.strokeWidth, 0); }

    @Test public void setCallback() {
        app.media.TaskDispatcher d = new app.media.TaskDispatcher(1, null, null);
        hm.setCallback(d);
        assertSame(d, hs.callback);
    }

    /**
     * Out-of-range values throw, yet the field is written first: after setRadius(51) the radius
     * reads 51. The same holds for opacity -0.01 and for an empty point list. Radius is refused
     * outside 10..50, opacity is refused outside [0, 1] or when NaN, and points are refused when
     * the list is empty.
     */
    @Test public void heatmapSettersRefuseBadValues() {
        assertEquals("Radius not within bounds.", iae(() -> hm.setRadius(51)));
        assertEquals(51, hs.radius);
        iae(() -> hm.setRadius(9));
        assertEquals("Opacity must be in range [0, 1]", iae(() -> hm.setOpacity(-0.01)));
        assertEquals(-0.01, hs.opacity, 0);
        iae(() -> hm.setOpacity(1.01));
        iae(() -> hm.setOpacity(Double.NaN));
        ArrayList<Object> p = new ArrayList<>();
        assertEquals("No input points.", iae(() -> hm.setPoints(p)));
        assertSame(p, hs.points);
    }

    @Test public void collectFlow() throws Exception {
        lu sink = new lu();
        streams.Flow c = new streams.Flow() {};
        // collectFlow suspends, so it runs inside runBlocking, which supplies the continuation k.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> da(sink).collectFlow(c, k));
        // The sink receives a flow adapter of kind 2 that wraps the given collector.
        flows.FlowAdapter f = (flows.FlowAdapter) sink.received.get(0);
        assertSame(c, f.collector);
        assertEquals(2, f.kind);
    }

    /**
     * The first call goes to the first recorder and sets suspended. The second call goes to the
     * inner recorder, clears suspended and clears both stored results. The lock is free again
     * afterwards.
     */
    @Test public void onConnectionSuspendedAlternates() {
        CompositeClient c = new CompositeClient(rec(false), rec(true));
        DelegateAdapter a = da(c);
        c.lastResult = c.previousResult = new ConnectionOutcome(8);
        a.onConnectionSuspended(1);
        assertTrue(c.suspended);
        a.onConnectionSuspended(2);
        assertFalse(c.suspended);
        assertNull(c.lastResult);
        assertNull(c.previousResult);
        assertFalse(c.lock.isLocked());
        assertEquals(List.of("rec suspended 1", "inner suspended 2"), log);
    }

    /**
     * onConnected stores SUCCESS as the last result and forwards the call. setConnectionResult
     * stores the given outcome and forwards its code. The lock is left free.
     */
    @Test public void setConnectionResultAndOnConnected() {
        CompositeClient c = new CompositeClient(rec(false), null);
        DelegateAdapter a = da(c);
        a.onConnected(null);
        assertSame(ConnectionOutcome.SUCCESS, c.lastResult);
        ConnectionOutcome r = new ConnectionOutcome(8);
        a.setConnectionResult(r);
        assertSame(r, c.lastResult);
        assertFalse(c.lock.isLocked());
        assertEquals(List.of("connected", "result 8"), log);
    }

    /**
     * With a null delegate, checkResult still returns the default outcome.
     */
    @Test public void checkResult() { assertSame(outcomes.Outcome.DEFAULT, da(null).checkResult(new inputs.ResultSource() {})); }

    /**
     * These members must return without throwing on a plain delegate.
     */
    @Test public void noOpMembers() {
        DelegateAdapter a = new DelegateAdapter(5);
        a.flush(); a.shutdown(); a.start(); a.onComplete(); a.onReady();
    }
}
