package shared;

import functions.Callback;

// Holds the last value handed to it.
public class SharedState implements Callback {
    public final int kind;
    public Object value;

    public SharedState(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized Object invoke(Object value) {
        this.value = value;
        return null;
    }
}
