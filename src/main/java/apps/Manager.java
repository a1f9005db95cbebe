/*
 * Keeps a static, concurrent registry of managers by name plus one default manager whose action
 * does nothing. register() replaces any manager already under that name. The enabled flag starts
 * true and is volatile, so a change on one thread is seen by readers on others.
 */
package apps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Named managers, each running its action; of() an unknown name throws IllegalStateException.
public class Manager {
    private static final Map<String, Manager> NAMED = new ConcurrentHashMap<>();
    private static final Manager DEFAULT = new Manager(() -> { });
    private final Runnable action;
    public volatile boolean enabled = true;

    public Manager(Runnable action) {
        this.action = action;
    }

    public static void register(String name, Manager manager) {
        NAMED.put(name, manager);
    }

    public static Manager of(String name) {
        Manager manager = NAMED.get(name);
        if (manager == null) throw new IllegalStateException("No manager named " + name);
        return manager;
    }

    public static Manager instance() {
        return DEFAULT;
    }

    public void run() {
        action.run();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
