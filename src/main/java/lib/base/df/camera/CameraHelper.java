/*
 * Holds at most one open Camera, and every method locks on this object. openCamera releases any
 * earlier camera, opens the requested id and sets the supported preview size whose aspect ratio is
 * nearest the window's; startPreview then binds it to a texture. When opening fails the camera
 * stays null and the later calls do nothing. Callers therefore go openCamera, startPreview, then
 * autoFocus or takePicture, and release at the end.
 */
package lib.base.df.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.didichuxing.dfbasesdk.utils.Logger;

import java.util.List;

/**
 * The photo screens' camera (the framework's Camera API): opens a camera, previews it on a
 * texture at the preview size nearest the window's shape, focuses, switches between front and
 * back, and takes a picture.
 */
public class CameraHelper {
    public final int windowWidth;
    public final int windowHeight;
    public final int screenWidth;
    public final int screenHeight;
    private Camera camera;
    private int cameraId;

    public CameraHelper(int windowWidth, int windowHeight, int screenWidth, int screenHeight) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getCameraId() {
        return cameraId;
    }

    public synchronized void openCamera(int id) {
        release();
        try {
            camera = Camera.open(id);
            cameraId = id;
            Camera.Parameters p = camera.getParameters();
            Camera.Size best = null;
            // Long side over short side, so orientation does not matter, and max(1, …) avoids
            // dividing by zero for a zero-sized window. A 1080x1920 window gives 1.78, so
            // 1920x1080 (1.78) wins over 640x480 (1.33); on a tie the earlier size stays, because
            // the comparison is strict.
            float want = Math.max(windowWidth, windowHeight) / (float) Math.max(1, Math.min(windowWidth, windowHeight));
            List<Camera.Size> sizes = p.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    if (best == null || Math.abs(s.width / (float) s.height - want) < Math.abs(best.width / (float) best.height - want)) {
                        best = s;
                    }
                }
            }
            if (best != null) {
                p.setPreviewSize(best.width, best.height);
                camera.setParameters(p);
            }
        } catch (RuntimeException e) {
            Logger.error(e);
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    public synchronized void startPreview(SurfaceTexture texture) {
        if (camera == null || texture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public synchronized void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                Logger.error(e);
            }
        }
    }

    /** The other camera, previewed on texture. */
    public synchronized void switchCamera(SurfaceTexture texture) {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Toggles between ids 0 and 1, and any other id goes to 0. The nested synchronized calls
        // re-enter the lock this thread already holds.
        openCamera(cameraId == 0 ? 1 : 0);
        startPreview(texture);
    }

    public synchronized void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            // Passes only the JPEG callback, with no shutter or raw callback.
            camera.takePicture(null, null, callback);
        }
    }

    public synchronized void release() {
        if (camera != null) {
            // Stops the preview before the camera is handed back.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
