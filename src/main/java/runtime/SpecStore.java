/*
 * A concurrent map of work specs by id; inserting a repeated id replaces the old spec, and an
 * unknown id finds null.
 */
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpecStore {
    public final Map<String, WorkSpec> specs = new ConcurrentHashMap<>();

    public void insert(WorkSpec spec) {
        specs.put(spec.id, spec);
    }

    public WorkSpec find(String id) {
        return specs.get(id);
    }
}
