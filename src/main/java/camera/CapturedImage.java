/*
 * A captured image that must be closed and exposes its info, tag bundle and format.
 */
package camera;

import cameraimpl.TagBundle;

public interface CapturedImage extends AutoCloseable {
    void close();

    Info getImageInfo();

    int getFormat();

    interface Info {
        TagBundle getTagBundle();
    }
}
