/*
 * Tracks the WorkSpecs a worker depends on and answers whether their named constraints are all met
 * now, reading states from a shared Trackers. Because the constructor registers it with trackers,
 * every later change reaches onChanged, which tells the worker about specs whose constraint became
 * unmet.
 */
package constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.ArrayList;
import java.util.List;
import runtime.WorkSpec;

public class ConstraintTracker {
    public final Trackers trackers;
    public final ConstraintTrackingWorker callback;
    private final List<WorkSpec> specs = new ArrayList<>();

    public ConstraintTracker(Trackers trackers, ConstraintTrackingWorker callback) {
        this.trackers = trackers;
        this.callback = callback;
        trackers.listeners.add(this);
    }

    /**
     * Replaces the whole list; a non-WorkSpec element throws ClassCastException partway and leaves
     * the list partly filled.
     */
    public synchronized void replace(Iterable<?> newSpecs) {
        specs.clear();
        for (Object spec : newSpecs) {
            specs.add((WorkSpec) spec);
        }
    }

    /**
     * A constraint is met only when its state is exactly TRUE; a missing or false state fails. An
     * unknown id, or a spec with no constraints, gives true.
     */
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

    // A constraint that one of the specs needs became unmet: the worker is told.
    synchronized void onChanged(String constraint, boolean met) {
        // Each spec that needs the constraint gets its own callback, so two such specs mean two
        // calls; a change to met calls nothing.
        for (WorkSpec spec : specs) {
            if (!met && spec.constraints.contains(constraint)) {
                callback.onAllConstraintsNotMet(List.of(spec.id));
            }
        }
    }
}
