/*
 * Loads drawables through the context and keeps one PorterDuffColorFilter per colour and
 * blend-mode pair in a static map, so repeated tint requests reuse the same filter object.
 */
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public class DrawableManager {
    // One filter per (mode, color); callers hold the DrawableTinting.class lock.
    private static final Map<Long, PorterDuffColorFilter> FILTERS = new HashMap<>();

    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        // The mode's ordinal fills the upper 32 bits and the colour, masked to unsigned, fills the
        // lower 32. Without the mask a colour with its top bit set, such as 0x80FF0000, would
        // sign-extend and overwrite the ordinal bits.
        Long key = (long) mode.ordinal() << 32 | color & 0xffffffffL;
        PorterDuffColorFilter filter = FILTERS.get(key);
        // On a miss the filter is built and stored, so later calls with the same pair return that
        // same instance.
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
