/*
 * Anything that can be given a pointer icon to show.
 */
package cursors;

import android.view.PointerIcon;

public interface CursorTarget {
    void setPointerIcon(PointerIcon icon);
}
