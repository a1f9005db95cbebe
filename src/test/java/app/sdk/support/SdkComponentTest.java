package app.sdk.support;

import static org.junit.Assert.*;

import adsutil.AdsConfig;
import adsutil.Analytics;
import android.app.Application;
import android.content.*;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.*;
import android.os.Bundle;
import bytes.ByteData;
import camera.*;
import cameracompat.*;
import cameraimpl.*;
import capture.*;
import com.cadsonbd.safedrivebd_lite.R;
import com.google.android.gms.internal.consent_sdk.*;
import com.google.common.util.concurrent.SettableFuture;
import compat.QuirkList;
import concurrent.*;
import consent.ConsentManager;
import firebase.AppHandle;
import heartbeat.*;
import installations.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.*;
import platforminfo.UserAgentSource;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class SdkComponentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Context themed = new android.view.ContextThemeWrapper(app, R.style.AppTheme);

    @Test
    public void holdersStoreTheirSlots() throws Exception {
        String pkg = app.getPackageName();
        assertEquals(pkg + "-" + app.getPackageManager().getPackageInfo(pkg, 0).versionName, new SdkComponent(app, "ua").sixth);
        Context unknown = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.pkg";
            }
        };
        assertEquals("no.such.pkg-missing", new SdkComponent(unknown, "ua").sixth);
        assertThrows(NullPointerException.class, () -> new SdkComponent(app, new SessionConfig(), new CharacteristicsCompat(), null, new QuirkList(), StreamSharingOption.ON));
        assertThrows(NullPointerException.class, () -> new SdkComponent(null, new CameraHandle(), null, null, null, null, null));
        assertEquals("id", new SdkComponent(app, new AdsConfig("id"), null, "label", null).third);
        assertNull(new SdkComponent(9, true).first);
    }

    @Test
    public void kind9TintListsPerDrawable() {
        SdkComponent t = new SdkComponent(9);
        int[] pairs = {R.drawable.abc_edit_text_material, R.color.abc_tint_edittext, R.drawable.abc_switch_track_mtrl_alpha, R.color.abc_tint_switch_track,
                R.drawable.abc_spinner_mtrl_am_alpha, R.color.abc_tint_spinner, R.drawable.abc_spinner_textfield_background_material, R.color.abc_tint_spinner,
                R.drawable.abc_tab_indicator_material, R.color.abc_tint_default, R.drawable.abc_btn_radio_material, R.color.abc_tint_btn_checkable,
                R.drawable.abc_seekbar_thumb_material, R.color.abc_tint_seek_thumb};
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(app.getColorStateList(pairs[i + 1]).toString(), t.getTintListForDrawable(themed, pairs[i]).toString());
        }
        assertEquals(0xFF757575, t.getTintListForDrawable(themed, R.drawable.abc_ic_menu_cut_mtrl_alpha).getDefaultColor());
        ColorStateList thumb = t.getTintListForDrawable(themed, R.drawable.abc_switch_thumb_material);
        assertEquals(0xFFF1F1F1, thumb.getDefaultColor());
        assertEquals(0xFF3F51B5, thumb.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        ColorStateList button = t.getTintListForDrawable(themed, R.drawable.abc_btn_default_mtrl_shape);
        assertEquals(0xFFD6D7D7, button.getDefaultColor());
        assertEquals(0xFFA0A1A1, button.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(0x42D6D7D7, button.getColorForState(ThemeColors.DISABLED_STATE_SET, 0));
        assertEquals(0, t.getTintListForDrawable(themed, R.drawable.abc_btn_borderless_material).getDefaultColor());
        assertEquals(0xFFFF4081, t.getTintListForDrawable(themed, R.drawable.abc_btn_colored_material).getDefaultColor());
        assertNull(t.getTintListForDrawable(themed, R.drawable.abc_star_black_48dp));
    }

    @Test
    public void drawablesAreBuiltAndTinted() {
        for (int size : new int[]{android.R.dimen.app_icon_size, android.R.dimen.notification_large_icon_width}) {
            LayerDrawable bar = SdkComponent.createRatingBarDrawable(new DrawableManager(), app, size);
            int px = app.getResources().getDimensionPixelSize(size);
            assertArrayEquals(new int[]{android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress}, new int[]{bar.getId(0), bar.getId(1), bar.getId(2)});
            assertEquals(px, ((BitmapDrawable) bar.getDrawable(1)).getBitmap().getWidth());
            assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) bar.getDrawable(2)).getTileModeX());
        }
        ColorDrawable d = new ColorDrawable(0);
        SdkComponent.setPorterDuffColorFilter(d, 0xFF00FF00, null);
        assertSame(DrawableManager.getPorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_IN), d.getColorFilter());
    }

    @Test
    public void noAdsFallbackIsLogged() {
        AppServices.instance = new AppServices(new Analytics(), new AppServices.Settings("fallback"));
        SdkComponent.logNoAdsFallback(app, "splash");
        Object[] event = AppServices.instance.analytics.events.get(0);
        assertEquals("fallback no_ads_fallback splash", event[0] + " " + ((Bundle) event[1]).getString("action") + " " + ((Bundle) event[1]).getString("flow"));
    }

    @Test
    public void publicSuffixListIsReadFromAssets() throws Exception {
        PlatformBase.current = new AndroidPlatformBase(app);
        SdkComponent list = new SdkComponent(0);
        list.readPublicSuffixList();
        assertEquals("*.ck\nco.uk\ncom\nnet\norg\nuk", ((ByteData) list.third).utf8());
        assertEquals("www.ck", ((ByteData) list.fourth).utf8());
        assertEquals(0, ((CountDownLatch) list.second).getCount());
        PlatformBase.current = null;
        SdkComponent none = new SdkComponent(1);
        assertTrue(assertThrows(IllegalStateException.class, none::readPublicSuffixList).getMessage().startsWith("Platform applicationContext not initialized."));
        assertEquals(0, ((CountDownLatch) none.second).getCount());
    }

    private final List<Object> forwarded = new ArrayList<>(), issued = new ArrayList<>(), errors = new ArrayList<>();

    static class Image implements CapturedImage {
        final TagBundle bundle = new TagBundle();
        final int format;
        boolean closed;

        Image(String key, int format) {
            bundle.tags.put(key, 1);
            this.format = format;
        }

        public void close() { closed = true; }

        public Info getImageInfo() { return () -> bundle; }

        public int getFormat() { return format; }
    }

    private CaptureRequest request(int id, int retries, Integer... stages) {
        Completer completer = new Completer();
        completer.future = new SafeFuture(completer);
        RequestCallback cb = new RequestCallback(new PictureRequest(retries, DirectExecutor.INSTANCE, errors::add), new PictureManager(issued::add), completer);
        return new CaptureRequest(id, cb, SettableFuture.create(), Arrays.asList(stages), Arrays.asList(256, 32));
    }

    private SdkComponent node(int acquired, Integer... formats) {
        SafeImageReader reader = new SafeImageReader(() -> 4);
        reader.acquiredCount = acquired;
        return new SdkComponent(null, reader, null, new CaptureOutput(forwarded::add), new CaptureInput(Arrays.asList(formats)), null, 20);
    }

    @Test
    public void captureNodeAcceptsOneSingleStageRequestWithFreeSlot() {
        assertEquals(1, node(3, 256).remainingCapacity());
        assertEquals("The ImageReader is not initialized.", assertThrows(IllegalStateException.class, () -> new SdkComponent(0, true).remainingCapacity()).getMessage());
        assertThrows(IllegalStateException.class, () -> node(0, 256).onRequestAvailable(request(1, 0, 0, 1)));
        assertThrows(IllegalStateException.class, () -> node(4, 256).onRequestAvailable(request(1, 0, 0)));
        SdkComponent n = node(0, 256);
        CaptureRequest r = request(1, 0, 0);
        n.onRequestAvailable(r);
        assertSame(r, n.first);
        ((SettableFuture<?>) r.captureFuture).setException(new Exception("failed"));
        assertNull(n.first);
    }

    @Test
    public void capturedImagesGoToTheCurrentRequest() {
        SdkComponent n = node(0, 256);
        Image stray = new Image("x", 256), other = new Image("other", 256);
        n.onImageAcquired(stray);
        CaptureRequest r = request(7, 0, 0);
        n.first = r;
        n.onImageAcquired(other);
        assertTrue(stray.closed && other.closed);
        n.onImageAcquired(new Image(r.tagBundleKey, 256));
        assertSame(r, ((ImageWithRequest) forwarded.get(0)).request);
        assertNull(n.first);
        assertEquals(100, r.lastProgress);
        assertTrue(r.callback.captureStarted && r.callback.completer.future.isDone());
        SdkComponent two = node(0, 256, 32);
        CaptureRequest both = request(9, 0, 0);
        both.callback.aborted = true;
        two.first = both;
        two.onImageAcquired(new Image(both.tagBundleKey, 256));
        assertSame(both, two.first);
        two.onImageAcquired(new Image(both.tagBundleKey, 32));
        assertNull(two.first);
        assertFalse(both.callback.captureStarted || both.callback.completer.future.isDone());
    }

    @Test
    public void failedCaptureIsRetriedOrReported() {
        SdkComponent n = node(0, 256);
        CaptureRequest r = request(3, 1, 0);
        n.first = r;
        CaptureException error = new CaptureException("boom");
        n.onCaptureFailed(new CaptureError(4, error));
        assertEquals(1, r.callback.request.remainingRetries);
        n.onCaptureFailed(new CaptureError(3, error));
        assertEquals(Arrays.asList(r.callback.request), issued);
        assertTrue(r.callback.finished && r.callback.completer.future.isDone() && errors.isEmpty());
        n.first = r = request(3, 0, 0);
        n.onCaptureFailed(new CaptureError(3, error));
        assertEquals(Arrays.asList(error), errors);
    }

    private SdkComponent registration(AppHandle handle, InstallationsImpl installations, HeartbeatStorage storage) {
        UserAgentSource ua = () -> "ua/1";
        return new SdkComponent(handle, new AppMetadata(app), () -> ua, () -> new HeartbeatController(() -> storage), installations);
    }

    @Test
    public void registrationBundleIsFilled() throws Exception {
        AppHandle handle = new AppHandle(app, "app", new AppHandle.Options("1:1:android:a", "key"));
        InstallationsImpl inst = new InstallationsImpl();
        inst.token.setResult(new TokenResult("tok"));
        HeartbeatStorage storage = new HeartbeatStorage();
        SdkComponent source = registration(handle, inst, storage);
        Bundle b = new Bundle();
        source.fillRequestBundle("123", b, true);
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        String[] expected = {"scope", "*", "sender", "123", "subtype", "123", "gmp_app_id", "1:1:android:a", "gmsv", "-1", "osv", "35",
                "app_ver", "" + info.versionCode, "app_ver_name", info.versionName, "firebase-app-name-hash", "fRBDRz1Vv6kOhTDTWAHU44G8afA",
                "Goog-Api-Key", "key", "Goog-Firebase-Installations-Auth", "tok", "appid", (String) inst.id.await(), "cliv", "fcm-26.0.1",
                "Firebase-Client-Log-Type", "2", "Firebase-Client", "ua/1"};
        for (int i = 0; i < expected.length; i += 2) assertEquals(expected[i], expected[i + 1], b.getString(expected[i]));
        assertEquals(expected.length / 2, b.size());
        source.fillRequestBundle("123", b = new Bundle(), false);
        assertFalse(b.containsKey("Firebase-Client") || b.containsKey("Goog-Api-Key"));
        InstallationsImpl empty = new InstallationsImpl(), failing = new InstallationsImpl();
        empty.token.setResult(new TokenResult(""));
        failing.token.setException(new Exception("no token"));
        for (InstallationsImpl i : new InstallationsImpl[]{empty, failing}) {
            registration(handle, i, storage).fillRequestBundle("123", b = new Bundle(), false);
            assertFalse(b.containsKey("Goog-Firebase-Installations-Auth"));
        }
        handle.deleted = true;
        assertThrows(IllegalStateException.class, () -> registration(handle, inst, storage));
    }

    @Test
    public void consentManagerIsAssembledFromProviders() {
        t_2 store = new t_2();
        s0 loader = new s0();
        ConsentData data = new ConsentData();
        l_2 info = new l_2();
        g_2 forms = new g_2();
        ConsentManager m = new SdkComponent((j7_2) () -> app, (h7_2) () -> store, (j7_2) () -> loader, new f_2(data), (e6_2) () -> info, (j7_2) () -> forms, 21).zzb();
        assertSame(app, m.application);
        assertSame(g0_2.a, m.mainHandler);
        assertEquals(Arrays.asList(store, g0_2.b, loader, data, info, forms), Arrays.asList(m.store, m.backgroundExecutor, m.formLoader, m.consentData, m.consentInfo, m.formFactory));
    }
}
