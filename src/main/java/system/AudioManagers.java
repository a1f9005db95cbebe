/*
 * Looks up the platform audio service through a context and casts it to AudioManager.
 */
package system;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagers {
    public static AudioManager get(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
