package barcode.decoder.camera;

import com.didi.zxing.barcodescanner.SourceData;

/** Hears the camera's preview frames. */
public interface CameraCallback {
    void onPreviewFrame(SourceData sourceData);

    boolean shouldSkipFrame();

    void onError(Exception e);
}
