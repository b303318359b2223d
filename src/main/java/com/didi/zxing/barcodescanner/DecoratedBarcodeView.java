package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.zxing.barcodescanner.camera.CameraInstance;

import app.common.barcode.result.LightEvent;
import barcode.core.BarcodeResult;
import ext.scan.scanner.core.DecodeCallback;

/**
 * Scanner view: holds the camera preview that decodes (BarcodeView, whose decode thread reads the camera's frames)
 * and hands the code read to the screen's callback.
 */
public class DecoratedBarcodeView extends FrameLayout {

    private final BarcodeView barcodeView;
    private DecodeCallback callback;

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new BarcodeView(context, attrs);
        barcodeView.setScanSurfaceView(this);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The preview view that decodes. */
    public BarcodeView getBarcodeView() {
        return barcodeView;
    }

    public void resume() {
        barcodeView.onResume();
    }

    public void pause() {
        barcodeView.onPause();
    }

    /** Decodes frames until one holds a code, then stops until asked again. */
    public void decodeSingle(DecodeCallback decodeCallback) {
        callback = decodeCallback;
        barcodeView.decodeSingle(decodeCallback);
    }

    /** The decode thread found codes in a frame: the first goes to the waiting callback, and decoding stops. */
    public void onMultiDecodeSucceeded(BarcodeResult[] results, int width, int height, SourceData sourceData) {
        DecodeCallback target = callback;
        if (target == null || results == null || results.length == 0 || results[0] == null) {
            return;
        }
        callback = null;
        barcodeView.resetDecodeMode();
        target.onDecoded(new LightEvent(results[0].getText(), results[0].getBarcodeFormat()));
    }

    public void setTorch(boolean on) {
        CameraInstance camera = barcodeView.getCameraInstance();
        if (camera != null) {
            camera.setTorch(on);
        }
    }

    public boolean isTorchOn() {
        CameraInstance camera = barcodeView.getCameraInstance();
        return camera != null && camera.isTorchOn();
    }
}
