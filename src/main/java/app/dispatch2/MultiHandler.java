/*
 * Gathers many unrelated callbacks and helpers into one class: the int tag picks a role, the final
 * value holds that role's state, and each method casts value to the type its role expects. Calling
 * a method meant for another role therefore generally ends in a ClassCastException. Constructors
 * fix tag and value together, either taking value directly or building it from their arguments.
 * The roles include request-header building, camera stream configuration queries, a cached
 * settings file reader, a record store wrapper, a histogram instrument builder, latch and future
 * completion callbacks, a deferred deep link response handler, and method-call handlers for text
 * processing and content sensitivity. Methods that serve several roles, such as onSuccess,
 * onNetworkResponse, onMethodCall and toString, switch on tag to choose the cast.
 */
package app.dispatch2;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import adapters.Adapter;

import analytics.AnalyticsConfig;
import analytics.AnalyticsLog;
import analytics.AnalyticsPrefs;
import analytics.AnalyticsService;
import analytics.AnalyticsUtils;
import analytics.DeepLinkRequest;
import analytics.EventInterceptorHost;
import analytics.EventLoggerCallback;
import analytics.EventRecorder;
import analytics.Flags;
import analytics.NetworkCallback;

import app.media.Loader;
import app.media.LoaderCallback;
import app.media.TaskDispatcher;
import app.media.TrackGroupList;

import audio.AudioRenderer;
import audio.EventDispatcher;
import audio.EventTask;

import camera.OptionsBundle;
import camera.QuirkSet;

import cameraconfig.ConfigSource;

import chain.FutureChain;

import checks.StateChecks;

import clients.ServiceClient;
import clients.ServiceProxy;

import codec.ParcelWriter;

import collect.EntryChecks;
import collect.MultiValueMap;
import collect.StringList;
import collect.ValueList;

import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2;

import common.Checks;
import common.ServiceRequest;

import components.Component;

import concurrent.Failures;
import concurrent.ResultFuture;

import core.ServiceComponent;

import coroutines.PendingContinuation;

import creative.CreativeServiceProxy;

import dart.Messenger;

import dash.SegmentIndex;

import embedding.MessageChannel;
import embedding.ProcessTextChannel;

import entries.StoredRecord;

import events.LogEventTask;

import fileio.StreamUtils;

import futures.Completer;
import futures.FutureResolver;

import headers.HeaderMapBuilder;

import instruments.HistogramInstrument;
import instruments.InstrumentBuilder;
import instruments.InstrumentFactory;
import instruments.InstrumentType;
import instruments.MeterContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import listeners.BoundListener;
import listeners.ClientCall;
import listeners.ListenerToken;

import localization.LocaleResources;

import logging.Logger;
import logging.Strings;

import messaging.CallHandler;
import messaging.JsonCodec;
import messaging.MethodInvocation;

import metrics.Histogram;
import metrics.HistogramBuilder;

import model.CreativeData;

import org.json.JSONException;
import org.json.JSONObject;

import parcels.ParcelReader;

import playback.SamplePeriod;
import playback.SampleWrapper;

import processtext.ProcessTextHandler;

import quirks.DeviceQuirkRegistry;

import results.FailureResult;

import rtsp.Headers;

import segments.SegmentLocation;

import settings.SettingsPaths;

import storage.RecordStore;

import support.Completions;
import support.RemoteErrors;

import tasks.AdviceHolder;
import tasks.CanceledListener;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskImpl;
import tasks.TaskSource;

import text.TextJoiner;

import tracks.TrackGroupInfo;

import validation.BucketValidator;

public class MultiHandler implements CallHandler,HistogramBuilder,FailureListener,FutureResolver,SegmentIndex,Component,Adapter, LoaderCallback, SuccessListener, CompleteListener, CanceledListener, ClientCall, ConfigSource, EventLoggerCallback, NetworkCallback {
    /**
     * Set once in a constructor and never reassigned; every method reads it through a cast, so its
     * runtime type must match what the current tag's methods expect.
     */
    public final Object value;
    // Selects the role of this instance; value holds the state for that role.
    public int tag;

    /**
     * Tag 2 role: value is a message channel on the "flutter/system" name that encodes with the
     * JSON codec; null is passed as the fourth argument.
     */
    public MultiHandler(Messenger messenger) {
        this.tag = 2;
        this.value = new MessageChannel(messenger, "flutter/system", JsonCodec.INSTANCE, null);
    }

    /**
     * The caller picks both parts, and nothing here checks that value has the type the tag's
     * methods will cast it to.
     */
    public MultiHandler(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Tag 5 role: value is the settings cache file under filesDir, which readCachedSettings opens
     * and parses.
     */
    public MultiHandler(SettingsPaths paths) {
        this.tag = 5;
        this.value = new File(paths.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Tag 9 role: value is the record store that readAt, remove and getCount delegate to.
     */
    public MultiHandler(RecordStore store) {
        this.tag = 9;
        new ArrayList();
        this.value = store;
    }

    /**
     * Tag 3 role: value is a histogram instrument builder for the given name; withDuration,
     * withUnit and withExplicitBuckets mutate it before build, and toString describes it.
     */
    public MultiHandler(MeterContext meterContext, String name) {
        this.tag = 3;
        this.value = new InstrumentBuilder(name, InstrumentType.HISTOGRAM, 2, meterContext);
    }

    /**
     * this(25) runs first so that value is a HeaderMapBuilder before addHeader casts it.
     * User-Agent and CSeq are always added; Session is added only when non-null. For example,
     * cSeq 3 is sent as "3".
     */
    public MultiHandler(String userAgent,int cSeq,String session) {
        this(25);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cSeq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    /**
     * Builds the state from the tag alone; tags 18, 22, 24 and 25 get their own values, and any
     * other tag gets the device quirk lookup.
     */
    public MultiHandler(int tag) {
        this.tag = tag;
        switch (tag) {
            case 18:
                // Tag 18: a set backed by a WeakHashMap, so an element stops being held once
                // nothing else refers to it strongly.
                this.value = Collections.newSetFromMap(new WeakHashMap());
                return;
            case 22:
                // Tag 22: a latch with count 1, so the first countDown from onFailure, onSuccess
                // or signal releases every waiter; later countDowns have no further effect.
                this.value = new CountDownLatch(1);
                return;
            case 24:
                // Tag 24: the options bundle that getHolder returns.
                this.value = OptionsBundle.create();
                return;
            case 25:
                // Tag 25: the header map builder that addHeader and addHeaders fill.
                this.value = new HeaderMapBuilder(24, false);
                return;
            default:
                QuirkSet quirkSet = DeviceQuirkRegistry.defaultQuirks;
                // Any tag not listed above, for example 7, takes the ExtraCroppingQuirk entry from
                // the current device quirk registry as its value.
                this.value = (ExtraCroppingQuirk) DeviceQuirkRegistry.current().get(ExtraCroppingQuirk.class);
                return;
        }
    }

    /**
     * Both null checks run before the holder is built, so a missing listener or looper is rejected
     * up front.
     */
    public static BoundListener createLooperListenerHolder(Looper looper, Object listener, String type) {
        Checks.checkNotNull(listener, "Listener must not be null");
        Checks.checkNotNull(looper, "Looper must not be null");
        return new BoundListener(looper, listener, type);
    }

    /**
     * Unlike the looper variant, this one also requires type to be non-empty, because the token
     * pairs listener with type.
     */
    public static ListenerToken createListenerKey(Object listener, String type) {
        Checks.checkNotNull(listener, "Listener must not be null");
        Checks.checkNotEmpty(type, "Listener type must not be empty");
        return new ListenerToken(listener, type);
    }

    /**
     * The long position is narrowed to int by the cast; a position above Integer.MAX_VALUE wraps,
     * so 4294967301 (2^32 + 5) is read as index 5.
     */
    public StoredRecord readAt(long position) throws IOException {
        return ((RecordStore) this.value).read((int) position);
    }

    /**
     * A null map gives null, not an empty array, so callers must check for null before iterating.
     */
    public Size[] getHighResolutionSizes(int format) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getHighResolutionOutputSizes(format);
        }
        return null;
    }

    /**
     * Boxes the map's int formats one by one, keeping their order; for example {1, 2} becomes
     * Integer[]{1, 2}. A NullPointerException or IllegalArgumentException from the map is logged
     * and treated like a missing map, giving null.
     */
    public Integer[] getOutputFormats() {
        int[] formats;
        Integer[] boxedFormats = null;
        try {
            StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
            formats = streamConfigurationMap != null ? streamConfigurationMap.getOutputFormats() : null;
        } catch (NullPointerException e) {
            o9_2.l("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            formats = null;
        } catch (IllegalArgumentException e) {
            o9_2.l("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            formats = null;
        }
        if (formats != null) {
            boxedFormats = new Integer[formats.length];
            int length = formats.length;
            for (int i = 0; i < length; i++) {
                boxedFormats[i] = Integer.valueOf(formats[i]);
            }
        }
        return boxedFormats;
    }

    public long getOutputMinFrameDuration(int format, Size size) {
        // Forces a NullPointerException for a null size before the map is consulted, even when the
        // map itself is null.
        size.getClass();
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
        // A null map gives 0 rather than an exception.
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getOutputMinFrameDuration(format, size);
        }
        return 0L;
    }

    /**
     * Returns 0 for every pair of arguments; neither argument is read.
     */
    @Override
    public long findFirstAvailable(long j, long j2) {
        return 0L;
    }

    /**
     * As with the high-resolution variant, a null map gives null.
     */
    public Size[] getOutputSizes(int format) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getOutputSizes(format);
        }
        return null;
    }

    /**
     * With localeTag null, the context's current locale is used. Otherwise the lookup runs on a new
     * context built from a copy of the configuration, so the app's own configuration is not
     * changed. An identifier of 0 means there is no such string resource, and null is returned.
     */
    public String getLocalizedString(String resourceName, String localeTag) {
        LocaleResources localeResources = (LocaleResources) this.value;
        Context context = localeResources.context;
        if (localeTag != null) {
            // The lookup context is swapped only for a non-null tag; the original context keeps
            // serving the package name below.
            Locale locale = LocaleResources.parseLocale(localeTag);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        String packageName = localeResources.context.getPackageName();
        // The package name always comes from the original context, so both the default and the
        // locale-specific lookups search the same package's string resources.
        int identifier = context.getResources().getIdentifier(resourceName, "string", packageName);
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    /**
     * Sends transaction code 3 with the interface token and reads the reply as CreativeData
     * through its CREATOR; the reply parcel is recycled after reading, and a RemoteException is
     * reported and answered with null.
     */
    public CreativeData readCreativeData() {
        try {
            CreativeServiceProxy proxy = (CreativeServiceProxy) this.value;
            Parcel parcel = proxy.transact(proxy.obtainAndWriteInterfaceToken(), 3);
            CreativeData creativeData = ParcelReader.read(parcel, CreativeData.CREATOR);
            parcel.recycle();
            return creativeData;
        } catch (RemoteException e) {
            RemoteErrors.report(e);
            return null;
        }
    }

    /**
     * The error is logged first in every case; the event task (code 8) is posted only when the
     * dispatcher has a handler, otherwise the error is only logged.
     */
    public void onAudioSinkError(Exception exc) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioRenderer renderer = (AudioRenderer) this.value;
        EventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new EventTask(dispatcher, exc, 8));
        }
    }

    /**
     * Each prepared sample wrapper calls this once; the shared pendingCount is decremented, and
     * only a call that brings it to zero or below goes on. For example, with pendingCount 3, the
     * first two calls return early and the third builds the track group list.
     */
    public void finishGroup() {
        SamplePeriod period = (SamplePeriod) this.value;
        int remaining = period.pendingCount - 1;
        period.pendingCount = remaining;
        if (remaining > 0) {
            return;
        }
        SampleWrapper[] wrappers = period.wrappers;
        int total = 0;
        // The first pass only totals the track groups so the array can be sized exactly.
        for (SampleWrapper wrapper : wrappers) {
            wrapper.assertPrepared();
            total += wrapper.trackGroups.length;
        }
        TrackGroupInfo[] groups = new TrackGroupInfo[total];
        SampleWrapper[] preparedWrappers = period.wrappers;
        int index = 0;
        // The second pass copies groups in wrapper order; with wrappers holding 2 and 1 groups,
        // slots 0 and 1 come from the first wrapper and slot 2 from the second.
        for (SampleWrapper wrapper : preparedWrappers) {
            wrapper.assertPrepared();
            int count = wrapper.trackGroups.length;
            int j = 0;
            while (j < count) {
                wrapper.assertPrepared();
                groups[index] = wrapper.trackGroups.get(j);
                j++;
                index++;
            }
        }
        // The list is stored on the period before onPrepared runs, so the callback can already
        // read it.
        period.trackGroups = new TrackGroupList(groups);
        period.callback.onPrepared(period);
    }

    /**
     * A missing file or any exception while reading or parsing gives null.
     */
    public JSONObject readCachedSettings() {
        // The debug message is written only when that tag is loggable at DEBUG.
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        FileInputStream stream = null;
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        try {
            File file = (File) this.value;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                stream = new FileInputStream(file);
                // The whole file is read into one string and parsed as a single JSON object; any
                // parse error lands in the catch below and the method returns null.
                jSONObject = new JSONObject(StreamUtils.readFully(stream));
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including the missing-file path where stream is still null.
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * Delegates to the record store; an IOException reaches the caller unchanged.
     */
    public void remove(int index) throws IOException {
        ((RecordStore) this.value).remove(index);
    }

    /**
     * Returns true in every case; nothing here reads tag or value.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getFirstPosition() {
        // Returns 0 for every instance.
        return 0L;
    }

    @Override
    public long getOne(long j) {
        // Returns 1 whatever the argument.
        return 1L;
    }

    @Override
    public long getOne(long j, long j2) {
        // Returns 1 whatever the arguments.
        return 1L;
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public HistogramBuilder withDuration() {
        ((InstrumentBuilder) this.value).description = "The duration of exporting a batch of telemetry records";
        return this;
    }

    /**
     * Transaction code 1 is sent one-way, so no reply parcel is passed. A RemoteException is
     * rethrown unchecked, which skips setResult. The parcel is recycled on both paths.
     */
    @Override
    public void accept(Object client, Object source) {
        TaskSource taskSource = (TaskSource) source;
        ServiceProxy proxy = (ServiceProxy) ((ServiceClient) client).getService();
        ServiceRequest request = (ServiceRequest) this.value;
        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
        ParcelWriter.write(parcel, request);
        try {
            proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            parcel.recycle();
        }
        taskSource.setResult(null);
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.tag) {
            case 15:
                Completions.complete((Void) result, (ResultFuture) this.value);
                return;
            default:
                ((CountDownLatch) this.value).countDown();
                return;
        }
    }

    @Override
    public Histogram build() {
        return buildRegistry();
    }

    @Override
    public HistogramBuilder withUnit() {
        ((InstrumentBuilder) this.value).unit = "s";
        return this;
    }

    @Override
    public long getLong(long j) {
        return 0L;
    }

    @Override
    public HistogramBuilder withExplicitBuckets() {
        List list = Collections.EMPTY_LIST;
        try {
            Objects.requireNonNull(list, "bucketBoundaries must not be null");
            BucketValidator.validate(list);
        } catch (IllegalArgumentException | NullPointerException e) {
            HistogramInstrument.logger.warning("Error setting explicit bucket boundaries advice: " + e.getMessage());
            return this;
        }
        ((AdviceHolder) ((InstrumentBuilder) this.value).advice).bucketBoundaries = Collections.unmodifiableList(new ArrayList<>(list));
        return this;
    }

    /**
     * Trims both parts, normalizes the name, checks the pair, then appends the value under that
     * name; the map and the per-name list (initial capacity 4) are created on first use. Repeated
     * names keep every value in call order, so adding " CSeq " with " 3 " stores "3" under the
     * normalized CSeq name.
     */
    public void addHeader(String rawName, String rawValue) {
        HeaderMapBuilder builder = (HeaderMapBuilder) this.value;
        String name = Headers.normalizeName(rawName.trim());
        String trimmedValue = rawValue.trim();
        // Forces a NullPointerException when value is null, before any entry is checked.
        builder.getClass();
        EntryChecks.checkEntry(name, trimmedValue);
        MultiValueMap entries = (MultiValueMap) builder.entries;
        if (entries == null) {
            entries = MultiValueMap.create();
            builder.entries = entries;
        }
        ValueList values = (ValueList) entries.get(name);
        if (values == null) {
            values = StringList.withCapacity(4);
            MultiValueMap currentEntries = (MultiValueMap) builder.entries;
            if (currentEntries == null) {
                currentEntries = MultiValueMap.create();
                builder.entries = currentEntries;
            }
            currentEntries.put(name, values);
        }
        values.add(trimmedValue);
    }

    @Override
    public void onTaskComplete(PendingTask task) {
        Exception exception = task.getException();
        if (exception == null) {
            boolean canceled = ((TaskImpl) task).canceled;
            PendingContinuation continuation = (PendingContinuation) this.value;
            if (canceled) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            PendingContinuation continuation = (PendingContinuation) this.value;
            continuation.resumeWith(new FailureResult(exception));
        }
    }

    @Override
    public void logEvent(String appId, Bundle bundle, String name) {
        if (TextUtils.isEmpty(appId)) {
            EventInterceptorHost host = (EventInterceptorHost) this.value;
            AnalyticsService service = host.service;
            if (service != null) {
                AnalyticsLog log = service.log;
                AnalyticsService.checkLogger(log);
                log.error.logValue(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((EventInterceptorHost) this.value).getScheduler().post(new LogEventTask(this, appId, name, bundle));
    }

    @Override
    public long clampUpper(long position, long limit) {
        return limit;
    }

    @Override
    public void setException(Throwable throwable) {
        Completions.fail((ResultFuture) this.value, throwable);
    }

    @Override
    public void onResult(Loader loader) {
        SampleWrapper wrapper = (SampleWrapper) loader;
        SamplePeriod period = (SamplePeriod) this.value;
        period.callback.onContinueLoadingRequested(period);
    }

    @Override
    public OptionsBundle getHolder() {
        return (OptionsBundle) this.value;
    }

    @Override
    public void onNetworkResponse(int status, Throwable error, byte[] bArr) {
        switch (this.tag) {
            case 26: {
                ServiceComponent component = (DeepLinkRequest) this.value;
                // Only 200, 204 and 304 count as answered; any other status logs a warning with
                // the status and error, and nothing is stored.
                if (status == 200 || status == 204 || status == 304) {
                    if (status == 304) {
                        status = 304;
                    }
                    if (error == null) {
                        AnalyticsService service = (AnalyticsService) component.service;
                        AnalyticsPrefs prefs = service.prefs;
                        AnalyticsConfig config = service.config;
                        AnalyticsLog log = service.log;
                        AnalyticsUtils utils = service.utils;
                        AnalyticsService.checkInitialized(prefs);
                        // The retrieved flag is set before the body is examined, so an empty or
                        // unparsable body still marks the deep link as fetched.
                        prefs.deepLinkRetrieved.set(true);
                        if (bArr == null || bArr.length == 0) {
                            AnalyticsService.checkLogger(log);
                            log.verbose.log("Deferred Deep Link response empty.");
                            return;
                        }
                        String body = new String(bArr);
                        try {
                            JSONObject jSONObject = new JSONObject(body);
                            // Absent keys read as "" (or 0.0 for timestamp), so a response without
                            // "deeplink" stops at the empty check below.
                            String deepLink = jSONObject.optString("deeplink", "");
                            if (TextUtils.isEmpty(deepLink)) {
                                AnalyticsService.checkLogger(log);
                                log.verbose.log("Deferred Deep Link is empty.");
                                return;
                            }
                            String gclid = jSONObject.optString("gclid", "");
                            String gbraid = jSONObject.optString("gbraid", "");
                            String gadSource = jSONObject.optString("gad_source", "");
                            double timestamp = jSONObject.optDouble("timestamp", 0.0d);
                            Bundle bundle = new Bundle();
                            AnalyticsService.checkInitialized(utils);
                            // An invalid link is only logged and is never saved. A campaign event
                            // is recorded only when the flag is on and the app id is allowed, and
                            // then with false passed to addCampaignParameters.
                            if (!utils.isValidDeepLink(deepLink)) {
                                AnalyticsService.checkLogger(log);
                                log.warning.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                                k4_2.a();
                                if (config.getBoolean(null, Flags.DEEP_LINK_CAMPAIGN) && AnalyticsUtils.isCampaignAllowed(service.identity().getAppId())) {
                                    utils.addCampaignParameters(bundle, Uri.parse(deepLink), false);
                                    bundle.putString("_cis", "ddp");
                                    EventRecorder recorder = service.recorder;
                                    AnalyticsService.checkActive(recorder);
                                    recorder.recordEvent("auto", bundle, "_cmp");
                                    return;
                                }
                                return;
                            }
                            // gbraid and gad_source are added only when non-empty, but gclid is
                            // always put, even as "". For example, {"deeplink":"x","gclid":"g"}
                            // yields gclid=g and _cis=ddp.
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid);
                            }
                            if (!TextUtils.isEmpty(gadSource)) {
                                bundle.putString("gad_source", gadSource);
                            }
                            bundle.putString("gclid", gclid);
                            bundle.putString("_cis", "ddp");
                            k4_2.a();
                            // For a valid link, the same flag and app check decide whether
                            // campaign parameters parsed from the link are added, this time with
                            // true.
                            if (config.getBoolean(null, Flags.DEEP_LINK_CAMPAIGN) && AnalyticsUtils.isCampaignAllowed(service.identity().getAppId())) {
                                utils.addCampaignParameters(bundle, Uri.parse(deepLink), true);
                            }
                            EventRecorder recorder = service.recorder;
                            AnalyticsService.checkActive(recorder);
                            recorder.recordEvent("auto", bundle, "_cmp");
                            // Saved only after the event is recorded; a missing timestamp is
                            // stored as 0.0.
                            utils.saveDeepLink(deepLink, timestamp);
                            return;
                        } catch (JSONException e) {
                            AnalyticsLog parseLog = service.log;
                            AnalyticsService.checkLogger(parseLog);
                            parseLog.error.logValue(e, "Failed to parse the Deferred Deep Link response. exception");
                            return;
                        }
                    }
                    // Reached for an accepted status with a non-null error; it logs the same
                    // warning as an unaccepted status.
                    AnalyticsLog log = ((AnalyticsService) component.service).log;
                    AnalyticsService.checkLogger(log);
                    log.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", status, error);
                    return;
                }
                AnalyticsLog log = ((AnalyticsService) component.service).log;
                AnalyticsService.checkLogger(log);
                log.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", status, error);
                return;
            }
            default: {
                AnalyticsService service = (AnalyticsService) this.value;
                EventRecorder recorder = service.recorder;
                AnalyticsConfig config = service.config;
                AnalyticsLog log = service.log;
                // Same accepted statuses as the tag 26 branch; anything else logs the warning and
                // returns.
                if (status != 200 && status != 204 && status != 304) {
                    AnalyticsService.checkLogger(log);
                    log.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", status, error);
                    return;
                }
                if (error == null) {
                    AnalyticsPrefs prefs = service.prefs;
                    AnalyticsService.checkInitialized(prefs);
                    // As above, the flag is set before the body is checked.
                    prefs.deepLinkRetrieved.set(true);
                    if (bArr == null || bArr.length == 0) {
                        AnalyticsService.checkLogger(log);
                        log.verbose.log("Deferred Deep Link response empty.");
                        return;
                    }
                    String body = new String(bArr);
                    try {
                        JSONObject jSONObject = new JSONObject(body);
                        String deepLink = jSONObject.optString("deeplink", "");
                        if (TextUtils.isEmpty(deepLink)) {
                            AnalyticsService.checkLogger(log);
                            log.verbose.log("Deferred Deep Link is empty.");
                            return;
                        }
                        String gclid = jSONObject.optString("gclid", "");
                        String gbraid = jSONObject.optString("gbraid", "");
                        String gadSource = jSONObject.optString("gad_source", "");
                        double timestamp = jSONObject.optDouble("timestamp", 0.0d);
                        Bundle bundle = new Bundle();
                        AnalyticsUtils utils = service.utils;
                        AnalyticsService.checkInitialized(utils);
                        // Invalid link: the warning is logged, and the optional campaign event
                        // uses false, as in the tag 26 branch; the link is not saved.
                        if (!utils.isValidDeepLink(deepLink)) {
                            AnalyticsService.checkLogger(log);
                            log.warning.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                            k4_2.a();
                            if (config.getBoolean(null, Flags.DEEP_LINK_CAMPAIGN) && AnalyticsUtils.isCampaignAllowed(service.identity().getAppId())) {
                                utils.addCampaignParameters(bundle, Uri.parse(deepLink), false);
                                bundle.putString("_cis", "ddp");
                                recorder.recordEvent("auto", bundle, "_cmp");
                            }
                            return;
                        }
                        // Valid link: same bundle rules as the tag 26 branch, with gclid always
                        // present and the other two only when non-empty.
                        if (!TextUtils.isEmpty(gbraid)) {
                            bundle.putString("gbraid", gbraid);
                        }
                        if (!TextUtils.isEmpty(gadSource)) {
                            bundle.putString("gad_source", gadSource);
                        }
                        bundle.putString("gclid", gclid);
                        bundle.putString("_cis", "ddp");
                        k4_2.a();
                        if (config.getBoolean(null, Flags.DEEP_LINK_CAMPAIGN) && AnalyticsUtils.isCampaignAllowed(service.identity().getAppId())) {
                            utils.addCampaignParameters(bundle, Uri.parse(deepLink), true);
                        }
                        recorder.recordEvent("auto", bundle, "_cmp");
                        utils.saveDeepLink(deepLink, timestamp);
                        return;
                    } catch (JSONException e) {
                        AnalyticsService.checkLogger(log);
                        log.error.logValue(e, "Failed to parse the Deferred Deep Link response. exception");
                        return;
                    }
                }
                // An accepted status that carried an error ends here with the failure warning.
                AnalyticsService.checkLogger(log);
                log.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", status, error);
                return;
            }
        }
    }

    @Override
    public long getZeroLong(long j, long j2) {
        return 0L;
    }

    @Override
    public Object chainResult(Completer completer) {
        FutureChain chain = (FutureChain) this.value;
        StateChecks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    @Override
    public long getMinValue(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public void signal() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Splits each line at its first colon, eating at most one whitespace after it; because the
     * limit is 2, "Session:a:b" gives name "Session" and value "a:b". A line with no colon, for
     * example "Garbage", is skipped, and addHeader trims any remaining spaces.
     */
    public void addHeaders(List list) {
        for (int i = 0; i < list.size(); i++) {
            String header = (String) list.get(i);
            String defaultValue = Strings.DEFAULT;
            String[] parts = header.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    @Override
    public String toString() {
        int i = this.tag;
        Object obj = this.value;
        switch (i) {
            case 3:
                return ((InstrumentBuilder) obj).describe(getClass().getSimpleName());
            case 21:
                return "ServiceLoaderComponentLoader{classLoader=" + ((ClassLoader) obj) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public SegmentLocation getRecord(long j) {
        return (SegmentLocation) this.value;
    }

    @Override
    public void onMethodCall(MethodInvocation invocation, MethodResult result) {
        int i = this.tag;
        Object obj = this.value;
        int contentSensitivity = 2;
        boolean supported = true;
        switch (i) {
            case 0: {
                ProcessTextChannel channel = (ProcessTextChannel) obj;
                ProcessTextHandler handler = (ProcessTextHandler) channel.handler;
                if (handler != null) {
                    String method = invocation.method;
                    Object arguments = invocation.arguments;
                    if (method.equals("ProcessText.processTextAction")) {
                        try {
                            // Arguments are read by position: action at 0, text at 1 and the
                            // read-only flag at 2. Only IllegalStateException becomes an error
                            // reply, so any other exception reaches the caller.
                            ArrayList arrayList = (ArrayList) arguments;
                            String action = (String) arrayList.get(0);
                            String text = (String) arrayList.get(1);
                            boolean readOnly = ((Boolean) arrayList.get(2)).booleanValue();
                            ProcessTextHandler currentHandler = (ProcessTextHandler) channel.handler;
                            currentHandler.processTextAction(action, text, readOnly, result);
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", e.getMessage(), null);
                            return;
                        }
                    }
                    if (method.equals("ProcessText.queryTextActions")) {
                        try {
                            result.success(handler.queryTextActions());
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", e.getMessage(), null);
                            return;
                        }
                    }
                    // A method name other than the two above gets a not-implemented reply.
                    result.notImplemented();
                    return;
                }
                return;
            }
            default: {
                SensitiveContentChannel channel = (SensitiveContentChannel) obj;
                TaskDispatcher dispatcher = (TaskDispatcher) channel.dispatcher;
                if (dispatcher != null) {
                    switch (invocation.method) {
                        case "SensitiveContent.getContentSensitivity":
                            try {
                                int sensitivity = dispatcher.getContentSensitivity();
                                // Values 0, 1 and 2 pass through unchanged, since contentSensitivity starts at 2.
                                // Any other value is answered as 3; for example, 5 becomes 3.
                                if (sensitivity == 0) {
                                    contentSensitivity = 0;
                                } else if (sensitivity == 1) {
                                    contentSensitivity = 1;
                                } else if (sensitivity != 2) {
                                    contentSensitivity = 3;
                                }
                                result.success(Integer.valueOf(contentSensitivity));
                                return;
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                result.error("error", e.getMessage(), null);
                                return;
                            }
                        case "SensitiveContent.setContentSensitivity": {
                            // The cast sits outside the try, so a non-Integer argument raises a
                            // ClassCastException instead of an error reply.
                            int intValue = ((Integer) invocation.arguments).intValue();
                            try {
                                TaskDispatcher currentDispatcher = (TaskDispatcher) channel.dispatcher;
                                // 0, 1 and 2 are kept as given; any other index is reported and
                                // then stored as 0, so 7 is reported and becomes 0.
                                if (intValue == 0) {
                                    contentSensitivity = 0;
                                } else if (intValue == 1) {
                                    contentSensitivity = 1;
                                } else if (intValue != 2) {
                                    Failures.report(TextJoiner.concat("contentSensitivityIndex ", intValue, " not known to the SensitiveContentChannel."));
                                    contentSensitivity = 0;
                                }
                                currentDispatcher.setContentSensitivity(contentSensitivity);
                                result.success(null);
                                return;
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                result.error("error", e.getMessage(), null);
                                return;
                            }
                        }
                        case "SensitiveContent.isSupported":
                            dispatcher.getClass();
                            // Supported only from API level 35 (VANILLA_ICE_CREAM) upward; older
                            // releases answer false.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                supported = false;
                            }
                            result.success(Boolean.valueOf(supported));
                            return;
                        default:
                            result.notImplemented();
                            return;
                    }
                }
                return;
            }
        }
    }

    public long getCount() {
        // Delegates to the tag 9 record store.
        return ((RecordStore) this.value).count();
    }

    public HistogramInstrument buildRegistry() {
        // Builds the instrument through the tag 3 builder and casts the result to a histogram.
        return (HistogramInstrument) ((InstrumentBuilder) this.value).build(new InstrumentFactory(2));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased, and the original checked exception is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)", since the
        // method never returns.
        throw (T) thrown;
    }
}
