package app.tasks;

import static org.junit.Assert.*;

import androidx.lifecycle.*;
import androidx.work.CoroutineWorker;
import com.google.android.gms.internal.ads.r90;
import com.onesignal.common.threading.d_2;
import com.onesignal.debug.internal.crash.b_2;
import concurrent.Completer;
import concurrent.SafeFuture;
import executors.SerialExecutor;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.*;
import metadata.MetadataStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import persistence.*;
import updates.DeferredUpdater;

public class DispatchRunnableTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    final List<Object> log = new ArrayList<>();

    static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    TaskGroup group(Collection<TaskKey> keys, String... names) {
        TaskRegistry registry = new TaskRegistry();
        for (String n : names) registry.entries.put(new TaskKey(n), new TaskEntry(() -> log.add(n)));
        return new TaskGroup(registry, () -> keys);
    }

    @Test public void kind0ProcessesPresentKeysOnly() {
        run(0, group(List.of(new TaskKey("a"), new TaskKey("gone")), "a", "b"));
        assertEquals(List.of("a"), log);
        run(0, group(null, "a", "b"));
        assertEquals(3, log.size());
    }

    @Test public void kind1SendsPauseThenStop() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.U.addObserver((LifecycleEventObserver) (o, e) -> log.add(e));
        run(1, owner);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), log);
        assertTrue(owner.R && owner.S);
    }

    @Test public void smallHandOffs() throws Exception {
        run(3, new recording.RecordingStream(() -> log.add("closed")));
        Completer completer = new Completer();
        completer.future = new SafeFuture(completer);
        run(4, new recording.PendingRecording(completer));
        assertTrue(completer.future.isDone());
        CoroutineWorker worker = new CoroutineWorker();
        run(5, worker);
        launch.Launcher launcher = new launch.Launcher(5, () -> log.add("launched"));
        run(6, launcher);
        assertTrue(launcher.launched);
        CountDownLatch latch = new CountDownLatch(1);
        run(10, latch);
        run(20, (core.Processor) () -> log.add("step"));
        assertEquals(List.of("closed", "launched", "step"), log);
        assertEquals(0, latch.getCount());
        assertEquals(1, worker.handled);
        new DispatchRunnable(new r90(), true).run();
        assertTrue(new AbstractTask() {} instanceof core.TaskHandler);
    }

    @Test public void kinds11To16HandOnToPushSdk() throws Exception {
        Object[] targets = {new d_2(), new com.onesignal.core.internal.purchases.impl.a_2(),
                new com.onesignal.core.internal.startup.c_2(), new b_2(), new com.onesignal.internal.c_2(),
                new com.onesignal.notifications.activities.a_2()};
        for (int k = 0; k < 6; k++) {
            run(11 + k, targets[k]);
            assertEquals(1, targets[k].getClass().getField("handled").getInt(targets[k]));
        }
    }

    @Test public void kind9RunsOneTaskPerPassAndReposts() {
        SerialExecutor serial = new SerialExecutor(log::add);
        serial.tasks.add(() -> log.add("A"));
        serial.tasks.add(() -> log.add("B"));
        serial.running.set(true);
        run(9, serial);
        assertTrue(log.isEmpty());
        serial.running.set(false);
        run(9, serial);
        ((Runnable) log.get(1)).run();
        assertEquals(List.of("A", log.get(1), "B"), log);
    }

    @Test public void kind17ClearsActionOnlyAfterReturn() {
        ui.OneShotAction once = new ui.OneShotAction(() -> { throw new IllegalStateException(); });
        assertThrows(IllegalStateException.class, () -> run(17, once));
        assertNotNull(once.action);
        once.action = () -> log.add("ran");
        run(17, once);
        run(17, once);
        assertEquals(List.of("ran"), log);
    }

    @Test public void kind18StartsOnlyIdlePendingUpdate() {
        DeferredUpdater updater = new DeferredUpdater(Runnable::run, () -> log.add("update"));
        run(18, updater);
        updater.pending = true;
        updater.active = true;
        run(18, updater);
        assertTrue(log.isEmpty());
        updater.active = false;
        run(18, updater);
        assertEquals(List.of("update"), log);
        assertFalse(updater.pending || updater.active);
    }

    @Test public void kind19SubmitsPendingOnce() {
        core.Pipeline pipeline = new core.Pipeline(Runnable::run, log::add);
        core.Request request = new core.Request();
        pipeline.pendingRequest = request;
        pipeline.scheduledRelease = "release";
        run(19, pipeline);
        run(19, pipeline);
        assertEquals(List.of(request), log);
        assertNull(pipeline.pendingRequest);
        assertNull(pipeline.scheduledRelease);
    }

    @Test public void kind23StartsSendingOnlyWhenStarted() {
        audio.AudioSource source = new audio.AudioSource();
        run(23, new listeners.SourceCallback(source));
        assertTrue(source.ready && !source.sending);
        source.state = audio.AudioSource.STARTED;
        run(23, new listeners.SourceCallback(source));
        assertTrue(source.sending);
    }

    @Test public void kind28WritesMarkedValueOnce() throws Exception {
        MetadataStore store = new MetadataStore("id", new MetadataPersister(dir.getRoot()));
        run(28, store);
        File file = new File(dir.getRoot(), "id.value");
        assertFalse(file.exists());
        store.pendingValue.set("v", true);
        run(28, store);
        assertEquals("v", Files.readString(file.toPath()));
        assertFalse(store.pendingValue.isMarked());
    }

    @Test public void defaultWritesMarkedMapSnapshot() throws Exception {
        MetadataStore store = new MetadataStore("id", new MetadataPersister(dir.getRoot()));
        KeyValueMap map = new KeyValueMap();
        map.entries.put("k", "v");
        AtomicMarkableReference<KeyValueMap> ref = new AtomicMarkableReference<>(map, false);
        AtomicReference<Object> queued = new AtomicReference<>("queued");
        messaging.Holder holder = new messaging.Holder(ref, queued, store, "keys");
        File file = new File(dir.getRoot(), "id.keys.properties");
        run(99, holder);
        assertFalse(file.exists());
        assertNull(queued.get());
        ref.set(map, true);
        run(99, holder);
        Properties saved = new Properties();
        saved.load(Files.newInputStream(file.toPath()));
        assertEquals("v", saved.getProperty("k"));
        assertFalse(ref.isMarked());
    }
}
