/*
 * Wraps a single Task that is created with the holder and never replaced.
 */
package reports;

import tasks.Task;

public class TaskHolder {
    public final Task task = new Task();
}
