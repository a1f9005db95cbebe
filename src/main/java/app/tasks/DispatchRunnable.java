/*
 * Wraps one target object and an integer kind so that a single Runnable class can carry many
 * unrelated small callbacks; run() casts the target to the type its kind expects and performs that
 * callback. Several kinds work on shared state guarded by a lock on the target or on one of its
 * fields. Some of them copy that state inside the lock and do the slower write after leaving it.
 * Kind 9 posts a new instance of itself to keep draining a queue, and kinds 19 and 28 hand off to
 * the private helpers at the end.
 */
package app.tasks;

import common.PreferenceQueue;
import common.SuspendBlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.CoroutineWorker;

import task.DispatchTask;
import recording.PendingRecording;
import recording.RecordingStream;
import recording.SetupRetry;
import recording.VideoRecorder;

import com.google.android.gms.internal.ads.r90;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2;
import com.onesignal.notifications.activities.a_2$a;

import core.FrameSource;
import core.Ordinals;
import core.Pipeline;
import core.Processor;
import core.Request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import timing.TimeSource;

import async.Coroutines;

/** Runs one small callback on {@link #target}, selected by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); values 0 to 28 each have their own case, and any other value
     * takes the default branch, which expects a messaging.Holder target.
     */
    public final int kind;
    /**
     * Callback object whose runtime type must match what the chosen kind casts it to, or run()
     * throws ClassCastException.
     */
    public final Object target;

    // The flag is not used; this form always runs the r90 callback.
    public DispatchRunnable(r90 source, boolean flag) {
        // Fixing kind 22 here makes run() take the case 22 branch for this target.
        this.kind = 22;
        this.target = source;
    }

    /**
     * General form, also used by kind 9 when it posts itself again.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only a group whose binding is set does any work; otherwise the run returns at
                // once.
                TaskGroup group = (TaskGroup) this.target;
                if (group.binding != null) {
                    group.refresh();
                    TaskRegistry registry = (TaskRegistry) group.registry;
                    Set set = group.keys;
                    synchronized (registry.lock) {
                        // A null key set means every entry currently in the registry is processed.
                        if (set == null) {
                            set = registry.entries.keySet();
                        }
                        // Iteration runs under registry.lock, and each key is checked against
                        // entries again because the supplied set may name keys the registry does
                        // not hold.
                        Iterator iterator = set.iterator();
                        while (iterator.hasNext()) {
                            TaskKey taskKey = (TaskKey) iterator.next();
                            if (registry.entries.containsKey(taskKey)) {
                                registry.process(registry.entries.get(taskKey));
                            }
                        }
                    }

                    return;
                }
                return;
            case 1:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry lifecycleRegistry = lifecycleOwner.registry;
                // Pause is dispatched only when no component is resumed, and pauseSent records it
                // so that stop can follow.
                if (lifecycleOwner.resumedCounter == 0) {
                    lifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // Stop requires both that nothing is started and that pause was sent, which keeps
                // ON_PAUSE ahead of ON_STOP.
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 2:
                SetupRetry setupRetry = ((retry.RetryHandle) this.target).setup;
                // A cancelled retry skips scheduling. Otherwise the setup task is attached as a
                // listener on the recorder's setup future and runs on the recorder's executor once
                // that future completes.
                if (!setupRetry.cancelled) {
                    o9_2.a("Recorder", "Retry setupVideo #" + setupRetry.retryCount);
                    FrameSource source = setupRetry.source;
                    TimeSource timeSource = setupRetry.timeSource;
                    VideoRecorder recorder = setupRetry.recorder;
                    recorder.getSetupFuture().addListener(new DispatchTask(0, setupRetry, source, timeSource), recorder.executor);
                    return;
                }
                return;
            case 3:
                ((RecordingStream) this.target).finish();
                return;
            case 4:
                ((PendingRecording) this.target).completer.set(null);
                return;
            case 5:
                CoroutineWorker.a((CoroutineWorker) this.target);
                return;
            case 6:
                Coroutines.runBlocking(new SuspendBlock((launch.Launcher) this.target, null, 7));
                return;
            case 7:
                PreferenceQueue preferenceQueue = (PreferenceQueue) this.target;
                // The queue's own monitor is held while joining, so entries cannot change
                // mid-join.
                synchronized (preferenceQueue.queue) {
                    SharedPreferences.Editor edit = preferenceQueue.preferences.edit();
                    String prefKey = preferenceQueue.key;
                    StringBuilder builder = new StringBuilder();
                    Iterator queueIterator = preferenceQueue.queue.iterator();
                    // Each entry is followed by the separator, so entries a and b with separator
                    // "," give "a,b," with a trailing separator.
                    while (queueIterator.hasNext()) {
                        String entry = (String) queueIterator.next();
                        builder.append(entry);
                        builder.append(preferenceQueue.separator);
                    }
                    // apply() writes asynchronously, so this returns before the value reaches
                    // disk.
                    edit.putString(prefKey, builder.toString()).apply();
                }

                return;
            case 8:
                messaging.IntentRequest intentRequest = (messaging.IntentRequest) this.target;
                Intent intent = intentRequest.intent;
                StringBuilder message = new StringBuilder("Service took too long to process intent: ");
                message.append(intent.getAction());
                message.append(" finishing.");
                Log.w("FirebaseMessaging", message.toString());
                // The request is completed with null right after the warning is logged.
                intentRequest.completion.complete(null);
                return;
            case 9:
                executors.SerialExecutor serialExecutor = (executors.SerialExecutor) this.target;
                Executor executor = serialExecutor.delegate;
                ConcurrentLinkedQueue tasks = serialExecutor.tasks;
                AtomicBoolean running = serialExecutor.running;
                // Only one drain step runs at a time: the compare-and-set admits a single thread,
                // and a concurrent call that loses it returns without polling.
                if (running.compareAndSet(false, true)) {
                    try {
                        // Each step runs at most one queued task and then gives the thread back to
                        // the delegate.
                        Runnable runnable = (Runnable) tasks.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                    } finally {
                        // The flag is cleared in finally, so a task that throws does not stall the
                        // queue. If tasks remain, a fresh kind 9 runnable is posted, so a queue of
                        // three tasks takes three separate executions.
                        running.set(false);
                        if (!tasks.isEmpty()) {
                            executor.execute(new DispatchRunnable(9, serialExecutor));
                        }
                    }
                    return;
                }
                return;
            case 10:
                ((CountDownLatch) this.target).countDown();
                return;
            case 11:
                com.onesignal.core.internal.application.impl.a_2.a((com.onesignal.common.threading.d_2) this.target);
                return;
            case 12:
                com.onesignal.core.internal.purchases.impl.a_2.a((com.onesignal.core.internal.purchases.impl.a_2) this.target);
                return;
            case 13:
                com.onesignal.core.internal.startup.c_2.a((com.onesignal.core.internal.startup.c_2) this.target);
                return;
            case 14:
                com.onesignal.debug.internal.crash.b_2.a((com.onesignal.debug.internal.crash.b_2) this.target);
                return;
            case 15:
                com.onesignal.internal.c_2.a((com.onesignal.internal.c_2) this.target);
                return;
            case 16:
                a_2$a.c((com.onesignal.notifications.activities.a_2) this.target);
                return;
            case 17:
                ui.OneShotAction oneShot = (ui.OneShotAction) this.target;
                Runnable action = oneShot.action;
                // The action runs at most once: it is cleared after running, so later runs find
                // null and do nothing. If the action throws, it stays set.
                if (action != null) {
                    action.run();
                    oneShot.action = null;
                    return;
                }
                return;
            case 18:
                updates.DeferredUpdater updater = (updates.DeferredUpdater) this.target;
                // Dispatch starts only when a request is pending and none is active. pending is
                // cleared and active is set before dispatch(), so a second run in the meantime
                // does nothing.
                if (!updater.active && updater.pending) {
                    updater.pending = false;
                    updater.active = true;
                    updater.dispatch();
                    return;
                }
                return;
            case 19:
                releasePending();
                return;
            case 20:
                ((Processor) this.target).process();
                return;
            case 21:
                audio.AudioSource audioSource = (audio.AudioSource) this.target;
                // Ordinal 1 sets state 1 and stops sending; ordinal 2 only logs; any other ordinal
                // returns silently.
                int ordinal = Ordinals.ordinal(audioSource.state);
                if (ordinal == 1) {
                    audioSource.setState(1);
                    audioSource.stopSending();
                    return;
                }
                if (ordinal != 2) {
                    return;
                }
                o9_2.k("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                return;
            case 22:
                // Nothing to run for the r90 target.
                return;
            case 23:
                audio.AudioSource callbackSource = ((listeners.SourceCallback) this.target).source;
                // ready is set before state is checked, so it is recorded even when sending does
                // not start now; sending begins only when state equals 2.
                callbackSource.ready = true;
                if (callbackSource.state == 2) {
                    callbackSource.startSending();
                    return;
                }
                return;
            case 24:
                ((handlers.MessageHandler) this.target).sendEmptyMessage(1);
                return;
            case 25:
                ((handlers.MessageHandler) this.target).sendEmptyMessage(1);
                return;
            case 26:
                // The holder's first element must be a Context and its second the receiver to
                // unregister from it.
                messaging.Holder holder = (messaging.Holder) this.target;
                ((Context) holder.first).unregisterReceiver((receivers.StateReceiver) holder.second);
                return;
            case 27:
                receivers.StateReceiver receiver = (receivers.StateReceiver) this.target;
                // An update is requested only while the receiver's state is enabled.
                if (receiver.state.enabled) {
                    receiver.owner.controller.update(3, false);
                    return;
                }
                return;
            case 28:
                flushMarked();
                return;
            default:
                // Any unlisted kind ends here. It expects a Holder whose first is an
                // AtomicMarkableReference to a KeyValueMap, whose second is an AtomicReference and
                // whose third is a MetadataStore.
                final messaging.Holder dataHolder = (messaging.Holder) this.target;
                AtomicReference reference = (AtomicReference) dataHolder.second;
                Map map = null;
                // The second reference is cleared before any snapshot is taken.
                reference.set(null);
                synchronized (dataHolder) {
                    // Under the holder's monitor, a marked map is copied into an unmodifiable
                    // snapshot while holding the map's own monitor and then unmarked, so the same
                    // changes are not written twice.
                    if (((AtomicMarkableReference) dataHolder.first).isMarked()) {
                        persistence.KeyValueMap keyValues = (persistence.KeyValueMap) ((AtomicMarkableReference) dataHolder.first).getReference();
                        synchronized (keyValues) {
                            map = Collections.unmodifiableMap(new HashMap<>(keyValues.entries));
                        }
                        ((AtomicMarkableReference) dataHolder.first).set((persistence.KeyValueMap) ((AtomicMarkableReference) dataHolder.first).getReference(), false);
                    }
                }
                // The write happens outside both locks, and only when a snapshot was taken; an
                // unmarked reference skips it.
                if (map != null) {
                    metadata.MetadataStore store = (metadata.MetadataStore) dataHolder.third;
                    store.persister.writeMap(store.id, map, dataHolder.extra);
                }
                return;

        }
    }
    /**
     * Under pipeline.lock, clears the scheduled release and passes any pending request to
     * submit(), clearing the field first so the same request is not submitted twice.
     */
    private void releasePending() {
        final Pipeline pipeline = (Pipeline) target;
        synchronized (pipeline.lock) {
            pipeline.scheduledRelease = null;
            final Request request = pipeline.pendingRequest;
            if (request != null) {
                pipeline.pendingRequest = null;
                pipeline.submit(request);
            }
        }
    }
    /**
     * Reads and unmarks the pending value under its own monitor, then writes it outside the lock.
     * An unmarked value writes nothing, while a marked null reference is still written.
     */
    private void flushMarked() {
        final metadata.MetadataStore store = (metadata.MetadataStore) target;
        String reference = null;
        boolean marked = false;
        synchronized (store.pendingValue) {
            if (store.pendingValue.isMarked()) {
                marked = true;
                reference = store.pendingValue.getReference();
                store.pendingValue.set(reference, false);
            }
        }
        if (marked) {
            store.persister.writeValue(store.id, reference);
        }
    }

}
