/*
 * Single-method callback that is invoked with no arguments through signal.
 */
package tasks;

public interface CanceledListener {
    void signal();
}
