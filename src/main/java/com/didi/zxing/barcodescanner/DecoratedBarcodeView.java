package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.dqr.BarcodeFormat;
import com.didi.zxing.barcodescanner.camera.CameraInstance;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.common.barcode.result.LightEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scanner view: opens the camera, takes its preview frames one at a time and decodes them (luminance plane, hybrid
 * binarizer, multi-format reader) for the formats asked; a decoded code goes to the callback on the main thread, a
 * frame with no code asks for the next frame.
 */
public class DecoratedBarcodeView extends FrameLayout {

    public interface DecodeCallback {
        void onDecoded(LightEvent result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraInstance camera = new CameraInstance();
    private final List<BarcodeFormat> formats = new ArrayList<>();
    private DecodeCallback callback;

    public DecoratedBarcodeView(Context context) {
        super(context);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view that decodes; here this view does it itself. */
    public DecoratedBarcodeView getBarcodeView() {
        return this;
    }

    public void setDecodeFormats(Collection<BarcodeFormat> decodeFormats) {
        formats.clear();
        if (decodeFormats != null) {
            formats.addAll(decodeFormats);
        }
    }

    public void resume() {
        if (!camera.isOpen()) {
            camera.open();
        }
        requestFrame();
    }

    public void pause() {
        camera.close();
    }

    /** Decodes frames until one holds a code, then stops until asked again. */
    public void decodeSingle(DecodeCallback decodeCallback) {
        callback = decodeCallback;
        requestFrame();
    }

    public void setTorch(boolean on) {
        camera.setTorch(on);
    }

    public boolean isTorchOn() {
        return camera.isTorchOn();
    }

    private void requestFrame() {
        if (callback != null && camera.isOpen()) {
            camera.requestPreview(this::onFrame);
        }
    }

    private void onFrame(byte[] data, int width, int height) {
        final LightEvent result = decode(data, width, height);
        mainHandler.post(() -> {
            DecodeCallback target = callback;
            if (result == null) {
                requestFrame();
            } else if (target != null) {
                callback = null;
                target.onDecoded(result);
            }
        });
    }

    private LightEvent decode(byte[] data, int width, int height) {
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!formats.isEmpty()) {
            List<com.google.zxing.BarcodeFormat> possible = new ArrayList<>();
            for (BarcodeFormat format : formats) {
                possible.add(com.google.zxing.BarcodeFormat.valueOf(format.name()));
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        }
        reader.setHints(hints);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new LightEvent(result.getText(), BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
