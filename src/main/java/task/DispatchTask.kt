/*
 * Lets many unrelated deferred actions share one Runnable class, so each can be posted to
 * executors, handlers or future listeners. An instance holds a small integer selector and three
 * untyped arguments. run() switches on kind, casts first, second and third to the types that
 * branch expects, does the work and returns; an argument of the wrong type shows up as a
 * ClassCastException only when the task runs. Two secondary constructors fix kind and argument
 * order, and the third takes kind from its caller. Branch 13 builds a kind-14 instance as a
 * listener, so two results are combined only after a shutdown finishes.
 */
package task

import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.google.android.gms.internal.ads.cg0
import com.google.android.gms.internal.ads.cu1
import com.google.android.gms.internal.ads.r90
import com.google.android.gms.internal.ads.w10
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.vf_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.yd_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.perf.session.SessionManager

import analytics.AnalyticsPlugin
import audio.AudioSource
import audio.AudioStream
import audio.BufferedAudioSource
import audio.RecordingCallback
import callbacks.SessionCallback
import camera.EnumOrdinals
import camera.FrameSource
import camera.RangeSpec
import channel.MessageChannel
import channel.SessionConfigureCallback
import checks.StateChecks
import collect.MessageBuilder
import collect.TrackList
import collect.Tracks
import compat.AudioRecordCompat
import concurrent.Completer
import concurrent.ResolvableFuture
import concurrent.SafeFuture
import config.ConfigContainer
import connector.AnalyticsConnector
import connector.AnalyticsConnectorImpl
import conversion.CameraConverter
import crashcore.LogTask
import crashlytics.CrashReportingPlugin
import crashreport.CrashReporter
import device.CameraInfoHandle
import dispatch.ObserverNotifyTask
import encoder.CallbackTask
import encoder.EncodeException
import encoder.EncoderCallback
import encoder.EncoderCallbackHost
import encoder.EncoderImpl
import encoder.ObservableEncoderState
import encoder.SurfaceInput
import encoder.VideoEncoderConfig
import encoder.VideoEncoderDataSpace
import engine.PlayerImpl
import events.ListenerTask
import executor.SequentialExecutor
import format.PeriodId
import futures.Futures
import futures.ImmediateFuture
import handlers.CallbackStub
import inject.ComponentProvider
import jobs.CoreTask
import listener.DetachCallback
import messaging.BinaryMessenger
import metrics.GaugeData
import metrics.NetworkData
import metrics.PerfMetric
import metrics.ProcessState
import metrics.TraceData
import perf.SessionSettings
import pigeon.Failures
import pigeon.InstanceManager
import pigeon.LogCallback
import pigeon.ProxyError
import pigeon.ReplyHandler
import pigeon.WebViewClientProxy
import pipeline.CameraEntry
import pipeline.CameraRepository
import pipeline.ResultDelivery
import pipeline.StateObserver
import pipeline.StreamSpec
import pipeline.SurfaceEdge
import pipeline.SurfaceEdgeImpl
import playback.PlaybackController
import player.Period
import profile.ProfileEncoderConfigSupplier
import quirks.DeviceQuirks
import recording.RecordingSession
import remoteconfig.PersonalizationLogger
import replies.ResultCallback
import results.CompletableResult
import settings.SettingApplier
import sink.AudioTrackReleaser
import stream.AudioStreamCallback
import support.AttachCallback
import support.EnumNames
import tasks.CompletionSource
import tracking.TrackQueue
import transport.TransportManager
import videoconfig.DefaultEncoderConfigSupplier
import videoconfig.VideoConfigResolver

import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

// Runs one of several deferred actions, selected by [kind], on the three stored arguments.
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Builds the kind-29 task. No branch is written for 29, so run() reaches the else branch,
     * which pushes rangeSpec into settingApplier.target and settles completer.
     */
    constructor(settingApplier: SettingApplier, rangeSpec: RangeSpec, completer: Completer) :
        this(29, settingApplier, rangeSpec, completer)

    /**
     * Maps to kind 9: message and error become second and third, and run() wraps them in an
     * EncodeException for callback.onEncodeError.
     */
    constructor(callback: EncoderCallback, variant: Int, message: String?, error: Throwable?) :
        this(9, callback, message, error)

    /**
     * Kind comes from the caller. With 27 or 28, the stored repository, camera and callback match
     * the attach and detach branches, which convert camera themselves through
     * CameraConverter.toInternal.
     */
    constructor(
        repository: CameraRepository,
        converter: CameraConverter,
        camera: CameraInfoHandle,
        callback: Any?,
        kind: Int
    ) : this(kind, repository, camera, callback)

    /**
     * Each branch reads only first, second and third, casts them to its own types and returns, so
     * the task itself keeps no state between runs.
     */
    override fun run() {
        // Branch order carries no meaning, and every value without its own branch, 29 included,
        // goes to else.
        when (kind) {

            // Branch 0 decides whether frameSource needs a new video encoder session. If a new one
            // is needed, it is built, its encoder config is resolved, and it replaces
            // recorder.encoderSession. Otherwise control falls through to the message at the end
            // of the branch.
            0 -> {
                val thisRef = first as RecorderSurfaceHandler
                val frameSource = second as FrameSource
                val timebase = third as StreamSpec

                // Once the surface future is already done, no session is created at all, whatever
                // the current session's state.
                if (!frameSource.surfaceFuture.delegate.isDone()) {
                    val currentSession = thisRef.recorder.encoderSession
                    // Ordinals 0, 2 and 4 always lead to a new session. Ordinals 1 and 3 keep the
                    // current one only when it serves this exact frameSource (identity, not
                    // equals) and isSessionStale() is false. Any other ordinal throws, so a new
                    // state value needs a case here. Example: ordinal 3, same frameSource, not
                    // stale gives ignoreRequest true, and nothing is created.
                    val ignoreRequest = when (EnumOrdinals.ordinalOf(currentSession.state)) {
                        0, 2, 4 -> false
                        1, 3 -> currentSession.frameSource === frameSource && !thisRef.recorder.isSessionStale()
                        else -> throw IllegalStateException(
                            "State " + EnumNames.nameOf(currentSession.state) + " is not handled"
                        )
                    }

                    if (!ignoreRequest) {
                        // Create a new encoder session.
                        val recorder = thisRef.recorder
                        // The new session shares the recorder's encoder factory and both of its
                        // executors. It is stored on the recorder only after configuration has
                        // been started below.
                        val encoderSession = VideoEncoderSession(
                            recorder.encoderFactory,
                            recorder.sequentialExecutor,
                            recorder.executor
                        )

                        // The media spec is read from the recorder's observable at this moment, so
                        // a later change to it does not affect this session's config.
                        val mediaSpec =
                            Recorder.getObservableData(thisRef.recorder.mediaSpec) as MediaSpec
                        val rangeSpec = frameSource.rangeSpec
                        // resolveMime combines the current media spec, the recorder's encoder
                        // profiles and the frame source's range into a mime type and an optional
                        // video profile. The profile is used for the supplier choice below.
                        val resultPair = VideoConfigResolver.resolveMime(
                            mediaSpec,
                            thisRef.recorder.encoderProfiles,
                            rangeSpec
                        )
                        val bitrateRange = mediaSpec.videoSpec
                        val resolution = frameSource.resolution
                        val frameRate = frameSource.expectedFrameRate
                        val videoProfile = resultPair.profile
                        // With a resolved profile, the profile-based supplier is used. Without
                        // one, the default supplier builds the config from the same inputs minus
                        // the profile. The timebase taken from third feeds both.
                        val configSupplier =
                            if (videoProfile != null) {
                                ProfileEncoderConfigSupplier(
                                    resultPair.mimeType,
                                    timebase,
                                    bitrateRange,
                                    resolution,
                                    videoProfile,
                                    rangeSpec,
                                    frameRate
                                )
                            } else {
                                DefaultEncoderConfigSupplier(
                                    resultPair.mimeType,
                                    timebase,
                                    bitrateRange,
                                    resolution,
                                    rangeSpec,
                                    frameRate
                                )
                            }

                        var encoderConfig: VideoEncoderConfig =
                            configSupplier.get()
                        val applyDataSpaceQuirk =
                            thisRef.recorder.applyDataSpaceQuirk
                        // The data space is overridden only when three things hold: the supplied
                        // config leaves data space UNSPECIFIED, the recorder's applyDataSpaceQuirk
                        // flag is set, and DeviceQuirks has a MediaCodecDefaultDataSpaceQuirk
                        // entry. If any of them fails, encoderConfig stays exactly as the supplier
                        // returned it.
                        if (encoderConfig.dataSpace == VideoEncoderDataSpace.UNSPECIFIED) {
                            val dataSpaceQuirk =
                                DeviceQuirks.QUIRKS.get(
                                    MediaCodecDefaultDataSpaceQuirk::class.java
                                ) as MediaCodecDefaultDataSpaceQuirk?
                            if (applyDataSpaceQuirk && dataSpaceQuirk != null) {
                                // The ten fields of encoderConfig are copied one by one into the
                                // fields of w10. encoderConfig is then replaced by the value of
                                // builder.a().
                                val builder =
                                    w10()
                                builder.a = encoderConfig.mimeType
                                builder.b = encoderConfig.profile
                                builder.c = encoderConfig.inputTimebase
                                builder.d = encoderConfig.resolution
                                builder.e = encoderConfig.colorFormat
                                builder.f = encoderConfig.dataSpace
                                builder.g = encoderConfig.frameRate
                                builder.h = encoderConfig.captureFrameRate
                                builder.i = encoderConfig.iFrameInterval
                                builder.j = encoderConfig.bitrate

                                // This overrides the data space copied just above. Every other
                                // field keeps the value copied from encoderConfig.
                                builder.f = VideoEncoderDataSpace.QUIRK_DEFAULT
                                encoderConfig = builder.a()
                            }
                        }

                        // The config is stored before configuration starts, so the recorder holds
                        // it even if configuring later fails.
                        thisRef.recorder.videoEncoderConfig = encoderConfig

                        val configureFuture: ListenableFuture<*>
                        // Configuration starts only from ordinal 0. Otherwise the caller gets an
                        // already-failed future carrying an IllegalStateException, and the session
                        // is still installed on the recorder below.
                        if (EnumOrdinals.ordinalOf(encoderSession.state) != 0) {
                            val e = IllegalStateException(
                                "configure() shouldn't be called in " + EnumNames.nameOf(encoderSession.state)
                            )
                            configureFuture = ImmediateFuture(1, e)
                        } else {
                            // State and frameSource are set before the futures exist, so a second
                            // configure attempt on this session takes the failing path above.
                            encoderSession.state = 2
                            encoderSession.frameSource = frameSource
                            o9_2.a("VideoEncoderSession", "Create VideoEncoderSession: " + encoderSession)

                            // The completer is wired to its own SafeFuture before it is handed to
                            // the session. Its tag first holds a class object and is then replaced
                            // by a string naming the session. If storing the completer throws, the
                            // future fails with that exception instead of staying pending.
                            val releasedCompleter = Completer()
                            releasedCompleter.cancellationFuture = ResolvableFuture()
                            val releasedFuture = SafeFuture(releasedCompleter)
                            releasedCompleter.future = releasedFuture
                            releasedCompleter.tag = EnumNames::class.java
                            try {
                                encoderSession.releasedCompleter = releasedCompleter
                                releasedCompleter.tag = "ReleasedFuture " + encoderSession
                            } catch (e: Exception) {
                                releasedFuture.setException(e)
                            }
                            encoderSession.releasedFuture = releasedFuture

                            // The ready-to-release pair is built the same way. The two futures are
                            // independent, so completing one does not settle the other.
                            val readyToReleaseCompleter = Completer()
                            readyToReleaseCompleter.cancellationFuture = ResolvableFuture()
                            val readyToReleaseFuture = SafeFuture(readyToReleaseCompleter)
                            readyToReleaseCompleter.future = readyToReleaseFuture
                            readyToReleaseCompleter.tag = EnumNames::class.java
                            try {
                                encoderSession.readyToReleaseCompleter = readyToReleaseCompleter
                                readyToReleaseCompleter.tag = "ReadyToReleaseFuture " + encoderSession
                            } catch (e: Exception) {
                                readyToReleaseFuture.setException(e)
                            }
                            encoderSession.readyToReleaseFuture = readyToReleaseFuture

                            // SessionCallback kind 4 is attached on the session's own executor.
                            // The recorder's configure callback below runs on the recorder's
                            // sequential executor instead.
                            val configuredFuture = vf_2.a(
                                SessionConfigureTask(0, encoderSession, frameSource, encoderConfig)
                            )
                            Futures.addCallback(
                                configuredFuture,
                                SessionCallback(4, encoderSession),
                                encoderSession.executor
                            )
                            // The caller receives the wrapper from nonCancellationPropagating
                            // rather than configuredFuture itself. The session-level callback
                            // stays attached to the inner future.
                            configureFuture = Futures.nonCancellationPropagating(configuredFuture)
                        }

                        val owningRecorder = thisRef.recorder
                        // The session becomes the recorder's current one whether configuration
                        // started or failed at once. SessionConfigureCallback then receives the
                        // outcome, with false as its last argument.
                        owningRecorder.encoderSession = encoderSession

                        val configureCallback =
                            SessionConfigureCallback(
                                thisRef,
                                encoderSession,
                                false
                            )
                        Futures.addCallback(
                            configureFuture,
                            configureCallback,
                            owningRecorder.sequentialExecutor
                        )

                        // Returning here skips the message below, which is reached only when the
                        // request is ignored.
                        return
                    }
                }

                // Reached when the surface future was already done, or when the current session
                // kept this frameSource. The message records both facts and the session.
                o9_2.k(
                    "Recorder",
                    "Ignore the SurfaceRequest " + frameSource + " isServiced: " + frameSource.surfaceFuture.delegate.isDone() + " VideoEncoderSession: " + thisRef.recorder.encoderSession + " has been configured with a persistent in-progress recording."
                )
                return
            }

            // Branch 1 detaches a surface update listener.
            1 -> {
                val refreshSurfaceOnly = first as AtomicBoolean
                val thisRef: SurfaceEdge = second as SurfaceEdgeImpl
                val surfaceFutureListener = third as SurfaceUpdateListener

                // The check carries a message requiring the main thread, and it runs before any
                // state is touched.
                StateChecks.check(
                    "Surface update cancellation should only occur on main thread.",
                    yd_2.b()
                )
                // The flag is set before the removals. The listener is then removed from both the
                // holder's list and pendingListeners, so it is detached wherever it was queued.
                refreshSurfaceOnly.set(true)
                @Suppress("UNCHECKED_CAST")
                (thisRef.listenerHolder.listeners as ArrayList<Any?>).remove(surfaceFutureListener)
                thisRef.pendingListeners.remove(surfaceFutureListener)

                return
            }

            // Branch 2 sets completion to null in finally, so completion settles even when
            // handleIntent throws. The exception then continues out of run().
            2 -> {
                val thisRef = first as FirebaseMessagingService
                val intent = second as Intent
                val completion = third as CompletionSource

                try {
                    thisRef.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
                return
            }

            // Branch 3 passes its arguments unchanged to the static b. The first and third values
            // are cast to the same class.
            3 -> {
                val thisRef = first as com.onesignal.core.internal.application.impl.a_2
                val callback = second as Runnable
                val applicationService = third as com.onesignal.core.internal.application.impl.a_2

                com.onesignal.core.internal.application.impl.a_2.b(
                    thisRef,
                    callback,
                    applicationService
                )

                return
            }

            // Branch 4 forwards thisRef and both ids unchanged to the static b. Either id may be
            // null.
            4 -> {
                val thisRef = first as com.onesignal.internal.c_2
                val appId = second as String?
                val onesignalId = third as String?

                com.onesignal.internal.c_2.b(thisRef, appId, onesignalId)

                return
            }

            // Branch 5 stores executor and callback only while the source's state ordinal is 0.
            // Ordinals 1 and 2 call Failures.fail with the registration-order message, and any
            // other ordinal leaves the source unchanged.
            5 -> {
                val thisRef = first as AudioSource
                val executor = second as Executor
                val audioStreamCallback = third as r90
                when (EnumOrdinals.ordinalOf(thisRef.state)) {
                    0 -> {
                        thisRef.callbackExecutor = executor
                        thisRef.callback = audioStreamCallback
                    }
                    1, 2 ->
                        Failures.fail("The audio recording callback must be registered before the audio source is started.")
                }

                return
            }

            // Branch 6 requires the stream to be neither started nor released before it replaces
            // callback and executor.
            6 -> {
                val thisRef = first as BufferedAudioSource
                val callback = second as AudioStreamCallback
                val executor = third as SequentialExecutor

                val audioStream: AudioStream = thisRef.audioStream
                StateChecks.check(
                    "AudioStream can not be started when setCallback.",
                    !audioStream.started.get() /* isStarted */
                )
                audioStream.checkNotReleased()
                audioStream.callback = callback
                audioStream.callbackExecutor = executor
                // On Android Q and later, the recording callback moves to the new executor. Any
                // earlier registration is removed first, an existing RecordingCallback instance is
                // reused, and a new one is created only when none exists. Example: a second call
                // with another executor unregisters the old callback and registers the same object
                // again with the new executor. Below Q, no recording callback is registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clear the callback registered on the audio record before.
                    val previousCallback = audioStream.recordingCallback
                    if (previousCallback != null) {
                        AudioRecordCompat.unregisterCallback(audioStream.audioRecord, previousCallback)
                    }
                    if (audioStream.recordingCallback == null) {
                        audioStream.recordingCallback = RecordingCallback(audioStream)
                    }
                    AudioRecordCompat.registerCallback(
                        audioStream.audioRecord,
                        executor,
                        audioStream.recordingCallback
                    )
                }

                return
            }

            // Branches 7 and 8 forward a WebViewClient event over a message channel, and only when
            // the instance manager still holds thisRef. The payload is the list of thisRef and the
            // two event arguments, and replies go to a ReplyHandler wrapping CallbackStub(5). The
            // two branches differ only in channel name and ReplyHandler kind, 25 versus 26.
            7 -> {
                val thisRef = first as WebViewClientProxy
                val webView = second as WebView
                val request = third as ClientCertRequest

                val api = thisRef.api
                val onReply = CallbackStub(5)
                val registrar = api.registrar
                if (!(registrar.instanceManager as InstanceManager).containsInstance(thisRef)) {
                    ProxyError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.binaryMessenger as BinaryMessenger
                    val codec = registrar.codec()
                    MessageChannel(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        codec,
                        null
                    ).send(listOf(thisRef, webView, request), ReplyHandler(25, onReply))
                }

                return
            }

            // Same flow as branch 7, for the request-loading event; the WebResourceRequest itself
            // is part of the sent list.
            8 -> {
                val thisRef = first as WebViewClientProxy
                val view = second as WebView
                val request = third as WebResourceRequest

                val api = thisRef.api
                val onReply = CallbackStub(5)
                val registrar = api.registrar
                if (!(registrar.instanceManager as InstanceManager).containsInstance(thisRef)) {
                    ProxyError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.binaryMessenger as BinaryMessenger
                    val codec = registrar.codec()
                    MessageChannel(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        codec,
                        null
                    ).send(listOf(thisRef, view, request), ReplyHandler(26, onReply))
                }

                return
            }

            // Branch 9 is the one the second constructor builds. Both the message and the cause
            // may be null.
            9 -> {
                val callback = first as EncoderCallback
                val messageString = second as String?
                val throwable = third as Throwable?

                callback.onEncodeError(EncodeException(messageString, throwable))

                return
            }

            // Branch 10 completes an encoder stop. Unless state is 8, the codec is stopped or
            // flushed first. With a SurfaceInput, flushing not skipped and no
            // StopCodecAfterSurfaceRemovalCrashMediaServerQuirk, it stops when resetsInputSurface
            // is set and flushes otherwise, then marks mediaCodecReset. In every other case it
            // only stops.
            10 -> {
                val thisRef = first as EncoderImpl
                val inputBuffersToDrop = second as ArrayList<*>
                val actual = third as Runnable

                if (thisRef.state != 8) {
                    // The buffer list is checked only for emptiness here; its entries are not
                    // touched in this branch.
                    if (!inputBuffersToDrop.isEmpty()) {
                        o9_2.a(
                            thisRef.tag,
                            "encoded data and input buffers are returned"
                        )
                    }
                    if (thisRef.input is SurfaceInput && !thisRef.skipFlush &&
                        DeviceQuirks.QUIRKS.get(
                            StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java
                        ) == null
                    ) {
                        if (thisRef.resetsInputSurface) {
                            o9_2.a(thisRef.tag, "mMediaCodec.stop()")
                            thisRef.mediaCodec.stop()
                        } else {
                            o9_2.a(thisRef.tag, "mMediaCodec.flush()")
                            thisRef.mediaCodec.flush()
                        }
                        thisRef.mediaCodecReset = true
                    } else {
                        o9_2.a(thisRef.tag, "mMediaCodec.stop()")
                        thisRef.mediaCodec.stop()
                    }
                }
                // actual runs after the codec call and before state is read again, so the value
                // checked below is whatever state holds after actual has run.
                actual.run()

                // State 7 leads to release. Otherwise the codec is reset unless mediaCodecReset is
                // already true, the state becomes 1, and states 5 and 6 restart input, with 6 also
                // requesting release. Example: state 6 gives resetCodec if needed, then
                // setState(1), startInput() and requestRelease().
                val state = thisRef.state
                if (state == 7) {
                    thisRef.doRelease()
                } else {
                    if (!thisRef.mediaCodecReset) {
                        thisRef.resetCodec()
                    }
                    thisRef.setState(1)

                    if (state == 5 || state == 6) {
                        thisRef.startInput()
                        if (state == 6) {
                            thisRef.requestRelease()
                        }
                    }
                }

                return
            }

            // Branch 11 registers observer with its executor, then at once posts the current state
            // to that executor through an ObserverNotifyTask. A new observer therefore hears the
            // state without waiting for a change.
            11 -> {
                val thisRef = first as ObservableEncoderState
                val observer = second as StateObserver
                val executor = third as Executor

                thisRef.observers.put(
                    observer,
                    executor
                )

                val state = thisRef.currentState
                executor.execute(
                    ObserverNotifyTask(
                        observer,
                        15,
                        state
                    )
                )

                return
            }

            // Branch 12 posts CallbackTask kind 1 to executor unless the encoder's state is 8.
            // requireNonNull throws NullPointerException for a null callback, and that is not
            // caught. Only a RejectedExecutionException from the executor is caught, and it is
            // passed to o9_2.c with the encoder tag.
            12 -> {
                val thisRef = first as EncoderCallbackHost
                val executor = second as Executor
                val callback = third as EncoderCallback

                val encoder = thisRef.encoder
                if (encoder.state != 8) {
                    try {
                        Objects.requireNonNull(callback)
                        executor.execute(
                            CallbackTask(
                                callback,
                                1
                            )
                        )
                    } catch (e: RejectedExecutionException) {
                        o9_2.c(
                            encoder.tag,
                            "Unable to post to the supplied executor.",
                            e
                        )
                    }
                }

                return
            }

            // Branch 13 marks the session inactive and then shuts down its connection. A kind-14
            // task is added as listener on the shutdown result, so the results are combined only
            // after shutdown completes.
            13 -> {
                val thisRef = first as RecordingSession
                val audioResult = second as CompletableResult
                val combinedResult = third as CompletableResult

                thisRef.active = false
                val shutdownResult = thisRef.connection.shutdown()

                shutdownResult.addListener(
                    DispatchTask(
                        14,
                        audioResult,
                        shutdownResult,
                        combinedResult
                    )
                )

                return
            }

            // Branch 14 succeeds the combined result only when both results succeeded. A failure
            // in either yields fail(null), so no cause is carried over.
            14 -> {
                val audioResult = first as CompletableResult
                val shutdownResult = second as CompletableResult
                val combinedResult = third as CompletableResult

                if (audioResult.isSuccessful() && shutdownResult.isSuccessful()) {
                    combinedResult.succeed()
                } else {
                    combinedResult.fail(null)
                }

                return
            }

            // Branch 15: a non-null throwable wins even if result is also set. Otherwise onResult
            // receives result, which may be null.
            15 -> {
                val throwable = first as Throwable?
                val thisRef = second as ResultDelivery
                val result = third as List<*>?

                if (throwable != null) {
                    thisRef.callback.onError(throwable)
                } else {
                    thisRef.callback.onResult(result)
                }

                return
            }

            16 -> {
                val cameras = first as ArrayList<*>
                val owner = second as LifecycleOwner
                val cameraId = third as String?

                try {
                    // Only the first camera with a matching id is updated. A null cameraId matches a
                    // null id. IllegalArgumentException from the lookup is swallowed, and nothing
                    // else is.
                    for (camera in cameras) {
                        if ((camera as CameraEntry).cameraId() == cameraId) {
                            val stateData: LiveData? = camera.stateData()
                            stateData?.removeObservers(owner)
                            break
                        }
                    }
                } catch (ignored: IllegalArgumentException) {
                }

                return
            }

            // Branch 17 replaces the period queue with a copy of the built list. When that list is
            // non-empty, its first entry becomes the playing period and readingPeriod becomes the
            // reading one; when it is empty, both keep their old values.
            17 -> {
                val thisRef = first as cu1
                val periodsBuilder = second as MessageBuilder
                val readingPeriod = third as PeriodId

                val controller = thisRef.j as PlaybackController
                val periods: Tracks = periodsBuilder.build()
                val queue = controller.queue
                val player = controller.player

                queue.periodQueue = TrackList.copyOf(periods)
                if (!periods.isEmpty()) {
                    queue.playingPeriod = periods.get(0) as PeriodId
                    queue.readingPeriod = readingPeriod
                }
                // currentPeriod is searched for only while it is null, so an existing value
                // survives the new queue. The timeline update below runs in every case.
                if (queue.currentPeriod as PeriodId? == null) {
                    queue.currentPeriod = TrackQueue.findCurrentPeriod(
                        player,
                        queue.periodQueue as TrackList,
                        queue.playingPeriod as PeriodId?,
                        queue.period as Period?
                    )
                }
                queue.updateTimeline((player as PlayerImpl).currentTimeline())

                return
            }

            // Branch 18 forwards the session manager, context and settings unchanged to the static
            // SessionManager.b.
            18 -> {
                val thisRef = first as SessionManager
                val context = second as Context
                val settings = third as SessionSettings

                SessionManager.b(thisRef, context, settings)

                return
            }

            // Branch 19 flushes and then releases the track. The finally block runs even if either
            // call throws.
            19 -> {
                val audioTrack = first as AudioTrack
                val handler = second as Handler
                val listener = third as cg0

                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener task is posted only while the handler's looper thread is alive;
                    // otherwise it is dropped.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(ListenerTask(14, listener))
                    }
                    // pendingReleaseCount is decremented under releaseLock, and the shared
                    // executor is shut down and cleared when the count reaches zero. Example: with
                    // two releases pending, the count goes 2 to 1 (executor kept), then 1 to 0
                    // (shutdown, set to null).
                    synchronized(AudioTrackReleaser.releaseLock) {
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor!!.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }

                return
            }

            // Branches 20 to 22 each wrap one kind of data in a fresh PerfMetric builder and hand
            // it, with processState, to dispatch. copyOnWrite runs before the static setter writes
            // straight into builder.instance.
            20 -> {
                val thisRef = first as TransportManager
                val traceData = second as TraceData
                val processState = third as ProcessState

                val builder =
                    PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setTraceData(
                    builder.instance as PerfMetric,
                    traceData
                )

                thisRef.dispatch(
                    builder,
                    processState
                )

                return
            }

            // Same flow as branch 20, but the metric carries network data.
            21 -> {
                val thisRef = first as TransportManager
                val networkData = second as NetworkData
                val processState = third as ProcessState

                val builder =
                    PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setNetworkData(
                    builder.instance as PerfMetric,
                    networkData
                )

                thisRef.dispatch(
                    builder,
                    processState
                )

                return
            }

            // Same flow as branch 20, but the metric carries gauge data.
            22 -> {
                val thisRef = first as TransportManager
                val gaugeData = second as GaugeData
                val processState = third as ProcessState

                val builder =
                    PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setGaugeData(
                    builder.instance as PerfMetric,
                    gaugeData
                )

                thisRef.dispatch(
                    builder,
                    processState
                )

                return
            }

            // Branch 23 settles completion exactly once: with null after measurement.c returns, or
            // with the caught exception. The event may be null.
            23 -> {
                val thisRef = first as AnalyticsPlugin
                val event = second as String?
                val completion = third as CompletionSource

                try {
                    val analytics: FirebaseAnalytics = thisRef.analytics
                    val measurement: y7_2 = analytics.a
                    measurement.c(k7_2(measurement, event, 0))

                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }

                return
            }

            // Branch 24 logs a personalization assignment at most once per arm key and choice. It
            // stops early when no connector is available, when the metadata or configs are empty,
            // when armKey has no entry in the metadata, or when that entry has no choiceId.
            24 -> {
                val thisRef = first as PersonalizationLogger
                val armKey = second as String?
                val container = third as ConfigContainer

                val personalization = thisRef.personalization
                val analytics =
                    (personalization.connectorProvider as ComponentProvider).get() as AnalyticsConnector? ?: return
                val personalizationMetadata: JSONObject =
                    container.personalizationMetadata

                if (personalizationMetadata.length() < 1) {
                    return
                }

                val configs: JSONObject =
                    container.configs

                if (configs.length() < 1) {
                    return
                }

                val armExperiment =
                    personalizationMetadata.optJSONObject(armKey) ?: return

                val choiceId = armExperiment.optString("choiceId")

                if (choiceId.isEmpty()) {
                    return
                }

                // The check and the put share one lock, so two tasks with the same armKey and
                // choiceId cannot both pass. Example: loggedChoices maps "k" to "c1". A task with
                // "k" and "c1" returns here, while one with "c2" replaces the value and logs.
                @Suppress("UNCHECKED_CAST")
                val loggedChoices = personalization.loggedChoices as MutableMap<String?, String?>
                synchronized(loggedChoices) {
                    if (choiceId == loggedChoices.get(armKey)) {
                        return
                    }
                    loggedChoices.put(armKey, choiceId)
                }

                // Missing metadata fields become empty strings through optString, and a missing
                // armIndex becomes -1. arm_value is looked up in configs, not in the metadata.
                val params =
                    Bundle()
                params.putString("arm_key", armKey)
                params.putString("arm_value", configs.optString(armKey))
                params.putString(
                    "personalization_id",
                    armExperiment.optString("personalizationId")
                )
                params.putInt("arm_index",
                    armExperiment.optInt("armIndex", -1))
                params.putString(
                    "group",
                    armExperiment.optString("group")
                )
                val connector = analytics as AnalyticsConnectorImpl
                connector.logEvent(
                    "fp",
                    "personalization_assignment",
                    params
                )

                // A second event carries only the choice id. It is logged after the assignment
                // event, under the same origin.
                val assignmentParams =
                    Bundle()
                assignmentParams.putString("_fpid", choiceId)
                connector.logEvent("fp", "_fpc", assignmentParams)

                return
            }

            // Branch 25 submits a kind-16 CoreTask with the message to the common worker. It
            // reports success as soon as submit returns, without waiting for the task. Any
            // Exception during lookup or submit goes to reportError instead of the success
            // callback.
            25 -> {
                val message = first as String?
                val callback = second as ResultCallback
                val plugin = third as CrashReportingPlugin

                val executorService: ExecutorService = CrashReportingPlugin.executor
                try {
                    val core = CrashReporter.getInstance().core
                    core.workers.common.submit(CoreTask(core, 16, message))
                    callback.invoke(Result.success(Unit))
                } catch (e: Exception) {
                    CrashReportingPlugin.reportError(callback, e)
                }
                return
            }

            // Branch 26 stamps the message with the milliseconds elapsed since core.startTime.
            // Example: a start of 10000 and a current time of 12500 give 2500. Otherwise it
            // follows the same success and error flow as branch 25.
            26 -> {
                val message = first as String?
                val callback = second as LogCallback
                val plugin = third as CrashReportingPlugin

                val executorService: ExecutorService = CrashReportingPlugin.executor
                try {
                    val core = CrashReporter.getInstance().core
                    val elapsed = System.currentTimeMillis() - core.startTime
                    core.workers.common.submitTask(LogTask(core, elapsed, message))
                    callback.invoke(Result.success(Unit))
                } catch (e: Exception) {
                    CrashReportingPlugin.reportError(callback, e)
                }
                return
            }

            // Branches 27 and 28 convert camera with CameraConverter.toInternal before attaching
            // or detaching it, and pass the callback through unchanged.
            27 -> {
                val thisRef = first as CameraRepository
                val camera = second as CameraInfoHandle
                val callback = third as AttachCallback

                thisRef.attach(CameraConverter.toInternal(camera), callback)

                return
            }

            28 -> {
                val thisRef = first as CameraRepository
                val camera = second as CameraInfoHandle
                val callback = third as DetachCallback

                thisRef.detach(CameraConverter.toInternal(camera), callback)

                return
            }

            else -> {
                // Reached for kind 29 and every kind without its own branch, so a wrong kind with
                // other argument types fails at these casts with ClassCastException. update runs
                // before set(null). A RuntimeException from update settles completer with that
                // exception, and other Throwables propagate out of run().
                val settingApplier = first as SettingApplier
                val rangeSpec = second as RangeSpec
                val completer = third as Completer

                try {
                    settingApplier.target.update(rangeSpec)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
                return
            }
        }
    }
}
