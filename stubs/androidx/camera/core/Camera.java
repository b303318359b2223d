// Stand-in for CameraX (androidx.camera, served on Google's repository only): a camera is a device; this one has none.
package androidx.camera.core;

/** A camera bound to a lifecycle: its state and its controls. */
public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
