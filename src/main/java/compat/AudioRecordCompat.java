/*
 * Static wrappers that register and unregister a recording callback on an AudioRecord.
 */
package compat;

import android.media.AudioRecord;

import audio.RecordingCallback;

import java.util.concurrent.Executor;

// Recording callbacks on an AudioRecord (API 29+).
public class AudioRecordCompat {
    public static void registerCallback(AudioRecord record, Executor executor, RecordingCallback callback) {
        // The callback runs on the given executor, and unregistering needs the same callback
        // object.
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterCallback(AudioRecord record, RecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
