/*
 * Checks MultiHandler without Android: which tag and wrapped value each constructor selects, and
 * how the tag-specific methods act on that value. mh wraps a value under tag 1, entries reads the
 * header builder's raw map, and fails returns the message of an expected exception. Replies,
 * declared at the end, is the MethodResult both test classes in this package reply into; it
 * records success values, errors as "code:message" and notImplemented as "none", in call order.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import app.media.*;
import camera.*;
import chain.*;
import concurrent.*;
import coroutines.*;
import embedding.*;
import futures.Completer;
import headers.*;
import instruments.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import kotlinx.coroutines.*;
import listeners.*;
import messaging.*;
import org.junit.*;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;
import playback.*;
import processtext.*;
import quirks.*;
import segments.*;
import settings.*;
import storage.*;
import tasks.*;
import tracks.*;

public class MultiHandlerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Replies out = new Replies();

    static MultiHandler mh(Object value) { return new MultiHandler(1, value); }

    /**
     * Exposes the header builder's raw map, which is null until a header is added.
     */
    static Map<?, ?> entries(MultiHandler h) { return (Map<?, ?>) ((HeaderMapBuilder) h.value).entries; }

    static String fails(Class<? extends Throwable> type, ThrowingRunnable r) { return assertThrows(type, r).getMessage(); }

    @Test public void tag2Channel() {
        var m = new dart.Messenger();
        // The fake messenger logs the encoded message on "flutter/system" and answers "true"; send
        // must encode the map as JSON and decode the answer before calling back.
        m.handlers.put("flutter/system", s -> { out.add(s); return "true"; });
        var h = new MultiHandler(m);
        ((MessageChannel) h.value).send(Map.of("a", 1), out::add);
        assertEquals("2 [{\"a\":1}, true]", h.tag + " " + out);
    }

    @Test public void tag21ToString() {
        ClassLoader l = getClass().getClassLoader();
        // Tag 21 wraps a class loader, and toString shows it.
        assertEquals("ServiceLoaderComponentLoader{classLoader=" + l + "}", new MultiHandler(21, l).toString());
    }

    @Test public void tag5SettingsFile() throws Exception {
        File d = tmp.newFolder();
        // The settings constructor stores the resolved file, not the directory.
        assertEquals(new File(d, "com.crashlytics.settings.json"), new MultiHandler(new SettingsPaths(d)).value);
    }

    @Test public void tag9RecordStore() throws Exception {
        var s = new RecordStore(tmp.newFolder()); assertSame(s, new MultiHandler(s).value);
    }

    @Test public void tag3HistogramBuilder() {
        MeterContext c = new MeterContext();
        // The (context, name) constructor selects tag 3 and yields a histogram builder for that
        // name with value type 2.
        var b = (InstrumentBuilder) new MultiHandler(c, "x").value;
        assertEquals("x HISTOGRAM 2", b.name + " " + b.type + " " + b.valueType);
        assertSame(c, b.context);
    }

    @Test public void tag18WeakSet() { assertTrue(((Set<?>) new MultiHandler(18).value).isEmpty()); }

    @Test public void tag22Latch() { assertEquals(1, ((CountDownLatch) new MultiHandler(22).value).getCount()); }

    @Test public void tag24OptionsBundle() { assertTrue(new MultiHandler(24).value instanceof OptionsBundle); }

    @Test public void getHolder() { var h = new MultiHandler(24); assertSame(h.value, h.getHolder()); }

    @Test public void defaultQuirk() {
        var q = new ExtraCroppingQuirk();
        // The quirk set is static, so it is restored in finally to keep later tests on the default
        // quirks.
        DeviceQuirks.QUIRKS = new quirks.QuirkSet(q);
        try { assertSame(q, new MultiHandler(7).value); } finally { DeviceQuirks.QUIRKS = DeviceQuirkRegistry.defaultQuirks; }
    }

    @Test public void tag25Headers() {
        assertNull(entries(new MultiHandler(25)));
        // The (agent, cseq, session) constructor seeds User-Agent and CSeq, adds Session only when
        // one is given, and throws on a null agent.
        assertEquals("{User-Agent=[UA], CSeq=[3]}", entries(new MultiHandler("UA", 3, null)).toString());
        assertEquals("[s1]", entries(new MultiHandler("UA", 3, "s1")).get("Session").toString());
        assertThrows(NullPointerException.class, () -> new MultiHandler(null, 3, null));
    }

    @Test public void addHeaders() {
        var h = new MultiHandler(25);
        // Names are matched without case and stored in canonical form, values are trimmed and
        // split at the first colon only, a line without a colon is dropped, and repeated names
        // collect all their values under one key.
        h.addHeaders(Arrays.asList("cseq: 3", "a:b:c", "no colon", "WWW-Authenticate: x", "www-authenticate:y"));
        assertEquals("{CSeq=[3], a=[b:c], WWW-Authenticate=[x, y]}", entries(h).toString());
    }

    @Test public void createListenerKey() { assertEquals(new ListenerToken(out, "t"), MultiHandler.createListenerKey(out, "t")); }

    @Test public void listenerChecks() {
        Class<NullPointerException> n = NullPointerException.class;
        // Both factories check for a null listener first: with the listener and looper both null,
        // the listener message wins.
        assertEquals("Listener must not be null", fails(n, () -> MultiHandler.createListenerKey(null, "t")));
        assertEquals("Listener type must not be empty", fails(IllegalArgumentException.class, () -> MultiHandler.createListenerKey(out, "")));
        assertEquals("Listener must not be null", fails(n, () -> MultiHandler.createLooperListenerHolder(null, null, "t")));
        assertEquals("Looper must not be null", fails(n, () -> MultiHandler.createLooperListenerHolder(null, out, "t")));
    }

    @Test public void readAtRemoveGetCount() throws Exception {
        File dir = tmp.newFolder();
        // Writes records "1" and "2" holding bytes 1 and 2, so index 1 is the second record.
        for (int i = 1; i < 3; i++) Files.write(new File(dir, "" + i).toPath(), new byte[]{(byte) i});
        var h = new MultiHandler(new RecordStore(dir));
        assertArrayEquals(new byte[]{2}, h.readAt(1).data);
        // 2147483648 is one past Integer.MAX_VALUE, and it is rejected as out of range rather than
        // wrapped.
        assertThrows(IndexOutOfBoundsException.class, () -> h.readAt(2147483648L));
        h.remove(0);
        assertEquals(1, h.getCount());
    }

    /**
     * Builds a wrapper holding the given number of empty track groups.
     */
    static SampleWrapper wrapper(int groups) {
        SampleWrapper w = new SampleWrapper();
        TrackGroupInfo[] g = new TrackGroupInfo[groups];
        Arrays.setAll(g, i -> new TrackGroupInfo());
        w.trackGroups = new TrackGroupList(g);
        return w;
    }

    /**
     * The callback logs "prepared" and "load", so out shows which callbacks ran and in what order.
     */
    SamplePeriod period(SampleWrapper... w) {
        return new SamplePeriod(w, new SamplePeriod.Callback() {
            public void onPrepared(SamplePeriod p) { out.add("prepared"); }
            public void onContinueLoadingRequested(SamplePeriod p) { out.add("load"); }
        });
    }

    @Test public void finishGroup() {
        SampleWrapper a = wrapper(2), b = wrapper(3);
        SamplePeriod p = period(a, b);
        // Each finishGroup counts down one wrapper; only the second of two fires onPrepared, and
        // the merged groups are a's two followed by b's three, so b's first lands at index 2.
        mh(p).finishGroup();
        assertTrue(out.isEmpty());
        mh(p).finishGroup();
        assertEquals("[prepared]", out.toString());
        assertEquals(5, p.trackGroups.length);
        assertSame(b.trackGroups.get(0), p.trackGroups.get(2));
        // A wrapper whose track groups were never set makes finishGroup throw.
        assertThrows(IllegalStateException.class, () -> mh(period(new SampleWrapper())).finishGroup());
    }

    @Test public void onResult() {
        var h = mh(period());
        h.onResult(new SampleWrapper());
        assertEquals("[load]", out.toString());
        // onResult asks to continue loading for a SampleWrapper and fails with a cast error for
        // any other loader.
        assertThrows(ClassCastException.class, () -> h.onResult(new Loader() {}));
    }

    @Test public void segmentIndex() {
        SegmentLocation loc = new SegmentLocation();
        var h = mh(loc);
        assertTrue(h.isEnabled());
        // A plain SegmentLocation answers with these fixed values whatever the arguments, and
        // getRecord returns the location itself.
        assertArrayEquals(new long[]{0, 0, 1, 1, 0, 9, 0, Long.MIN_VALUE + 1}, new long[]{h.getFirstPosition(),
                h.findFirstAvailable(5, 6), h.getOne(5), h.getOne(5, 6), h.getLong(5), h.clampUpper(5, 9),
                h.getZeroLong(5, 6), h.getMinValue(5, 6)});
        assertSame(loc, h.getRecord(42));
    }

    @Test public void latchReleased() {
        for (int k = 0; k < 3; k++) {
            var h = new MultiHandler(22);
            // Failure, success and signal each release the single count of the tag 22 latch.
            if (k == 0) h.onFailure(new Exception()); else if (k == 1) h.onSuccess("x"); else h.signal();
            assertEquals(0, ((CountDownLatch) h.value).getCount());
        }
    }

    @Test public void tag15Future() throws Exception {
        ResultFuture f = new ResultFuture(), g = new ResultFuture();
        new MultiHandler(15, f).onSuccess(null);
        assertTrue(f.isDone());
        assertNull(f.get());
        Exception e = new Exception();
        new MultiHandler(15, g).setException(e);
        // The exception arrives as the cause of get's ExecutionException, the same instance.
        assertSame(e, assertThrows(ExecutionException.class, g::get).getCause());
    }

    @Test public void histogram() {
        var h = new MultiHandler(new MeterContext(), "export");
        // Each with-step returns the handler itself, so the chain configures one builder before
        // build.
        assertSame(h, h.withDuration().withUnit().withExplicitBuckets());
        HistogramInstrument i = (HistogramInstrument) h.build();
        assertEquals("export s [] The duration of exporting a batch of telemetry records",
                i.name + " " + i.unit + " " + i.bucketBoundaries + " " + i.description);
        assertTrue(h.toString().startsWith("MultiHandler{name=export"));
    }

    @Test public void onTaskComplete() {
        for (int k = 0; k < 3; k++) {
            CompletableDeferred<Object> d = CompletableDeferredKt.CompletableDeferred(null);
            TaskImpl t = new TaskImpl();
            Exception e = new Exception();
            if (k == 0) t.exception = e; else if (k == 1) t.canceled = true; else t.result = "r";
            // The task's exception completes the deferred exceptionally, cancellation cancels it,
            // and otherwise its result completes it.
            mh(new PendingContinuation(d)).onTaskComplete(t);
            if (k == 0) assertSame(e, d.getCompletionExceptionOrNull());
            else if (k == 1) assertTrue(d.isCancelled());
            else assertEquals("r", d.getCompleted());
        }
    }

    @Test public void chainResult() throws Exception {
        FutureChain c = new FutureChain();
        Completer k = new Completer();
        k.future = new SafeFuture(k);
        // chainResult links the completer to the chain and returns a label with the chain's text;
        // the value set later reaches the completer's future.
        assertEquals("FutureChain[" + c + "]", mh(c).chainResult(k));
        c.completer.set("v");
        assertEquals("v", k.future.get());
        // Chaining the same completer twice throws.
        assertEquals("The result can only set once!", fails(IllegalStateException.class, () -> mh(c).chainResult(k)));
    }

    void call(MultiHandler h, String method, Object args) { h.onMethodCall(new MethodInvocation("ProcessText." + method, args), out); }

    @Test public void processText() {
        ProcessTextChannel c = new ProcessTextChannel();
        var h = new MultiHandler(0, c);
        c.handler = new ProcessTextHandler() {
            public void processTextAction(String a, String t, boolean f, MethodResult r) {
                if (f) throw new IllegalStateException("busy");
                r.success(a + t);
            }
            public Map<String, String> queryTextActions() { return Map.of("a", "A"); }
        };
        // The arguments are action, text and flag; a handler exception comes back as an error
        // reply with its message.
        for (boolean f : new boolean[]{false, true}) call(h, "processTextAction", new ArrayList<>(Arrays.asList("a", "t", f)));
        call(h, "queryTextActions", null);
        call(h, "other", null);
        assertEquals("[at, error:busy, {a=A}, none]", out.toString());
    }
}

class Replies extends ArrayList<Object> implements MethodResult {
    public void success(Object o) { add(o); }
    public void error(String c, String m, Object d) { add(c + ":" + m); }
    public void notImplemented() { add("none"); }
}
