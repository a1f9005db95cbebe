package constraints;

import java.util.ArrayList;
import java.util.List;
import runtime.WorkSpec;

public class ConstraintTracker {
    public final Trackers trackers;
    public final Object callback;
    private final List<WorkSpec> specs = new ArrayList<>();

    public ConstraintTracker(Trackers trackers, Object callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    public synchronized void replace(Iterable<?> newSpecs) {
        specs.clear();
        for (Object spec : newSpecs) {
            specs.add((WorkSpec) spec);
        }
    }

    public synchronized boolean areAllMet(String workSpecId) {
        for (WorkSpec spec : specs) {
            if (spec.id.equals(workSpecId)) {
                for (String constraint : spec.constraints) {
                    if (!Boolean.TRUE.equals(trackers.states.get(constraint))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
