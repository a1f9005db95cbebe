/*
 * Holds the current state and observers keyed to an Executor each; adding an observer again
 * replaces its executor.
 */
package encoder;

import pipeline.StateObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ObservableEncoderState {
    public final Map<StateObserver, Executor> observers = new HashMap<>();
    public Object currentState;

    public ObservableEncoderState(Object currentState) {
        this.currentState = currentState;
    }
}
