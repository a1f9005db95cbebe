/*
 * An id and its list of constraint names; SpecStore keys specs by this id.
 */
package runtime;

import java.util.List;

public class WorkSpec {
    public final String id;
    public final List<String> constraints;

    public WorkSpec(String id, List<String> constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
