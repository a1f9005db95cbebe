/*
 * Unwraps a CameraInfoHandle by returning its camera field as a plain Object.
 */
package conversion;

import device.CameraInfoHandle;

public class CameraConverter {
    public static Object toInternal(CameraInfoHandle handle) {
        return handle.camera;
    }
}
