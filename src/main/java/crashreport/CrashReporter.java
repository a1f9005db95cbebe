/*
 * A process-wide singleton whose Core keeps a start time, a user id and timestamped log lines, and
 * owns a single-thread Worker for background jobs. LogTask stamps its lines with time elapsed
 * since the Core was created.
 */
package crashreport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    public final Core core = new Core();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static class Core {
        /**
         * Taken when Core is built, which happens while the class initialises INSTANCE, so elapsed
         * times count from that moment.
         */
        public final long startTime = System.currentTimeMillis();
        public final Workers workers = new Workers();
        /**
         * synchronizedList makes each single add atomic across threads; iterating the list still
         * needs the list's own lock.
         */
        public final List<String> logs = Collections.synchronizedList(new ArrayList<>());
        /**
         * volatile, so a value set on one thread is seen by the worker thread without extra
         * locking.
         */
        public volatile String userId;
    }

    public static class Workers {
        public final Worker common = new Worker();
    }

    // Runs its tasks one at a time, in order, on one background thread.
    public static class Worker {
        private final ExecutorService service = Executors.newSingleThreadExecutor();

        public Future<?> submit(Runnable task) {
            return service.submit(task);
        }

        /**
         * Another name for submit, with the same single-thread ordering.
         */
        public Future<?> submitTask(Runnable task) {
            return submit(task);
        }
    }
}
