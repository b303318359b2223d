/*
 * Receives each rotation step in degrees and its focus point.
 */
package app.image;

/**
 * 旋转监听器
 */
public interface RotationListener {
    void onRotate(float deltaAngle, float focusX, float focusY);
}
