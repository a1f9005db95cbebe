/*
 * Receives each new state value as a plain Object.
 */
package pipeline;

public interface StateObserver {
    void onNewData(Object state);
}
