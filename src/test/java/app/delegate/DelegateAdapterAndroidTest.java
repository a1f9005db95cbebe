/*
 * Robolectric tests for the DelegateAdapter behaviour that needs Android classes. They cover
 * parsing settings JSON, logging error events into an analytics frontend, setting a view's pointer
 * icon by name, and feeding input buffers into a real MediaCodec. Each test builds the adapter
 * around its own delegate, then checks that delegate's observable state or the log lines captured
 * by ShadowLog.
 */
package app.delegate;

import static org.junit.Assert.*;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.View;
import analytics.AnalyticsFrontend;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs under Robolectric so that View, Bundle, MediaCodec and the log shadow all work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegateAdapterAndroidTest {
    /**
     * A real View that also carries the cursor and context-holder interfaces, so the adapter can
     * set a pointer icon on it and the test can read the icon back.
     */
    static class Target extends View implements cursors.CursorTarget, common.ContextHolder {
        Target() { super(RuntimeEnvironment.getApplication()); }
    }

    /**
     * Adapter over a settings source; the parse tests use it.
     */
    final DelegateAdapter ps = new DelegateAdapter(0, new platform.SettingsSource() {});
    final AnalyticsFrontend af = new AnalyticsFrontend();
    /**
     * Adapter over the frontend af, whose events list records each logged event as an Object
     * array.
     */
    final DelegateAdapter le = new DelegateAdapter(0, af);

    /**
     * Version 3 is kept as is, and nothing is logged under the reporting tag.
     */
    @Test public void parseSettings() throws Exception {
        assertEquals(3, ps.parseSettings(new JSONObject("{\"settings_version\":3}")).version);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
    }

    /**
     * Any other version is not kept: version 1 yields version 0 and variant 18, and a log message
     * naming the version is written.
     */
    @Test public void parseSettingsOtherVersion() throws Exception {
        Settings s = ps.parseSettings(new JSONObject("{\"settings_version\":1,\"x\":2}"));
        assertEquals(0, s.version);
        assertEquals(18, s.variant);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.contains("version 1."));
    }

    /**
     * A missing settings_version key raises JSONException instead of falling back to a default.
     */
    @Test public void parseSettingsWithoutVersionThrows() { assertThrows(JSONException.class, () -> ps.parseSettings(new JSONObject())); }

    /**
     * Both a null origin and an empty origin are accepted, and a null bundle or name does not stop
     * the event. Two events are recorded. The first holds the fixed origin, the error event name,
     * the bundle and two true flags, followed by a positive timestamp.
     */
    @Test public void logErrorEvent() {
        Bundle b = new Bundle();
        le.logErrorEvent(null, b, "e");
        le.logErrorEvent("", null, null);
        assertEquals(2, af.events.size());
        Object[] e = af.events.get(0);
        assertArrayEquals(new Object[] {"auto", "_err", b, true, true}, java.util.Arrays.copyOf(e, 5));
        assertTrue((Long) e[5] > 0);
    }

    /**
     * An explicit origin such as app is refused with IllegalStateException before anything is
     * recorded.
     */
    @Test public void logErrorEventOtherOriginIsStateError() {
        assertEquals("Unexpected call on client side", assertThrows(IllegalStateException.class, () -> le.logErrorEvent("app", null, null)).getMessage());
        assertTrue(af.events.isEmpty());
    }

    @Test public void setPointerIconByName() {
        Target t = new Target();
        DelegateAdapter a = new DelegateAdapter(new com.google.android.gms.measurement.api.AppMeasurementSdk(), new cursors.IconHost(t));
        // Clearing the static icon map forces the first call to build it, so the test can capture
        // that instance.
        cursors.IconHost.icons = null;
        // Pairs of icon name and expected pointer icon type. The list ends with an unknown name,
        // which maps the same way as basic.
        String table = "alias 1010 allScroll 1013 move 1013 basic 1000 cell 1006 click 1002 contextMenu 1001 copy 1011 forbidden 1012 noDrop 1012 grab 1020 grabbing 1021 help 1003 none 0 precise 1007 text 1008 verticalText 1009 wait 1004 zoomIn 1018 zoomOut 1019 resizeColumn 1014 resizeLeft 1014 resizeLeftRight 1014 resizeRight 1014 resizeDown 1015 resizeRow 1015 resizeUp 1015 resizeUpDown 1015 resizeDownLeft 1016 resizeUpRight 1016 resizeUpRightDownLeft 1016 resizeDownRight 1017 resizeUpLeft 1017 resizeUpLeftDownRight 1017 bogus 1000";
        String[] f = table.split(" ");
        common.PointerIconMap first = null;
        // Steps two tokens at a time. The name serves as the assertion message, so a mismatch
        // shows which name failed.
        for (int i = 0; i < f.length; i += 2) {
            a.setPointerIconByName(f[i]);
            assertEquals(f[i], Integer.parseInt(f[i + 1]), t.getPointerIcon().getType());
            if (first == null) first = cursors.IconHost.icons;
        }
        // The map holds one entry per real name, 34 without the unknown one. Later calls reuse
        // that map instead of rebuilding it.
        assertEquals(34, first.size());
        assertSame(first, cursors.IconHost.icons);
    }

    /**
     * Drives the adapter over a started raw-audio decoder. After c and e run, f queues 4 bytes at
     * offset 0 with presentation time 77, and the decoder's output carries that size and time.
     */
    @Test public void cEFCodecInputAtOffsetZero() throws Exception {
        MediaCodec c = MediaCodec.createDecoderByType("audio/raw");
        c.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 1), null, null, 0);
        c.start();
        DelegateAdapter a = new DelegateAdapter(0, c);
        a.c(new Bundle());
        a.e(c.dequeueInputBuffer(0), new com.google.android.gms.internal.ads.ns1(), 5L, 0);
        int i = c.dequeueInputBuffer(0);
        c.getInputBuffer(i).put(new byte[4]);
        a.f(i, 4, 0, 77L);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        c.dequeueOutputBuffer(info, 0);
        c.dequeueOutputBuffer(info, 0);
        assertEquals(4, info.size);
        assertEquals(77L, info.presentationTimeUs);
    }
}
