// Stand-in for CameraX (androidx.camera): the bound camera's controls.
package androidx.camera.core;

public interface CameraControl {
    void startFocusAndMetering(FocusMeteringAction action);

    void setZoomRatio(float ratio);

    void enableTorch(boolean torch);
}
