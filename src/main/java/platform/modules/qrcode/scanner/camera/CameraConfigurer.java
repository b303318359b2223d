package platform.modules.qrcode.scanner.camera;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

/** Sets up the camera the scanner binds: which lens, the preview and the frame analysis. */
public interface CameraConfigurer {
    CameraSelector configureSelector(CameraSelector.Builder builder);

    Preview configurePreview(Preview.Builder builder);

    ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder);
}
