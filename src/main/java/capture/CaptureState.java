/*
 * Wraps one CameraCaptureSession.CaptureCallback, fixed when the state is built.
 */
package capture;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureState {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureState(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
