/*
 * Process-wide singleton that is created lazily on first use, with double-checked locking.
 */
package holder;

public class AppHolder {
    /**
     * Volatile, so the unlocked read in get sees a fully constructed instance.
     */
    private static volatile AppHolder instance;
    public final AppComponent component = new AppComponent();

    public static AppHolder get() {
        if (instance == null) {
            synchronized (AppHolder.class) {
                if (instance == null) instance = new AppHolder();
            }
        }
        return instance;
    }
}
