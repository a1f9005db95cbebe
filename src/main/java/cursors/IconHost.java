/*
 * Pairs a view object with one pointer icon map that is static and so shared by every host.
 */
package cursors;

import common.PointerIconMap;

public class IconHost {
    public static PointerIconMap icons;
    public final Object view;

    public IconHost(Object view) {
        this.view = view;
    }
}
