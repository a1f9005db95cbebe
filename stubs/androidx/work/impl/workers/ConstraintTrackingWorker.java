// Stand-in for WorkManager's constraint-tracking worker: holds what its start step reads and sets,
// and the callback its constraint tracker calls.
package androidx.work.impl.workers;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public Object workerParameters;
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;
    public final Future future = new Future();
    public Worker delegate;
    public Factory workerFactory;
    public final Data inputData = new Data();
    public final UUID id = UUID.randomUUID();
    public Context applicationContext;
    public Executor backgroundExecutor;

    public ConstraintTrackingWorker(Context context, Factory factory, Executor executor) {
        applicationContext = context;
        workerFactory = factory;
        backgroundExecutor = executor;
    }

    // Called back by the constraint tracker: a constraint of these specs became unmet, so the outcome is a retry.
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            areConstraintsUnmet = true;
        }
    }

    public static class Future {
        public volatile Object value;

        public boolean set(Object v) {
            value = v;
            return true;
        }
    }

    public static class Data {
        public final Map<String, String> values = new HashMap<>();

        public String getString(String key) {
            return values.get(key);
        }
    }

    public interface Worker {
        ListenableFuture<?> startWork();
    }

    public interface Factory {
        Worker createWorkerWithDefaultFallback(Context context, String className, Object parameters);
    }
}
