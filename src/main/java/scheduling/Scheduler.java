/*
 * A final class with one shared DEFAULT instance and no other state.
 */
package scheduling;

public final class Scheduler {
    public static final Scheduler DEFAULT = new Scheduler();
}
