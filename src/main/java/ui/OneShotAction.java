package ui;

// The action is cleared once it has returned normally.
public class OneShotAction {
    public volatile Runnable action;

    public OneShotAction(Runnable action) {
        this.action = action;
    }
}
