/*
 * Drives Camera1 preview and recording through a GLSurfaceView. The camera helper sends preview
 * frames into a SurfaceTexture that wraps a GL texture, which is created when the GL surface is
 * created. Each new frame requests one render, and while recording, onDrawFrame forwards the
 * texture transform to a CameraController that writes the output file. Preview byte frames also
 * reach onPreviewFrame, where a pending snapshot request turns the next frame into a converted
 * picture for the listener. The expected order is: construct, setListener, startCamera (which
 * opens the camera and builds the controller), then startRecording; onReady later packages the
 * result and notifies the listener after a delay.
 */
package lib.access.sdk.core.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.ApolloHolder;

import lib.access.sdk.core.RecordConfig;
import jalnovel.core.CaptureFile;
import jalnovel.core.JalnoVel;
import lib.access.sdk.core.event.Logger;
import lib.access.sdk.core.event.record.RecordListener;
import lib.access.sdk.core.record.CameraController;
import app.view.util.DeviceChecker;
import app.view.util.FrameRenderer;
import app.view.util.ImageConverter;
import lib.common.kit.camera.CameraHelper;
import lib.common.kit.file.FileUtils;
import lib.common.kit.thread.ThreadUtils;
import lib.common.kit.util.ErrorReporter;
import lib.common.kit.util.GlUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 用Camera1录制
 */
public class CameraRecorder implements Camera.PreviewCallback,
        GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, CameraController.CameraEventListener, CameraHelper.CameraCallback {

    /**
     * Tag for the logger: state "0" when recording is prepared, state "1" when it stops, and the
     * open result of each start path.
     */
    private static final String TAG = "Camera1";

    /**
     * 渲染矩阵
     */
    public final float[] mvpMatrix = new float[16];
    /**
     * 投影矩阵
     */
    public final float[] projectionMatrix = new float[16];
    /**
     * 视图矩阵
     */
    public final float[] viewMatrix = new float[16];
    /**
     * Volatile because callers set it on their own thread while the preview callback thread clears
     * it; one request yields at most one processed frame.
     */
    public volatile boolean snapshotPending;
    /**
     * 录制最大时长，单位毫秒
     */
    public int maxDuration;

    /**
     * Volatile because it is set on the background start thread and read on the GL thread in
     * onDrawFrame.
     */
    public volatile boolean recording;
    /**
     * Frames seen since recording began. Frame 0 only stamps startTime and is not sent to the
     * controller.
     */
    public int frameCount;
    public Context context;
    public SurfaceTexture surfaceTexture;
    /**
     * 显示预览的GlSurfaceView
     */
    public GLSurfaceView glSurfaceView;

    public RecordListener listener;
    public FrameRenderer frameRenderer;
    public RecordConfig config;
    public Logger logger;
    public CameraHelper camera;
    /**
     * Zero means unknown. The size is filled from the first preview frame that handles snapshots
     * and is cleared again by resetState.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * A new file is created per prepareRecording, with no extension in its name; the extension is
     * passed to the controller separately.
     */
    public File outputFile;
    public long startTime;

    /**
     * Passed with outputFile into the CaptureFile built in onReady.
     */
    public byte[] extraData = null;
    /**
     * Stays 0 until initRenderer runs on the GL thread; the same id is later handed to the
     * controller in prepareRecording.
     */
    public int textureId = 0;
    /**
     * Null until a successful startCamera, so recording and frame forwarding depend on the camera
     * having been started first.
     */
    public CameraController cameraController;
    public CaptureFile recordInfo;

    /**
     * Builds the camera helper at the configured target size and registers this object as its
     * callback. The GL client version is set before setRenderer, and the render mode after it, as
     * GLSurfaceView requires. With RENDERMODE_WHEN_DIRTY, a draw happens only when
     * onFrameAvailable requests one.
     */
    public CameraRecorder(Context context, GLSurfaceView glSurfaceView, RecordConfig config, Logger logger) {
        // With no view, every field keeps its default; the getters that check for a null camera
        // then return their fallbacks.
        if (glSurfaceView == null) {
            return;
        }
        this.glSurfaceView = glSurfaceView;
        this.context = context;
        this.config = config;
        this.logger = logger;
        camera = new CameraHelper(config.getTargetWidth(), config.getTargetHeight());
        camera.setTargetHeight(config.getTargetHeight());
        camera.setTargetWidth(config.getTargetWidth());
        camera.setCameraCallback(this);
        this.glSurfaceView.setVisibility(View.VISIBLE);
        this.glSurfaceView.setEGLContextClientVersion(2);
        this.glSurfaceView.setRenderer(this);
        this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Clears the recording flag and the preview size so that the next snapshot re-reads the size;
     * the controller and the snapshot flag are left untouched.
     */
    private void resetState() {
        recording = false;
        frameCount = 0;
        previewWidth = 0;
        previewHeight = 0;
        outputFile = null;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 自动对焦
     */
    public void setAutoFocusCallback(final Camera.AutoFocusCallback cb) {
        camera.autoFocus(cb);
    }

    /**
     * 请求拍照
     */
    public void requestSnapshot() {
        snapshotPending = true;
    }

    /**
     * Called from onSurfaceCreated, so the texture is created while the EGL context is current on
     * the GL thread. The frame listener links camera frames to requestRender before the preview is
     * bound.
     */
    private void initRenderer() {
        textureId = GlUtils.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        frameRenderer = new FrameRenderer(textureId);
        bindCameraPreview();
    }

    /**
     * 将预览绑定到SurfaceTexture
     */
    public void bindCameraPreview() {
        // The listener must already be set. Success reports onPreviewStarted; any exception from
        // attaching the texture or callback is reported as onPreviewError instead.
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.setPreviewCallback(this);
                listener.onPreviewStarted();
            } catch (Exception e) {
                listener.onPreviewError(e);
            }
        }
    }

    /**
     * 开始录制
     */
    public void startRecording(int maxDuration) {
        // The duration is in milliseconds and is checked against elapsed time in onDrawFrame.
        this.maxDuration = maxDuration;
        frameCount = 0;
        prepareRecording();
    }

    public void stop() {
        stopRecording();
    }

    public void resumePreview() {
        camera.resumePreview();
    }

    public void pausePreview() {
        camera.pausePreview();
    }

    /**
     * Recording is stopped before the error is reported, so the listener sees a stopped state.
     */
    @Override
    public void onError(Exception e) {
        stopRecording();
        listener.onRecordError(e);
    }

    @Override
    public void onReady() {
        // Default notification delay is 1000 ms, shortened to 300 ms when the SDK config reports
        // the face business type.
        long delayTime = 1000L;
        JalnoVelParam sdkParam = JalnoVel.getConfig();
        if (sdkParam != null && BIZ_TYPE.TYPE_FACE == sdkParam.bizType) {
            delayTime = 300L;
        }
        recordInfo = new CaptureFile(outputFile, extraData);
        // 延时通知录制完成
        ThreadUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (config != null) {
                    listener.onRecordFinished(recordInfo, CameraRecorder.this.config);
                }
            }
        }, delayTime);
    }

    @Override
    public void onFileReady(String file) {
        // The local copy makes the null check and the call use the same reference.
        RecordListener listener = this.listener;
        if (listener != null) {
            listener.onFileReady(file);
        }
    }

    /**
     * The output file is created on the calling thread, but startRecord runs on a new thread so
     * encoder setup does not block the caller. Errors from either stage go to onRecordError. The
     * recording flag turns on only after startRecord returns.
     */
    public void prepareRecording() {
        try {
            outputFile = createOutputFile(context);
            logger.logState(TAG, "0");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Log mode passes the ".log" suffix instead of ".mp4"; all other arguments
                        // are the same.
                        if (!config.isLogMode()) {
                            cameraController.
                                    startRecord(context,
                                            textureId
                                            , outputFile.getAbsolutePath()
                                            , config.getBitRate(),
                                            ".mp4");

                        } else {
                            //录制模式为日志模式
                            cameraController.
                                    startRecord(context,
                                            textureId
                                            , outputFile.getAbsolutePath()
                                            , config.getBitRate(),
                                            ".log");
                        }

                        listener.onRecordStarted();
                        // Set after the listener call; from the next drawn frame onward,
                        // onDrawFrame starts counting and timing.
                        recording = true;
                    } catch (Exception e) {
                        listener.onRecordError(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            listener.onRecordError(e);
        }
    }

    /**
     * Stops the controller only while recording and before the camera is released, then resets
     * state, pauses the GL thread and releases the camera.
     */
    public void releaseCamera() {
        if (recording && cameraController != null) {
            cameraController.stopRecord();
        }
        resetState();

        glSurfaceView.onPause();
        if (null != camera) {
            camera.release();
        }
    }

    public File createOutputFile(Context context) {
        File outAppDir = FileUtils.getDir(context, "AccessSecurityTempDir/" + config.getTempDirName());
        if (!outAppDir.exists()) {
            outAppDir.mkdirs();
        }
        // The name is the current millisecond time with a random number from 0 to 99 appended as
        // text; for example, time 123456 and random 7 give the name "1234567".
        return new File(outAppDir, "" + System.currentTimeMillis() + new Random().nextInt(100));
    }

    public int getCameraId() {
        // Without a camera helper, the front-facing constant is returned as the default.
        return null == camera ? Camera.CameraInfo.CAMERA_FACING_FRONT : camera.getCameraId();
    }

    public Camera.CameraInfo getCameraInfo() {
        return null == camera ? null : camera.getCameraInfo();
    }

    public int getRotation() {
        return camera.getRotation();
    }

    public int getCameraIndex() {
        return null == camera ? 0 : camera.getCameraIndex();
    }

    public int getPreviewRotation() {
        return null == camera ? 0 : camera.getPreviewRotation();
    }

    /**
     * Runs on the GL thread for each requested render. updateTexImage latches the newest camera
     * frame into the texture. The same transform matrix is given to the preview renderer and to
     * the controller, so recorded frames match the preview's orientation.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // Eye at z = -3 looking at the origin with +y up; combined with the frustum from
            // onSurfaceChanged, this places the origin on the near plane.
            Matrix.setLookAtM(viewMatrix, 0, 0, 0, -3, 0f, 0f, 0f, 0f, 1f, 0.0f);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

            surfaceTexture.updateTexImage();
            float[] mtx = new float[16];
            surfaceTexture.getTransformMatrix(mtx);
            frameRenderer.draw(mtx);

            try {
                // Checking the time limit, stopping and forwarding frames happen under one lock on
                // this object.
                synchronized (this) {
                    if (recording) {
                        // Example: with maxDuration 10000, a frame arriving 10001 ms after the
                        // first frame calls stopRecording and is not encoded, while frames before
                        // that are forwarded.
                        if (frameCount == 0) {
                            startTime = System.currentTimeMillis();
                        } else {
                            if (System.currentTimeMillis() - startTime > maxDuration) {
                                stopRecording();
                            } else {
                                cameraController.drawFrame(mtx);
                            }
                        }
                        frameCount++;
                    }
                }
            } catch (Exception e) {
                listener.onRecordError(e);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Needed because of RENDERMODE_WHEN_DIRTY; this callback may arrive off the GL thread, and
        // requestRender can be called from any thread.
        glSurfaceView.requestRender();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // The listener receives every preview frame, including null or empty ones, before the
        // checks below.
        listener.onPreviewFrame(data, camera);
        if (data == null || data.length == 0) {
            return;
        }
        // Snapshots are handled in every non-video mode, but in video mode only when pictures are
        // enabled; both branches do the same size lookup and conversion.
        if (!config.isVideoMode()) {
            if (previewHeight == 0 || previewWidth == 0) {
                updatePreviewSize(config.getCameraType());
            }
            if (snapshotPending) {
                snapshotPending = false;
                processFrame(data, config.getCameraType());
            }
        } else {
            if (config.isVideoMode() && config.isPictureEnabled()) {
                if (previewHeight == 0 || previewWidth == 0) {
                    updatePreviewSize(config.getCameraType());
                }
                if (snapshotPending) {
                    snapshotPending = false;
                    processFrame(data, config.getCameraType());
                }
            }
        }
    }

    /**
     * Prefers the camera's preview size and falls back to the layout size for the camera type. If
     * the camera is not open, the size stays zero, so the next frame tries again.
     */
    private void updatePreviewSize(int cameraType) {
        if (!camera.isOpened()) {
            return;
        }
        Camera.Size cameraSize = camera.getPreviewSize();
        if (cameraSize == null) {
            ViewGroup.LayoutParams params = camera.getLayoutParams(cameraType);
            previewWidth = params.width;
            previewHeight = params.height;
        } else {
            previewWidth = cameraSize.width;
            previewHeight = cameraSize.height;
        }
    }

    /**
     * For the back camera, the frame is rotated first (in reverse or normal direction, depending
     * on config) and then converted with width and height swapped. For example, a 640x480 frame is
     * converted as 480 by 640. Front frames are converted as they are. Any throwable goes to
     * onPictureError.
     */
    private void processFrame(byte[] data, int cameraType) {
        try {
            if (cameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
                if (config.useReverseRotation()) {
                    data = ImageConverter.rotateReverse(data, previewWidth, previewHeight);
                } else {
                    data = ImageConverter.rotate(data, previewWidth, previewHeight);
                }
                data = ImageConverter.convert(data, previewHeight, previewWidth);
            } else {
                data = ImageConverter.convert(data, previewWidth, previewHeight);
            }
            listener.onPictureTaken(data);
        } catch (Throwable throwable) {
            listener.onPictureError(throwable);
        }
    }

    /**
     * Surface尺寸改变时更新视口和投影矩阵
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface. The frustum spans -1 to 1 on both axes with near
        // 3 and far 7, independent of the surface's aspect ratio.
        GLES20.glViewport(0, 0, width, height);
        Matrix.frustumM(projectionMatrix, 0, -1f, 1f, -1f, 1f, 3f, 7f);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        initRenderer();
    }

    /**
     * Compares the helper's camera id with the front-facing constant.
     */
    public boolean isFrontCamera() {
        return camera.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isFocusSupported() {
        return camera.isFocusSupported();
    }

    public void stopCapture() {
        releaseCamera();
    }

    /**
     * Unlike releaseCamera, this releases the camera before stopping the controller and leaves the
     * preview size and file in place. An active recording is reported to the listener as an error
     * with the message "record pause".
     */
    public void pauseRecording() {
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }

        if (null != camera) {
            camera.release();
        }

        if (recording) {
            recording = false;
            cameraController.stopRecord();
            listener.onRecordError(new Exception("record pause"));
        }
    }

    /**
     * 调整WhiteBalance
     *
     * @param tempValue    先设置的white balance的值
     * @param reverseValue 后设置的white balance的值
     * @param delay1       用于选择延迟时间的值
     * @param duration     延迟时间
     */
    public void applyWhiteBalance(final String tempValue, final String reverseValue,
                                  final int delay1, final int duration) {
        // Both posted runnables share this one Parameters object, so the white-balance lock set
        // below goes out with each setParameters call.
        if (camera == null || camera.getCamera() == null) {
            return;
        }

        final Camera.Parameters parameters = camera.getCamera().getParameters();

        if (!parameters.isAutoWhiteBalanceLockSupported()) {
            return;
        }
        parameters.setAutoWhiteBalanceLock(true);

        List<String> balanceList = parameters.getSupportedWhiteBalance();
        if (balanceList == null || !balanceList.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            return;
        }

        // Requested values the device does not list fall back to automatic white balance; auto
        // itself was confirmed supported above.
        String whiteTempValue = balanceList.contains(tempValue) ? tempValue : Camera.Parameters.WHITE_BALANCE_AUTO;
        String whiteReverseValue = balanceList.contains(reverseValue) ? reverseValue : Camera.Parameters.WHITE_BALANCE_AUTO;

        // new Handler() binds to the calling thread's Looper. The first delay is 0 when delay1 is
        // negative and otherwise duration; the second is 500 ms when delay1 exceeds 1000 and
        // otherwise duration. For example, delay1 1200 and duration 800 apply the reverse value at
        // 500 ms and the temp value at 800 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parameters.setWhiteBalance(whiteTempValue);

                // Checked again because the camera may be released during the delay.
                if (camera == null || camera.getCamera() == null) {
                    return;
                }
                camera.getCamera().setParameters(parameters);

            }
        }, delay1 < 0 ? 0 : duration);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parameters.setWhiteBalance(whiteReverseValue);

                if (camera == null || camera.getCamera() == null) {
                    return;
                }

                camera.getCamera().setParameters(parameters);

            }
        }, delay1 > 1000 ? 500 : duration);
    }

    /**
     * Uses the camera type and id stored in config.
     */
    public void startCameraWithConfig() throws Throwable {
        startCamera(config.getCameraType(), config.getCameraId());
    }

    /**
     * The global face business type opens the camera with the helper's flag set to true; every
     * other type opens with false and can get fold-screen size overrides.
     */
    public boolean startCamera(int cameraType, int customCameraId) throws Throwable {
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == JalnoVel.getConfig().bizType) {
            return startGlobalCamera(cameraType, customCameraId);
        } else {
            return startStandardCamera(cameraType, customCameraId);
        }
    }

    /**
     * 打开Camera
     */
    private boolean startGlobalCamera(int cameraType, int customCameraId) throws Throwable {
        // A non-null return from openCamera means the open succeeded. The preview size is copied
        // into config before the controller is built from that config, and the controller gets a
        // front-camera flag.
        if (null != camera.openCamera(context, customCameraId, true)) {
            if (!config.isFixedLayout()) {
                ViewGroup.LayoutParams params = camera.getLayoutParams(cameraType);
                glSurfaceView.setLayoutParams(params);
            }

            config.setPreviewWidth(camera.getPreviewWidth());
            config.setPreviewHeight(camera.getPreviewHeight());

            if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraController = new CameraController(config, glSurfaceView, true);
            } else {
                cameraController = new CameraController(config, glSurfaceView, false);
            }
            cameraController.setEventListener(this);
            // Resumes the GL thread, which releaseCamera and pauseRecording pause.
            glSurfaceView.onResume();
            logger.logResult(TAG, "success");
            return true;
        } else {
            logger.logResult(TAG, "fail");
            return false;
        }
    }

    private boolean startStandardCamera(int cameraType, int customCameraId) throws Throwable {
        if (null != camera.openCamera(context, customCameraId, false)) {
            if (!config.isFixedLayout()) {
                ViewGroup.LayoutParams params = camera.getLayoutParams(cameraType);
                // Fold-screen overrides apply only when the remote adaptation switch is on and the
                // device is detected as foldable. OCR with the front camera gets 1920x1080, and
                // car-face with either camera gets 1080x1440. Since the two business types differ,
                // at most one override applies.
                if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT && ApolloHolder.isFoldScreenAdaptation() &&
                        BIZ_TYPE.TYPE_OCR == JalnoVel.getConfig().bizType && DeviceChecker.isFoldScreen(context)) {
                    params.height = 1080;
                    params.width = 1920;
                }
                if (BIZ_TYPE.TYPE_CAR_FACE == JalnoVel.getConfig().bizType && ApolloHolder.isFoldScreenAdaptation() && DeviceChecker.isFoldScreen(context)) {
                    params.width = 1080;
                    params.height = 1440;
                }
                glSurfaceView.setLayoutParams(params);
            }
            config.setPreviewWidth(camera.getPreviewWidth());
            config.setPreviewHeight(camera.getPreviewHeight());

            if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraController = new CameraController(config, glSurfaceView, true);
            } else {
                cameraController = new CameraController(config, glSurfaceView, false);
            }
            cameraController.setEventListener(this);
            glSurfaceView.onResume();
            logger.logResult(TAG, "success");
            return true;
        } else {
            logger.logResult(TAG, "fail");
            return false;
        }
    }

    /**
     * The flag is cleared before stopping the controller, so onDrawFrame forwards no more frames.
     * A null controller is skipped. This is also called from onDrawFrame while it holds the lock
     * on this object.
     */
    public void stopRecording() {
        logger.logState(TAG, "1");
        recording = false;
        if (cameraController != null) {
            cameraController.stopRecord();
        }
    }
}
