package handlers;

import java.util.function.Consumer;

// Receives a reply outcome: null for success, else the error; keeps the last one.
public class CallbackStub implements Consumer<Object> {
    public Object outcome;

    public CallbackStub(int kind) {
    }

    @Override
    public void accept(Object outcome) {
        this.outcome = outcome;
    }
}
