package settings;

// A null override means the manager's setting applies.
public class Settings {
    private static volatile Settings instance;
    public volatile Boolean dataCollectionOverride;

    public static Settings get() {
        if (instance == null) {
            synchronized (Settings.class) {
                if (instance == null) instance = new Settings();
            }
        }
        return instance;
    }
}
