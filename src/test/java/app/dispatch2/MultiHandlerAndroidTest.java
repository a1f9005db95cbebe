/*
 * Runs MultiHandler's Android-facing paths under Robolectric, building each handler from a tag and
 * a wrapped value and checking the methods that value enables. The state shared within a test is
 * out, which collects both the transaction logs from binder() and the channel replies, main, which
 * posts to the main looper, and d, the dispatcher behind the sensitive-content channel. Work
 * posted to main runs only when idle() drains the looper, so tests assert the empty state before
 * idle() and the delivered state after it.
 */
package app.dispatch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.content.ContextWrapper;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.*;
import android.os.Handler;
import android.util.Size;
import app.media.*;
import audio.*;
import clients.*;
import common.*;
import concurrent.*;
import creative.*;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import localization.*;
import messaging.*;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import settings.*;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerAndroidTest {
    /**
     * Because fakes and replies both append here, its toString order is the order of those calls.
     */
    final Replies out = new Replies();
    final Handler main = new Handler(Looper.getMainLooper());
    final TaskDispatcher d = new TaskDispatcher(0, null, null);

    /**
     * Runs the messages already queued on the main looper, so work posted to main becomes visible
     * only after this call.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // Logs "code/flags/payload"; replies "c"
    IBinder binder(boolean fail) {
        // The proxy treats each call as transact(code, data, reply, flags): it rewinds the data
        // parcel, requires the "svc" interface token, then reads one int and one string and logs
        // them with the code and flags.
        return (IBinder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IBinder.class}, (p, m, a) -> {
            // Every call through this binder fails, which readCreativeData turns into a null
            // result.
            if (fail) throw new RemoteException();
            Parcel data = (Parcel) a[1], reply = (Parcel) a[2];
            data.setDataPosition(0);
            data.enforceInterface("svc");
            out.add(a[0] + "/" + a[3] + "/" + data.readInt() + data.readString());
            if (reply != null) {
                // The reply gets one CreativeData and is rewound so the caller decodes it from the
                // start.
                codec.ParcelWriter.write(reply, new CreativeData("c"));
                reply.setDataPosition(0);
            }
            return true;
        });
    }

    /**
     * Builds a map with format 35 and one 640x480 size; each getter must hand back exactly what
     * the map answers.
     */
    @Test public void streamConfigurationMap() throws Exception {
        Size s = new Size(640, 480);
        var map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(35, s).build();
        var h = new MultiHandler(3, map);
        assertTrue(Arrays.asList(h.getOutputFormats()).contains(35));
        assertArrayEquals(new Size[]{s}, h.getOutputSizes(35));
        assertArrayEquals(map.getHighResolutionOutputSizes(35), h.getHighResolutionSizes(35));
        assertEquals(map.getOutputMinFrameDuration(35, s), h.getOutputMinFrameDuration(35, s));
    }

    @Test public void nullOrFailingMap() throws Exception {
        Size s = new Size(1, 1);
        // With no map, the array getters give null and the duration getter gives 0, yet a null
        // Size still throws.
        var n = new MultiHandler(3, null);
        assertNull(n.getHighResolutionSizes(35));
        assertNull(n.getOutputSizes(35));
        assertNull(n.getOutputFormats());
        assertEquals(0L, n.getOutputMinFrameDuration(35, s));
        assertThrows(NullPointerException.class, () -> n.getOutputMinFrameDuration(35, null));
        // Unsafe creates a StreamConfigurationMap without running its constructor; even this map
        // makes getOutputFormats answer null instead of throwing.
        sun.misc.Unsafe u = ReflectionHelpers.getStaticField(sun.misc.Unsafe.class, "theUnsafe");
        assertNull(new MultiHandler(3, u.allocateInstance(StreamConfigurationMap.class)).getOutputFormats());
    }

    @Test public void createLooperListenerHolder() {
        var b = MultiHandler.createLooperListenerHolder(main.getLooper(), out, "t");
        assertEquals(Arrays.asList(main.getLooper(), out, "t"), Arrays.asList(b.looper, b.listener, b.type));
    }

    @Test public void localizedString() {
        // The wrapper reports package name "android", so names are looked up in that package: a
        // null locale gives "Cancel", "fr" gives "Annuler", and an unknown name gives null.
        var h = new MultiHandler(1, new LocaleResources(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public String getPackageName() { return "android"; }
        }));
        assertEquals("Cancel", h.getLocalizedString("cancel", null));
        assertEquals("Annuler", h.getLocalizedString("cancel", "fr"));
        assertNull(h.getLocalizedString("no_such_string", "fr"));
    }

    @Test public void readCreativeData() {
        // Trace: the call sends code 3 with flags 0 and writes int 0 and a null string, logged as
        // "3/0/0null", then decodes the "c" reply.
        assertEquals("c", new MultiHandler(1, new CreativeServiceProxy(binder(false), "svc")).readCreativeData().content);
        assertEquals("[3/0/0null]", out.toString());
        assertNull(new MultiHandler(1, new CreativeServiceProxy(binder(true), "svc")).readCreativeData());
    }

    @Test public void accept() {
        TaskSource t = new TaskSource();
        // accept sends code 1 with flags 1 and the request's int 1 and "go", then completes the
        // TaskSource's task.
        new MultiHandler(1, new ServiceRequest("go")).accept(new ServiceClient(new ServiceProxy(binder(false), "svc")), t);
        assertEquals("[1/1/1go]", out.toString());
        assertTrue(t.task.complete);
    }

    @Test public void audioSinkError() {
        Exception e = new Exception();
        // The dispatcher without a Handler delivers nothing even after idling, and the one on main
        // only posts, so out holds just one e, and only after idle().
        new MultiHandler(1, new AudioRenderer(new EventDispatcher(null, out::add))).onAudioSinkError(e);
        new MultiHandler(1, new AudioRenderer(new EventDispatcher(main, out::add))).onAudioSinkError(e);
        assertTrue(out.isEmpty());
        idle();
        assertEquals(Arrays.asList(e), out);
    }

    @Test public void readCachedSettings() throws Exception {
        // The file name must match the one SettingsPaths resolves; a missing file and an
        // unparseable one both give null, while the lenient "{a:1}" with an unquoted key parses.
        File dir = Files.createTempDirectory("s").toFile(), f = new File(dir, "com.crashlytics.settings.json");
        var h = new MultiHandler(new SettingsPaths(dir));
        assertNull(h.readCachedSettings());
        Files.write(f.toPath(), "{a:1}".getBytes());
        assertEquals(1, h.readCachedSettings().getInt("a"));
        Files.write(f.toPath(), "{".getBytes());
        assertNull(h.readCachedSettings());
    }

    @Test public void logEvent() {
        AnalyticsService s = new AnalyticsService("app");
        var h = new MultiHandler(1, new EventInterceptorHost(s, main));
        // An empty app id is refused with one error line and records no event.
        h.logEvent("", null, "ev");
        assertEquals("[AppId not known when logging event: ev]", s.log.error.lines.toString());
        // A known id posts the recording to main, so the recorder stays empty until idle().
        h.logEvent("app", null, "ev");
        assertTrue(s.recorder.events.isEmpty());
        idle();
        assertArrayEquals(new Object[]{"app", null, "ev"}, s.recorder.events.get(0));
    }

    // Tags 26, 4; logs: "retrieved warnings errors [verbose]"
    List<AnalyticsService> respond(String logs, int status, Throwable t, String body, boolean campaign) {
        List<AnalyticsService> services = new ArrayList<>();
        // Each scenario runs twice, with tag 26 wrapping a DeepLinkRequest and tag 4 wrapping the
        // service itself, and both must log the same text.
        for (int tag : new int[]{26, 4}) {
            AnalyticsService s = new AnalyticsService("app");
            s.config.values.put(Flags.DEEP_LINK_CAMPAIGN.name, campaign);
            new MultiHandler(tag, tag == 26 ? new DeepLinkRequest(s) : s).onNetworkResponse(status, t, body == null ? null : body.getBytes());
            // The text is retrieved flag, a space, warning count, error count, then the verbose
            // lines; "false 10[]" means not retrieved, one warning, no errors, nothing verbose.
            assertEquals(logs, s.prefs.deepLinkRetrieved + " " + s.log.warning.lines.size() + s.log.error.lines.size() + s.log.verbose.lines);
            services.add(s);
        }
        return services;
    }

    @Test public void deepLinkNotUsable() {
        // A 500 status or an exception leaves the link unretrieved with a warning, a malformed
        // body marks it retrieved with one error, and 204 without a body or 304 with "{}" log one
        // verbose line each.
        respond("false 10[]", 500, null, "{}", false);
        respond("false 10[]", 200, new Exception(), "{}", false);
        respond("true 01[]", 200, null, "{", false);
        respond("true 00[Deferred Deep Link response empty.]", 204, null, null, false);
        respond("true 00[Deferred Deep Link is empty.]", 304, null, "{}", false);
    }

    @Test public void deepLinkInvalid() {
        String invalid = "{'deeplink':'no link?utm_source=x'}";
        for (AnalyticsService s : respond("true 10[]", 200, null, invalid, false)) assertTrue(s.recorder.events.isEmpty());
        // With the campaign flag on, the rejected link's utm parameter is still recorded as an
        // event tagged _cis=ddp, but no link is stored.
        for (AnalyticsService s : respond("true 10[]", 200, null, invalid, true)) {
            assertEquals("Bundle[{_cis=ddp, utm_source=x}]", s.recorder.events.get(0)[1].toString());
            assertNull(s.prefs.deepLink);
        }
    }

    @Test public void onNetworkResponse() {
        // Trace: the bundle carries gclid, gbraid, gad_source and utm_source, and the prefs keep
        // the link and the timestamp 5 as 5.0.
        String valid = "{'deeplink':'app://x?utm_source=y',gclid:g,gbraid:b,gad_source:1,timestamp:5}";
        for (AnalyticsService s : respond("true 00[]", 200, null, valid, true)) {
            Object[] e = s.recorder.events.get(0);
            // The event's first and third fields joined read "auto_cmp".
            assertEquals("auto_cmp", e[0] + "" + e[2]);
            assertEquals("Bundle[{gbraid=b, _cis=ddp, gclid=g, gad_source=1, utm_source=y}]", e[1].toString());
            assertEquals("app://x?utm_source=y 5.0", s.prefs.deepLink + " " + s.prefs.deepLinkTimestamp);
        }
    }

    /**
     * Each call builds a fresh channel around the given dispatcher and sends a
     * "SensitiveContent."-prefixed method through tag 1, replying into out.
     */
    void call(Object dispatcher, String method, Object args) {
        SensitiveContentChannel c = new SensitiveContentChannel();
        c.dispatcher = dispatcher;
        new MultiHandler(1, c).onMethodCall(new MethodInvocation("SensitiveContent." + method, args), out);
    }

    @Test public void sensitiveContent() {
        // Setting 0, 1 or 2 replies null and reads back the same value; 7 is reported through
        // Failures and reads back 0.
        for (int v : new int[]{0, 1, 2, 7}) {
            call(d, "setContentSensitivity", v);
            call(d, "getContentSensitivity", null);
        }
        // A value of 5 set on the dispatcher directly reads back through the channel as 3.
        d.setContentSensitivity(5);
        call(d, "getContentSensitivity", null);
        assertEquals("[contentSensitivityIndex 7 not known to the SensitiveContentChannel.]", Failures.reported.toString());
        assertEquals("[null, 0, null, 1, null, 2, null, 0, 3]", out.toString());
    }

    @Test public void sensitiveIsSupported() {
        call(d, "isSupported", null);
        // The first call runs at the runner's default SDK level and answers true, while at 34 the
        // answer is false; SDK_INT is static, so it is set to 35 afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        call(d, "isSupported", null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals("[true, false]", out.toString());
    }

    @Test public void sensitiveOtherPaths() {
        // An unknown method answers notImplemented, a null dispatcher sends no reply at all, and
        // an exception from the dispatcher becomes an error reply carrying its message.
        call(d, "other", null);
        call(null, "isSupported", null);
        call(new TaskDispatcher(0, null, null) {
            @Override public int getContentSensitivity() { throw new IllegalStateException("gone"); }
        }, "getContentSensitivity", null);
        assertEquals("[none, error:gone]", out.toString());
    }
}
