package constraints;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Current state of each constraint by name, e.g. "network" -> true.
public class Trackers {
    public final Map<String, Boolean> states = new ConcurrentHashMap<>();
    final List<ConstraintTracker> listeners = new CopyOnWriteArrayList<>();

    // Records a constraint's new state and tells every tracker.
    public void set(String constraint, boolean met) {
        states.put(constraint, met);
        for (ConstraintTracker tracker : listeners) {
            tracker.onChanged(constraint, met);
        }
    }
}
