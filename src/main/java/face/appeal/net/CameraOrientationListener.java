/*
 * Tracks device rotation and converts it into a rotation relative to the sensor of the camera
 * selected by the CameraHelper. The last value is kept for getOrientation, which reads 0 until a
 * known angle arrives.
 */
package face.appeal.net;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;

import lib.base.df.camera.CameraHelper;
import com.didichuxing.dfbasesdk.utils.Logger;

public class CameraOrientationListener extends OrientationEventListener {
    public final CameraHelper cameraManager;
    public int orientation;

    public CameraOrientationListener(Context context, @NonNull CameraHelper cameraManager) {
        super(context);
        this.cameraManager = cameraManager;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An unknown angle, as when the device lies flat, leaves the previous value in place.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraManager.getCameraId(), info);
            // Rounds the parameter, not the field, to the nearest multiple of 90: 44 gives 0, 46
            // gives 90, and 350 gives 360, which the modulo below folds back to 0.
            orientation = (orientation + 45) / 90 * 90;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front cameras subtract the device angle: a sensor at 270 with the device at 90
                // gives 180. A back sensor at 90 adds instead, so device 90 gives 180.
                this.orientation = (info.orientation - orientation + 360) % 360;
            } else {
                this.orientation = (info.orientation + orientation) % 360;
            }
        } catch (Exception e) {
            // On any failure the error is logged and the field keeps its old value.
            Logger.error(e);
        }
    }

}
