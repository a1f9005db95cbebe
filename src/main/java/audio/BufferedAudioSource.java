/*
 * Wraps one AudioStream, given at construction and held in a final field.
 */
package audio;

public class BufferedAudioSource {
    public final AudioStream audioStream;

    public BufferedAudioSource(AudioStream audioStream) {
        this.audioStream = audioStream;
    }
}
