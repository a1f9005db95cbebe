package pipeline;

import androidx.lifecycle.e0_2;

import camera.CameraDescriptor;

public class CameraEntry implements CameraDescriptor {
    private final String id;
    private final e0_2 state;

    public CameraEntry(String id, e0_2 state) {
        this.id = id;
        this.state = state;
    }

    public String cameraId() {
        return id;
    }

    @Override
    public e0_2 stateData() {
        return state;
    }
}
