/*
 * Holds one shared constant, the SRC_IN Porter-Duff mode, as the default.
 */
package widget;

import android.graphics.PorterDuff;

public class DrawableTinting {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
