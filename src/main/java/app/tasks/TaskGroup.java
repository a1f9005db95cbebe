package app.tasks;

import java.util.Collection;
import java.util.HashSet;
import java.util.function.Supplier;

// The binding supplies the group's current keys; null keys mean every registry entry.
public class TaskGroup {
    public Supplier<? extends Collection<TaskKey>> binding;
    public final TaskRegistry registry;
    public HashSet<TaskKey> keys;

    public TaskGroup(TaskRegistry registry, Supplier<? extends Collection<TaskKey>> binding) {
        this.registry = registry;
        this.binding = binding;
    }

    public void refresh() {
        Collection<TaskKey> current = binding.get();
        keys = current == null ? null : new HashSet<>(current);
    }
}
