package camera;

import androidx.lifecycle.e0_2;

public interface CameraDescriptor {
    e0_2 stateData();
}
