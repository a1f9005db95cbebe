/*
 * Tracks an audio source's state and two flags in volatile fields, so writes on one thread are
 * seen on others; it starts CONFIGURED, not ready and not sending.
 */
package audio;

import com.google.android.gms.internal.ads.r90;

import java.util.concurrent.Executor;

// State codes: 1 configured, 2 started, 3 released (core.Ordinals: ordinal = code - 1).
public class AudioSource {
    public static final int CONFIGURED = 1;
    public static final int STARTED = 2;

    public volatile int state = CONFIGURED;
    public volatile boolean ready;
    public volatile boolean sending;
    public Executor callbackExecutor;
    public r90 callback;

    public void setState(int state) {
        this.state = state;
    }

    public void startSending() {
        sending = true;
    }

    public void stopSending() {
        sending = false;
    }
}
