package encoder;

// Kind 1 tells the callback the encoder stopped.
public class CallbackTask implements Runnable {
    private final EncoderCallback callback;

    public CallbackTask(EncoderCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onEncodeStop();
    }
}
