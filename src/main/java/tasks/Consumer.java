/*
 * Callback that receives a Signal through its single signal method.
 */
package tasks;

public interface Consumer {
    void signal(Signal task);
}
