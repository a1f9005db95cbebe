/*
 * Describes a camera that exposes its state as LiveData.
 */
package camera;

import androidx.lifecycle.LiveData;

public interface CameraDescriptor {
    LiveData stateData();
}
