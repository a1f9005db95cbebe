/*
 * Runs one of many small jobs on a single target object: the integer kind picked at construction
 * selects what run casts target to and what it does with it. The secondary constructors fix the
 * kind for export results (19), players (11) and player messages (12). The branches range from
 * clearing dead instance references and posting the task again, through resetting a bandwidth
 * estimate on a network change and starting a constraint-checked delegate worker, to formatting an
 * export failure. Private extension helpers hold the longer emoji font load and a counter release.
 * Any kind outside 0 to 28 is treated as a scope owner whose scope is cancelled.
 */
package app.dispatch

import analytics.EventCall
import analytics.EventCollector
import android.graphics.Typeface
import android.media.AudioManager
import android.os.SystemClock
import android.os.Trace
import android.provider.FontsContract
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import audio.AudioRenderer
import audio.AudioSink
import base.ListenerHolder
import base.Registry
import callbacks.CompletionTask
import camera.CaptureCallbackAdapter
import capture.ProcessingRequest
import chars.TextCharsets
import chars.TextChecks
import collections.EntryMap
import com.google.android.gms.internal.ads.af_2
import com.google.android.gms.internal.ads.b1_2
import com.google.android.gms.internal.ads.cg0
import com.google.android.gms.internal.ads.dx1
import com.google.android.gms.internal.mlkit_vision_face_bundled.be
import com.google.android.gms.internal.mlkit_vision_face_bundled.gc_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.yd_2
import com.google.common.util.concurrent.ListenableFuture
import constraints.ConstraintTracker
import coroutines.Scopes
import deferred.DeferredAction
import display.DisplayLoop
import emoji.EmojiMetadata
import emojifont.FontMetadataLoader
import errors.Exceptions
import events.EventTask
import executor.TaskQueue
import app.dispatch2.MultiHandler
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.plugin.platform.p_2
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.Objects
import media.ListenerCall
import media.Logger
import media.NetworkTypeNotifier
import media.PlaybackHandler
import bandwidth.NetworkTypeListener
import futures.CancelledState
import model.MessageChannel
import model.TaskOwner
import otel.ExportResult
import player.PlayerEngine
import player.PlayerException
import player.PlayerImpl
import player.PlayerMessage
import render.RenderLoop
import render.RenderSurface
import requests.RequestHolder
import runtime.WorkRuntime
import scope.ScopeOwner
import snapshot.SnapshotRequest
import support.ReplyHandler
import system.AudioManagers
import tasks.PendingAction
import tasks.QueuedTask
import telemetry.ExportListener
import text.Strings
import typeface.TypefaceFactory
import util.Lists
import util.MetadataReader
import video.FrameCounter
import video.FrameScheduler
import video.VsyncObserver
import webview.InstanceManager
import webview.InstanceManagerApi
import webview.InstanceReference
import webview.ReplyCallback
import work.FailureResult
import work.RetryResult
import work.WorkLog
import workers.DelegateLog

/**
 * Runnable that runs one of several small tasks on [target], chosen by [kind].
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Maps an export result to kind 19, so run only logs whether that export succeeded.
     */
    constructor(result: ExportResult, listener: ExportListener) : this(19, result)

    /**
     * Maps a player to kind 11, which sends one analytics event through the player's analytics
     * object.
     */
    constructor(player: PlayerImpl, flags: Int) : this(11, player)

    /**
     * Maps a message to kind 12; the message, not the player, becomes target, so run delivers it
     * to its recipient.
     */
    constructor(player: PlayerImpl, message: PlayerMessage) : this(12, message)

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun run() {
        // Each branch casts target to the type it expects, so a kind paired with a target of
        // another type throws ClassCastException at that cast.
        when (kind) {
            0 -> {
                val holder = target as af_2
                ((holder.b as b1_2).f as FlutterJNI).prefetchDefaultFontManager()
            }
            1 -> {
                // Drops instances whose weak references were cleared and asks the other side to release them.
                val manager = target as InstanceManager
                // Once the manager is stopped, the task returns before polling and is not posted
                // again, which ends the periodic cleanup.
                if (manager.stopped) return
                var identifier: Long?
                while (true) {
                    // poll does not block, so the loop ends as soon as the reference queue is
                    // empty.
                    val reference = manager.referenceQueue.poll() as InstanceReference? ?: break
                    // A reference with no recorded identifier is skipped; removing the mapping
                    // here also makes any later copy of the same reference skip.
                    identifier = manager.weakReferenceIds.remove(reference) ?: continue
                    // The identifier is dropped from both the weak and the strong instance maps
                    // before the other side is told.
                    manager.weakInstances.remove(identifier)
                    manager.strongInstances.remove(identifier)
                    val api = (manager.finalizationListener as ListenerHolder).value as InstanceManagerApi
                    val callback = ReplyCallback(identifier, 0)
                    // Each cleared identifier goes out in its own message as a one-element list,
                    // and the reply is handled by a ReplyHandler of kind 26 wrapping the callback.
                    MessageChannel(
                        api.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                        InstanceManagerApi.codec.value,
                        null
                    ).send(Lists.of(identifier), ReplyHandler(26, callback))
                }
                // Posting itself again after the queue is drained makes the cleanup repeat every
                // releaseInterval until the stopped check above ends it.
                manager.handler.postDelayed(manager.releaseTask as DispatchTask, manager.releaseInterval)
            }
            2 -> {
                val notifier = target as NetworkTypeNotifier
                // If the weak listener has been cleared, the branch ends with nothing updated.
                val listener = notifier.listenerRef.get() as NetworkTypeListener? ?: return
                val networkType = notifier.monitor.networkType()
                val estimator = listener.estimator
                // Every read and write of the estimator below happens while holding its monitor.
                synchronized(estimator) {
                    val previousType = estimator.networkType
                    // Updates only when no type was known yet (0) or resets on change are enabled,
                    // and then only when the type changed or no country is known. Example:
                    // previous 2, new 2, country set gives no update; previous 2, new 3 with reset
                    // enabled gives a full update.
                    if ((previousType == 0 || estimator.resetOnNetworkChange)
                        && (previousType != networkType || estimator.countryCode == null)
                    ) {
                        estimator.networkType = networkType
                        // Types 0, 1 and 8 are stored but end the branch before the country
                        // lookup, the bitrate reset and the sample clearing.
                        if (networkType == 1 || networkType == 0 || networkType == 8) return
                        // The country is looked up only while none is stored, so later changes
                        // reuse it.
                        if (estimator.countryCode == null) {
                            var country: String? = null
                            val context = estimator.context
                            if (context == null) {
                                // Without a context, the default locale's country is the only
                                // source.
                                country = gc_2.d(Locale.getDefault().country)
                            } else {
                                // The network country from the telephony service is preferred; a
                                // missing service or an empty value falls back to the locale
                                // below.
                                val systemService = context.getSystemService("phone") as TelephonyManager?
                                if (systemService != null) {
                                    val networkCountryIso = systemService.getNetworkCountryIso()
                                    if (!TextUtils.isEmpty(networkCountryIso)) {
                                        country = gc_2.d(networkCountryIso)
                                    }
                                }
                                if (country == null) {
                                    country = gc_2.d(Locale.getDefault().country)
                                }
                            }
                            estimator.countryCode = country
                        }
                        // The bitrate estimate restarts from what initialBitrate gives for the new
                        // type.
                        estimator.bitrateEstimate = estimator.initialBitrate(networkType)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // The elapsed time passed is 0 unless transfers are active; the old byte
                        // count and the new estimate are reported before the counters are zeroed
                        // below.
                        estimator.reportEstimate(
                            if (estimator.activeTransfers > 0) (elapsedRealtime - estimator.sampleStartMs).toInt() else 0,
                            estimator.sampleBytes,
                            estimator.bitrateEstimate
                        )
                        // Starts a new sample period at the current time and clears the byte and
                        // time totals.
                        estimator.sampleStartMs = elapsedRealtime
                        estimator.sampleBytes = 0L
                        estimator.totalBytes = 0L
                        estimator.totalElapsedMs = 0L
                        // Empties the sliding window, sets sortOrder to -1, and restarts its index
                        // and total weight at zero.
                        val window = estimator.window
                        window.samples.clear()
                        window.sortOrder = -1
                        window.nextIndex = 0
                        window.totalWeight = 0
                    }
                }
            }
            3 -> {
                val scheduler = target as FrameScheduler
                scheduler.renderControl.refresh()
            }
            4 -> {
                (target as FrameCounter).pending--
            }
            5 -> {
                val observer = target as VsyncObserver
                // The observer posts itself as the vsync callback on its choreographer.
                observer.choreographer.postVsyncCallback(observer)
            }
            6 -> {
                (target as PendingAction).perform()
            }
            7 -> {
                // Wraps the owner in a QueuedTask of kind 4 and hands it to the owner's executor
                // instead of running it on this thread.
                val owner = target as TaskOwner
                (owner.executor as TaskQueue).execute(QueuedTask(4, owner))
            }
            8 -> {
                (target as p_2).f(false)
            }
            9 -> {
                // When no request is held, the branch does nothing.
                val request = ((target as CaptureCallbackAdapter).holder as RequestHolder).request as ProcessingRequest?
                if (request != null) {
                    o9_2.a("ProcessingRequest", "onCaptureStarted: request ID = " + request.requestId)
                    val progress = request.progress
                    yd_2.a()
                    // started is set at most once and never after an abort.
                    if (!progress.aborted && !progress.started) {
                        progress.started = true
                    }
                }
            }
            10 -> {
                val engine = target as PlayerEngine
                val sessionTracker = engine.sessionTracker
                val context = engine.context
                // A fresh session id is generated on each run, and AudioManager.ERROR is stored as
                // 0.
                var audioSessionId = AudioManagers.get(context).generateAudioSessionId()
                if (audioSessionId == AudioManager.ERROR) {
                    audioSessionId = 0
                }
                sessionTracker.audioSessionId = audioSessionId
                val notification = ListenerCall(sessionTracker, audioSessionId, 0)
                val playbackHandler = sessionTracker.playbackHandler as PlaybackHandler
                // The notification is posted only while the playback handler's looper thread is
                // alive; otherwise the id is stored but no listener is told.
                if (playbackHandler.handler.looper.thread.isAlive) {
                    playbackHandler.post(notification)
                }
            }
            11 -> {
                val analytics = (target as PlayerImpl).analytics
                // Sends event code 1034 stamped with a freshly generated event time.
                analytics.send(analytics.generateEventTime(), 1034, EventTask(24))
            }
            12 -> {
                val message = target as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) sits in finally, so the message is marked
                        // processed even when the recipient throws.
                        message.recipient.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    // A PlayerException is logged and then handed to Exceptions.propagate.
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    Exceptions.propagate(e)
                }
            }
            13 -> {
                val collector = target as EventCollector
                // Sends event code 1028 with a fresh event time, then calls flush on the
                // listeners.
                collector.send(collector.generateEventTime(), 1028, EventCall(2))
                collector.listeners.flush()
            }
            14 -> {
                (target as cg0).e(-1, EventCall(27))
            }
            15 -> {
                val sink = target as AudioSink
                // Acts once elapsedSinceReset reaches 300000 or more, then resets it to 0, so the
                // renderer flag is set again only after another full span.
                if (sink.elapsedSinceReset >= 300000L) {
                    (sink.listener.renderer as AudioRenderer).needsReset = true
                    sink.elapsedSinceReset = 0L
                }
            }
            16 -> {
                val worker = target as ConstraintTrackingWorker
                // A future that is already cancelled ends the branch before any delegate is
                // created.
                if (worker.future.value is CancelledState) return
                // The delegate class name comes from the input data; a null or empty name fails
                // the work.
                val className = worker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val log = WorkLog.get()
                if (className == null || className.isEmpty()) {
                    log.error(DelegateLog.TAG, "No worker to delegate to.")
                    worker.future.set(FailureResult())
                    return
                }
                // createWorkerWithDefaultFallback can yield null, and that case also fails the
                // work.
                worker.delegate = worker.workerFactory.createWorkerWithDefaultFallback(worker.applicationContext, className, worker.workerParameters)
                if (worker.delegate == null) {
                    log.debug(DelegateLog.TAG, "No worker to delegate to.")
                    worker.future.set(FailureResult())
                    return
                }
                val runtime = WorkRuntime.getInstance(worker.applicationContext)
                val specs = runtime.database.specStore()
                // The work spec is looked up by the worker's id string; with no spec, the work
                // fails.
                val spec = specs.find(worker.id.toString())
                if (spec == null) {
                    worker.future.set(FailureResult())
                    return
                }
                // The tracker is given only this one spec, so areAllMet checks just this worker's
                // constraints.
                val tracker = ConstraintTracker(Objects.requireNonNull(runtime.trackers), worker)
                tracker.replace(Lists.of(spec))
                if (!tracker.areAllMet(worker.id.toString())) {
                    log.debug(DelegateLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    // Unmet constraints give a retry result rather than a failure.
                    worker.future.set(RetryResult())
                    return
                }
                log.debug(DelegateLog.TAG, "Constraints met for delegate $className")
                try {
                    val delegate = worker.delegate!!
                    val startWorkFuture: ListenableFuture<*> = delegate.startWork()
                    // From here the delegate's own future decides the outcome: CompletionTask of
                    // kind 23 runs on the background executor when that future completes.
                    startWorkFuture.addListener(CompletionTask(worker, 23, startWorkFuture), worker.backgroundExecutor)
                } catch (e: Throwable) {
                    val tag = DelegateLog.TAG
                    val message = Strings.concat("Delegated worker ", className, " threw exception in startWork.")
                    // The stack trace is logged only at debug level or more verbose.
                    if (log.level <= Log.DEBUG) {
                        Log.d(tag, message, e)
                    }
                    // Under the lock, areConstraintsUnmet picks the result: true means retry, false means failure.
                    synchronized(worker.lock) {
                        if (!worker.areConstraintsUnmet) {
                            worker.future.set(FailureResult())
                        } else {
                            log.debug(tag, "Constraints were unmet, Retrying.")
                            worker.future.set(RetryResult())
                        }
                    }
                }
            }
            17 -> {
                (target as InstanceManager).runPending()
            }
            18 -> {
                (target as MultiHandler).finishGroup()
            }
            19 -> {
                val result = target as ExportResult
                // Success only logs and returns; the code below builds a reason string for a
                // failed export.
                if (result.isSuccess()) {
                    Log.d("OneSignalOtel", "OTEL export response received: success")
                    return
                }
                // The error is read while holding the result's lock.
                val error = synchronized(result.lock) { result.error }
                val reason = if (error != null) {
                    var formatted: String? = null
                    try {
                        // Only an error whose class name ends with the HttpExportException nested
                        // name gets response details; other errors use their message.
                        if (!error.javaClass.name.endsWith("FailedExportException\$HttpExportException")) {
                            formatted = error.message
                        } else {
                            // The response fields are reached by reflection, by method name, and
                            // any reflective failure falls back to the error message in the catch
                            // below.
                            val response = error.javaClass.getMethod("getResponse").invoke(error)
                            if (response != null) {
                                val statusCode = response.javaClass.getMethod("statusCode").invoke(response)
                                val statusMessage = response.javaClass.getMethod("statusMessage").invoke(response)
                                val responseBody = response.javaClass.getMethod("responseBody").invoke(response)
                                // The body is decoded with TextCharsets.utf8 only when it is a
                                // ByteArray, and a blank or missing body adds nothing. Example:
                                // status 500, message Bad, body {} gives status=500 message=Bad
                                // body={}.
                                val bodyStr = (responseBody as? ByteArray)?.let { String(it, TextCharsets.utf8) }
                                val responseSuffix = if (bodyStr == null || TextChecks.isBlank(bodyStr)) "" else " body=$bodyStr"
                                formatted = "status=$statusCode message=$statusMessage$responseSuffix"
                            } else {
                                formatted = error.message
                            }
                        }
                    } catch (e: Throwable) {
                        formatted = error.message
                    }
                    // A null message in any path ends as unknown.
                    formatted ?: "unknown"
                } else {
                    "unknown"
                }
                // The error, which may be null, is passed along so its stack trace is logged with
                // the reason.
                Log.e("OneSignalOtel", "OTEL export response received: failed - $reason", error)
            }
            20 -> {
                (target as SnapshotRequest).fail(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }
            21 -> {
                (target as RenderSurface).close()
            }
            22 -> {
                val loop = target as RenderLoop
                // stopped is set before update is called, so that update sees the loop as already
                // stopped.
                loop.stopped = true
                loop.update()
            }
            23 -> {
                // A null entry map is skipped; otherwise each entry is invalidated by walking the
                // values iterator.
                val map = (target as TaskOwner).entries as EntryMap?
                if (map != null) {
                    val iterator = map.values.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().invalidate()
                    }
                }
            }
            24 -> {
                (target as FontMetadataLoader).loadEmojiFont()
            }
            25 -> {
                (target as dx1).releaseCount()
            }
            26 -> {
                val loop = target as DisplayLoop
                loop.stopped = true
                loop.update()
            }
            27 -> {
                // Walks the registry's entries in the same way as kind 23.
                val map = (target as Registry).entries as EntryMap?
                if (map != null) {
                    val iterator = map.values.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().invalidate()
                    }
                }
            }
            28 -> {
                (target as DeferredAction).action.execute()
            }
            else -> {
                Scopes.cancel((target as ScopeOwner).scope)
            }
        }
    }

    /**
     * Fetches the font, builds a typeface and metadata from it, and hands the metadata to the
     * callback. A non-OK result and every thrown error go to finishWithError, and cleanUp runs on
     * both paths.
     */
    private fun FontMetadataLoader.loadEmojiFont() {
        val config = this
        synchronized(config.lock) {
            // This return leaves the whole method, so with no callback set nothing is fetched.
            if (config.callback == null) return
        }
        try {
            val fonts = config.fetchFonts()
            val resultCode = fonts.resultCode
            if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                // Only waits until the lock is free.
                synchronized(config.lock) {
                }
            }
            // Any result other than OK, including the unavailable case above, becomes an exception
            // that the outer catch reports through onFailed.
            if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata: EmojiMetadata
            try {
                // Trace sections are nested, and each finally closes the section its own try
                // opened, so the sections stay paired even when building throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = config.context
                val fontArray = arrayOf(fonts)
                Trace.beginSection(be.c("TypefaceCompat.createFromFontInfo"))
                val typeface: Typeface?
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fontArray, 0)
                } finally {
                    Trace.endSection()
                }
                // The font file is mapped into memory from the font's uri; both this buffer and
                // the typeface must exist to build metadata.
                val buffer: MappedByteBuffer? = m1_2.d(config.context, fonts.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    metadata = EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, so a callback cleared during the fetch is
            // not called.
            synchronized(config.lock) {
                val callback = config.callback
                callback?.onLoaded(metadata)
            }
            // On success cleanUp runs here, after the callback; on failure finishWithError calls
            // it.
            config.cleanUp()
        } catch (error: Throwable) {
            finishWithError(config, error)
        }
    }

    /**
     * Reports the error to the callback if one is still set, then cleans up either way.
     */
    private fun FontMetadataLoader.finishWithError(config: FontMetadataLoader, error: Throwable) {
        synchronized(config.lock) {
            val callback = config.callback
            callback?.onFailed(error)
        }
        config.cleanUp()
    }

    /**
     * While holding b's monitor and only while l is false, lowers k by one: above zero it returns,
     * below zero it stores an IllegalStateException in m, and at exactly zero it calls a. Example:
     * k of 1 becomes 0 and a runs; k of 0 becomes -1 and m is set.
     */
    private fun dx1.releaseCount() {
        val counter = this
        synchronized(counter.b) {
            // When l is true the release does nothing.
            if (!counter.l) {
                counter.k -= 1L
                val remaining = counter.k
                if (remaining > 0L) return
                if (remaining < 0L) {
                    val e = IllegalStateException()
                    // Entering b's monitor again succeeds because Java monitors are reentrant for
                    // the thread that already holds them.
                    synchronized(counter.b) {
                        counter.m = e
                    }
                    return
                }
                counter.a()
                return
            }
        }
    }
}
