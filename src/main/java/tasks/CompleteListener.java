/*
 * Callback that receives a PendingTask through onTaskComplete.
 */
package tasks;

public interface CompleteListener {
    void onTaskComplete(PendingTask task);
}
