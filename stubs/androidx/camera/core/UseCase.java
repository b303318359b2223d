// Stand-in for CameraX (androidx.camera): a use of the camera bound to a lifecycle (preview, analysis).
package androidx.camera.core;

public abstract class UseCase {
}
