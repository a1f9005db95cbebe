/*
 * Plain JUnit tests for DispatchRunnable kinds that run without an Android runtime. Each test
 * constructs a target, runs it synchronously through the static run helper (also used by the
 * Robolectric tests) and checks side effects, mostly entries appended to the shared log list. A
 * TemporaryFolder holds the files that the metadata-store kinds write.
 */
package app.tasks;

import static org.junit.Assert.*;

import androidx.lifecycle.*;
import androidx.work.CoroutineWorker;
import com.google.android.gms.internal.ads.r90;
import com.onesignal.common.threading.d_2;
import com.onesignal.debug.internal.crash.b_2;
import concurrent.*;
import executors.SerialExecutor;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.*;
import metadata.MetadataStore;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import persistence.*;
import updates.DeferredUpdater;

public class DispatchRunnableTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    final List<Object> log = new ArrayList<>();

    static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    /**
     * The registry holds entries "a" and "b", each of which logs its own name; the key supplier
     * returns the given collection, which may be null.
     */
    TaskGroup group(Collection<TaskKey> keys) {
        TaskRegistry r = new TaskRegistry();
        for (String n : List.of("a", "b")) r.entries.put(new TaskKey(n), new TaskEntry(() -> log.add(n)));
        return new TaskGroup(r, () -> keys);
    }

    MetadataStore store() {
        return new MetadataStore("id", new MetadataPersister(dir.getRoot()));
    }

    @Test public void kind0ProcessesPresentKeysOnly() {
        // A key with no registry entry ("gone") is skipped without error.
        run(0, group(List.of(new TaskKey("a"), new TaskKey("gone"))));
        assertEquals(List.of("a"), log);
    }

    @Test public void kind0NullKeysProcessAllEntries() {
        run(0, group(null));
        // A null key collection processes every entry, in no fixed order, hence the set
        // comparison.
        assertEquals(Set.of("a", "b"), new HashSet<>(log));
    }

    @Test public void kind1SendsPauseThenStop() {
        ProcessLifecycleOwner o = new ProcessLifecycleOwner();
        o.registry.addObserver((LifecycleEventObserver) (x, e) -> log.add(e));
        // Kind 1 dispatches ON_PAUSE before ON_STOP and sets both sent flags.
        run(1, o);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), log);
        assertTrue(o.pauseSent && o.stopSent);
    }

    @Test public void kind3FinishesStream() {
        run(3, new recording.RecordingStream(() -> log.add("closed")));
        assertEquals(List.of("closed"), log);
    }

    @Test public void kind4SetsCompleter() {
        Completer c = new Completer();
        c.future = new SafeFuture(c);
        run(4, new recording.PendingRecording(c));
        assertTrue(c.future.isDone());
    }

    @Test public void kind5HandsOffWorker() {
        CoroutineWorker w = new CoroutineWorker();
        run(5, w);
        assertEquals(1, w.handled);
    }

    @Test public void kind6RunsLauncherBlocking() {
        launch.Launcher l = new launch.Launcher(5, () -> log.add("launched"));
        run(6, l);
        assertTrue(l.launched);
        assertEquals(List.of("launched"), log);
    }

    @Test public void kind9RunsOneTaskPerPassAndReposts() {
        // The executor posts its drain runnable through log::add, so after the first pass the log
        // holds "A" and then the runnable; running that runnable drains "B".
        SerialExecutor s = new SerialExecutor(log::add);
        s.tasks.add(() -> log.add("A"));
        s.tasks.add(() -> log.add("B"));
        run(9, s);
        ((Runnable) log.get(1)).run();
        assertEquals(List.of("A", log.get(1), "B"), log);
    }

    @Test public void kind9DrainsSdkComponentSerialExecutor() {
        // The serial executor exposed by this SdkComponent defers a nested execute until the
        // current task returns, so "A" is logged before "B".
        var s = (SerialExecutor) new app.sdk.support.SdkComponent(new AsyncCallableTask(null, null)).fifth;
        s.execute(() -> { s.execute(() -> log.add("B")); log.add("A"); });
        assertEquals(List.of("A", "B"), log);
    }

    @Test public void kind10CountsDownLatch() {
        CountDownLatch l = new CountDownLatch(1);
        run(10, l);
        assertEquals(0, l.getCount());
    }

    @Test public void kinds11To16HandOnToPushSdk() throws Exception {
        Object[] t = {new d_2(), new com.onesignal.core.internal.purchases.impl.a_2(),
                new com.onesignal.core.internal.startup.c_2(), new b_2(), new com.onesignal.internal.c_2(),
                new com.onesignal.notifications.activities.a_2()};
        for (int k = 0; k < 6; k++) {
            run(11 + k, t[k]);
            // Each of the six targets, for kinds 11 to 16, exposes a public handled counter that
            // is read reflectively.
            assertEquals(1, t[k].getClass().getField("handled").getInt(t[k]));
        }
    }

    @Test public void kind17ClearsActionOnlyAfterReturn() {
        ui.OneShotAction once = new ui.OneShotAction(() -> { throw new IllegalStateException(); });
        // When the action throws, it stays set, so it is cleared only after a normal return.
        assertThrows(IllegalStateException.class, () -> run(17, once));
        assertNotNull(once.action);
        once.action = () -> log.add("ran");
        run(17, once);
        // The second run finds the action already cleared and does nothing.
        run(17, once);
        assertEquals(List.of("ran"), log);
    }

    @Test public void kind18StartsOnlyIdlePendingUpdate() {
        DeferredUpdater u = new DeferredUpdater(Runnable::run, () -> log.add("update"));
        // With nothing pending, nothing runs; while an update is active, a pending one is held
        // back.
        run(18, u);
        u.pending = u.active = true;
        run(18, u);
        assertTrue(log.isEmpty());
        u.active = false;
        // Once the update is idle and pending, it runs, and both flags are cleared.
        run(18, u);
        assertEquals(List.of("update"), log);
        assertFalse(u.pending || u.active);
    }

    @Test public void kind19SubmitsPendingOnce() {
        core.Pipeline p = new core.Pipeline(Runnable::run, log::add);
        core.Request r = new core.Request();
        p.pendingRequest = r;
        p.scheduledRelease = "release";
        run(19, p);
        // The pending request is submitted once and cleared along with the scheduled release, so
        // the second run submits nothing.
        run(19, p);
        assertEquals(List.of(r), log);
        assertNull(p.pendingRequest);
        assertNull(p.scheduledRelease);
    }

    @Test public void kind20RunsProcessorStep() {
        run(20, (core.Processor) () -> log.add("step"));
        assertEquals(List.of("step"), log);
    }

    @Test public void r90FormIsKind22NoOp() {
        r90 s = new r90();
        // The (target, boolean) constructor with an r90 target stores kind 22, and running it has
        // no observable effect.
        DispatchRunnable d = new DispatchRunnable(s, true);
        d.run();
        assertTrue(d.kind == 22 && d.target == s);
    }

    @Test public void kind23StartsSendingOnlyWhenStarted() {
        audio.AudioSource s = new audio.AudioSource();
        run(23, new listeners.SourceCallback(s));
        // A source that has not started is only marked ready; sending starts once the state is
        // STARTED.
        assertTrue(s.ready && !s.sending);
        s.state = audio.AudioSource.STARTED;
        run(23, new listeners.SourceCallback(s));
        assertTrue(s.sending);
    }

    @Test public void kind28WritesMarkedValueOnce() throws Exception {
        MetadataStore s = store();
        File f = new File(dir.getRoot(), "id.value");
        // The value is written only when the reference is marked; writing clears the mark.
        run(28, s);
        assertFalse(f.exists());
        s.pendingValue.set("v", true);
        run(28, s);
        assertEquals("v", Files.readString(f.toPath()));
        assertFalse(s.pendingValue.isMarked());
    }

    @Test public void defaultWritesMarkedMapSnapshot() throws Exception {
        KeyValueMap m = new KeyValueMap();
        m.entries.put("k", "v");
        var ref = new AtomicMarkableReference<>(m, false);
        var queued = new AtomicReference<Object>("queued");
        messaging.Holder h = new messaging.Holder(ref, queued, store(), "keys");
        File f = new File(dir.getRoot(), "id.keys.properties");
        // Kind 99 falls to the default branch; while the map is unmarked, nothing is written, but
        // the queued reference is still cleared.
        run(99, h);
        assertFalse(f.exists());
        assertNull(queued.get());
        ref.set(m, true);
        // Once marked, the map snapshot is saved as a properties file named after the store id and
        // the "keys" suffix, and the mark is cleared.
        run(99, h);
        Properties p = new Properties();
        p.load(Files.newInputStream(f.toPath()));
        assertEquals("v", p.getProperty("k"));
        assertFalse(ref.isMarked());
    }

    @Test public void abstractTaskIsTaskHandler() {
        assertTrue(new AbstractTask() {} instanceof core.TaskHandler);
    }
}
