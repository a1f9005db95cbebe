/*
 * Bundles several unrelated helpers behind one class whose six untyped slots, first through sixth,
 * are given a different meaning by each constructor, with kind recording which variant was built.
 * The variants cover an outgoing HTTP request with a redacting toString, a public suffix list
 * loader, drawable tint tables, a media period timeline tracker, a camera capture node, an
 * epoch-guarded serial task runner, a messaging request bundle filler and a consent manager
 * factory. Each instance method assumes the slots were filled by the matching constructor and
 * casts them to those types. Only toString switches on kind, and it does so only for the request
 * variant (17). Some methods share state across calls through the slots, such as the current
 * capture request in first or the cached timeline map in third.
 */
package app.sdk.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cadsonbd.safedrivebd_lite.R;
import com.google.android.gms.internal.ads.w91;
import com.google.android.gms.internal.consent_sdk.e6_2;
import com.google.android.gms.internal.consent_sdk.h7_2;
import com.google.android.gms.internal.consent_sdk.i7_2;
import com.google.android.gms.internal.consent_sdk.j7_2;
import com.google.android.gms.internal.measurement.ah_2;
import com.google.android.gms.internal.measurement.bh_2;
import com.google.android.gms.internal.measurement.ih_2;
import com.google.android.gms.internal.measurement.te_2;
import com.google.android.gms.internal.measurement.vh_2;
import com.google.android.gms.internal.measurement.wh_2;
import com.google.android.gms.internal.measurement.zg_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ed_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.re_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.v0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.vb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.yd_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import adsutil.AdsConfig;
import adsutil.AdsLog;
import adsutil.Analytics;
import bytes.BufferedByteSource;
import bytes.ByteData;
import bytes.Deadline;
import bytes.InputStreamSource;
import callables.CallTask;
import camera.CaptureException;
import camera.CapturedImage;
import camera.EnumCodes;
import camera.SafeImageReader;
import camera.StreamSharingOption;
import cameracompat.CameraHandle;
import cameracompat.CharacteristicsCompat;
import cameracompat.CharacteristicsLookup;
import cameracore.IoWorker;
import cameracore.OutputTarget;
import cameracore.StreamConfig;
import cameracore.StreamSpec;
import cameraimpl.ImageSource;
import cameraimpl.SessionConfig;
import cameraimpl.TagBundle;
import camerainterop.InteropState;
import capture.CaptureError;
import capture.CaptureInput;
import capture.CaptureOutput;
import capture.CaptureRequest;
import capture.ImageWithRequest;
import capture.PictureManager;
import capture.PictureRequest;
import capture.RequestCallback;
import channels.ChannelResults;
import channels.EventChannel;
import channels.FailedResult;
import checks.Checks;
import collect.ArrayFixedList;
import collect.CollectTask;
import collect.FixedList;
import collect.FixedMap;
import collections.CollectionErrors;
import collections.ElementDeque;
import collections.EmptyMaps;
import collections.MapCopies;
import commands.Command;
import compat.QuirkList;
import concurrent.AsyncCallableTask;
import concurrent.CancelledFuture;
import concurrent.Catching;
import concurrent.ChainedFuture;
import concurrent.DirectExecutor;
import concurrent.FutureBase;
import concurrent.SerialExecutor;
import concurrent.SettableFutureImpl;
import concurrent.TaskRunner;
import concurrent.TrustedTask;
import consent.ConsentManager;
import errors.Failures;
import firebase.AppHandle;
import flows.StateFlows;
import functions.Callback;
import futures.FutureCallbacks;
import graphics.ColorMixing;
import headers.HeaderListBuilder;
import heartbeat.HeartbeatController;
import heartbeat.HeartbeatSource;
import heartbeat.HeartbeatStorage;
import http.Body;
import http.HeaderList;
import http.Url;
import httpinternal.HeaderRules;
import inject.LazyProvider;
import installations.InstallationsApi;
import installations.InstallationsImpl;
import installations.TokenResult;
import listeners.ListenerTask;
import media.MediaTimeline;
import media.PlayerControl;
import media.TimelinePeriod;
import mediasource.MapBuilder;
import mediasource.MediaPeriodKey;
import mediautil.MediaTask;
import mediautil.MediaUtil;
import messaging.AppMetadata;
import messaging.ConsentData;
import pairs.ValuePair;
import perf.PerfSettings;
import platform.AndroidPlatformBase;
import platform.PlatformBase;
import platforminfo.UserAgentSource;
import player.MediaPlayerImpl;
import quirks.QuirkSet;
import rpc.RpcClient;
import shared.RequestBuilder;
import shared.SharedState;
import shared.SharedTask;
import shared.ThreadContext;
import widget.DrawableManager;
import widget.DrawableTinting;
import widget.ThemeColors;
import wrappers.PackageWrappers;

public final class SdkComponent implements i7_2 {
    /**
     * Selects which variant this instance represents; toString reads it to choose the request
     * format for 17 and falls back to Object's format for every other value.
     */
    public final int kind;
    /**
     * Variant-specific slot; like second through sixth, its type depends entirely on the
     * constructor used, so every reader casts it to what that constructor stored.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Variant 16 keeps the application context, the user agent, an empty sorted map and a
     * package-and-version label in sixth.
     */
    public SdkComponent(Context context, String userAgent) {
        this.kind = 16;
        this.first = context.getApplicationContext();
        this.second = userAgent;
        this.third = new TreeMap<>();
        String packageName = context.getPackageName();
        try {
            // On success sixth becomes packageName + "-" + versionName, for example a package
            // "a.b" at version "2.1" yields "a.b-2.1".
            String versionName = PackageWrappers.packageManager(context).getPackageInfo(0, context.getPackageName()).versionName;
            this.sixth = packageName + "-" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AdsLog.error("Unable to get package version name for reporting", e);
            // Lookup failure still yields a label, "a.b-missing" for package "a.b", so sixth is
            // never left null in this variant.
            this.sixth = String.valueOf(packageName).concat("-missing");
        }
    }

    /**
     * Variant 15 stores camera setup inputs; only the characteristics and both quirk sets are
     * null-checked, while the context, session config and stream sharing option may be null.
     */
    public SdkComponent(Context context, SessionConfig sessionConfig, CharacteristicsCompat cameraCharacteristicsCompat, QuirkSet cameraQuirks, QuirkList compatQuirks, StreamSharingOption streamSharingForceOn) {
        this.kind = 15;
        Objects.requireNonNull(cameraCharacteristicsCompat);
        Objects.requireNonNull(cameraQuirks);
        Objects.requireNonNull(compatQuirks);
        this.first = context;
        this.second = sessionConfig;
        this.third = cameraCharacteristicsCompat;
        this.fourth = cameraQuirks;
        this.fifth = compatQuirks;
        this.sixth = streamSharingForceOn;
    }

    public SdkComponent(int variant) {
        this.kind = variant;
        // Variant 9 fills drawable id tables used by getTintListForDrawable; every other value
        // sets up the public suffix list loader state instead.
        switch (variant) {
            case 9:
                this.first = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                // Drawables in this table take the theme's colorControlNormal tint list in
                // getTintListForDrawable.
                this.second = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                this.third = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
                this.fourth = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                // Drawables in this table take the abc_tint_default color list.
                this.fifth = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                // Checkbox and radio drawables here take the abc_tint_btn_checkable color list.
                this.sixth = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
            default:
                // Loader state: a flag starting false, a one-shot latch released by
                // readPublicSuffixList, and the asset file name opened by openPublicSuffixList.
                this.first = new AtomicBoolean(false);
                this.second = new CountDownLatch(1);
                this.sixth = "PublicSuffixDatabase.list";
                return;
        }
    }

    /**
     * General constructor that stores all six slots as given, used for variants whose slots need
     * no setup.
     */
    public SdkComponent(Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, Object fifthValue, Object sixthValue, int variant) {
        this.kind = variant;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.fourth = fourthValue;
        this.fifth = fifthValue;
        this.sixth = sixthValue;
    }

    /**
     * Variant 11 starts with the given period, an empty queue in second and an empty timeline map
     * in third; updateQueuedTimelines later replaces third.
     */
    public SdkComponent(TimelinePeriod period) {
        this.kind = 11;
        this.first = period;
        this.second = ArrayFixedList.EMPTY;
        this.third = FixedMap.EMPTY;
    }

    /**
     * Variant 8 keeps the package name taken from the context and the identifier from the ads
     * config, alongside the package info, label and performance settings.
     */
    public SdkComponent(Context context, AdsConfig adsConfig, PackageInfo packageInfo, String label, PerfSettings firebasePerformance) {
        this.kind = 8;
        this.first = context;
        this.second = context.getPackageName();
        this.third = adsConfig.identifier;
        this.fourth = packageInfo;
        this.fifth = label;
        this.sixth = firebasePerformance;
    }

    /**
     * Variant 1 wires a background worker, a shared state object and a UI thread context; fourth
     * starts as a false state flow and fifth holds the channel drained by closeAndFlush.
     */
    public SdkComponent(IoWorker backgroundIo, ThreadContext uiThread) {
        this.kind = 1;
        SharedState sharedState = new SharedState(1);
        this.first = backgroundIo;
        this.second = sharedState;
        this.third = uiThread;
        this.fourth = StateFlows.create(false);
        // Built with capacity Integer.MAX_VALUE and a task bound to this instance; closeAndFlush
        // later reads this slot as an EventChannel.
        this.fifth = v0_2.a(Integer.MAX_VALUE, null, new SharedTask(1, this), 2);
        this.sixth = new ElementDeque();
    }

    /**
     * Leaves all six slots null; only kind is set.
     */
    public SdkComponent(int variant, boolean flag) {
        this.kind = variant;
    }

    /**
     * Variant 5 sets up the epoch-guarded runner used by scheduleNext and requestRun.
     */
    public SdkComponent(AsyncCallableTask callable) {
        this.kind = 5;
        // Integer.MIN_VALUE widened to a long is -2147483648, so both 32-bit halves start at
        // 0x80000000: the packed value is 0x8000000080000000.
        long initialEpoch = Integer.MIN_VALUE;
        // upper half holds the current epoch, lower half counts scheduled runs
        this.second = new AtomicLong(initialEpoch & 0xffffffffL | initialEpoch << 32);
        // third holds the run most recently claimed by requestRun; fourth holds the tail future of
        // the chain built by scheduleNext.
        this.third = new AtomicReference<>(null);
        this.fourth = new AtomicReference<>(null);
        DirectExecutor executor = DirectExecutor.INSTANCE;
        // Chained continuations in scheduleNext run through this serial executor, which wraps the
        // direct executor.
        this.fifth = new SerialExecutor(executor);
        // sixth is the completion future; once it is done, scheduleNext returns it instead of
        // scheduling more work.
        FutureBase future = new SettableFutureImpl();
        this.sixth = future;
        // The holder keeps the callable and executor that requestRun launches and is registered as
        // a listener on the completion future.
        w91 holder = new w91();
        holder.Q = callable;
        holder.R = executor;
        this.first = holder;
        future.attachListener(holder, executor);
    }

    /**
     * Variant 17 is an immutable HTTP request copied from the builder; the url is mandatory and
     * the headers are built once here.
     */
    public SdkComponent(RequestBuilder builder) {
        this.kind = 17;
        Url url = (Url) builder.url;
        if (url == null) {
            Failures.nullPointer("url == null");
            throw null;
        }
        this.first = url;
        this.second = (String) builder.method;
        HeaderList headers = ((HeaderListBuilder) builder.headers).build();
        this.third = headers;
        Body body = (Body) builder.body;
        this.fourth = body;
        // Tags are kept as a read-only copy, so later edits to the builder's map do not reach this
        // request.
        this.fifth = MapCopies.toReadOnlyMap((Map) builder.tags);
        // A request asking for a connection upgrade may carry no body or only a zero-length one;
        // any other body is rejected.
        if ("upgrade".equalsIgnoreCase(headers.get("Connection")) && body != null && body.contentLength() != 0L) {
            Failures.illegalArgument("expected a null or empty request body with 'Connection: upgrade'");
            throw null;
        }
    }

    /**
     * Variant 19 keeps camera interop inputs; only the characteristics lookup is null-checked, and
     * the first interop state argument is not stored.
     */
    public SdkComponent(InteropState interopState, CameraHandle camera, CharacteristicsLookup characteristicsLookup, OutputTarget outputTarget, StreamSpec streamSpec, StreamConfig streamConfig, InteropState fallbackState) {
        this.kind = 19;
        Objects.requireNonNull(characteristicsLookup);
        this.first = camera;
        this.second = characteristicsLookup;
        this.third = outputTarget;
        this.fourth = streamSpec;
        this.fifth = streamConfig;
        this.sixth = fallbackState;
    }

    /**
     * Variant 2 serves fillRequestBundle; it fails early through checkNotDeleted if the app handle
     * is unusable and creates an RPC client from the app's context.
     */
    public SdkComponent(AppHandle app, AppMetadata metadata, LazyProvider userAgentProvider, LazyProvider heartbeatProvider, InstallationsApi installations) {
        this.kind = 2;
        app.checkNotDeleted();
        RpcClient rpc = new RpcClient(app.context);
        this.first = app;
        this.second = metadata;
        this.third = rpc;
        this.fourth = userAgentProvider;
        this.fifth = heartbeatProvider;
        this.sixth = installations;
    }

    /**
     * Closes the variant-1 channel with the given cause and hands anything still queued to the
     * callback in second as a single list.
     */
    public static void closeAndFlush(SdkComponent sdkComponent, Throwable cause) {
        ElementDeque deque = (ElementDeque) sdkComponent.sixth;
        EventChannel channel = (EventChannel) sdkComponent.fifth;
        // Draining happens only when close returns true; a false result leaves the deque and
        // callback untouched.
        if (channel.close(cause, false)) {
            Object result = channel.pollResult();
            // Polling continues until a FailedResult comes back, so every element queued before
            // closing is moved into the deque in order.
            while (!(result instanceof FailedResult)) {
                ChannelResults.unwrap(result);
                deque.addLast(result);
                result = channel.pollResult();
            }
            // The callback is skipped when nothing was queued, and gets a copied list so clearing
            // the deque afterwards does not alter what it received.
            if (!deque.isEmpty()) {
                ((Callback) sdkComponent.second).invoke(new ArrayList<>(deque));
                deque.clear();
            }
        }
    }

    /**
     * Builds a four-state button tint list; ColorStateList picks the first matching state set, so
     * the order disabled, pressed, focused, then the empty set as catch-all must be kept.
     */
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = ThemeColors.getThemeAttrColor(context, R.attr.colorControlHighlight);
        colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED_STATE_SET;
        states[1] = ThemeColors.PRESSED_STATE_SET;
        // Pressed and focused both use the control highlight composited over the base color; for a
        // borderless button the base is 0, so only the highlight shows.
        int pressedColor = ColorMixing.compositeColors(highlightColor, baseColor);
        states[2] = ThemeColors.FOCUSED_STATE_SET;
        colors[1] = pressedColor;
        colors[2] = ColorMixing.compositeColors(highlightColor, baseColor);
        states[3] = ThemeColors.EMPTY_STATE_SET;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Finds which queued media period matches what the player is doing now, returning null if none
     * matches.
     */
    public static MediaPeriodKey findCurrentMediaPeriod(PlayerControl playerControl, FixedList queue, MediaPeriodKey playingPeriod, TimelinePeriod period) {
        MediaPlayerImpl player = (MediaPlayerImpl) playerControl;
        MediaTimeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null period uid, which no key's uid equals, so no candidate
        // can match then.
        Object uidOfPeriod = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
        // During content playback, nextAdGroupIndex is the ad group found at the current position
        // measured from the period start: position in milliseconds converted to microseconds minus
        // positionInWindowUs. It is -1 while an ad plays or when there is no timeline.
        int nextAdGroupIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.getPeriod(periodIndex, period, false).findAdGroupIndex(MediaUtil.msToUs(player.getCurrentPosition()) - period.positionInWindowUs);
        // The queue is scanned in order and the first matching key wins.
        for (int i = 0; i < queue.size(); i++) {
            MediaPeriodKey candidate = (MediaPeriodKey) queue.get(i);
            if (isMatchingPeriod(candidate, uidOfPeriod, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return candidate;
            }
        }
        // The separately tracked playing period is tried only when the queue is empty, never as a
        // fallback for a non-matching non-empty queue.
        if (queue.isEmpty() && playingPeriod != null && isMatchingPeriod(playingPeriod, uidOfPeriod, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * A key matches only if its period uid equals the given one, then either by ad position or by
     * content position.
     */
    public static boolean isMatchingPeriod(MediaPeriodKey periodKey, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        boolean uidMatches = periodKey.periodUid.equals(periodUid);
        int keyAdGroupIndex = periodKey.adGroupIndex;
        if (!uidMatches) {
            return false;
        }
        // While an ad plays, group and index must both match, so a key with group 1 and index 0
        // matches the ad at group 1 index 0. Otherwise, for content, the key must have no ad group
        // (-1) and the same next ad group index.
        if (!isPlayingAd || keyAdGroupIndex != adGroupIndex || periodKey.adIndexInAdGroup != adIndexInAdGroup) {
            return !isPlayingAd && keyAdGroupIndex == -1 && periodKey.nextAdGroupIndex == nextAdGroupIndex;
        }
        return true;
    }

    /**
     * Builds the three-layer star drawable used by a rating bar, sized to the given dimension
     * resource.
     */
    public static LayerDrawable createRatingBarDrawable(DrawableManager drawableManager, Context context, int sizeDimenId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeDimenId);
        Drawable star = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable backgroundDrawable;
        BitmapDrawable progressDrawable;
        // A star bitmap that already has the exact pixel size is reused as is; anything else is
        // rasterised into a fresh ARGB_8888 bitmap of that size.
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == dimensionPixelSize
                && star.getIntrinsicHeight() == dimensionPixelSize) {
            backgroundDrawable = (BitmapDrawable) star;
            // Background and progress layers share one bitmap but are separate drawables, so only
            // the progress layer gets the repeating tile mode.
            progressDrawable = new BitmapDrawable(backgroundDrawable.getBitmap());
        } else {
            Bitmap starBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(starBitmap);
            star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            star.draw(canvas);
            backgroundDrawable = new BitmapDrawable(starBitmap);
            progressDrawable = new BitmapDrawable(starBitmap);
        }
        // Repeating horizontally draws one star per bitmap width, so the progress layer shows as
        // many stars as its width allows.
        progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryDrawable;
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == dimensionPixelSize
                && halfStar.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryDrawable = (BitmapDrawable) halfStar;
        } else {
            Bitmap halfStarBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfStarCanvas = new Canvas(halfStarBitmap);
            halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStar.draw(halfStarCanvas);
            secondaryDrawable = new BitmapDrawable(halfStarBitmap);
        }
        // Layer order must match the ids set below: background at 0, secondary progress at 1,
        // progress at 2.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Applies a color filter through the shared filter cache, mutating first so the filter does
     * not reach other drawables sharing the same constant state.
     */
    public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        Drawable mutated = drawable.mutate();
        if (mode == null) {
            // A null mode falls back to the default tint mode instead of failing.
            mode = DrawableTinting.DEFAULT_MODE;
        }
        PorterDuffColorFilter filter;
        // The filter cache lookup is guarded by a lock on DrawableTinting.class.
        synchronized (DrawableTinting.class) {
            filter = DrawableManager.getPorterDuffColorFilter(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * Logs an analytics event recording that a no-ads fallback path was taken, tagged with the
     * given flow name.
     */
    public static void logNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        AppServices services = AppServices.instance;
        Analytics analytics = services.analytics;
        // The event name comes from the app-wide settings rather than being fixed here.
        String eventName = services.settings.eventName;
        Objects.requireNonNull(analytics);
        Analytics.logEvent(context, eventName, bundle, new Command(analytics, 9, context));
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean arrayContains(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a timeline for one period key: the new timeline if it contains the key's period,
     * otherwise the previously cached one from third if present. A null key, or a key found in
     * neither, adds nothing.
     */
    public void addTimelineForPeriod(MapBuilder builder, MediaPeriodKey periodKey, MediaTimeline timeline) {
        if (periodKey != null) {
            if (timeline.getIndexOfPeriod(periodKey.periodUid) != -1) {
                builder.put(periodKey, timeline);
                return;
            }
            MediaTimeline cachedTimeline = (MediaTimeline) ((FixedMap) this.third).get(periodKey);
            if (cachedTimeline != null) {
                builder.put(periodKey, cachedTimeline);
            }
        }
    }

    /**
     * Counts how many more images can be acquired: max images minus images currently held. With a
     * maximum of 2 and 2 held, it returns 0.
     */
    public int remainingCapacity() {
        yd_2.a();
        // Requires second to hold the image reader; an uninitialised node fails here.
        Checks.checkState("The ImageReader is not initialized.", (SafeImageReader) this.second != null);
        SafeImageReader imageReader = (SafeImageReader) this.second;
        // The acquired count is read under the reader's lock so the difference is consistent.
        synchronized (imageReader.lock) {
            return ((ImageSource) imageReader.reader).getMaxImages() - imageReader.acquiredCount;
        }
    }

    /**
     * Maps a drawable id to its tint list: specific ids are checked first, then the tables built
     * by variant 9; it returns null when no tint applies.
     */
    public ColorStateList getTintListForDrawable(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return vb_2.a(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return vb_2.a(context, R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // When the theme's thumb color is itself stateful, its disabled and default colors are
            // reused; otherwise the disabled color is derived from the plain theme attribute.
            if (thumbColors != null && thumbColors.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            // State order matters here too: disabled, then checked, then the empty set as default.
            return new ColorStateList(states, colors);
        } else if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonColorStateList(context, ThemeColors.getThemeAttrColor(context, R.attr.colorButtonNormal));
        } else {
            if (drawableId == R.drawable.abc_btn_borderless_material) {
                // A borderless button uses base color 0, so only the pressed and focused highlight
                // is visible.
                return createButtonColorStateList(context, 0);
            }
            if (drawableId == R.drawable.abc_btn_colored_material) {
                return createButtonColorStateList(context, ThemeColors.getThemeAttrColor(context, R.attr.colorAccent));
            }
            // Both spinner drawables skip the table checks and get the spinner tint list below.
            if (drawableId != R.drawable.abc_spinner_mtrl_am_alpha && drawableId != R.drawable.abc_spinner_textfield_background_material) {
                // Table lookups use variant 9's second, fifth and sixth arrays; the first, third
                // and fourth arrays are not read here.
                if (arrayContains((int[]) this.second, drawableId)) {
                    return ThemeColors.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
                }
                if (arrayContains((int[]) this.fifth, drawableId)) {
                    return vb_2.a(context, R.color.abc_tint_default);
                }
                if (arrayContains((int[]) this.sixth, drawableId)) {
                    return vb_2.a(context, R.color.abc_tint_btn_checkable);
                }
                if (drawableId == R.drawable.abc_seekbar_thumb_material) {
                    return vb_2.a(context, R.color.abc_tint_seek_thumb);
                }
                return null;
            }
            return vb_2.a(context, R.color.abc_tint_spinner);
        }
    }

    /**
     * Opens the public suffix asset named by sixth, resolving the asset manager through the
     * current platform's application context.
     */
    public InputStreamSource openPublicSuffixList() throws IOException {
        PlatformBase platform = PlatformBase.current;
        AndroidPlatformBase androidPlatform;
        if (platform != null) {
            androidPlatform = (AndroidPlatformBase) platform;
        } else {
            androidPlatform = null;
        }
        Context context;
        if (androidPlatform != null) {
            context = androidPlatform.getApplicationContext();
        } else {
            context = null;
        }
        AssetManager assetManager = null;
        if (context != null) {
            assetManager = context.getAssets();
        }
        // Without an asset manager it reports an illegal state; the message depends on whether
        // Build.FINGERPRINT is null.
        if (assetManager == null) {
            if (Build.FINGERPRINT == null) {
                Failures.illegalState("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
                return null;
            }
            Failures.illegalState("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
            return null;
        }
        InputStream stream = assetManager.open((String) this.sixth);
        stream.getClass();
        // The stream is wrapped with a fresh deadline for reading.
        return new InputStreamSource(stream, new Deadline());
    }

    /**
     * Creates a builder prefilled from this request, so a changed copy can be built without
     * touching this instance.
     */
    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder(false);
        Object emptyTags = builder.tags = EmptyMaps.EMPTY;
        builder.url = (Url) this.first;
        builder.method = (String) this.second;
        builder.body = (Body) this.fourth;
        Map map = (Map) this.fifth;
        // Non-empty tags are copied into a mutable LinkedHashMap, keeping insertion order; an
        // empty map is replaced by the shared empty map.
        builder.tags = !map.isEmpty() ? new LinkedHashMap<>(map) : emptyTags;
        builder.headers = ((HeaderList) this.third).newBuilder();
        return builder;
    }

    /**
     * Handles an image acquired by the capture pipeline, routing it to the current request in
     * first or closing it.
     */
    public void onImageAcquired(CapturedImage image) {
        try {
            yd_2.a();
            // With no current request the image is closed at once; otherwise it would stay counted
            // against the reader's capacity.
            if ((CaptureRequest) this.first == null) {
                o9_2.k("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                image.close();
                return;
            }
            TagBundle tagBundle = image.getImageInfo().getTagBundle();
            String tagKey = ((CaptureRequest) this.first).tagBundleKey;
            // An image whose tag bundle lacks the current request's key belongs to another request
            // and is closed rather than delivered.
            if ((Integer) tagBundle.tags.get(tagKey) == null) {
                o9_2.k("CaptureNode",
                        "Discarding ImageProxy which was acquired for another request, mCurrentRequest id = "
                        + ((CaptureRequest) this.first).requestId + ", ImageProxy tagBundle keys = " + tagBundle.tags.keySet());
                image.close();
                return;
            }
            yd_2.a();
            CaptureOutput output = (CaptureOutput) this.fourth;
            Objects.requireNonNull(output);
            output.imageEdge.accept(new ImageWithRequest((CaptureRequest) this.first, image));
            CaptureRequest request = (CaptureRequest) this.first;
            CaptureInput input = (CaptureInput) this.fifth;
            // With more than one output format, the request stays current until every capture
            // stage has received its image; with one format it is cleared after this image.
            boolean multipleFormats = input != null && input.formats.size() > 1;
            if (multipleFormats) {
                CaptureRequest pendingRequest = (CaptureRequest) this.first;
                if (pendingRequest != null) {
                    pendingRequest.captureStages.onImageReceived(image.getFormat());
                }
            }
            if (multipleFormats) {
                CaptureRequest pendingRequest = (CaptureRequest) this.first;
                if (pendingRequest != null && pendingRequest.captureStages.isComplete()) {
                    this.first = null;
                }
            } else {
                // Clearing first frees the node for the next request; onRequestAvailable sets it
                // again.
                this.first = null;
            }
            o9_2.d("ProcessingRequest", "onImageCaptured: request ID = " + request.requestId);
            // Progress is pushed to 100 only when it was being tracked, meaning lastProgress is
            // not -1.
            if (request.lastProgress != -1) {
                request.updateProgress(100);
            }
            RequestCallback callback = request.callback;
            yd_2.a();
            // An aborted callback receives no completion; otherwise it is marked started if needed
            // and its completer is set.
            if (callback.aborted) {
                return;
            }
            if (!callback.captureStarted) {
                yd_2.a();
                if (!callback.aborted && !callback.captureStarted) {
                    callback.captureStarted = true;
                }
            }
            callback.completer.set(null);
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes a request current, requiring exactly one capture stage and room to acquire at least
     * one more image; with a maximum of 2 and 2 held, the second check fails.
     */
    public void onRequestAvailable(CaptureRequest request) {
        yd_2.a();
        Checks.checkState("only one capture stage is supported.", request.stageIds.size() == 1);
        Checks.checkState("Too many acquire images. Close image to be able to process next.", remainingCapacity() > 0);
        this.first = request;
        // Attaches a completion callback to the request's capture future.
        FutureCallbacks.addCallback(request.captureFuture, new CollectTask(this, 25, request), re_2.a());
    }

    /**
     * Loads the public suffix data, which is two length-prefixed blocks: an int length followed by
     * that many bytes, first the rules and then the exception rules.
     */
    public void readPublicSuffixList() throws IOException {
        try {
            BufferedByteSource source = new BufferedByteSource(openPublicSuffixList());
            ByteData rules;
            ByteData exceptionRules;
            try {
                rules = source.readBytes(source.readInt());
                exceptionRules = source.readBytes(source.readInt());
            } catch (Throwable thrown) {
                // On a read failure the source and the error go to ed_2.a before the error is
                // rethrown.
                ed_2.a(source, thrown);
                throw thrown;
            }
            source.close();
            // Both blocks are stored together under this object's lock, so readers synchronising
            // on it see both or neither.
            synchronized (this) {
                rules.getClass();
                this.third = rules;
                exceptionRules.getClass();
                this.fourth = exceptionRules;
            }
        } finally {
            // releases waiters whether or not the list could be read
            ((CountDownLatch) this.second).countDown();
        }
    }

    /**
     * Handles a capture failure, ignoring it unless it carries the id of the current request.
     */
    public void onCaptureFailed(CaptureError error) {
        yd_2.a();
        CaptureRequest currentRequest = (CaptureRequest) this.first;
        if (currentRequest != null) {
            int requestId = currentRequest.requestId;
            if (requestId == error.requestId) {
                CaptureException exception = error.exception;
                o9_2.l("ProcessingRequest", "onCaptureFailure: request ID = " + requestId, exception);
                RequestCallback callback = currentRequest.callback;
                PictureRequest pictureRequest = callback.request;
                yd_2.a();
                if (!callback.aborted) {
                    yd_2.a();
                    // Retries consume the budget: with 1 remaining, the first failure retries and
                    // leaves 0, and the next failure is reported to the caller.
                    int remainingRetries = pictureRequest.remainingRetries;
                    boolean retry;
                    if (remainingRetries > 0) {
                        retry = true;
                        pictureRequest.remainingRetries = remainingRetries - 1;
                    } else {
                        retry = false;
                    }
                    if (!retry) {
                        yd_2.a();
                        // The error is delivered on the request's own executor only when no retry
                        // is left.
                        pictureRequest.executor.execute(new MediaTask(pictureRequest, 27, exception));
                    }
                    // The callback is finished and its completer failed in both cases, so the
                    // failed attempt always ends before any retry starts.
                    callback.finish();
                    callback.completer.setException(exception);
                    if (retry) {
                        PictureManager manager = callback.manager;
                        yd_2.a();
                        o9_2.a("TakePictureManagerImpl", "Add a new request for retrying.");
                        // Retried requests go to the front of the pending queue, ahead of newer
                        // requests, and are issued immediately.
                        manager.pendingRequests.addFirst(pictureRequest);
                        manager.issueNextRequest();
                    }
                }
            }
        }
    }

    /**
     * Fills the parameters of an outgoing messaging request: sender, app id, versions, a hash of
     * the app name, optional API key, installation credentials and heartbeat headers.
     */
    public void fillRequestBundle(String senderId, Bundle bundle, boolean includeApiKey) {
        bundle.putString("scope", "*");
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);
        AppHandle app = (AppHandle) this.first;
        app.checkNotDeleted();
        bundle.putString("gmp_app_id", app.options.applicationId);
        bundle.putString("gmsv", Integer.toString(((AppMetadata) this.second).getGmsVersionCode()));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((AppMetadata) this.second).getAppVersionCode());
        AppMetadata metadata = (AppMetadata) this.second;
        String appVersionName;
        // The version name is filled in lazily on first use under the metadata's lock, so
        // concurrent calls populate it once.
        synchronized (metadata) {
            if (metadata.appVersionName == null) {
                metadata.populateAppVersionInfo();
            }
            appVersionName = metadata.appVersionName;
        }
        bundle.putString("app_ver_name", appVersionName);
        AppHandle namedApp = (AppHandle) this.first;
        namedApp.checkNotDeleted();
        String appName = namedApp.name;
        String appNameHash;
        try {
            // The name bytes use the platform default charset.
            appNameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            // A missing SHA-1 algorithm yields a fixed marker string instead of failing the
            // request.
            appNameHash = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", appNameHash);
        if (includeApiKey) {
            AppHandle keyedApp = (AppHandle) this.first;
            keyedApp.checkNotDeleted();
            bundle.putString("Goog-Api-Key", keyedApp.options.apiKey);
        }
        try {
            // lets the catch clause name the checked exceptions of the blocking call below
            if (false) {
                throw (ExecutionException) null;
            }
            if (false) {
                throw (InterruptedException) null;
            }
            // A token failure or interruption is logged and the bundle is sent without the auth
            // entry; an empty token is also left out.
            String authToken = ((TokenResult) r0_2.a(((InstallationsImpl) this.sixth)
                    .getToken())).token;
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }
        // The installation id is added unconditionally, with no catch around it.
        bundle.putString("appid",
                (String) r0_2.a(((InstallationsImpl) this.sixth).getId()));
        bundle.putString("cliv", "fcm-26.0.1");
        HeartbeatSource heartbeatSource = (HeartbeatSource) ((LazyProvider) this.fifth).get();
        UserAgentSource userAgentSource = (UserAgentSource) ((LazyProvider) this.fourth).get();
        // Heartbeat headers are considered only when both the heartbeat source and the user agent
        // source are available.
        if (heartbeatSource != null && userAgentSource != null) {
            HeartbeatController controller = (HeartbeatController) heartbeatSource;
            int heartbeatCode;
            // Holding the controller lock makes the should-send check and the date update one
            // step, so two calls cannot both record a heartbeat for the same period.
            synchronized (controller) {
                long currentTimeMillis = System.currentTimeMillis();
                HeartbeatStorage storage = (HeartbeatStorage) controller.storageProvider.get();
                boolean shouldSend;
                synchronized (storage) {
                    shouldSend = storage.shouldSendHeartbeat(HeartbeatStorage.GLOBAL, currentTimeMillis);
                }
                // A due heartbeat is recorded under the current formatted date and gives code 3;
                // otherwise code 1 means nothing to send.
                if (shouldSend) {
                    synchronized (storage) {
                        String formattedDate = HeartbeatStorage.formatDate(System.currentTimeMillis());
                        storage.store.update(new SharedTask(storage, formattedDate));
                    }
                    heartbeatCode = 3;
                } else {
                    heartbeatCode = 1;
                }
            }
            // Code 1 adds no headers; any other code adds the log type and the user agent.
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(EnumCodes.getCode(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgentSource.getUserAgent());
            }
        }
    }

    /**
     * Rebuilds the cached map from period key to timeline for the given new timeline, replacing
     * third.
     */
    public void updateQueuedTimelines(MediaTimeline timeline) {
        MapBuilder builder = FixedMap.builder();
        // With queued periods, every queued key is mapped, plus the key in fourth if the queue
        // does not contain it.
        if (!((FixedList) this.second).isEmpty()) {
            FixedList queue = (FixedList) this.second;
            for (int i = 0; i < queue.size(); i++) {
                addTimelineForPeriod(builder, (MediaPeriodKey) queue.get(i), timeline);
            }
            if (!queue.contains((MediaPeriodKey) this.fourth)) {
                addTimelineForPeriod(builder, (MediaPeriodKey) this.fourth, timeline);
            }
        } else {
            // With an empty queue, the keys in fifth, sixth and fourth are mapped, skipping any
            // that equals an earlier one so no key is added twice.
            addTimelineForPeriod(builder, (MediaPeriodKey) this.fifth, timeline);
            if (!Objects.equals((MediaPeriodKey) this.sixth, (MediaPeriodKey) this.fifth)) {
                addTimelineForPeriod(builder, (MediaPeriodKey) this.sixth, timeline);
            }
            if (!Objects.equals((MediaPeriodKey) this.fourth, (MediaPeriodKey) this.fifth) && !Objects.equals((MediaPeriodKey) this.fourth, (MediaPeriodKey) this.sixth)) {
                addTimelineForPeriod(builder, (MediaPeriodKey) this.fourth, timeline);
            }
        }
        this.third = builder.build(true);
    }

    @Override
    public ConsentManager zzb() {
        // Resolves each provider held in the six slots and builds a consent manager from the
        // results and the shared main handler and background executor.
        Application application = (Application) ((j7_2) this.first).zzb();
        com.google.android.gms.internal.consent_sdk.t_2 consentStore = (com.google.android.gms.internal.consent_sdk.t_2) ((h7_2) this.second)
                .zzb();
        Handler mainHandler = com.google.android.gms.internal.consent_sdk.g0_2.a;
        // The main handler and background executor are each passed through i0_2.c before use.
        com.google.android.gms.internal.consent_sdk.i0_2.c(mainHandler);
        com.google.android.gms.internal.consent_sdk.f0_2 backgroundExecutor = com.google.android.gms.internal.consent_sdk.g0_2.b;
        com.google.android.gms.internal.consent_sdk.i0_2.c(backgroundExecutor);
        com.google.android.gms.internal.consent_sdk.s0 formLoader = (com.google.android.gms.internal.consent_sdk.s0) ((j7_2) this.third)
                .zzb();
        ConsentData consentData = ((com.google.android.gms.internal.consent_sdk.f_2) this.fourth).zzb();
        com.google.android.gms.internal.consent_sdk.l_2 consentInfo = (com.google.android.gms.internal.consent_sdk.l_2) ((e6_2) this.fifth)
                .zzb();
        com.google.android.gms.internal.consent_sdk.g_2 formFactory = (com.google.android.gms.internal.consent_sdk.g_2) ((j7_2) this.sixth)
                .zzb();
        return new ConsentManager(application, consentStore, mainHandler, backgroundExecutor, formLoader, consentData, consentInfo, formFactory);
    }

    /**
     * Schedules one more run chained after the previous one and returns a future for it; once the
     * completion future in sixth is done, that future is returned instead.
     */
    public FutureBase scheduleNext() {
        DirectExecutor executor = DirectExecutor.INSTANCE;
        FutureBase result = (SettableFutureImpl) this.sixth;
        if (!result.isDone()) {
            AtomicLong state;
            long current;
            int epoch;
            // bumps the run counter in the lower half while keeping the epoch
            do {
                state = (AtomicLong) this.second;
                current = state.get();
                epoch = (int) (current >>> 32);
            } while (!state.compareAndSet(current, (int) current + 1 & 0xffffffffL | (long) epoch << 32));
            AtomicReference reference = (AtomicReference) this.fourth;
            FutureBase next = new SettableFutureImpl();
            // Swapping in the new tail before chaining makes each later call chain after this run,
            // preserving order.
            ListenableFuture previous = (ListenableFuture) reference.getAndSet(next);
            ChainedFuture chained;
            // The first run starts at once on the direct executor; later runs start only after the
            // previous one finishes, with its failures caught and routed to a fallback bound to
            // the same epoch.
            if (previous == null) {
                CollectTask callTask = wh_2.a(new CallTask(epoch, 10, this));
                TrustedTask trustedTask = new TrustedTask();
                chained = trustedTask;
                trustedTask.task = new TaskRunner(trustedTask, callTask);
                executor.execute(trustedTask);
            } else {
                zg_2 fallback = new zg_2(this, epoch);
                int measurementFlag = wh_2.a;
                vh_2 scope = ih_2.a();
                chained = Catching.create(previous, Throwable.class, new te_2(scope, 5, fallback), (SerialExecutor) this.fifth);
            }
            // The new tail follows the chained work, and a listener on it links it to the returned
            // future.
            next.setFuture(chained);
            result = new ah_2(this, epoch);
            next.attachListener(new ListenerTask(3, this, next, result), executor);
        }
        return result;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            // Variant 17 prints method, url, headers and tags; header values that the header rules
            // mark as sensitive are masked, so secrets do not appear in logs.
            case 17:
                StringBuilder builder = new StringBuilder(32);
                builder.append("Request{method=");
                builder.append((String) this.second);
                builder.append(", url=");
                builder.append((Url) this.first);
                HeaderList headers = (HeaderList) this.third;
                if (headers.size() != 0) {
                    builder.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        int nextIndex = index + 1;
                        // The index counts headers; a negative value means the int overflowed,
                        // which is reported instead of printing a wrong position.
                        if (index < 0) {
                            CollectionErrors.indexOverflow();
                            throw null;
                        }
                        ValuePair header = (ValuePair) element;
                        String name = (String) header.first;
                        String value = (String) header.second;
                        if (index > 0) {
                            builder.append(", ");
                        }
                        builder.append(name);
                        builder.append(':');
                        if (HeaderRules.isSensitiveHeader(name)) {
                            value = "██";
                        }
                        builder.append(value);
                        index = nextIndex;
                    }
                    builder.append(']');
                }
                Map<Class<?>, Object> map = (Map) this.fifth;
                // Tags are printed only when present, keeping the common output short.
                if (!map.isEmpty()) {
                    builder.append(", tags=");
                    builder.append(map);
                }
                builder.append('}');
                return builder.toString();
        }
    }

    /**
     * Claims a run for the given epoch, returning a cancelled future if a newer epoch is already
     * active.
     */
    public FutureBase requestRun(int epoch) {
        AtomicLong state = (AtomicLong) this.second;
        // The current epoch sits in the upper 32 bits of the packed state, so an unsigned shift by
        // 32 recovers it.
        if ((int) (state.get() >>> 32) > epoch) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            // Uses the shared cancelled instance when it exists, otherwise creates one.
            if (cancelled != null) {
                return cancelled;
            }
            return new CancelledFuture();
        }
        FutureBase pending = new bh_2(epoch);
        while (true) {
            AtomicReference reference = (AtomicReference) this.third;
            bh_2 existing = (bh_2) reference.get();
            // If the stored run's W exceeds this epoch, the caller is too late and gets a
            // cancelled future.
            if (existing != null && existing.W > epoch) {
                CancelledFuture cancelled = CancelledFuture.INSTANCE;
                if (cancelled != null) {
                    return cancelled;
                }
                return new CancelledFuture();
            }
            do {
                // Compare-and-set installs this run only if no other caller replaced the stored
                // one meanwhile; on a lost race the outer loop reads the new value and checks
                // again.
                if (reference.compareAndSet(existing, pending)) {
                    // The epoch is checked again after installing, since it may have advanced
                    // meanwhile; the run is then cancelled and removed from the reference if still
                    // stored there.
                    if ((int) (state.get() >>> 32) > epoch) {
                        pending.cancel(true);
                        while (!reference.compareAndSet(pending, null) && reference.get() == pending) {}
                        return pending;
                    }
                    w91 holder = (w91) this.first;
                    AsyncCallableTask callable = (AsyncCallableTask) holder.Q;
                    // The callable and executor stored by the constructor start the work, and the
                    // pending future follows it.
                    if (callable != null) {
                        DirectExecutor executor = (DirectExecutor) holder.R;
                        if (executor != null) {
                            CollectTask callTask = wh_2.a(callable);
                            TrustedTask trustedTask = new TrustedTask();
                            trustedTask.task = new TaskRunner(trustedTask, callTask);
                            executor.execute(trustedTask);
                            pending.setFuture(trustedTask);
                            return pending;
                        }
                    }
                    // Without a callable or executor, the pending future just follows the
                    // completion future in sixth.
                    pending.setFuture((SettableFutureImpl) this.sixth);
                    return pending;
                }
            } while (reference.get() == existing);
        }
    }

    /**
     * The generic type is only known to the compiler, so this throws the given throwable as is
     * while callers can write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
