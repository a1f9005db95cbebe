/*
 * Keeps a final reference to one AudioSource.
 */
package listeners;

import audio.AudioSource;

public class SourceCallback {
    public final AudioSource source;

    public SourceCallback(AudioSource source) {
        this.source = source;
    }
}
