/*
 * Describes a camera by an id and a LiveData of its state, both fixed at construction; stateData
 * returns that same object on each call.
 */
package pipeline;

import androidx.lifecycle.LiveData;

import camera.CameraDescriptor;

public class CameraEntry implements CameraDescriptor {
    private final String id;
    private final LiveData state;

    public CameraEntry(String id, LiveData state) {
        this.id = id;
        this.state = state;
    }

    public String cameraId() {
        return id;
    }

    @Override
    public LiveData stateData() {
        return state;
    }
}
