/*
 * Wraps the camera preview with a barcode decoding worker, result delivery and zoom control. A
 * caller picks single or continuous mode with a callback, and startDecoding then replaces any
 * running MultiDecoder with a new one bound to the camera, the crop rectangle and resultHandler.
 * The worker posts messages back to resultHandlerCallback, which reports results, plays the beep
 * and may zoom toward a detected finder pattern. Click, double-tap and pinch gestures all go
 * through setZoom, which snaps to a zoom ratio the camera supports and records it in zoomLevel.
 * Pause, resume and the decode-mode setters stop and restart the worker, so at most one decoder
 * thread is referenced at a time.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.didi.dqr.BarcodeFormat;
import com.didi.util.QRCodeMode;
import com.didi.zxing.R;

import hawaii.support.HawaiiConfigHolder;
import app.common.barcode.result.LightEvent;
import barcode.decoder.DecoderConfig;
import barcode.decoder.DecodeConfig;
import barcode.decoder.MultiDecoder;
import barcode.decoder.MapSettings;
import ext.scan.scanner.core.gesture.ScaleDetector;
import barcode.decoder.ScanSettings2;
import barcode.decoder.ScannerController;
import barcode.decoder.Decoder;
import ext.scan.scanner.core.DecodeCallback;
import ext.scan.scanner.feedback.BeepManager;
import barcode.core.BarcodeResult;
import ext.scan.decode.detector.finder.FinderPattern;
import app.dqr.statistics.DqrStatistics;
import ext.scan.runtime.ScanConfigCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 扫码预览视图，负责解码线程的启停与相机缩放
 */
@Deprecated
public class BarcodeView extends CameraPreview {

    public static final String TAG = BarcodeView.class.getSimpleName();

    /**
     * 解码模式
     * NONE:不解码
     * SINGLE:单次扫
     * CONTINUOUS:多次扫
     */
    public enum DecodeMode {
        NONE,
        SINGLE,
        CONTINUOUS
    }

    private DecoderConfig decoderFactory;

    /**
     * Holds the running worker, or null while nothing is decoding; stopDecoderThread is the only
     * place that stops and clears it.
     */
    private ScannerController decoderThread;
    private Handler resultHandler;
    /**
     * Explicit crop area for decoding; when null, the preview framing rect is used when a worker
     * starts.
     */
    private Rect cropRect;
    private BeepManager beepManager;

    private DecoratedBarcodeView scanSurfaceView;
    private String productId;

    private QRCodeMode qrCodeMode = QRCodeMode.ZXING;

    private boolean zxingUseMultiReader = false;

    private DecodeMode decodeMode = DecodeMode.NONE;
    private DecodeCallback decodeCallback = null;

    //缩放比例
    private float zoomLevel = 1.0f;

    private boolean enableBeepAndVibrate = true;

    /**
     * 视图构造
     */
    public BarcodeView(Context context) {
        super(context);
        initialize();
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 创建解码器
     */
    private Decoder buildDecodeHints() {

        // Creates the factory lazily so a decoder can still be built if the factory was never set;
        // an empty hint map is passed to the factory.
        if (decoderFactory == null) {
            decoderFactory = createDecoderFactory();
        }

        HashMap hintMap = new HashMap<>();

        return decoderFactory.createDecoder(hintMap);
    }

    private int findZoomIndex(float newZoom, Camera mCamera) {
        List<Integer> zoomList = mCamera.getParameters().getZoomRatios();
        // Camera zoom ratios are integers in hundredths, so a zoom of 2.5 becomes the goal 250.
        int goal = (int) (newZoom * 100f);

        int index = 0;
        boolean find = false;
        int zoomIndex = 0;
        // Picks the first ratio that reaches the goal; with ratios [100, 150, 200, 300] and goal
        // 250, index 3 is returned.
        for (Integer value : zoomList) {
            if (value >= goal) {
                zoomIndex = index;
                find = true;
                break;
            }
            index++;
        }
        // When no ratio reaches the goal, every ratio is below it, so this falls through to the
        // last index, the largest zoom in the list.
        if (!find) {
            if (goal <= zoomList.get(zoomList.size() - 1)) {
                zoomIndex = 0;
            } else {
                zoomIndex = zoomList.size() - 1;
            }
        }
        return zoomIndex;
    }

    private void initialize() {
        // A missing config leaves the format string empty and the zoom click listener
        // unregistered.
        ScanSettings2 scanSettings = HawaiiConfigHolder.getConfig();
        String strFormats = "";
        if (scanSettings != null) {
            strFormats = scanSettings.getDecodeFormats();
        }
        decoderFactory = new DecodeConfig(strFormats);
        resultHandler = new Handler(resultHandlerCallback);
        beepManager = new BeepManager(getContext());
        if (scanSettings != null && scanSettings.isZoomEnabled()) {
            // Clicking toggles between no zoom and the configured click zoom; the worker is told
            // whether the zoom was reset before the new level is applied.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zoomLevel > 1.0f) {
                        if (decoderThread != null) {
                            decoderThread.setZoomReset(true);
                        }
                        setZoom(1.0f);
                    } else {
                        if (decoderThread != null) {
                            decoderThread.setZoomReset(false);
                        }
                        if(scanSettings != null) {
                            setZoom(scanSettings.getClickZoom());
                        }
                    }

                }
            });
        }

        //双指缩放
        final ScaleDetector scaleDetector = new ScaleDetector(this.getContext(), new ScaleDetector.ScaleListener() {
            private float previousScale = 1f;

            @Override
            public boolean onScale(ScaleDetector detector) {
                float scale = detector.getScaleFactor();//获取scale
                // Each scale change adds four times its difference to the current zoom; a factor
                // going from 1.0 to 1.1 raises zoom 1.0 to 1.4 before snapping.
                setZoom(zoomLevel + (scale - previousScale) * 4);//缩放随手势变化
                previousScale = scale;//更新scale
                return false;
            }

            @Override
            public void onScaleEnd(ScaleDetector detector) {
                // Resetting to 1 lets the next gesture start its differences from a neutral
                // factor.
                previousScale = 1f;
            }

            @Override
            public boolean onScaleBegin(ScaleDetector detector) {
                return true;
            }
        });

        // 双击触发点击缩放，两次点击间隔需超过1秒
        setOnTouchListener(new OnTouchListener() {
            private long lastUpTime = 0L;
            private long lastClickTime = 0L;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // An up event within 500 ms of the last recorded up counts as a double tap,
                    // but only if the last double tap was over 1000 ms ago; performClick then runs
                    // the zoom toggle if one is registered.
                    if (SystemClock.elapsedRealtime() - lastUpTime < 500 && SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        v.performClick();
                    } else {
                        // Only ups that do not trigger a click are stored, so a triple tap does
                        // not count as two double taps.
                        lastUpTime = SystemClock.elapsedRealtime();
                    }
                    ;
                }
                // Every event is still passed to the pinch detector, whose answer decides whether
                // the touch is consumed.
                return scaleDetector.onTouchEvent(event);
            }
        });
    }

    private final Handler.Callback resultHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == R.id.zxing_decode_succeeded) {
                LightEvent result = (LightEvent) message.obj;
                // Results are dropped once the mode is NONE or the callback was cleared, so
                // messages still queued after resetDecodeMode reach no one.
                if (result != null && decodeCallback != null && decodeMode != DecodeMode.NONE) {
                    DqrStatistics.getInstance().setScannedCode(result.getText());
                    DqrStatistics.getInstance().markSuccess();

                    if (enableBeepAndVibrate && beepManager != null) {
                        beepManager.playBeepSoundAndVibrate();
                    }

                    decodeCallback.onDecoded(result);

                    // Single mode reports one result and then clears the mode and callback and
                    // stops the worker.
                    if (decodeMode == DecodeMode.SINGLE) {
                        resetDecodeMode();
                    }
                }
                return true;
            } else if(message.what == R.id.zxing_multi_decode_succeeded) {
                DqrStatistics.getInstance().markSuccess();
                Bundle bundle = message.getData();
                SourceData sourceData = bundle.getParcelable("sourceData");
                // The worker passes its results in obj, two ints in arg1 and arg2 and a SourceData
                // in the bundle; setScanSurfaceView must have been called before this message
                // arrives.
                scanSurfaceView.onMultiDecodeSucceeded((BarcodeResult[]) message.obj, message.arg1, message.arg2, sourceData);
                if (enableBeepAndVibrate && beepManager != null) {
                    beepManager.playBeepSoundAndVibrate();
                }
                return true;
            } else if (message.what == R.id.zxing_decode_failed) {
                return true;
            }
            else if (message.what == R.id.zxing_possible_result_points) {
                // The possible-result message is only acted on when zoom is enabled in the current
                // config.
                ScanSettings2 scanSettings = HawaiiConfigHolder.getConfig();
                if (scanSettings == null) {
                    return true;
                }

                if (!scanSettings.isZoomEnabled()) {
                    return true;
                }

                FinderPattern finderPattern = (FinderPattern) message.obj;
                float hTarget = MapSettings.toPixels(BarcodeView.this.getContext(), scanSettings.getZoomTargetSize());
                float h = finderPattern.getSize();
                if (finderPattern.getSize() < hTarget) {
                    // The requested zoom is the ratio of the target size to the finder pattern
                    // size; a 50 px pattern with a 200 px target asks for zoom 4.0. This is an
                    // absolute level, not a multiple of the current zoom.
                    setZoom(hTarget / h);
                }
                return true;
            }
            // Returning false lets the Handler fall back to its own handleMessage for other
            // message codes.
            return false;
        }
    };

    /**
     * 创建解码器工厂
     */
    public DecoderConfig createDecoderFactory() {
        return new DecodeConfig();
    }

    public void decodeContinuously(DecodeCallback callback) {
        // The mode is set before startDecoding because that method returns without starting a
        // worker while the mode is NONE.
        decodeMode = DecodeMode.CONTINUOUS;
        decodeCallback = callback;
        startDecoding();
    }

    /**
     * 单次扫码
     */
    public void decodeSingle(DecodeCallback callback) {
        decodeMode = DecodeMode.SINGLE;
        decodeCallback = callback;
        startDecoding();
    }

    public void releaseDecoder() {
        // The worker is stopped before the camera is closed, so it no longer holds the camera
        // instance being released.
        stopDecoderThread();
        if (cameraInstance != null && cameraInstance.isOpen()) {
            cameraInstance.close();
            cameraInstance = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopDecoderThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts decoding in whatever mode was last requested, which does nothing if
        // the mode is NONE.
        startDecoding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void stopDecoding() {
        stopDecoderThread();
    }

    public void startDecoding() {
        // Any previous worker is stopped first, which also clears the cached config until it is
        // set again below.
        stopDecoderThread();
        if (decodeMode == DecodeMode.NONE || !isPreviewActive()) {
            return;
        }
        ScanSettings2 scanSettings = HawaiiConfigHolder.getConfig();
        if(scanSettings != null) {
            ScanConfigCache.setConfig(scanSettings);
        }

        // 开线程扫码
        decoderThread = new MultiDecoder(getContext(), getCameraInstance(), buildDecodeHints(), resultHandler, qrCodeMode, zxingUseMultiReader);
        if (cropRect != null) {
            decoderThread.setCropRect(cropRect);
        } else {
            // Without an explicit crop, the worker decodes inside the current preview framing
            // rect.
            decoderThread.setCropRect(getPreviewFramingRect());
        }
        decoderThread.setProductId(productId);
        decoderThread.start();
    }


    public void resetDecodeMode() {
        decodeMode = DecodeMode.NONE;
        decodeCallback = null;
        stopDecoderThread();
    }

    public DecoderConfig getDecoderFactory() {
        return decoderFactory;
    }

    public void setCropRect(Rect cropRect) {
        // Null or zero-sized rectangles are ignored, keeping the previous crop.
        if (cropRect == null || cropRect.width() <= 0 || cropRect.height() <= 0) {
            return;
        }
        this.cropRect = cropRect;
        if (decoderThread != null) {
            decoderThread.setCropRect(cropRect);
        }
    }

    public void setDecodeFormats(Collection<BarcodeFormat> vector) {
        if (decoderFactory != null) {
            decoderFactory.setDecodeFormats(vector);
        }
    }

    public void setDecoderFactory(DecoderConfig decoderFactory) {
        MapSettings.checkState();
        this.decoderFactory = decoderFactory;
        if (decoderThread != null) {
            // A running worker gets a decoder rebuilt from the new factory without being
            // restarted.
            decoderThread.setDecoder(buildDecodeHints());
        }
    }

    private void stopDecoderThread() {
        if (decoderThread != null) {
            decoderThread.stop();
            decoderThread = null;
        }
        // The shared config cache is cleared on every stop, even when no worker was running.
        ScanConfigCache.setConfig(null);
    }

    public void setEnableBeepAndVibrate(boolean enableBeepAndVibrate) {
        this.enableBeepAndVibrate = enableBeepAndVibrate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQRCodeMode(QRCodeMode mode) {
        this.qrCodeMode = mode;
    }

    public void setScanSurfaceView(DecoratedBarcodeView scanSurfaceView) {
        this.scanSurfaceView = scanSurfaceView;
    }

    public void setZoom(float newZoom) {
        try {
            // All camera lookups are guarded, and any error while zooming is caught below so
            // gestures never throw.
            if(getCameraInstance()==null||getCameraInstance().getCameraManager()==null){
                return;
            }
            Camera mCamera = getCameraInstance().getCameraManager().getCamera();
            if(mCamera==null){
                return;
            }
            Camera.Parameters parameters;
            parameters= mCamera.getParameters();

            if(mCamera!=null && parameters.isZoomSupported()){

                int maxZoom = parameters.getMaxZoom();
                int zoomIndex = findZoomIndex(newZoom, mCamera);



                // zoomLevel stores the ratio actually chosen, so later pinch steps build on the
                // camera's real zoom.
                float fNowZoomLevel = mCamera.getParameters().getZoomRatios().get(zoomIndex);

                zoomLevel = fNowZoomLevel / 100f;

                // The index is clamped to the camera's maximum zoom before it is applied.
                if (zoomIndex > maxZoom) {
                    zoomIndex = maxZoom;
                }

                // Smooth zoom animates to the index when the camera supports it; otherwise the
                // index is written through the parameters.
                if (parameters.isSmoothZoomSupported()) {
                    mCamera.startSmoothZoom(zoomIndex);
                } else {
                    parameters.setZoom(zoomIndex);
                    mCamera.setParameters(parameters);
                }

                DqrStatistics.getInstance().setZoomIndex(zoomIndex);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void setZxingUseMultiReader(boolean zxingUseMultiReader) {
        this.zxingUseMultiReader = zxingUseMultiReader;
    }


    /**
     * 根据配置字符串设置解码格式，解析结果为空时默认使用QR码
     * @param strFormats 格式配置字符串
     */
    public void setDecodeFormats(String strFormats) {
        if(null != decoderFactory){
            // An empty string leaves the current formats unchanged; a string that yields no known
            // format falls back to QR code only.
            if(!TextUtils.isEmpty(strFormats)){
                //解析列表
                List<BarcodeFormat> formatSet = new ArrayList<>();
                MapSettings.parseFormats(strFormats, formatSet);
                if(formatSet.isEmpty()){
                    formatSet.add(BarcodeFormat.QR_CODE);
                }
                decoderFactory.setDecodeFormats(formatSet);
            }
        }
    }

}
