package runtime;

import android.content.Context;
import constraints.Trackers;

public class WorkRuntime {
    private static WorkRuntime instance;
    public final WorkDatabase database = new WorkDatabase();
    public final Trackers trackers = new Trackers();
    public final Context context;

    private WorkRuntime(Context context) {
        this.context = context;
    }

    public static synchronized WorkRuntime getInstance(Context context) {
        if (instance == null) {
            instance = new WorkRuntime(context.getApplicationContext());
        }
        return instance;
    }
}
