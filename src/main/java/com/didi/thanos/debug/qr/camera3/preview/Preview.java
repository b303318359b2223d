package com.didi.thanos.debug.qr.camera3.preview;

import android.os.Handler;
import android.view.ViewGroup;

import com.didi.thanos.debug.qr.camera3.MyApplicationInterface;
import com.didi.zxing.barcodescanner.SourceData;
import com.didi.zxing.barcodescanner.camera.CameraInstance;

import barcode.decoder.camera.CameraCallback;

/**
 * The debug QR screen's camera preview: opens the camera while the screen is resumed and hands the next preview
 * frame, on request, to a decode handler (obj: the NV21 frame, arg1: width, arg2: height).
 */
public class Preview {
    private final MyApplicationInterface applicationInterface;
    private final ViewGroup parent;
    private final CameraInstance camera = new CameraInstance();

    public Preview(MyApplicationInterface applicationInterface, ViewGroup parent) {
        this.applicationInterface = applicationInterface;
        this.parent = parent;
    }

    public void onResume() {
        camera.open();
    }

    public void onPause() {
        camera.close();
    }

    public void onDestroy() {
        camera.close();
    }

    /** The frames follow the screen's rotation: nothing to turn while the screen stays portrait. */
    public void setCameraDisplayOrientation() {
    }

    /** The next frame goes to the handler as a message of this kind. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        camera.requestPreview(new CameraCallback() {
            private boolean sent;

            @Override
            public void onPreviewFrame(SourceData sourceData) {
                if (sent || handler == null) {
                    return;
                }
                sent = true;
                handler.obtainMessage(what, sourceData.getDataWidth(), sourceData.getDataHeight(), sourceData.getData()).sendToTarget();
            }

            @Override
            public boolean shouldSkipFrame() {
                return sent;
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /** Zoom needs the hardware camera's zoom, which the camera here does not have. */
    public void zoomTo(int level) {
    }

    /** Zoom needs the hardware camera's zoom, which the camera here does not have. */
    public void increaseZoom() {
    }
}
