package constraints;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Current state of each constraint by name, e.g. "network" -> true.
public class Trackers {
    public final Map<String, Boolean> states = new ConcurrentHashMap<>();
}
