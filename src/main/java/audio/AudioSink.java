/*
 * Holds a sink listener and the time elapsed since the last reset.
 */
package audio;

public class AudioSink {
    public long elapsedSinceReset;
    public SinkListener listener;

    public AudioSink(SinkListener listener) {
        this.listener = listener;
    }
}
