package device;

// The public handle of an internal camera.
public class CameraInfoHandle {
    public final Object camera;

    public CameraInfoHandle(Object camera) {
        this.camera = camera;
    }
}
