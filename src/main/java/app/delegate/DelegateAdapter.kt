/*
 * Each instance forwards calls to a single delegate whose type is chosen by the constructor that
 * built it, and the constructor records that role in kind. The class implements many listener,
 * settings and codec interfaces, and every method casts delegate to the type it expects, so
 * calling a method that belongs to another role throws at that cast. Its roles include heatmap
 * settings with range checks, composite-client connection state kept under the client's lock,
 * MediaCodec input queueing, future callbacks, pointer-icon lookup by name, settings JSON parsing
 * and creation-state transitions. Only onSuccess and onError branch on kind: kind 4 routes to a
 * callback, and every other kind completes a PendingResult.
 */
package app.delegate

import common.PointerIconMap
import common.ContextHolder

import android.media.MediaCodec
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.PointerIcon

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import app.media.TaskDispatcher

import tasks.Signal

import flows.FlowAdapter

import streams.Listener

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.internal.ads.lu
import com.google.android.gms.internal.ads.ns1
import com.google.android.gms.internal.ads.w00
import com.google.android.gms.internal.mlkit_vision_face_bundled.r9_2
import com.google.android.gms.measurement.api.AppMeasurementSdk

import capture.FrameSource
import capture.CanceledException

import inputs.ResultSource

import resources.Closeable

import runtime.PendingResult
import runtime.Failures

import io.flutter.view.x_2

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import quirks.QuirkSet

import atomics.Atomics

import loading.LoadTask

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import observers.Observer

import providers.Source

import completion.Completions

import clients.Handler
import clients.CompositeClient

import readers.Reader

import analytics.AnalyticsFrontend
import analytics.EventSink

import pipeline.Flow

import pooling.ConnectionPool

import lifecycle.Creator
import lifecycle.CreationState

// Holds one of several delegates; [kind] tells which role this instance plays.
class DelegateAdapter(val kind: Int, val delegate: Any?) : Closeable, listeners.Callback, Listener, tasks.Consumer, Observer, x_2, Handler, Reader, w00, EventSink, receivers.Receiver, Flow {

  companion object {
    @JvmStatic
    fun toDescriptor(source: r9_2): outcomes.Descriptor {
      tokens.Token(25)
      HashMap<Any?, Any?>()
      throw NullPointerException()
    }
  }

  /**
   * Picks the delegate from kind. Kind 13 looks up SmallDisplaySizeQuirk, which is null when the
   * quirk is absent. Kind 27 builds heatmap settings whose defaults, radius 20 and opacity 0.7,
   * lie inside the ranges that setRadius and setOpacity check. Any other kind gets a bare Any, so
   * every role cast on it throws.
   */
  constructor(kind: Int) : this(kind, when (kind) {
    13 -> device.DeviceQuirks.get()
      .find(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
    27 -> heatmap.HeatmapSettings().apply {
      radius = 20
      callback = heatmap.HeatmapDefaults.DEFAULT_CALLBACK
      opacity = 0.7
    }
    else -> Any()
  })

  /**
   * getAndSet stores CREATED before the old value is checked, so the state is CREATED even when
   * the call throws because the previous state was not CREATING.
   */
  fun markCreated() = (delegate as state.StateHolder).let { if (state.StateHolder.updater.getAndSet(it, CreationState.CREATED) != CreationState.CREATING) throw NullPointerException() }
  /**
   * Kind 20 keeps only the callback as delegate.
   */
  constructor(wrapper: HsdpDeepLinkServiceWrapper, callback: links.DeepLinkCallback) : this(20, callback)
  fun setPaymentRequestEnabled(enabled: Boolean) = (delegate as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
  /**
   * All four arguments are ignored, and nothing happens when there is no active view.
   */
  override fun onSessionEvent(label: String, code: Int, message: String, flag: Boolean) {
    (delegate as sessions.SessionHolder).activeView?.n0()
  }

  fun setWebauthnSupport(support: Int) = (delegate as WebSettingsBoundaryInterface).setWebauthnSupport(support)
  /**
   * The loader's own check runs first and may throw by itself; after it, any error stored on the
   * task is rethrown, and the method returns normally when there is none.
   */
  override fun close() {
    val task = delegate as LoadTask
    task.loader.checkError()
    val failure = task.error
    if (failure != null) throw failure
  }
  /**
   * For kind 4, an exception thrown by the callback's onSuccess is passed to that same callback's
   * onError instead of propagating. Other kinds cast value to Void?, so any non-null value throws
   * before the PendingResult is completed.
   */
  override fun onSuccess(value: Any?) {
    when (kind) {
      4 -> (delegate as futures.Callback).let {
        try {
          it.onSuccess(value)
        } catch (error: Throwable) {
          it.onError(error)
        }
      }
      else -> Completions.complete(value as Void?, delegate as PendingResult)
    }
  }
  /**
   * The bundle goes straight to the codec's setParameters.
   */
  override fun c(bundle: Bundle) = (delegate as MediaCodec).setParameters(bundle)
  /**
   * The source is stopped before its completer receives null, so anything waiting on the completer
   * resumes only after the stop.
   */
  override fun release() {
    val source = delegate as FrameSource
    source.stop()
    source.completer.onSuccess(null)
  }
  /**
   * The buffer offset is always 0 here and in the plain queueInputBuffer call below.
   */
  override fun e(index: Int, info: ns1, timeUs: Long, flags: Int) = (delegate as MediaCodec).queueSecureInputBuffer(index, 0, info.i, timeUs, flags)
  override fun f(index: Int, size: Int, flags: Int, timeUs: Long) = (delegate as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
  override fun flush() {}
  /**
   * The task argument is ignored, and each call lowers the latch count by exactly one.
   */
  override fun signal(task: Signal) = (delegate as CountDownLatch).countDown()
  /**
   * A new client is created on every call from the holder's target, which must be a Source.
   */
  override fun get(): Any? = network.ClientFactory.create((delegate as holders.Holder).target as Source)
  /**
   * Only a null or empty origin is accepted: it logs event "_err" under origin "auto" with both
   * wall-clock and elapsed-realtime timestamps. extra is ignored, and a non-empty origin goes to
   * stateError.
   */
  override fun logErrorEvent(origin: String?, bundle: Bundle?, extra: String?) {
    val empty = TextUtils.isEmpty(origin)
    val frontend = delegate as AnalyticsFrontend
    if (empty) {
      frontend.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis(), SystemClock.elapsedRealtime())
      return
    }
    Failures.stateError("Unexpected call on client side")
  }
  /**
   * The value is stored before it is checked, so 1.5 stays in the settings while argumentError is
   * reported. The bounds 0.0 and 1.0 are both accepted.
   */
  override fun setOpacity(opacity: Double) {
    (delegate as heatmap.HeatmapSettings).let {
      it.opacity = opacity
      if ((0.0 <= opacity) && (opacity <= 1.0)) return
      Failures.argumentError("Opacity must be in range [0, 1]")
    }
  }
  /**
   * For non-4 kinds, a CanceledException counts as a normal completion with null, and every other
   * error fails the PendingResult.
   */
  override fun onError(error: Throwable) {
    when (kind) {
      4 -> (delegate as futures.Callback).onError(error)
      else -> if (error is CanceledException) Completions.complete(null, delegate as PendingResult) else Completions.fail(delegate as PendingResult, error)
    }
  }
  override fun setCallback(callback: TaskDispatcher) {
    (delegate as heatmap.HeatmapSettings).callback = callback
  }
  override fun onComplete() {}
  /**
   * The collector is wrapped in a FlowAdapter with mode 2 before it is handed to the delegate.
   */
  override suspend fun collectFlow(collector: streams.Flow) {
    (delegate as lu).m(FlowAdapter(collector, 2))
  }

  /**
   * Under the lock, successive calls alternate. The first call sets suspended and notifies
   * callbacks. The next call clears the flag, notifies innerCallbacks and drops both stored
   * results, so a third call starts the cycle again.
   */
  override fun onConnectionSuspended(cause: Int) {
    (delegate as CompositeClient).run {
      lock.lock()
      try {
        if (suspended) {
          suspended = false
          innerCallbacks.onConnectionSuspended(cause)
          lastResult = null
          previousResult = null
        } else {
          suspended = true
          callbacks.onConnectionSuspended(cause)
        }
      } finally {
        lock.unlock()
      }
    }
  }

  /**
   * Stores first and then checks the inclusive range 10 to 50. For example, 51 is kept in the
   * settings and argumentError is reported.
   */
  override fun setRadius(radius: Int) {
    (delegate as heatmap.HeatmapSettings).let {
      it.radius = radius
      if (10 <= radius && radius <= 50) return
      Failures.argumentError("Radius not within bounds.")
    }
  }
  override fun onReady() {}
  /**
   * The result is stored and checked while the same lock is held, so checkResults never sees a
   * result that another thread has half-written.
   */
  override fun setConnectionResult(result: connectivity.ConnectionOutcome) {
    (delegate as CompositeClient).run {
      lock.lock()
      try {
        lastResult = result
        checkResults()
      } finally {
        lock.unlock()
      }
    }
  }

  /**
   * The bundle is ignored, and a connection is recorded as a SUCCESS result and then checked, just
   * as setConnectionResult does.
   */
  override fun onConnected(bundle: Bundle?) {
    (delegate as CompositeClient).run {
      lock.lock()
      try {
        lastResult = connectivity.ConnectionOutcome.SUCCESS
        checkResults()
      } finally {
        lock.unlock()
      }
    }
  }

  override fun shutdown() {}
  override fun start() {}
  /**
   * An empty list is still stored before argumentError is reported.
   */
  override fun setPoints(points: ArrayList<*>) {
    (delegate as heatmap.HeatmapSettings).let {
      it.points = points
      if (points.isEmpty()) Failures.argumentError("No input points.")
    }
  }

  override fun setStrokeWidth(width: Double) {
    (delegate as heatmap.HeatmapSettings).strokeWidth = width
  }

  /**
   * Kind 14 holds the IncorrectJpegMetadataQuirk found in the set, or null when it is absent.
   */
  constructor(quirks: QuirkSet) : this(14, quirks.find(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?)
  /**
   * The listener is registered in the constructor body, which runs after the primary constructor
   * has set kind and delegate.
   */
  constructor(sdk: AppMeasurementSdk, host: cursors.IconHost) : this(21, host) {
    sdk.a(measurement.MeasurementListener(1, this))
  }

  /**
   * The name-to-type map is built on the first call and stored in IconHost.icons, and later calls
   * reuse it. Unknown names fall back to TYPE_DEFAULT. The view must be both a CursorTarget and a
   * ContextHolder.
   */
  fun setPointerIconByName(name: String) {
    (delegate as cursors.IconHost).let {
      val target = it.view as cursors.CursorTarget
      target.setPointerIcon(PointerIcon.getSystemIcon(
        (target as ContextHolder).context,
        (cursors.IconHost.icons
          ?: PointerIconMap(0).apply {
            put(
              "alias",
              PointerIcon.TYPE_ALIAS
            )
            put(
              "allScroll",
              PointerIcon.TYPE_ALL_SCROLL
            )
            put(
              "basic",
              PointerIcon.TYPE_ARROW
            )
            put("cell", PointerIcon.TYPE_CELL)
            put("click", PointerIcon.TYPE_HAND)
            put(
              "contextMenu",
              PointerIcon.TYPE_CONTEXT_MENU
            )
            put("copy", PointerIcon.TYPE_COPY)
            // "forbidden" and "noDrop" both resolve to TYPE_NO_DROP.
            put(
              "forbidden",
              PointerIcon.TYPE_NO_DROP
            )
            put("grab", PointerIcon.TYPE_GRAB)
            put(
              "grabbing",
              PointerIcon.TYPE_GRABBING
            )
            put("help", PointerIcon.TYPE_HELP)
            // "move" shares TYPE_ALL_SCROLL with "allScroll".
            put("move", PointerIcon.TYPE_ALL_SCROLL)
            put("none", PointerIcon.TYPE_NULL)
            put(
              "noDrop",
              PointerIcon.TYPE_NO_DROP
            )
            put(
              "precise",
              PointerIcon.TYPE_CROSSHAIR
            )
            put("text", PointerIcon.TYPE_TEXT)
            // Each resize name maps to one of four double-arrow types by its axis. For example,
            // "resizeLeft" and "resizeColumn" both become horizontal, and "resizeUpRight" becomes
            // the top-right diagonal.
            put(
              "resizeColumn",
              PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
            )
            put(
              "resizeDown",
              PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
            )
            put(
              "resizeDownLeft",
              PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW
            )
            put(
              "resizeDownRight",
              PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW
            )
            put(
              "resizeLeft",
              PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
            )
            put(
              "resizeLeftRight",
              PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
            )
            put(
              "resizeRight",
              PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
            )
            put(
              "resizeRow",
              PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
            )
            put(
              "resizeUp",
              PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
            )
            put(
              "resizeUpDown",
              PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
            )
            put(
              "resizeUpLeft",
              PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW
            )
            put(
              "resizeUpRight",
              PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW
            )
            put(
              "resizeUpLeftDownRight",
              PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW
            )
            put(
              "resizeUpRightDownLeft",
              PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW
            )
            put(
              "verticalText",
              PointerIcon.TYPE_VERTICAL_TEXT
            )
            put("wait", PointerIcon.TYPE_WAIT)
            put("zoomIn", PointerIcon.TYPE_ZOOM_IN)
            put("zoomOut", PointerIcon.TYPE_ZOOM_OUT)
          }.also { map -> cursors.IconHost.icons = map }
          ).getOrDefault(
          name,
          PointerIcon.TYPE_DEFAULT
        )
      ))
    }
  }

  suspend fun invokeSuspend() {
    throw NullPointerException()
    // The state check below is never reached.
    if (!(delegate as state.StateHolder).compareAndSet(CreationState.PENDING, CreationState.CREATING)) throw NullPointerException()
  }
  /**
   * Kind 18: the four ints and both flags pass in order into ConnectionSettings. That default
   * scheduler also drives the pool, with its time unit set to minutes.
   */
  constructor(first: Int, second: Int, third: Int, fourth: Int, firstFlag: Boolean, secondFlag: Boolean, listener: network.EventListener) : this(18, scheduling.Scheduler.DEFAULT.let { scheduler ->
    val settings = connections.ConnectionSettings(scheduler, first, second, third, fourth, firstFlag, secondFlag, listener)
    ConnectionPool(scheduler, TimeUnit.MINUTES, pooling.PoolPolicy.DEFAULT, settings)
  })
  /**
   * The source is ignored, and the result is always DEFAULT.
   */
  fun checkResult(source: ResultSource): outcomes.Outcome = outcomes.Outcome.DEFAULT

  /**
   * getInt throws JSONException when settings_version is missing or not an integer. Only version 3
   * gets the V3 transform. Any other version, for example 2, is logged and parsed with the default
   * transform.
   */
  @Throws(JSONException::class)
  fun parseSettings(json: JSONObject) : Settings {
    val version = json.getInt("settings_version")
    val transform: SettingsTransform = when (version == 3) {
      false -> {
        Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.", null)
        fallbacks.DefaultTransform(18)
      }
      else -> transforms.SettingsV3Transform(18)
    }
    return transform.parse(delegate as platform.SettingsSource, json)
  }
  /**
   * Kind 22 uses an executor with no core threads and an Integer.MAX_VALUE thread limit. Because
   * the SynchronousQueue stores nothing, each task that finds no idle thread starts a new one, and
   * idle threads exit after 60 seconds.
   */
  constructor(factory: threads.WorkerFactory) : this(22, ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), factory))
  /**
   * Kind 28 starts the state at PENDING, and markCreated accepts only a state that has already
   * moved on to CREATING.
   */
  constructor(creator: Creator) : this(28, Atomics.create(CreationState.PENDING))
}
