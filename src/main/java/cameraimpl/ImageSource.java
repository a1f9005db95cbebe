/*
 * A source that reports an int image limit through getMaxImages.
 */
package cameraimpl;

public interface ImageSource {
    int getMaxImages();
}
