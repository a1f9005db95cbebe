/*
 * Fetches font info from the supplier given at construction and holds a callback that cleanUp
 * drops under lock.
 */
package emojifont;

import android.content.Context;
import java.util.function.Supplier;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final Supplier<FontInfo> fontProvider;
    public LoadCallback callback;

    public FontMetadataLoader(Context context, Supplier<FontInfo> fontProvider, LoadCallback callback) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.callback = callback;
    }

    public FontInfo fetchFonts() {
        return fontProvider.get();
    }

    // The loader is finished: no callback is notified after this.
    public void cleanUp() {
        // Any reader that takes lock before using callback sees it cleared once cleanUp returns.
        synchronized (lock) {
            callback = null;
        }
    }
}
