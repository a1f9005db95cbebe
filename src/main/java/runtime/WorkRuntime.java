/*
 * A lazily created, process-wide instance that owns a work database and constraint trackers.
 * getInstance is synchronized, so concurrent first calls build only one instance, and the context
 * argument is not used.
 */
package runtime;

import android.content.Context;
import constraints.Trackers;

public class WorkRuntime {
    private static WorkRuntime instance;
    public final WorkDatabase database = new WorkDatabase();
    public final Trackers trackers = new Trackers();

    private WorkRuntime() {
    }

    public static synchronized WorkRuntime getInstance(Context context) {
        if (instance == null) {
            instance = new WorkRuntime();
        }
        return instance;
    }
}
