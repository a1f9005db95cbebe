/*
 * Wraps one Runnable of work for a task registry entry.
 */
package app.tasks;

public class TaskEntry {
    public final Runnable work;

    public TaskEntry(Runnable work) {
        this.work = work;
    }
}
