/*
 * Resolves colours and colour state lists from theme attributes and derives a disabled colour from
 * them. The state-set constants are the arrays passed to a ColorStateList to ask for one state's
 * colour.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

// Colours resolved from the context's theme.
public class ThemeColors {
    /**
     * A negated attribute id matches a state where that flag is off, so this set picks the
     * not-enabled colour.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * An empty set matches only a list entry that requires no states.
     */
    public static final int[] EMPTY_STATE_SET = {};

    /**
     * Reads the attribute through a one-element TypedArray and returns 0 when the attribute is
     * unset. The finally block recycles the array on every path, including when getColor throws.
     */
    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Same lookup as above, but returns the attribute's ColorStateList, which is null when the
     * attribute is not set.
     */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    // A stateful list gives its disabled colour; a plain colour is faded by the theme's disabledAlpha.
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList list = getThemeAttrColorStateList(context, attr);
        if (list != null && list.isStateful()) {
            // If the list has no entry for the disabled state, its default colour is returned
            // instead.
            return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        // The resolved float is the theme's disabledAlpha, a factor applied to the colour's own
        // alpha.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = getThemeAttrColor(context, attr);
        // The unsigned shift keeps alpha in 0..255. For 0xFF336699 and disabledAlpha 0.5, 255 ×
        // 0.5 = 127.5 rounds to 128, giving 0x80336699 with the RGB part unchanged.
        return Math.round((color >>> 24) * value.getFloat()) << 24 | color & 0xFFFFFF;
    }
}
