/*
 * A Runnable that delivers one fixed state value to a StateObserver when run, so the notification
 * can be posted to any executor.
 */
package dispatch;

import pipeline.StateObserver;

// Kind 15 hands the state to the observer.
public class ObserverNotifyTask implements Runnable {
    private final StateObserver observer;
    private final Object state;

    public ObserverNotifyTask(StateObserver observer, int kind, Object state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public void run() {
        observer.onNewData(state);
    }
}
