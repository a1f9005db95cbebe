/*
 * Abstract access to a task's outcome: its exception and its result.
 */
package tasks;

public abstract class PendingTask {
    public abstract Exception getException();

    public abstract Object getResult();
}
