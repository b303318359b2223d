// Stand-in for CameraX (androidx.camera): a frame's rotation relative to the display.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
