/*
 * Holds an AudioRecord with start and release flags, the silence callback and its executor, and an
 * optional recording callback. The flags are AtomicBooleans, so threads can test and set them
 * without locks; checkNotReleased() throws IllegalStateException once released is true.
 */
package audio;

import android.media.AudioRecord;

import stream.AudioStreamCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Reads one AudioRecord; callback and executor may change only while stopped and not released.
public class AudioStream {
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public final AudioRecord audioRecord;
    public AudioStreamCallback callback;
    public Executor callbackExecutor;
    public RecordingCallback recordingCallback;

    public AudioStream(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    public void checkNotReleased() {
        if (released.get()) throw new IllegalStateException("AudioStream has been released.");
    }
}
