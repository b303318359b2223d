/*
 * Binds a CameraX preview and frame analysis to a lifecycle owner, then decodes barcodes from the
 * camera frames and hands the results to the barcode view on the main thread. start leads to
 * startCamera, which may first go through a runtime permission request. Once the camera provider
 * future completes, startCamera builds the use cases and a fresh analyzer, and binds them. Frames
 * reach analyzeImage on one background thread and pass through the volatile decoding and
 * decodeBusy flags before they are decoded. Touches on the preview drive tap-to-focus and pinch
 * zoom, and the torch and zoom controls act on the bound Camera, so they do nothing until binding
 * has succeeded.
 */
package com.didi.zxing.zxingbarcode.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.didi.zxing.R;
import com.didi.zxing.zxingbarcode.view.DecoratedBarcodeView;
import com.google.common.util.concurrent.ListenableFuture;

import hawaii.support.HawaiiConfigHolder;
import app.dqr.statistics.DqrStatistics;
import qr.scan.error.ErrorImageUploader;
import platform.modules.qrcode.scanner.camera.CameraConfigProvider;
import platform.modules.qrcode.scanner.camera.CameraConfigurer;
import app.scan.analyzer.AnalyzedFrame;
import app.scan.analyzer.FrameAnalyzer;
import app.scan.analyzer.FrameListener;
import app.scan.analyzer.MultiFormatAnalyzer;
import ext.scan.scanner.feedback.BeepManager;
import platform.modules.qrcode.scanner.support.FrameAnalysisAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Manages barcode scanning with CameraX.
 */
public class CaptureManager {
    public static final String LOG_TAG = "DQR_CaptureManager";

    /**
     * Set only by release(). showCameraErrorDialog checks it so that no dialog appears after
     * release.
     */
    public boolean released = false;
    /**
     * When true on API 23 and above, start() goes through checkPermissionAndStart; otherwise the
     * camera is started without checking.
     */
    public boolean needsPermissionCheck = false;
    public final BeepManager beepManager;
    public FragmentActivity activity;
    /**
     * Results are posted through this main-looper handler because onDecodeResults runs on whatever
     * thread the analyzer calls back on.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DecoratedBarcodeView barcodeView;
    /**
     * A new analyzer is created on every bind in startCamera, and stop() clears it and sets it to
     * null. analyzeImage skips frames while it is null.
     */
    public FrameAnalyzer decoder;
    /**
     * Set by startCamera and set back to null by stop(), so a second stop() returns early.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Stays null until bindToLifecycle succeeds. Zoom, focus and torch calls check it first and do
     * nothing while it is null.
     */
    public Camera camera;
    /**
     * Stored by checkPermissionAndStart so that onRequestPermissionsResult binds to the same
     * owner. A null value makes startCamera fall back to the activity.
     */
    @Nullable
    public LifecycleOwner lifecycleOwner = null;

    //to handle multiple calls of the camera framework
    public volatile boolean decoding = true;
    /**
     * Set under the lock in onDecodeResults, cleared there or by resume and the decode mode
     * setters, and read without the lock in analyzeImage.
     */
    public volatile boolean decodeBusy = false;
    /**
     * Stays NONE until decodeSingle or decodeContinuous is called. Only SINGLE leaves decodeBusy
     * set after a result, and resume() turns on multi-decode in the view only for CONTINUOUS.
     */
    public DecodeMode decodeMode = DecodeMode.NONE;
    /**
     * Passes each decoded batch through the view's filterResults before it reaches
     * onDecodeResults. Analyzer errors are ignored.
     */
    public FrameAnalyzer.AnalyzeCallback decodeCallback;
    public final boolean scanEnabled = true;

    /**
     * Static, so every instance shares one value. onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    public static int cameraPermissionRequestCode = 250;

    // Some for tap to focus..
    public static final int TAP_SLOP_PX = 20;
    /**
     * A release counts as a tap only if it comes strictly less than 150 ms after the press. With
     * the press at 1000 ms, a release at 1149 ms passes (1150 > 1149), but a release at 1150 ms
     * does not.
     */
    public static final int TAP_TIMEOUT_MS = 150;
    /**
     * Recorded on ACTION_DOWN and compared against on each move and on release.
     */
    public float downX;
    public float downY;
    public long pressTimeMillis;
    /**
     * Recomputed on every move from the original down point, so a finger that drifts beyond 20 px
     * and comes back within range counts as a tap again.
     */
    public boolean isTapCandidate;

    /**
     * When true, startCamera switches the PreviewView to COMPATIBLE mode before binding.
     */
    public boolean useTextureView = false;

    /**
     * Limits the permission prompt to once per manager. Later starts without permission then do
     * nothing.
     */
    public boolean permissionRequested = false;

    public TorchListener torchListener;
    public StreamStateListener streamListener;
    /**
     * Kept so that a repeated startCamera removes the old observer before adding a new one.
     */
    private Observer<PreviewView.StreamState> streamStateObserver;
    /**
     * A single thread analyzes frames one at a time, in order. It is created lazily, reused across
     * rebinds, and shut down and set to null by release().
     */
    private ExecutorService analysisExecutor;

    /**
     * Runs the main constructor first, then sets the flag, so the flag is false for the
     * two-argument constructor.
     */
    public CaptureManager(FragmentActivity activity, DecoratedBarcodeView barcodeView, boolean needsPermissionCheck) {
        this(activity, barcodeView);
        this.needsPermissionCheck = needsPermissionCheck;
    }

    public CaptureManager(FragmentActivity activity, final DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;

        decodeCallback = new FrameAnalyzer.AnalyzeCallback() {
            @Override
            public void onSuccess(@NonNull AnalyzedFrame[] results) {
                onDecodeResults(barcodeView.filterResults(results));
            }

            @Override
            public void onError(@Nullable Exception exception) {

            }

        };

        // Pinch zoom multiplies the current ratio by the gesture's scale factor; for example, a
        // ratio of 2.0 and a factor of 1.1 request 2.2, which setZoomRatio2 then clamps. It
        // returns false when no camera is bound, so the detector does not treat the event as
        // consumed.
        ScaleGestureDetector.SimpleOnScaleGestureListener handler = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                ///pinch zoom
                float scaleFactor = detector.getScaleFactor();
                ZoomState zoomState = currentZoomState();

                if (zoomState != null) {
                    float currentZoomRatio = zoomState.getZoomRatio();
                    setZoomRatio2(scaleFactor * currentZoomRatio);
                    return true;
                }

                return false;
            }
        };

        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(activity, handler);

        // Every event goes to handleTouch first for tap detection and then to the scale detector,
        // because isTouchZoomEnabled returns true. The detector's return value decides whether the
        // event is consumed.
        barcodeView.getPreviewView().setOnTouchListener((view, motionEvent) -> {
            handleTouch(motionEvent);

            if (isTouchZoomEnabled()) {
                return scaleGestureDetector.onTouchEvent(motionEvent);
            }

            return false;
        });

        beepManager = new BeepManager(activity);
    }

    /**
     * Stores the owner before checking, because the permission callback arrives later and needs
     * it. If permission is granted the camera starts at once; otherwise the request is made only
     * if it has not been made before.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionAndStart(LifecycleOwner lifecycleOwner) {
        // activity is null after release()
        if (activity == null) return;

        this.lifecycleOwner = lifecycleOwner;

        int rc = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCamera(lifecycleOwner);
        } else if(!permissionRequested) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            permissionRequested = true;
        }
    }

    /**
     * Call this from the activity's onRequestPermissionsResult() method.
     *
     * @param requestCode  The request code passed in requestPermissions(android.app.Activity, String[], int)
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == cameraPermissionRequestCode) {
            // Only the first grant result is checked, since only CAMERA is requested. On denial
            // the reason is recorded, and the dialog finishes the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera(this.lifecycleOwner);
            } else {
                DqrStatistics.getInstance().setErrorReason("permission");
                showCameraErrorDialog();
            }
        }
    }

    /**
     * ProcessCameraProvider.getInstance returns a future, and the binding work runs in a listener
     * on the main executor once the provider is ready. Each call replaces cameraProviderFuture.
     */
    private void startCamera(@Nullable LifecycleOwner lifecycleOwner) {
        LifecycleOwner boundLifecycleOwner = lifecycleOwner != null ? lifecycleOwner : activity;
        CameraConfigurer cameraConfigProvider = CameraConfigProvider.create(activity);

        cameraProviderFuture = ProcessCameraProvider.getInstance(activity);

        Runnable cameraBindServiceListener = () -> {
            try {
                ///  selecting camera , preview size and capture settings
                CameraSelector cameraSelector = cameraConfigProvider.configureSelector(new CameraSelector.Builder());

                ///preview for previewView
                Preview preview = cameraConfigProvider.configurePreview(new Preview.Builder());

                // The mode has to be set before the surface provider is attached below, so a
                // change through setUseTextureView only takes effect on the next bind.
                if (useTextureView) {
                    barcodeView.getPreviewView().setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
                }

                // Removing the earlier observer keeps repeated startCamera calls from stacking
                // stream listeners.
                if (streamStateObserver != null) {
                    barcodeView.getPreviewView().getPreviewStreamState().removeObserver(streamStateObserver);
                }
                // Only the STREAMING and IDLE states are forwarded; every other state is ignored.
                streamStateObserver = streamState -> {
                    if (streamState == PreviewView.StreamState.STREAMING) {
                        if (streamListener != null) {
                            streamListener.onStreamActive();
                        }
                    } else if (streamState == PreviewView.StreamState.IDLE) {
                        if (streamListener != null) {
                            streamListener.onStreamIdle();
                        }
                    }
                };
                barcodeView.getPreviewView().getPreviewStreamState().observe(boundLifecycleOwner, streamStateObserver);

                preview.setSurfaceProvider(barcodeView.getPreviewView().getSurfaceProvider());

                // Built from the view's current multi-QR flag, remote config and decode formats,
                // so changes to these apply from the next bind.
                decoder = new MultiFormatAnalyzer(barcodeView.getSupportMultipleQRCodesScan(), HawaiiConfigHolder.getConfig(), barcodeView.getDecodeFormats());
                ///frame analysis configuration
                ImageAnalysis imageAnalysis = cameraConfigProvider.configureImageAnalysis(new ImageAnalysis.Builder()
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST));

                // passing frame to frame decoder
                if (analysisExecutor == null) {
                    analysisExecutor = Executors.newSingleThreadExecutor();
                }
                imageAnalysis.setAnalyzer(analysisExecutor, new FrameAnalysisAdapter(this));

                // If a camera was bound before, all use cases are unbound first, and
                // bindToLifecycle then replaces the camera.
                if (camera != null) {
                    cameraProviderFuture.get().unbindAll();
                }

                ///binding all use cases to given lifecycleOwner
                camera = cameraProviderFuture
                        .get()
                        .bindToLifecycle(boundLifecycleOwner,
                                cameraSelector,
                                preview,
                                imageAnalysis
                        );

            } catch (Exception e) {
                // Any failure while configuring or binding is recorded as "deviceError", and
                // camera keeps whatever value it had before.
                DqrStatistics.getInstance().setErrorReason("deviceError");
                e.printStackTrace();
            }

        };

        cameraProviderFuture.addListener(cameraBindServiceListener, ContextCompat.getMainExecutor(activity));
    }

    /**
     * to handle pinch , tap to focus gestures
     *
     * @param event MotionEvent on previewView
     */
    private void handleTouch(MotionEvent event) {
        // Only events with a single pointer take part in tap detection. Two-finger events are left
        // to the scale detector.
        int pointerCount = event.getPointerCount();
        if (pointerCount == 1) {
            int actionMasked = event.getAction();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    isTapCandidate = true;
                    downX = event.getX();
                    downY = event.getY();
                    pressTimeMillis = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Uses strict less-than, so a move of exactly 20 px cancels the tap.
                    isTapCandidate = distance(downX, downY, event.getX(), event.getY()) < TAP_SLOP_PX;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isTapCandidate && pressTimeMillis + TAP_TIMEOUT_MS > System.currentTimeMillis()) {
                        focusAt(event.getX(), event.getY());
                    }
                    break;
            }
        }

    }


    private void focusAt(float x, float y) {
        // Converts view coordinates into a metering point through the PreviewView's factory, so
        // the focus spot follows the preview's scaling.
        MeteringPoint point = barcodeView.getPreviewView().getMeteringPointFactory().createPoint(x, y);

        FocusMeteringAction afMeteringAction = new FocusMeteringAction.Builder(point).build();
        startFocusAndMetering2(afMeteringAction);

    }

    /**
     * Does nothing when no camera is bound or the camera reports that the action is unsupported.
     */
    private void startFocusAndMetering2(FocusMeteringAction meteringAction) {
        if (camera != null) {
            if (camera.getCameraInfo().isFocusMeteringSupported(meteringAction)) {
                camera.getCameraControl().startFocusAndMetering(meteringAction);
            }
        }
    }

    /**
     * Overrides touch events to do zoom .
     *
     * @return If true, we will handle touch events for zoom.
     */
    @SuppressWarnings("SameReturnValue")
    public boolean isTouchZoomEnabled() {
        return true;
    }


    /**
     * Straight-line distance. From (0,0) to (12,16) it is 20, which is not below TAP_SLOP_PX and
     * so is not a tap.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Turns off decoding first so that frames still in flight are skipped, then closes the beeper,
     * unbinds the camera, stops the uploader and shuts down the executor. The activity and owner
     * references are dropped last, after which checkPermissionAndStart returns early.
     */
    public void release() {
        decoding = false;
        if (this.beepManager != null) {
            this.beepManager.close();
        }
        if (this.cameraProviderFuture != null) {
            try {
                cameraProviderFuture.get().unbindAll();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        ErrorImageUploader.getInstance().stop();

        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
            analysisExecutor = null;
        }

        released = true;
        activity = null;
        lifecycleOwner = null;
    }

    /**
     * Stops scanning in the view and gates frames off. The camera stays bound, so the preview
     * keeps running.
     */
    public void pause() {
        this.barcodeView.stopScanning();
        decoding = false;
    }

    public static int getCameraPermissionRequestCode() {
        return cameraPermissionRequestCode;
    }

    public static void setCameraPermissionRequestCode(int cameraPermissionReqCode) {
        cameraPermissionRequestCode = cameraPermissionReqCode;
    }

    /**
     * Clears decodeBusy and turns the decoding flag back on.
     */
    public void resume() {
        // Resets the viewfinder through pauseDecoding. It also applies the multi-decode setting
        // for the current mode before decoding is turned back on.
        pauseDecoding();
        decodeBusy = false;
        barcodeView.setMultiDecodeMode(this.decodeMode == DecodeMode.CONTINUOUS);
        decoding = true;

    }

    public void startScanningWhenStreaming() {
        // Observes with the activity as owner and refocuses on the centre at every STREAMING
        // transition. Each call adds another observer.
        barcodeView.getPreviewView().getPreviewStreamState().observe(activity, streamState -> {
            if (streamState.equals(PreviewView.StreamState.STREAMING)) {
                focusCenter();
            }
        });

    }


    private void onDecodeResults(AnalyzedFrame[] results) {

        // The lock serializes concurrent result batches. analyzeImage reads the same flags without
        // the lock, so a frame may still start decoding just before decodeBusy is set.
        synchronized (this) {
            if (!decodeBusy && decoding) {
                if (results != null && results.length != 0) {
                    // In SINGLE mode this flag stays set until resume() or a decode mode is set
                    // again, so every later frame until then is dropped by
                    // analyzeImage and here. Only the other modes clear it again at the end of
                    // this block.
                    decodeBusy = true;

                    // The multiple-result filter, when present, receives the whole batch on the
                    // main thread.
                    if (barcodeView.getFilterMultipleQRCode() != null) {
                        mainHandler.post(() -> barcodeView.getFilterMultipleQRCode().onMultipleResults(results));
                    }

                    // A single result is recorded and delivered to the view's callback. Several
                    // results are only drawn as points, and decoding stays off until resume()
                    // turns it on again.
                    if (results.length == 1) {
                        DqrStatistics.getInstance().setScannedCode(results[0].getText());
                        mainHandler.post(() -> barcodeView.getCallback().onFrame(results[0]));
                    } else {
                        mainHandler.post(() -> barcodeView.showResultPoints(results));
                        decoding = false;
                    }

                    // Success is marked and the beep plays for every accepted batch, whether one
                    // result or many.
                    DqrStatistics.getInstance().markSuccess();

                    if (beepManager != null) {
                        beepManager.playBeep();
                    }

                    if (decodeMode != DecodeMode.SINGLE) {
                        decodeBusy = false;
                    }
                }
            }
        }

    }

    public void setPlayBeep(boolean playBeep) {
        if (beepManager != null) {
            beepManager.setBeepEnabled(playBeep);
        }
    }

    public void setProductId(String productId) {
        if (barcodeView != null) {
            barcodeView.setProductId(productId);
        }
    }

    public void setStreamListener(StreamStateListener listener) {
        streamListener = listener;
    }

    public void setTorchListener(@Nullable TorchListener torchListener) {
        this.torchListener = torchListener;
    }

    /**
     * Clamps the requested ratio to the camera's range. With a range of 1.0 to 8.0, a request of
     * 10 becomes 8.0 and a request of 0.5 becomes 1.0. The statistics store the ratio truncated to
     * an int, so 2.7 is recorded as 2.
     */
    public void setZoomRatio2(float desiredZoomRatio) {
        ZoomState zoomState = currentZoomState();
        if (zoomState != null) {
            float maxRatio = zoomState.getMaxZoomRatio();
            float minRatio = zoomState.getMinZoomRatio();
            float ratio = Math.min(desiredZoomRatio, maxRatio);
            ratio = Math.max(ratio, minRatio);
            DqrStatistics.getInstance().setZoomIndex((int) ratio);

            camera.getCameraControl().setZoomRatio(ratio);
        }

    }

    /**
     * Meters around the centre of the preview, using a smaller region (1/6) for autofocus and a
     * larger one (1/4) for auto-exposure. Before layout, the width and height are zero.
     */
    public void focusCenter() {
        PreviewView previewView = barcodeView.getPreviewView();
        float x = previewView.getWidth() / 2f;
        float y = previewView.getHeight() / 2f;

        MeteringPointFactory factory = previewView.getMeteringPointFactory();
        MeteringPoint afPoint = factory.createPoint(x, y, 1 / 6f);

        MeteringPoint aePoint = factory.createPoint(x, y, 1 / 4f);

        FocusMeteringAction focusMeteringAction = new FocusMeteringAction.Builder(afPoint, FocusMeteringAction.FLAG_AF)
                .addPoint((aePoint), FocusMeteringAction.FLAG_AE)
                .build();

        startFocusAndMetering2(focusMeteringAction);
    }

    @Nullable
    private ZoomState currentZoomState() {
        // Returns null when no camera is bound or the zoom LiveData has no value yet. Callers
        // treat null as "no zoom".
        ZoomState zoomState = null;
        if (camera != null) {
            zoomState = camera.getCameraInfo().getZoomState().getValue();
        }
        return zoomState;
    }

    /**
     * The listener is notified right after the request is made, not when the torch state actually
     * changes, and only when a camera is bound and has a flash.
     */
    public void turnTorchOn() {
        if (camera != null && hasFlash()) {
            camera.getCameraControl().enableTorch(true);

            if (this.torchListener != null) {
                torchListener.onTorchOn();
            }
        }

    }

    public void turnTorchOff() {
        if (camera != null && hasFlash()) {
            camera.getCameraControl().enableTorch(false);
            if (this.torchListener != null) {
                torchListener.onTorchOff();
            }
        }
    }

    @Deprecated
    public void setUseTextureView(boolean value) {
        // Read only inside startCamera, so the change takes effect at the next bind.
        this.useTextureView = value;
    }

    /**
     * Only resets the viewfinder and leaves the decoding flags unchanged.
     */
    public void pauseDecoding() {
        barcodeView.resetViewfinder();
    }

    /**
     * Clearing decodeBusy lets the next frame through even if an earlier SINGLE result had left
     * the flag set.
     */
    public void decodeSingle(final FrameListener frameCallback) {
        //reset decode state
        decodeMode = DecodeMode.SINGLE;
        decodeBusy = false;

        barcodeView.setCallback(frameCallback);
    }


    /**
     * In this mode decodeBusy is cleared after each batch, so decoding keeps running across
     * results.
     */
    public void decodeContinuous(FrameListener frameCallback) {
        decodeMode = DecodeMode.CONTINUOUS;
        decodeBusy = false;

        barcodeView.setCallback(frameCallback);
    }

    /**
     * Start decoding.
     */
    public void start() {
        // Uses the activity as the lifecycle owner.
        start(activity);
    }

    public void start(LifecycleOwner lifecycleOwner) {
        // The permission path is taken only on Marshmallow and later, and only when
        // needsPermissionCheck is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needsPermissionCheck) {
            checkPermissionAndStart(lifecycleOwner);
        } else { /* we have permission, so create the camerasource */

            startCamera(lifecycleOwner);
        }
    }

    /**
     * Stop decoding.
     */
    public void stop() {
        // Does nothing if the camera was never started or has already been stopped. Clearing the
        // decoder makes analyzeImage skip frames until the next bind.
        if (cameraProviderFuture == null) return;
        if (decoder != null) {
            decoder.clear();
            decoder = null;
        }
        try {
            cameraProviderFuture.get().unbindAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cameraProviderFuture = null;
    }


    public void showCameraErrorDialog() {
        // Shown only while the activity is alive and the manager has not been released. Both OK
        // and cancel finish the activity.
        if (activity != null && !activity.isFinishing() && !released) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.zxing_msg_camera_framework_bug));
            builder.setPositiveButton(R.string.zxing_button_ok, (dialog, which) -> finishActivity());
            builder.setOnCancelListener(dialog -> finishActivity());
            builder.show();
        }
    }

    /**
     * Prefers the bound camera's own flash info. Before binding, it falls back to the device-wide
     * flash feature.
     */
    public boolean hasFlash() {

        if (camera != null) {
            return camera.getCameraInfo().hasFlashUnit();
        }

        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }


    public boolean isTorchOn() {
        boolean torchStateOn;
        if (camera != null) {
            Integer torchState = camera.getCameraInfo().getTorchState().getValue();
            // An unset torch LiveData counts as off.
            torchStateOn = torchState != null && torchState == TorchState.ON;
        } else {
            torchStateOn = false;
        }

        return torchStateOn;
    }

    public void analyzeImage(ImageProxy image) {
        // The flags are volatile, so changes from the main thread are seen here.
        if (decoding && !decodeBusy) {
            ErrorImageUploader.getInstance().start(activity);
            // Reading the decoder once into a local keeps a stop() that sets it to null between
            // the check and the call from affecting this frame.
            FrameAnalyzer currentDecoder = decoder;
            if (currentDecoder != null) {
                currentDecoder.analyze(image, decodeCallback);
            }
        }

        // The frame is closed once analyze returns, whether or not it was analyzed. CameraX
        // delivers further frames only after each one is closed.
        image.close();
    }


    /**
     * Selects how decodeBusy behaves after a result in onDecodeResults.
     */
    public enum DecodeMode {
        NONE,
        SINGLE,
        CONTINUOUS
    }

    /**
     * Called by turnTorchOn and turnTorchOff after the torch request is made.
     */
    public interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }

    /**
     * Fed by the stream-state observer that startCamera installs on each bind.
     */
    public interface StreamStateListener {
        void onStreamActive();

        void onStreamIdle();

    }

}
