/*
 * State holder for one request. start moves it to 1, finish moves it from 1 to 2 and leaves any
 * other state unchanged, and complete sets 3 and passes the result or error to the callback.
 */
package tracking;

import java.util.function.Consumer;

// state: 0 created, 1 sending, 2 sent, 3 completed.
public class Tracker {
    private final Consumer<Object> callback;
    public volatile int state;

    public Tracker(int kind, Consumer<Object> callback) {
        this.callback = callback;
    }

    public void start() {
        state = 1;
    }

    public void finish() {
        if (state == 1) state = 2;
    }

    public void complete(Object resultOrError) {
        state = 3;
        callback.accept(resultOrError);
    }
}
