/*
 * Matches each changed recording configuration against the stream's own audio session id and, at
 * the first match, reports its silenced state through the executor. Configurations from other
 * sessions are ignored, nothing happens while the callback is null, and at most one report goes
 * out per change.
 */
package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

// Tells the stream's callback, on its executor, when the stream's own recording is silenced.
public class RecordingCallback extends AudioManager.AudioRecordingCallback {
    private final AudioStream stream;

    public RecordingCallback(AudioStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        int session = stream.audioRecord.getAudioSessionId();
        for (AudioRecordingConfiguration c : configs) {
            if (c.getClientAudioSessionId() == session && stream.callback != null) {
                boolean silenced = c.isClientSilenced();
                stream.callbackExecutor.execute(() -> stream.callback.onSilenceStateChanged(silenced));
                return;
            }
        }
    }
}
