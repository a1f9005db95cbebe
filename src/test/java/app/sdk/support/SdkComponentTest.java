/*
 * Tests SdkComponent, whose constructors take on unrelated roles according to their arguments or
 * an integer kind. The roles covered are a package-based reporting identity, AppCompat-style tint
 * tables, drawable and color helpers, analytics fallback logging, and loading of a public-suffix
 * list. They also include an image-capture node that tracks one request at a time, a Firebase
 * registration bundle builder and a consent manager factory. Tint checks share the kind-9 instance
 * t and resolve colors through a theme-wrapped context. Capture checks share the forwarded, issued
 * and errors lists, which JUnit recreates for each test method.
 */
package app.sdk.support;

import static android.R.attr.*;
import static com.cadsonbd.safedrivebd_lite.R.color.*;
import static com.cadsonbd.safedrivebd_lite.R.drawable.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import adsutil.*;
import android.app.*;
import android.content.*;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import bytes.*;
import camera.*;
import cameraimpl.*;
import capture.*;
import com.cadsonbd.safedrivebd_lite.R;
import com.google.android.gms.internal.consent_sdk.*;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.*;
import consent.*;
import firebase.*;
import heartbeat.*;
import installations.*;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import platform.*;
import platforminfo.*;
import rpc.*;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class SdkComponentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wrapping the application in AppTheme lets theme attributes resolve when tint lists are
     * built; the bare application context would not carry this theme.
     */
    private final Context themed = new android.view.ContextThemeWrapper(app, R.style.AppTheme);
    private final SdkComponent t = new SdkComponent(9);

    private ColorStateList tint(int drawable) { return t.getTintListForDrawable(themed, drawable); }
    /**
     * A color lookup for one state set, with 0 as the fallback; passing -state_enabled leaves
     * state_enabled out of the set, so the lookup selects the disabled entry.
     */
    private static int at(ColorStateList l, int... state) { return l.getColorForState(state, 0); }
    private void tints(int... pairs) {
        // Each pair is (drawable, expected color-state-list resource); the lists are compared by
        // toString because ColorStateList has no value equality and its string form includes the
        // state specs and colors.
        for (int i = 0; i < pairs.length; i += 2) assertEquals(app.getColorStateList(pairs[i + 1]).toString(), tint(pairs[i]).toString());
    }

    @Test
    public void kind16ReportingIdentity() throws Exception {
        var p = app.getPackageName();
        // The identity is the package name, a hyphen, then the installed versionName.
        assertEquals(p + "-" + app.getPackageManager().getPackageInfo(p, 0).versionName, new SdkComponent(app, "ua").sixth);
        // When the package lookup fails, the identity falls back to the package name followed by
        // "-missing" instead of throwing.
        assertEquals("no.such.pkg-missing", new SdkComponent(new ContextWrapper(app) { public String getPackageName() { return "no.such.pkg"; } }, "ua").sixth);
    }

    @Test
    public void kind9TintTables() {
        assertEquals(0xFF757575, tint(abc_ic_menu_cut_mtrl_alpha).getDefaultColor());
        // Again read as pairs: the tab indicator maps to the default tint, and the radio button
        // maps to the checkable-button tint.
        tints(abc_tab_indicator_material, abc_tint_default, abc_btn_radio_material, abc_tint_btn_checkable);
    }

    @Test
    public void kind8() {
        var c = new SdkComponent(app, new AdsConfig("id"), null, "label", null);
        // The kind-8 form keeps the package name in second, the ad config id in third and the
        // label in fifth.
        assertEquals(asList(app.getPackageName(), "id", "label"), asList(c.second, c.third, c.fifth));
    }

    @Test
    public void createButtonColorStateList() {
        // The list is derived from a white base; pressed and focused both resolve to 0xFFBFBFBF,
        // and the disabled state resolves to 0x42D6D7D7.
        var l = SdkComponent.createButtonColorStateList(themed, 0xFFFFFFFF);
        assertEquals(asList(0xFFFFFFFF, 0xFFBFBFBF, 0xFFBFBFBF, 0x42D6D7D7),
                asList(l.getDefaultColor(), at(l, state_enabled, state_pressed), at(l, state_enabled, state_focused), at(l, -state_enabled)));
    }

    @Test
    public void createRatingBarDrawable() {
        // Two different dimension resources are used so that the bitmap width is checked against
        // the size actually requested, not a constant.
        for (int size : new int[]{android.R.dimen.app_icon_size, android.R.dimen.notification_large_icon_width}) {
            var bar = SdkComponent.createRatingBarDrawable(new DrawableManager(), app, size);
            // The layers use the same ids and order as a standard RatingBar progress drawable:
            // background, secondaryProgress, progress.
            assertEquals(asList(android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress), asList(bar.getId(0), bar.getId(1), bar.getId(2)));
            assertEquals(app.getResources().getDimensionPixelSize(size), ((BitmapDrawable) bar.getDrawable(1)).getBitmap().getWidth());
            // The progress layer repeats horizontally, so a partial rating tiles the star bitmap.
            assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) bar.getDrawable(2)).getTileModeX());
        }
    }

    @Test
    public void setPorterDuffColorFilter() {
        var d = new ColorDrawable(0);
        // A null mode falls back to SRC_IN; assertSame shows the filter is the cached instance
        // from DrawableManager rather than a new one.
        SdkComponent.setPorterDuffColorFilter(d, 0xFF00FF00, null);
        assertSame(DrawableManager.getPorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_IN), d.getColorFilter());
    }

    @Test
    public void logNoAdsFallback() {
        SdkComponent.logNoAdsFallback(app, "splash");
        // The analytics stub records each event as an array of [event name, Bundle].
        Object[] e = AppServices.instance.analytics.events.get(0);
        var b = (Bundle) e[1];
        assertEquals(asList("ads_fallback", "no_ads_fallback", "splash"), asList(e[0], b.getString("action"), b.getString("flow")));
    }

    @Test
    public void getTintListForDrawable() {
        tints(abc_edit_text_material, abc_tint_edittext, abc_switch_track_mtrl_alpha, abc_tint_switch_track,
                abc_spinner_mtrl_am_alpha, abc_tint_spinner, abc_spinner_textfield_background_material, abc_tint_spinner,
                abc_seekbar_thumb_material, abc_tint_seek_thumb);
        var thumb = tint(abc_switch_thumb_material);
        assertEquals(asList(0xFFF1F1F1, 0xFF3F51B5, 0xFFD6D7D7, 0, 0xFFFF4081), asList(thumb.getDefaultColor(), at(thumb, state_enabled, state_checked),
                tint(abc_btn_default_mtrl_shape).getDefaultColor(), tint(abc_btn_borderless_material).getDefaultColor(),
                tint(abc_btn_colored_material).getDefaultColor()));
        assertNull(tint(abc_star_black_48dp));
    }

    @Test
    public void readPublicSuffixList() throws Exception {
        // Reading fills third with the rule bytes, fills fourth with the exception bytes, and
        // counts down the latch held in second.
        var l = new SdkComponent(0); l.readPublicSuffixList();
        assertEquals("*.ck\nco.uk\ncom\nnet\norg\nuk", ((ByteData) l.third).utf8());
        assertEquals("www.ck", ((ByteData) l.fourth).utf8());
        assertEquals(0, ((CountDownLatch) l.second).getCount());
        // Clearing PlatformBase.current makes the read fail; the latch is still counted down, so
        // threads waiting on it are released on failure as well.
        PlatformBase.current = null;
        l = new SdkComponent(1);
        assertTrue(assertThrows(IllegalStateException.class, l::readPublicSuffixList).getMessage().startsWith("Platform applicationContext not initialized."));
        assertEquals(0, ((CountDownLatch) l.second).getCount());
    }

    private final List<Object> forwarded = new ArrayList<>(), issued = new ArrayList<>(), errors = new ArrayList<>();
    private final CaptureException error = new CaptureException("boom");

    /**
     * A minimal captured image whose tag bundle carries one key; close() only sets a flag, so
     * tests can check which images the node discarded.
     */
    static class Image implements CapturedImage {
        final TagBundle bundle = new TagBundle();
        int format; boolean closed;
        Image(String key, int f) { bundle.tags.put(key, 1); format = f; }
        public void close() { closed = true; }
        public Info getImageInfo() { return () -> bundle; }
        public int getFormat() { return format; }
    }

    /**
     * Builds a capture request with the given id, retry budget and stage ids; the request expects
     * two output formats, 256 and 32.
     */
    private CaptureRequest request(int id, int retries, Integer... stages) {
        var c = new Completer(); c.future = new SafeFuture(c);
        var cb = new RequestCallback(new PictureRequest(retries, DirectExecutor.INSTANCE, errors::add), new PictureManager(issued::add), c);
        return new CaptureRequest(id, cb, SettableFuture.create(), asList(stages), asList(256, 32));
    }

    /**
     * The reader reports a capacity of 4 with acquired images already taken; formats lists the
     * image formats the node waits for before a request counts as complete.
     */
    private SdkComponent node(int acquired, Integer... formats) {
        var r = new SafeImageReader(() -> 4); r.acquiredCount = acquired;
        return new SdkComponent(null, r, null, new CaptureOutput(forwarded::add), new CaptureInput(asList(formats)), null, 20);
    }

    @Test
    public void remainingCapacity() {
        // Capacity 4 minus 3 acquired images leaves room for 1.
        assertEquals(1, node(3, 256).remainingCapacity());
        // The (int, boolean) form has no image reader, so asking for capacity throws.
        assertEquals("The ImageReader is not initialized.", assertThrows(IllegalStateException.class, () -> new SdkComponent(0, true).remainingCapacity()).getMessage());
    }

    @Test
    public void onRequestAvailable() {
        var n = node(0, 256); var r = request(1, 0, 0);
        // A request with two stages is rejected, and so is any request while the reader is full (4
        // of 4 acquired).
        assertThrows(IllegalStateException.class, () -> n.onRequestAvailable(request(1, 0, 0, 1)));
        assertThrows(IllegalStateException.class, () -> node(4, 256).onRequestAvailable(r));
        n.onRequestAvailable(r);
        // The accepted request becomes the node's current request in first.
        assertSame(r, n.first);
        ((SettableFuture<?>) r.captureFuture).setException(error);
        // Failing the request's capture future clears the current request, so the node can accept
        // the next one.
        assertNull(n.first);
    }

    @Test
    public void onImageAcquired() {
        var n = node(0, 256); var r = request(7, 0, 0);
        Image stray = new Image("x", 256), other = new Image("other", 256);
        // With no current request, an arriving image is closed and dropped.
        n.onImageAcquired(stray);
        n.first = r;
        // An image whose tag key does not match the current request is also closed.
        n.onImageAcquired(other);
        assertTrue(stray.closed && other.closed);
        // A matching image is forwarded paired with its request; the current slot is cleared,
        // progress reaches 100 and the completer finishes.
        n.onImageAcquired(new Image(r.tagBundleKey, 256));
        assertSame(r, ((ImageWithRequest) forwarded.get(0)).request);
        assertNull(n.first);
        assertEquals(100, r.lastProgress);
        assertTrue(r.callback.captureStarted && r.callback.completer.future.isDone());
        var s = request(8, 0, 0);
        // Running dispatch kind 9 through the adapter marks the capture as started before any
        // image arrives; the image that follows still completes the request.
        new app.dispatch.DispatchTask(9, new CaptureCallbackAdapter(new requests.RequestHolder(s))).run();
        assertTrue(s.callback.captureStarted);
        n.first = s;
        n.onImageAcquired(new Image(s.tagBundleKey, 256));
        assertTrue(s.callback.completer.future.isDone());
        // With two expected formats, the first image leaves the request pending and the second
        // clears it; because the request is aborted, neither the start nor the completion callback
        // fires.
        var two = node(0, 256, 32); var a = request(9, 0, 0);
        two.first = a;
        a.callback.aborted = true;
        two.onImageAcquired(new Image(a.tagBundleKey, 256));
        assertSame(a, two.first);
        two.onImageAcquired(new Image(a.tagBundleKey, 32));
        assertNull(two.first);
        assertFalse(a.callback.captureStarted || a.callback.completer.future.isDone());
    }

    @Test
    public void onCaptureFailed() {
        var n = node(0, 256); var r = request(3, 1, 0);
        n.first = r;
        // An error for request id 4 does not match the current id 3, so it is ignored and the
        // retry count stays at 1.
        n.onCaptureFailed(new CaptureError(4, error));
        assertEquals(1, r.callback.request.remainingRetries);
        // A matching error while retries remain reissues the request through the PictureManager,
        // decrements retries to 0 and finishes the callback without reporting an error.
        n.onCaptureFailed(new CaptureError(3, error));
        assertEquals(asList(r.callback.request), issued);
        assertTrue(r.callback.request.remainingRetries == 0 && r.callback.finished && r.callback.completer.future.isDone() && errors.isEmpty());
        n.first = request(3, 0, 0);
        // With no retries left, the error is passed to the request's error callback.
        n.onCaptureFailed(new CaptureError(3, error));
        assertEquals(asList(error), errors);
    }

    /**
     * The app id "1:a" and API key "key" given here reappear as gmp_app_id and Goog-Api-Key in the
     * request bundle.
     */
    private final AppHandle handle = new AppHandle(app, "app", new AppHandle.Options("1:a", "key"));
    private final HeartbeatStorage storage = new HeartbeatStorage();

    private SdkComponent registration() {
        // The registration form takes suppliers for the user agent ("ua/1") and the heartbeat
        // controller, plus an installations instance.
        return new SdkComponent(handle, new AppMetadata(app), () -> (UserAgentSource) () -> "ua/1", () -> new HeartbeatController(() -> storage), new InstallationsImpl());
    }

    @Test
    public void kind2RegistrationSource() {
        // The RPC client stored in third is built on the application context.
        assertSame(app, ((RpcClient) registration().third).context);
        handle.deleted = true;
        // Construction checks the app handle and throws once the handle is marked deleted.
        assertThrows(IllegalStateException.class, () -> registration());
    }

    @Test
    public void fillRequestBundle() throws Exception {
        var s = registration();
        var b = new Bundle();
        s.fillRequestBundle("123", b, true);
        var info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The expected bundle is written as space-separated key=value pairs; app_ver, app_ver_name
        // and appid are read at run time from the package manager and the installations stub.
        String want = "scope=* sender=123 subtype=123 gmp_app_id=1:a gmsv=-1 osv=35 app_ver=" + info.versionCode + " app_ver_name=" + info.versionName
                + " firebase-app-name-hash=fRBDRz1Vv6kOhTDTWAHU44G8afA Goog-Api-Key=key appid=" + ((InstallationsImpl) s.sixth).id.await()
                + " cliv=fcm-26.0.1 Firebase-Client-Log-Type=2 Firebase-Client=ua/1";
        // The value is split at the first '=' only, so a value that itself contains '=' stays
        // whole.
        for (String kv : want.split(" ")) assertEquals(kv.split("=", 2)[1], String.valueOf(b.getString(kv.split("=")[0])));
        // Fourteen entries means nothing beyond the listed keys is added.
        assertEquals(14, b.size());
        // A failure to get the auth token is logged under FirebaseMessaging rather than thrown,
        // and the bundle is still filled.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(l -> l.msg.equals("Failed to get FIS auth token")));
        b = new Bundle();
        registration().fillRequestBundle("123", b, false);
        // With the flag false, the client header and the API key are both left out.
        assertFalse(b.containsKey("Firebase-Client") || b.containsKey("Goog-Api-Key"));
    }

    @Test
    public void zzbConsentManager() {
        var store = new t_2(); var loader = new s0(); var data = new ConsentData(); var info = new l_2(); var forms = new g_2();
        // zzb builds the manager from the supplier lambdas; the handler and background-executor
        // slots receive g0_2.a and g0_2.b instead of values from a supplier.
        ConsentManager m = new SdkComponent((j7_2) () -> app, (h7_2) () -> store, (j7_2) () -> loader, new f_2(data), (e6_2) () -> info, (j7_2) () -> forms, 21).zzb();
        assertEquals(asList(app, g0_2.a, store, g0_2.b, loader, data, info, forms),
                asList(m.application, m.mainHandler, m.store, m.backgroundExecutor, m.formLoader, m.consentData, m.consentInfo, m.formFactory));
    }
}
