package camera;

import cameraimpl.ImageSource;

// acquiredCount counts the images handed out and not yet closed, under lock.
public class SafeImageReader {
    public final Object lock = new Object();
    public Object reader;
    public int acquiredCount;

    public SafeImageReader(ImageSource reader) {
        this.reader = reader;
    }
}
