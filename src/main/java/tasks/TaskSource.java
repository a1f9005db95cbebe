/*
 * Sets its task's result only once; later calls keep the first value.
 */
package tasks;

public class TaskSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object value) {
        if (!task.complete) {
            task.complete = true;
            task.result = value;
        }
    }
}
