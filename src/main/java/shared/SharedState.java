package shared;

import functions.Callback;

// Holds the last value handed to it.
public class SharedState implements Callback {
    public Object value;

    public SharedState(int kind) {
    }

    @Override
    public synchronized Object invoke(Object value) {
        this.value = value;
        return null;
    }
}
