/*
 * Gives the scanner a configurer that fixes the camera to the back lens and builds the preview and
 * the image analysis from the builders exactly as the caller set them up; the context is never
 * read.
 */
package platform.modules.qrcode.scanner.camera;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

/** The scanner's camera set-up: the back lens, the preview and the analysis as the builders are given. */
public final class CameraConfigProvider {
    private CameraConfigProvider() {
    }

    public static CameraConfigurer create(Context context) {
        return new CameraConfigurer() {
            @Override
            public CameraSelector configureSelector(CameraSelector.Builder builder) {
                // requireLensFacing limits selection to back-facing cameras, so on a device
                // without one no camera matches this selector.
                return builder.requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            }

            @Override
            public Preview configurePreview(Preview.Builder builder) {
                return builder.build();
            }

            @Override
            public ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder) {
                return builder.build();
            }
        };
    }
}
