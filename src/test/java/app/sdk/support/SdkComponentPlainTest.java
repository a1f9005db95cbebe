/*
 * Checks SdkComponent, a holder of a kind number and six slots whose constructors pick the kind
 * from their argument types and fill the slots, along with its static helpers for media periods
 * and for flushing buffered events. slots lists the kind and slots in order, buffer makes a kind 1
 * event buffer, sequencer makes a task whose executor only queues work, and builder makes an HTTP
 * request builder sharing this test's tags map. Queued runnables run only when a test calls them,
 * so the order of scheduled runs is set by the test.
 */
package app.sdk.support;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import camera.*;
import cameracompat.*;
import cameracore.*;
import cameraimpl.*;
import camerainterop.*;
import channels.*;
import collect.*;
import collections.*;
import com.google.android.gms.internal.measurement.bh_2;
import compat.*;
import concurrent.*;
import headers.*;
import http.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import media.*;
import mediasource.*;
import org.junit.Test;
import player.*;
import quirks.QuirkSet;
import shared.*;

public class SdkComponentPlainTest {
    /**
     * Collects what the sequencer's executor is given; nothing runs until a test calls run.
     */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Incremented by each run of the sequencer's callable, so the first run returns 1 and the
     * second 2.
     */
    private int runs;
    private final Map<Object, Object> tags = new HashMap<>(Map.of(String.class, "t"));
    private static final String TEXT = "Request{method=GET, url=http://a/x, headers=[Connection:close, Authorization:██], tags={class java.lang.String=t}}";

    private static List<Object> slots(SdkComponent c) { return asList(c.kind, c.first, c.second, c.third, c.fourth, c.fifth, c.sixth); }
    private static SdkComponent buffer() { return new SdkComponent(new IoWorker(), new ThreadContext()); }
    private SdkComponent sequencer() { return new SdkComponent(new AsyncCallableTask(() -> ++runs, queued::add)); }

    private RequestBuilder builder(String connection) {
        var b = new RequestBuilder(true);
        b.url = new Url("http://a/x");
        b.tags = tags;
        ((HeaderListBuilder) b.headers).add("Connection", connection).add("Authorization", "secret");
        return b;
    }

    @Test
    public void kind15SessionHolder() {
        var s = new SessionConfig(); var c = new CharacteristicsCompat(); var q = new QuirkSet(); var l = new QuirkList();
        assertEquals(asList(15, null, s, c, q, l, StreamSharingOption.ON), slots(new SdkComponent(null, s, c, q, l, StreamSharingOption.ON)));
        // A null among the later arguments makes the constructor throw.
        assertThrows(NullPointerException.class, () -> new SdkComponent(null, s, c, null, l, null));
    }

    @Test
    public void publicSuffixLoader() {
        var s = new SdkComponent(3);
        var l = asList(s.kind, ((AtomicBoolean) s.first).get(), ((CountDownLatch) s.second).getCount(), s.third, s.fourth, s.fifth, s.sixth);
        // The int-only constructor gives kind 3 with an unset flag, a latch of one and the
        // resource name in the sixth slot.
        assertEquals(asList(3, false, 1L, null, null, null, "PublicSuffixDatabase.list"), l);
    }

    @Test
    public void genericSixSlots() {
        // With six objects and an int, the int becomes the kind and the objects fill the slots in
        // order.
        assertEquals(asList(7, "a", "b", "c", "d", "e", "f"), slots(new SdkComponent("a", "b", "c", "d", "e", "f", 7)));
    }

    @Test
    public void kind11MediaPeriodTracking() {
        var p = new TimelinePeriod();
        assertEquals(asList(11, p, ArrayFixedList.EMPTY, FixedMap.EMPTY, null, null, null), slots(new SdkComponent(p)));
    }

    @Test
    public void kind1EventBuffer() {
        var b = buffer();
        var c = (EventChannel) b.fifth;
        assertTrue(c.trySend("a"));
        // After close, the sixth slot's deque holds only "late"; the "a" sent before close is not
        // there.
        c.close(null, false); c.trySend("late");
        assertEquals(asList("late"), new ArrayList<>((ElementDeque) b.sixth));
    }

    @Test
    public void bareIntBoolean() {
        assertEquals(asList(4, null, null, null, null, null, null), slots(new SdkComponent(4, true)));
    }

    @Test
    public void kind5EpochSequencer() throws Exception {
        var s = sequencer();
        // The counter starts at this fixed value.
        assertEquals(0x8000000080000000L, ((AtomicLong) s.second).get());
        ((SettableFutureImpl) s.sixth).set("done");
        // Once the sixth slot's future is set, requestRun returns it with that value.
        assertEquals("done", s.requestRun(Integer.MIN_VALUE).get());
    }

    @Test
    public void kind17HttpRequest() {
        var r = new SdkComponent(builder("close"));
        // Clearing the source map after construction leaves the fifth slot unchanged, since it
        // holds its own unmodifiable map.
        tags.clear();
        assertEquals(Map.of(String.class, "t"), r.fifth);
        assertThrows(UnsupportedOperationException.class, () -> ((Map<?, ?>) r.fifth).clear());
        var b = builder("Upgrade");
        // With "Upgrade", no body and an empty body are accepted, but five bytes or null content
        // are rejected; a null url fails with "url == null".
        new SdkComponent(b); b.body = new Body(new byte[0]); new SdkComponent(b);
        for (byte[] content : new byte[][]{new byte[5], null}) {
            b.body = new Body(content);
            assertThrows(IllegalArgumentException.class, () -> new SdkComponent(b));
        }
        b.url = null;
        assertEquals("url == null", assertThrows(NullPointerException.class, () -> new SdkComponent(b)).getMessage());
    }

    @Test
    public void kind19InteropHolder() {
        var h = new CameraHandle(); var l = new CharacteristicsLookup(); var o = new OutputTarget();
        var s = new StreamSpec(); var c = new StreamConfig(); var i = new InteropState();
        // The first argument is not stored: kind 19 keeps the other six arguments in order, and a
        // null one throws.
        assertEquals(asList(19, h, l, o, s, c, i), slots(new SdkComponent(new InteropState(), h, l, o, s, c, i)));
        assertThrows(NullPointerException.class, () -> new SdkComponent(i, h, null, o, s, c, i));
    }

    @Test
    public void closeAndFlush() {
        SdkComponent b = buffer(), empty = buffer();
        var c = (EventChannel) b.fifth;
        var cb = (SharedState) b.second;
        c.trySend("a"); c.trySend("b");
        // A flush hands the queued "a" and "b" to the shared state as one list and empties the
        // deque; a flush after that, or on an empty buffer, delivers nothing.
        SdkComponent.closeAndFlush(b, null);
        assertEquals(asList("a", "b"), cb.value);
        assertTrue(((ElementDeque) b.sixth).isEmpty());
        cb.value = null; c.trySend("c");
        SdkComponent.closeAndFlush(b, null);
        SdkComponent.closeAndFlush(empty, null);
        assertNull(cb.value); assertNull(((SharedState) empty.second).value);
    }

    private static TimelinePeriod period(Object uid) {
        var p = new TimelinePeriod();
        // The period starts 1 s into its window and has ad groups at 3 s and 6 s, none played.
        p.uid = uid; p.positionInWindowUs = 1_000_000;
        p.adGroupTimesUs = new long[]{3_000_000, 6_000_000}; p.adGroupPlayed = new boolean[2];
        return p;
    }

    private static MediaPeriodKey key(Object uid, int group, int index, int next) { return new MediaPeriodKey(uid, group, index, next); }
    private static FixedList list(Object... keys) { return new ArrayFixedList(keys); }

    @Test
    public void findCurrentMediaPeriod() {
        var pl = new MediaPlayerImpl();
        pl.timeline = new MediaTimeline(period("p")); pl.positionMs = 5000;
        MediaPeriodKey content = key("p", -1, -1, 1), other = key("p", -1, -1, 0), ad = key("p", 0, 1, -1);
        var p = new TimelinePeriod();
        // At 5000 ms only the content key whose next ad group is 1 matches; the fallback key is
        // used when the list is empty, and a non-matching list gives null even when the fallback
        // matches.
        assertSame(content, SdkComponent.findCurrentMediaPeriod(pl, list(other, content), other, p));
        assertSame(content, SdkComponent.findCurrentMediaPeriod(pl, ArrayFixedList.EMPTY, content, p));
        assertNull(SdkComponent.findCurrentMediaPeriod(pl, list(other), content, p));
        pl.playingAd = true; pl.adGroupIndex = 0; pl.adIndexInAdGroup = 1;
        // While an ad plays, only the key with the same group and index matches, and a different
        // uid never matches.
        assertSame(ad, SdkComponent.findCurrentMediaPeriod(pl, list(key("p", 0, 2, -1), content, ad), null, p));
        assertFalse(SdkComponent.isMatchingPeriod(ad, "q", true, 0, 1, -1));
    }

    @Test
    public void arrayContains() {
        assertTrue(SdkComponent.arrayContains(new int[]{1, 2}, 2));
        assertFalse(SdkComponent.arrayContains(new int[]{1}, 2) || SdkComponent.arrayContains(new int[0], 0));
    }

    @Test
    public void updateQueuedTimelines() {
        MediaPeriodKey a = key("a", -1, -1, -1), b = key("b", -1, -1, -1);
        MediaTimeline both = new MediaTimeline(period("a"), period("b")), onlyA = new MediaTimeline(period("a"));
        var t = new SdkComponent(new TimelinePeriod());
        t.second = list(a); t.fourth = b;
        // Keys missing from the new timeline keep their earlier entry, so b stays mapped to both.
        t.updateQueuedTimelines(both); t.updateQueuedTimelines(onlyA);
        var want = new LinkedHashMap<>();
        want.put(a, onlyA); want.put(b, both);
        assertEquals(want, t.third);
        t.second = ArrayFixedList.EMPTY; t.fifth = t.sixth = a;
        t.fourth = key("c", -1, -1, -1);
        // Here c has no earlier entry and is not in the timeline, so only a remains.
        t.updateQueuedTimelines(onlyA);
        assertEquals(Collections.singletonMap(a, onlyA), t.third);
    }

    @Test
    public void newBuilder() {
        assertEquals(TEXT, new SdkComponent(new SdkComponent(builder("close")).newBuilder()).toString());
    }

    @Test
    public void scheduleNext() throws Exception {
        var s = sequencer();
        // Only one run is handed to the executor at a time; the second is queued when the first
        // finishes, and they return 1 and 2.
        FutureBase first = s.scheduleNext(), second = s.scheduleNext();
        assertEquals(1, queued.size());
        queued.get(0).run();
        assertEquals(1, first.get());
        assertFalse(second.isDone());
        queued.get(1).run();
        assertEquals(2, second.get());
        ((SettableFutureImpl) s.sixth).set("done");
        // Once the sixth slot's future is set, scheduleNext returns that future itself.
        assertSame(s.sixth, s.scheduleNext());
    }

    @Test
    public void requestRun() {
        var s = sequencer();
        s.scheduleNext().cancel(false);
        // A cancelled pending run makes requestRun cancelled.
        assertTrue(s.requestRun(Integer.MIN_VALUE).isCancelled());
        ((AtomicReference<Object>) s.third).set(new bh_2(5));
        // With the third slot holding bh_2 built from 5, a request for 3 comes back cancelled and
        // one for 7 does not.
        assertTrue(s.requestRun(3).isCancelled());
        assertFalse(s.requestRun(7).isCancelled());
    }

    @Test
    public void toStringOfKind17AndOthers() {
        assertEquals(TEXT, new SdkComponent(builder("close")).toString());
        // Kinds other than 17 keep the default identity text.
        assertTrue(new SdkComponent(3, true).toString().startsWith("app.sdk.support.SdkComponent@"));
    }
}
