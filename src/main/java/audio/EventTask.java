/*
 * Runnable that reports an audio sink error to the dispatcher's listener when its kind is 8; every
 * other kind does nothing when run.
 */
package audio;

public class EventTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final Exception error;
    private final int kind;

    public EventTask(EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
