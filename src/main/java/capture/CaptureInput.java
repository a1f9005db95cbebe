/*
 * Holds the image formats for a capture, kept as the collection passed in, not copied.
 */
package capture;

import java.util.Collection;

public class CaptureInput {
    public final Collection<Integer> formats;

    public CaptureInput(Collection<Integer> formats) {
        this.formats = formats;
    }
}
