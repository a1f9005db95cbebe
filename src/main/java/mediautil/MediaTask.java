package mediautil;

import capture.PictureRequest;

// Kind 27 hands the final capture error (arg) to the picture request's (target) error callback.
public class MediaTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public MediaTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind != 27) throw new IllegalStateException("unknown kind " + kind);
        ((PictureRequest) target).onError.accept((Throwable) arg);
    }
}
