/*
 * Owns a single SpecStore, made with the database and returned to every caller.
 */
package runtime;

public class WorkDatabase {
    private final SpecStore specs = new SpecStore();

    public SpecStore specStore() {
        return specs;
    }
}
