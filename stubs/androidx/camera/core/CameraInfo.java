// Stand-in for CameraX (androidx.camera): the bound camera's state.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean isFocusMeteringSupported(FocusMeteringAction action);

    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
