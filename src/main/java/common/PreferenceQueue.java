package common;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

// A FIFO of strings mirrored into preferences under key; change queue only while holding it.
public class PreferenceQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public PreferenceQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
