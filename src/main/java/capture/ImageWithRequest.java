/*
 * Pairs a captured image with its capture request; both fields are final.
 */
package capture;

import camera.CapturedImage;

public class ImageWithRequest {
    public final CaptureRequest request;
    public final CapturedImage image;

    public ImageWithRequest(CaptureRequest request, CapturedImage image) {
        this.request = request;
        this.image = image;
    }
}
