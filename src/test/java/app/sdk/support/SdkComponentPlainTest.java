package app.sdk.support;

import static org.junit.Assert.*;

import cameracore.IoWorker;
import channels.EventChannel;
import collect.*;
import collections.ElementDeque;
import com.google.android.gms.internal.measurement.bh_2;
import concurrent.*;
import headers.HeaderListBuilder;
import http.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import media.*;
import mediasource.MediaPeriodKey;
import org.junit.Test;
import player.MediaPlayerImpl;
import shared.*;

public class SdkComponentPlainTest {
    private final List<Runnable> queued = new ArrayList<>();
    private int runs;

    private SdkComponent sequencer(boolean direct) {
        return new SdkComponent(new AsyncCallableTask(() -> ++runs, direct ? DirectExecutor.INSTANCE : queued::add));
    }

    @Test
    public void kind5RunsAtOnceThenInCallOrder() throws Exception {
        assertEquals(1, sequencer(true).scheduleNext().get());
        SdkComponent s = sequencer(false);
        FutureBase first = s.scheduleNext(), second = s.scheduleNext();
        queued.get(0).run();
        assertEquals(2, first.get());
        assertFalse(second.isDone());
        queued.get(1).run();
        assertEquals(3, second.get());
        ((SettableFutureImpl) s.sixth).set("done");
        assertSame(s.sixth, s.scheduleNext());
        assertEquals("done", s.requestRun(Integer.MIN_VALUE).get());
    }

    @Test
    public void kind5StaleEpochsAreCancelled() {
        SdkComponent s = sequencer(false);
        s.scheduleNext().cancel(false);
        assertTrue(s.requestRun(Integer.MIN_VALUE).isCancelled());
        ((AtomicReference<Object>) s.third).set(new bh_2(5));
        assertTrue(s.requestRun(3).isCancelled());
        assertFalse(s.requestRun(7).isCancelled());
    }

    private RequestBuilder request(String connection) {
        RequestBuilder b = new RequestBuilder(true);
        b.url = new Url("https://a.test/x");
        ((HeaderListBuilder) b.headers).add("Accept", "*/*").add("Connection", connection).add("Authorization", "secret");
        return b;
    }

    @Test
    public void kind17RequestPrintsMaskedAndRoundTrips() {
        RequestBuilder b = request("close");
        Map<Object, Object> tags = new LinkedHashMap<>(Collections.singletonMap(String.class, "t"));
        b.tags = tags;
        SdkComponent r = new SdkComponent(b);
        tags.clear();
        String text = "Request{method=GET, url=https://a.test/x, headers=[Accept:*/*, Connection:close, Authorization:██], tags={class java.lang.String=t}}";
        assertEquals(text, r.toString());
        assertEquals(text, new SdkComponent(r.newBuilder()).toString());
        assertThrows(UnsupportedOperationException.class, () -> ((Map<?, ?>) r.fifth).clear());
        assertTrue(new SdkComponent(3, true).toString().startsWith("app.sdk.support.SdkComponent@"));
    }

    @Test
    public void kind17RefusesNullUrlAndUpgradeWithBody() {
        RequestBuilder b = request("Upgrade");
        new SdkComponent(b);
        b.body = new Body(new byte[0]);
        new SdkComponent(b);
        for (byte[] content : new byte[][]{new byte[5], null}) {
            b.body = new Body(content);
            assertThrows(IllegalArgumentException.class, () -> new SdkComponent(b));
        }
        b.url = null;
        assertEquals("url == null", assertThrows(NullPointerException.class, () -> new SdkComponent(b)).getMessage());
    }

    @Test
    public void kind1OnlyClosingCallFlushesACopy() {
        SdkComponent buffer = new SdkComponent(new IoWorker(), new ThreadContext());
        EventChannel channel = (EventChannel) buffer.fifth;
        SharedState callback = (SharedState) buffer.second;
        channel.trySend("a");
        channel.trySend("b");
        SdkComponent.closeAndFlush(buffer, null);
        assertEquals(Arrays.asList("a", "b"), callback.value);
        assertTrue(((ElementDeque) buffer.sixth).isEmpty());
        callback.value = null;
        channel.trySend("c");
        SdkComponent.closeAndFlush(buffer, null);
        SdkComponent empty = new SdkComponent(new IoWorker(), new ThreadContext());
        SdkComponent.closeAndFlush(empty, null);
        assertNull(callback.value);
        assertNull(((SharedState) empty.second).value);
    }

    private static TimelinePeriod period(Object uid) {
        TimelinePeriod p = new TimelinePeriod();
        p.uid = uid;
        p.positionInWindowUs = 1_000_000;
        p.adGroupTimesUs = new long[]{3_000_000, 6_000_000};
        p.adGroupPlayed = new boolean[2];
        return p;
    }

    private static MediaPeriodKey key(Object uid, int group, int index, int next) { return new MediaPeriodKey(uid, group, index, next); }

    private static FixedList list(Object... keys) { return new ArrayFixedList(keys); }

    @Test
    public void findCurrentMediaPeriodMatchesContentAndAds() {
        MediaPlayerImpl player = new MediaPlayerImpl();
        player.timeline = new MediaTimeline(period("p"));
        player.positionMs = 5000;
        MediaPeriodKey content = key("p", -1, -1, 1), other = key("p", -1, -1, 0), ad = key("p", 0, 1, -1);
        TimelinePeriod scratch = new TimelinePeriod();
        assertSame(content, SdkComponent.findCurrentMediaPeriod(player, list(other, content), other, scratch));
        assertSame(content, SdkComponent.findCurrentMediaPeriod(player, ArrayFixedList.EMPTY, content, scratch));
        assertNull(SdkComponent.findCurrentMediaPeriod(player, list(other), content, scratch));
        player.playingAd = true;
        player.adGroupIndex = 0;
        player.adIndexInAdGroup = 1;
        assertSame(ad, SdkComponent.findCurrentMediaPeriod(player, list(key("p", 0, 2, -1), content, ad), null, scratch));
        assertFalse(SdkComponent.isMatchingPeriod(ad, "q", true, 0, 1, -1));
    }

    @Test
    public void kind11MapsQueuedPeriodsToNewOrCachedTimelines() {
        MediaPeriodKey a = key("a", -1, -1, -1), b = key("b", -1, -1, -1);
        MediaTimeline both = new MediaTimeline(period("a"), period("b")), onlyA = new MediaTimeline(period("a"));
        SdkComponent tracker = new SdkComponent(new TimelinePeriod());
        tracker.second = list(a);
        tracker.fourth = b;
        tracker.updateQueuedTimelines(both);
        tracker.updateQueuedTimelines(onlyA);
        Map<Object, Object> want = new LinkedHashMap<>();
        want.put(a, onlyA);
        want.put(b, both);
        assertEquals(want, tracker.third);
        tracker.second = ArrayFixedList.EMPTY;
        tracker.fifth = tracker.sixth = a;
        tracker.fourth = key("c", -1, -1, -1);
        tracker.updateQueuedTimelines(onlyA);
        assertEquals(Collections.singletonMap(a, onlyA), tracker.third);
    }
}
