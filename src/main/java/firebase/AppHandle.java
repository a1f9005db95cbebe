/*
 * Holds an app's context, name and options, plus a deleted flag that callers test through
 * checkNotDeleted before using the app.
 */
package firebase;

import android.content.Context;

public class AppHandle {
    public final Context context;
    public final String name;
    public final Options options;
    /**
     * Volatile, so a deletion written on one thread is seen by checkNotDeleted on any other
     * thread.
     */
    public volatile boolean deleted;

    public AppHandle(Context context, String name, Options options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp " + name + " was deleted");
        }
    }

    /**
     * The application id and API key supplied for this app, both fixed at construction.
     */
    public static class Options {
        public final String applicationId;
        public final String apiKey;

        public Options(String applicationId, String apiKey) {
            this.applicationId = applicationId;
            this.apiKey = apiKey;
        }
    }
}
