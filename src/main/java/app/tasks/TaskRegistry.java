package app.tasks;

import java.util.HashMap;
import java.util.Map;

// Entries are changed only under lock; process() runs one entry and leaves the map alone.
public class TaskRegistry {
    public final Object lock = new Object();
    public final Map<TaskKey, TaskEntry> entries = new HashMap<>();

    public void process(TaskEntry entry) {
        entry.work.run();
    }
}
