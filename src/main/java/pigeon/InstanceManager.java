package pigeon;

import java.util.IdentityHashMap;
import java.util.Map;

// Native instances known to the Dart side, by identity, with their identifiers.
public class InstanceManager {
    private final Map<Object, Long> ids = new IdentityHashMap<>();
    private long next;

    public long addInstance(Object instance) {
        return ids.computeIfAbsent(instance, k -> next++);
    }

    public boolean containsInstance(Object instance) {
        return ids.containsKey(instance);
    }

    public Long getIdentifier(Object instance) {
        return ids.get(instance);
    }
}
