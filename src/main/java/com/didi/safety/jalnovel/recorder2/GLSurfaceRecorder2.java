/*
 * Drives a Camera2 preview into a GLSurfaceView texture, reads each rendered frame back as RGBA,
 * converts it to NV21 and NV12, and feeds the result to frame callbacks, JPEG-style snapshots and
 * a video writer. The camera is opened from onSurfaceCreated on a background HandlerThread, and
 * once the device opens, one capture session targets both the SurfaceTexture and an ImageReader.
 * Each ImageReader image is only a tick: it arms a readback on the GL thread, which onDrawFrame
 * performs with glReadPixels into one of two alternating direct buffers, and the copied pixels are
 * then processed on the background thread. Recording is a small state machine (IDLE, RECORDING,
 * STOPPING) that public calls change and each processed frame advances, with an optional two-phase
 * manual white-balance gain sequence during a timed recording.
 */
package com.didi.safety.jalnovel.recorder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.RggbChannelVector;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.safety.jalnovel.business.ApolloHolder;

import common.sdk.capture.core.RecordConfig;
import e.g.v0.a.detectdialog.CaptureState;
import common.sdk.capture.core.report.Logger;
import common.sdk.capture.core.report.listener.RecordListener;
import common.sdk.capture.core.media.ConfigCenter;
import common.sdk.capture.core.render.Route2;
import common.sdk.capture.core.render.TextureDrawer;
import common.sdk.capture.core.render.ViewLayoutUtils;
import app.view.util.ImageConverter;
import jalnovel.core.CaptureFile;
import common.base.util.storage.StorageUtils;
import common.base.util.thread.HandlerUtils;
import torbetix.sdk.TorbeTixManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Serves as the view's renderer and as the writer's listener, whose onWriteFinished reports
 * finished files. Its state is shared between the GL thread, the camera background thread and
 * callers, and the class-level lock guards frame processing against startRecording and shutdown.
 */
public class GLSurfaceRecorder2 implements GLSurfaceView.Renderer, ConfigCenter.BluetoothParams {
    /**
     * Changed only through setCameraState: set to 1 when the device opens, to 2 when the session
     * is configured, and to 0 on release, subject to the transition rules there.
     */
    private int cameraState = 0; // 摄像头开启状态
    /**
     * Counts written frames while fingerprint mode is on; reset when a recording's start time is
     * first stamped in the non-facing record path and copied to savedFrameCount when that
     * recording ends.
     */
    private int frameCount;
    /**
     * Surface size from onSurfaceChanged; it sets both the readback buffer size and the
     * glReadPixels area.
     */
    private int viewHeight;
    private int viewWidth;

    private Context context;
    private CameraCaptureSession captureSession;
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    private ImageReader imageReader;
    /**
     * Runs on the background handler. acquireLatestImage drops older queued images, so a burst
     * collapses into one readback, and the finally block closes the image so the reader's
     * four-slot queue keeps moving. A null image still queues a readback, because the image
     * content is never read.
     */
    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;
            try {
                //获取数据，然后处理
                image = reader.acquireLatestImage();
                processImage(image);
            } finally {
                if (image != null) {
                    image.close();
                }
            }
        }
    };
    /**
     * Set from the ImageReader path and cleared on the GL thread after a readback; volatile
     * because the two sides run on different threads.
     */
    private volatile boolean readbackPending = false;
    private volatile Runnable readbackCallback = null;
    /**
     * Each buffer holds viewWidth*viewHeight*4 bytes. They alternate so a new glReadPixels never
     * overwrites the buffer the callback has just copied, and activeReadBuffer points at the one
     * filled last.
     */
    private ByteBuffer readBufferA;
    private ByteBuffer readBufferB;
    private ByteBuffer activeReadBuffer;

    /**
     * Read as red, green, blue by applyColorGains; the first list is applied at the first written
     * frame, the second at half the recording duration.
     */
    private List<Float> firstGains;
    private List<Float> secondGains;
    /**
     * Make sure each gain phase is sent only once per recording.
     */
    private boolean secondPhaseSent;
    private boolean firstPhaseSent;
    /**
     * Volatile because setGains writes it on the caller's thread while processFrame and
     * createRecordFile read it on the background thread.
     */
    private volatile boolean fingerprintMode;
    private File recordFile;

    /**
     * Frame scratch arrays. The size w*h*3/2 matches NV21: a full Y plane plus interleaved chroma
     * at quarter resolution, so a 640x480 frame needs 460800 bytes. Most are allocated on first
     * use and reused for every later frame.
     */
    private byte[] pixelBuffer;
    private byte[] yuvFrame;
    private byte[] scaledFrame;
    private byte[] rotatedFrameA;
    private byte[] processedFrame;
    private byte[] intermediateFrame;
    private byte[] rotatedYuv;

    /**
     * Built in startCaptureSession; focus, flash, white balance and gain calls all mutate this one
     * builder and rebuild the repeating request, so their settings accumulate. It stays null until
     * a session is being started.
     */
    private CaptureRequest.Builder requestBuilder;

    /**
     * Holds frameCount at the end of a fingerprint recording, and is published through
     * CaptureState.
     */
    private int savedFrameCount;
    /**
     * Let the capture callbacks of applyColorGains report only the first matching result of each
     * phase.
     */
    private boolean awbStartReported;
    private boolean awbEndReported;
    /**
     * Counts ACTIVE_SCAN results during one autofocus run; after more than 10 the run stops
     * polling and reports success.
     */
    private int focusRetryCount;

    //向外抛出的状态
    public enum State {
        IDLE, RECORDING, STOPPING;
    }

    /**
     * Written by startRecording, stopRecording and shutdown on the caller's side, and by
     * processFrame on the background thread, hence volatile.
     */
    private volatile State recordState = State.IDLE;

    /**
     * Records a start request that arrived while STOPPING; processFrame switches straight back to
     * RECORDING once that stop has been done.
     */
    private State pendingState;

    /**
     * Only reset here; processedFrames counts frames seen in RECORDING on the non-facing record
     * path.
     */
    private boolean rotationPending;
    private int processedFrames;

    /**
     * Sets the view up for GLES 2.0, with this object as an on-demand renderer, and builds the
     * writer sized to the preview. The camera is not opened here: setupCamera has to supply the id
     * and manager before the GL surface is created, because onSurfaceCreated opens the camera with
     * them.
     */
    public GLSurfaceRecorder2(Context context, GLSurfaceView glSurfaceView, RecordConfig recordConfig, Logger logger) {
        // 初始化
        this.context = context;
        this.glSurfaceView = glSurfaceView;
        this.recordConfig = recordConfig;
        this.logger = logger;

        // 显示GLSurfaceView
        glSurfaceView.setVisibility(View.VISIBLE);

        // Has to run before setRenderer, because GLSurfaceView rejects a client version change
        // once a renderer is set.
        glSurfaceView.setEGLContextClientVersion(2);

        focusRetryCount = 0;
        // 设置渲染器，渲染相机画面到GLSurfaceView
        glSurfaceView.setRenderer(this);
        /**
         * 只有在绘制数据改变时才绘制，
         * 只能通过 {@link GLSurfaceView#requestRender()}手动进行刷新，onDrawFrame才会重绘
         */
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.onResume();

        // Passing this as the listener is what routes finished recordings to onWriteFinished.
        this.mediaWriter = new ConfigCenter(new ConfigCenter.Size(recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight()), this, recordConfig, logger);
    }


    private static final String TAG = "Camera2";
    private Logger logger;
    /**
     * Treats autofocus as supported only when more than one AF mode is listed; a camera access
     * failure is printed and counted as unsupported.
     */
    private boolean isAutoFocusSupported(CameraManager manager, String cameraId) {
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            return afModes != null && afModes.length > 1;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * FLASH_INFO_AVAILABLE can be absent; Boolean.TRUE.equals maps null to false.
     */
    private boolean isFlashSupported(CameraManager manager, String cameraId) {
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Boolean flag = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            return Boolean.TRUE.equals(flag);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles one result of the polling loop started by watchAfState. Both locked states report
     * success. ACTIVE_SCAN restores the repeating request and polls again until the retry limit is
     * reached. Any other state, or a null AF state, ends the loop without calling the callback,
     * though only non-null states restore the repeating request first.
     */
    private void handleAfState(TotalCaptureResult result, Camera.AutoFocusCallback callback) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (afState == null) {
            return;
        }
        switch (afState) {
            default:
                break;
            case CaptureResult.CONTROL_AF_STATE_INACTIVE:
                break;
            case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                logger.logFocusResult(TAG, "0");
                callback.onAutoFocus(true, null);
                break;
            case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                logger.logFocusResult(TAG, "1");
                callback.onAutoFocus(true, null);
                break;
            case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
                // Pre-increment: the first scanning result makes the count 1, so polling continues
                // until the 11th scanning result, which resets the count to 0 and reports success.
                if (++focusRetryCount > 10) {
                    focusRetryCount = 0;
                    logger.logFocusResult(TAG, "2");
                    callback.onAutoFocus(true, null);
                } else {
                    // The early return skips the trailing updateRepeatingRequest, which has just
                    // been called.
                    updateRepeatingRequest();
                    watchAfState(callback);
                    return;
                }
                break;

        }
        // Clears the AF trigger in the builder and reinstates the repeating preview so the trigger
        // does not fire again.
        updateRepeatingRequest();
    }

    /**
     * Sends one capture built from the current builder, which carries the START trigger on the
     * first call, and hands the result to handleAfState on the background handler; the two methods
     * form a poll loop. With no session nothing is sent and the callback never runs. Access errors
     * are rethrown unchecked.
     */
    private void watchAfState(final Camera.AutoFocusCallback callback) {
        try {
            if (captureSession != null) {
                captureSession.capture(requestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                        super.onCaptureCompleted(session, request, result);
                        handleAfState(result, callback);
                    }
                }, backgroundHandler);
            }
        } catch (CameraAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs on the GL thread from onSurfaceChanged and does nothing for a zero size. A 1080x1920
     * surface, for example, gets two buffers of 8294400 bytes each, and both are replaced on every
     * size change. Allocation errors are caught and ignored.
     */
    private void allocateReadBuffers() {
        if (viewWidth > 0 && viewHeight > 0) {
            try {
                if (readBufferA != null) {
                    readBufferA.clear();
                }
                if (readBufferB != null) {
                    readBufferB.clear();
                }
                readBufferA = ByteBuffer.allocateDirect(viewWidth * viewHeight * 4).order(ByteOrder.nativeOrder());
                readBufferB = ByteBuffer.allocateDirect(viewWidth * viewHeight * 4).order(ByteOrder.nativeOrder());
                // Starting at A means the first flip in onDrawFrame fills B.
                activeReadBuffer = readBufferA;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Takes two thread hops. queueEvent arms the readback on the GL thread and requests a render;
     * the next onDrawFrame fills a buffer and runs the callback there, which copies the pixels and
     * posts processFrame to the background thread. If several images arrive before a draw, each
     * later one replaces the armed callback, so only one readback happens.
     */
    private void processImage(Image image) {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                queueReadback(new Runnable() {
                    @Override
                    public void run() {
                        if (activeReadBuffer == null) {
                            return;
                        }
                        // The copy into a new array is needed because the GL thread refills this
                        // buffer on a later flip; the posted work therefore owns its own pixels.
                        activeReadBuffer.position(0);
                        pixelBuffer = null;
                        pixelBuffer = new byte[activeReadBuffer.capacity()];
                        activeReadBuffer.get(pixelBuffer);
                        final byte[] frame = pixelBuffer;
                        // Moves the conversions and encoding off the GL thread onto the camera
                        // background thread.
                        backgroundHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This is the same class-level lock that startRecording and
                                // shutdown take, so their state changes never interleave with a
                                // frame in progress.
                                synchronized (GLSurfaceRecorder2.class) {
                                    processFrame(frame);
                                }
                            }
                        });
                    }
                });
                glSurfaceView.requestRender();
            }
        });
    }

    /**
     * 处理每一帧RGBA数据：格式转换、回调、截图和录制
     */
    private void processFrame(byte[] rgbaData) {
        // Picks one of four paths: record mode without facing mode; record mode with facing mode
        // for a front or a back camera; and the non-record path. Each turns the RGBA readback into
        // NV21, may report the frame or a snapshot, and then advances recording. In RECORDING it
        // starts the writer on one frame, writes later frames until recordDurationMs has passed
        // and then stops. In STOPPING it stops, then goes IDLE or honors a pending start.
        if (recordConfig.isRecordMode()) {
            if (!recordConfig.isFacingMode()) {

                //空间变换
                int width = glSurfaceView.getWidth();
                int height = glSurfaceView.getHeight();

                rotatedYuv = null;
                // This path allocates a new array for every frame, so the array handed to onFrame
                // is not overwritten by later frames.
                rotatedYuv = new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];
                //RGBA转YUV，每一帧都需要转一次
                if (rotatedYuv == null) {
                    return;
                }
                if (rgbaData == null) {
                    return;
                }
                // Converts the view's RGBA to NV21, rotating by 270 degrees and scaling to a
                // destination given as previewHeight then previewWidth; the result is reported to
                // onFrame as previewWidth by previewHeight.
                TorbeTixManager.getInstance().rgbaToNv21RotateScale(rgbaData, width, height, rotatedYuv, recordConfig.getPreviewHeight(), recordConfig.getPreviewWidth(), 270);
                // 渲染成功输出
                recorderCallback.onFrame(rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight());
                // 录屏
                if (recordState == State.RECORDING) {
                    ++processedFrames;
                    // The first RECORDING frame finds the writer not yet started and takes the
                    // start branch below, so that frame itself is not written.
                    if (mediaWriter != null && mediaWriter.started) {
                        // A zero start time means nothing has been written yet in this recording;
                        // the first written frame stamps the time and resets the fingerprint
                        // counters and the phase flags.
                        if (recordStartTime == 0) {
                            recordStartTime = System.currentTimeMillis();
                            frameCount = 0;
                            firstPhaseSent = false;
                            secondPhaseSent = false;
                            awbStartReported = false;
                            awbEndReported = false;
                        }
                        long elapsed = System.currentTimeMillis() - recordStartTime;
                        // The bound is inclusive and measured from the first written frame: with
                        // recordDurationMs 3000, a frame at exactly 3000 ms is still written, and
                        // the first frame after that stops the writer.
                        if (elapsed <= recordDurationMs) {
                            // 录屏编码
                            if (fingerprintMode) {
                                ++frameCount;
                                // Phase one goes out on the first written frame, together with the
                                // recording start time.
                                if (!firstPhaseSent) {
                                    CaptureState.setTotalTime(recordStartTime);
                                    applyColorGains(firstGains, 1);
                                    firstPhaseSent = true;
                                }
                                // Uses integer division, so a 3001 ms recording switches to phase
                                // two at 1500 ms.
                                if (System.currentTimeMillis() - recordStartTime >= recordDurationMs / 2 && !secondPhaseSent) {
                                    secondPhaseSent = true;
                                    applyColorGains(secondGains, 2);
                                }
                            }
                            // Width and height are crossed relative to the preview. A 640x480
                            // preview with scale 0.5 gives scaledWidth round(480*0.5)=240 and
                            // scaledHeight round(640*0.5)=320.
                            int scaledWidth = Math.round(recordConfig.getPreviewHeight() * recordConfig.getVideoScale());
                            int scaledHeight = Math.round(recordConfig.getPreviewWidth() * recordConfig.getVideoScale());
                            if (scaledFrame == null) scaledFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            if (processedFrame == null)
                                processedFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            if (intermediateFrame == null) {
                                intermediateFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            }
                            // Downscales, rotates by 180 degrees, then reorders chroma from NV21
                            // (V before U) to NV12 (U before V) before handing the frame to the
                            // writer.
                            TorbeTixManager.getInstance().resizeNv21(rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), scaledFrame, scaledHeight, scaledWidth);
                            TorbeTixManager.getInstance().rotateNv21(scaledFrame, scaledHeight, scaledWidth, intermediateFrame, 180);
                            TorbeTixManager.getInstance().nv21ToNv12(intermediateFrame, scaledHeight, scaledWidth, processedFrame);
                            mediaWriter.writeFrame(processedFrame);
                        } else if (mediaWriter != null && mediaWriter.started) {
                            if (fingerprintMode) {
                                savedFrameCount = frameCount;
                                CaptureState.setFrameCount(savedFrameCount);
                                setAwbAuto();
                            }
                            recordStartTime = 0;
                            mediaWriter.stop();
                            recordState = State.IDLE;
                        }
                    } else if (mediaWriter != null) {
                        // The writer has not started yet, so a fresh output file is created and
                        // the writer started; timing begins with the next frame.
                        recordFile = createRecordFile(context);
                        if (mediaWriter != null) {
                            mediaWriter.setOutputPath(recordFile.getAbsolutePath());
                        }
                        mediaWriter.start();
                    }
                } else if (recordState == State.STOPPING) {
                    // STOPPING ends the recording however much time has passed. If a start is
                    // pending, the state goes straight back to RECORDING and the next frame opens
                    // a new file.
                    if (fingerprintMode) {
                        savedFrameCount = frameCount;
                        CaptureState.setFrameCount(savedFrameCount);
                        setAwbAuto();
                    }
                    recordStartTime = 0;
                    mediaWriter.stop();
                    if (pendingState == State.RECORDING) {
                        pendingState = State.IDLE;
                        recordState = State.RECORDING;
                    } else {
                        recordState = State.IDLE;
                    }
                }
            } else if (recordConfig.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //空间变换
                int width = glSurfaceView.getWidth();
                int height = glSurfaceView.getHeight();

                //RGBA转YUV，每一帧都需要转一次
                if (rotatedYuv == null) rotatedYuv =new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];
                TorbeTixManager.getInstance().rgbaToNv21RotateScale(rgbaData, width, height, rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), 180);
                if (rotatedFrameA == null) rotatedFrameA = new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];
                TorbeTixManager.getInstance().mirrorNv21(rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), rotatedFrameA);

                // 渲染成功输出
                recorderCallback.onFrame(rotatedFrameA, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight());

                // 生成logo图片流
                if (recordConfig.isSnapshotEnabled() && snapshotRequested) {
                    snapshotRequested = false;
                    try {
                        if (recordConfig.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT && recordConfig.isFacingMode()) {
                            byte[] data = ImageConverter.encodeNv21(rotatedFrameA, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight());
                            recorderCallback.onSnapshot(data);
                        }
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                }

                // 录屏
                if (recordState == State.RECORDING) {
                    if (mediaWriter != null && mediaWriter.started) {
                        // This path applies no gain phases and keeps no fingerprint frame count,
                        // although its STOPPING branch still publishes frameCount.
                        if (recordStartTime == 0)
                            recordStartTime = System.currentTimeMillis();

                        if (System.currentTimeMillis() - recordStartTime <= recordDurationMs) {

                            // 录屏编码
                            int scaledWidth = Math.round(recordConfig.getPreviewHeight() * recordConfig.getVideoScale());
                            int scaledHeight = Math.round(recordConfig.getPreviewWidth() * recordConfig.getVideoScale());
                            if (scaledFrame == null) scaledFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            if (processedFrame == null) processedFrame = new byte[scaledWidth * scaledHeight * 3 / 2];

                            // Unlike the non-facing path there is no 180-degree rotation here: the
                            // frame is downscaled and converted to NV12 only.
                            TorbeTixManager.getInstance().resizeNv21(rotatedFrameA, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), scaledFrame, scaledHeight, scaledWidth);
                            TorbeTixManager.getInstance().nv21ToNv12(scaledFrame, scaledHeight, scaledWidth, processedFrame);

                            mediaWriter.writeFrame(processedFrame);
                        } else if (mediaWriter.started) {
                            recordStartTime = 0;
                            mediaWriter.stop();
                            recordState = State.IDLE;
                        }
                    } else if (mediaWriter != null) {
                        recordFile = createRecordFile(context);
                        if (mediaWriter != null) {
                            mediaWriter.setOutputPath(recordFile.getAbsolutePath());
                        }
                        mediaWriter.start();
                    }
                } else if (recordState == State.STOPPING) {
                    if (fingerprintMode) {
                        savedFrameCount = frameCount;
                        CaptureState.setFrameCount(savedFrameCount);
                        setAwbAuto();
                    }
                    recordStartTime = 0;
                    mediaWriter.stop();
                    if (pendingState == State.RECORDING) {
                        pendingState = State.IDLE;
                        recordState = State.RECORDING;
                    } else {
                        recordState = State.IDLE;
                    }
                }
            } else if (recordConfig.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                //空间变换
                int width = glSurfaceView.getWidth();
                int height = glSurfaceView.getHeight();
                //RGBA转YUV，每一帧都需要转一次
                if (rotatedYuv == null) rotatedYuv = new byte[width * height * 3 / 2];
                if (rotatedFrameA == null) rotatedFrameA = new byte[width * height * 3 / 2];
                if (scaledFrame == null) scaledFrame = new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];
                if (yuvFrame == null) yuvFrame = new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];
                TorbeTixManager.getInstance().rgbaToNv21Buffer(rgbaData, width, height, rotatedYuv);
                TorbeTixManager.getInstance().mirrorNv21(rotatedYuv, width, height, rotatedFrameA);
                TorbeTixManager.getInstance().resizeNv21(rotatedFrameA, width, height, scaledFrame, recordConfig.getPreviewHeight(), recordConfig.getPreviewWidth());
                TorbeTixManager.getInstance().rotateNv21(scaledFrame, recordConfig.getPreviewHeight(), recordConfig.getPreviewWidth(), yuvFrame, 90);
                // 渲染成功输出
                recorderCallback.onFrame(yuvFrame, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight());

                // 生成logo图片流
                if (recordConfig.isSnapshotEnabled() && snapshotRequested) {
                    snapshotRequested = false;
                    try {
                        if (recordConfig.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK && recordConfig.isFacingMode()) {
                            // The snapshot rotates the reported frame a further 90 degrees into a
                            // fresh buffer and encodes it with the dimensions swapped to match.
                            byte[] transposed = new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];
                            TorbeTixManager.getInstance().rotateNv21(yuvFrame, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), transposed, 90);
                            byte[] data = ImageConverter.encodeNv21(transposed, recordConfig.getPreviewHeight(), recordConfig.getPreviewWidth());
                            recorderCallback.onSnapshot(data);
                        }
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                }

                // 录屏
                if (recordState == State.RECORDING) {
                    if (mediaWriter != null && mediaWriter.started) {
                        if (recordStartTime == 0)
                            recordStartTime = System.currentTimeMillis();

                        if (System.currentTimeMillis() - recordStartTime <= recordDurationMs) {

                            // 录屏编码
                            int scaledWidth = Math.round(recordConfig.getPreviewHeight() * recordConfig.getVideoScale());
                            int scaledHeight = Math.round(recordConfig.getPreviewWidth() * recordConfig.getVideoScale());
                            if (processedFrame == null) processedFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            if (intermediateFrame == null) intermediateFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            // Downscales yuvFrame directly, since it is already in preview
                            // orientation.
                            TorbeTixManager.getInstance().resizeNv21(yuvFrame, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), intermediateFrame, scaledHeight, scaledWidth);
                            TorbeTixManager.getInstance().nv21ToNv12(intermediateFrame, scaledHeight, scaledWidth, processedFrame);
                            mediaWriter.writeFrame(processedFrame);
                        } else if (mediaWriter.started) {
                            recordStartTime = 0;
                            mediaWriter.stop();
                            recordState = State.IDLE;
                        }
                    } else if (mediaWriter != null) {
                        recordFile = createRecordFile(context);
                        if (mediaWriter != null) {
                            mediaWriter.setOutputPath(recordFile.getAbsolutePath());
                        }
                        mediaWriter.start();
                    }
                } else if (recordState == State.STOPPING) {
                    if (fingerprintMode) {
                        savedFrameCount = frameCount;
                        CaptureState.setFrameCount(savedFrameCount);
                        setAwbAuto();
                    }
                    recordStartTime = 0;
                    mediaWriter.stop();
                    if (pendingState == State.RECORDING) {
                        pendingState = State.IDLE;
                        recordState = State.RECORDING;
                    } else {
                        recordState = State.IDLE;
                    }
                }
            }
        } else {
            // Non-record mode: fresh buffers are allocated for every frame, and the readback is
            // converted only for a pending snapshot or while recording.
            if (recordConfig.isRecordMode() && !recordConfig.isSnapshotEnabled()) {
                // 无需处理
            } else {
                //空间变换
                int width = glSurfaceView.getWidth();
                int height = glSurfaceView.getHeight();

                byte[] rotatedYuv = new byte[width * height * 3 / 2];

                byte[] scaledYuv = new byte[recordConfig.getPreviewHeight() * recordConfig.getPreviewWidth() * 3 / 2];

                //RGBA转YUV
                if (snapshotRequested) {
                    snapshotRequested = false;
                    try {
                        TorbeTixManager.getInstance().rgbaToNv21RotateScale(rgbaData, width, height, rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), 180);
                        TorbeTixManager.getInstance().mirrorNv21(rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), scaledYuv);
                        byte[] data = ImageConverter.encodeNv21(scaledYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight());
                        recorderCallback.onSnapshot(data);
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                }

                // 录屏
                if (recordState == State.RECORDING) {
                    if (mediaWriter != null && mediaWriter.started) {
                        if (recordStartTime == 0) recordStartTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - recordStartTime;
                        if (elapsed <= recordDurationMs) {
                            int scaledWidth = Math.round(recordConfig.getPreviewHeight() * recordConfig.getVideoScale());
                            int scaledHeight = Math.round(recordConfig.getPreviewWidth() * recordConfig.getVideoScale());
                            if (scaledFrame == null) scaledFrame = new byte[scaledWidth * scaledHeight * 3 / 2];
                            if (processedFrame == null) processedFrame = new byte[scaledWidth * scaledHeight * 3 / 2];

                            // The conversion runs again while recording, even if the snapshot step
                            // already converted this frame.
                            TorbeTixManager.getInstance().rgbaToNv21RotateScale(rgbaData, width, height, rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), 180);
                            TorbeTixManager.getInstance().mirrorNv21(rotatedYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), scaledYuv);
                            TorbeTixManager.getInstance().resizeNv21(scaledYuv, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), scaledFrame, scaledHeight, scaledWidth);
                            TorbeTixManager.getInstance().nv21ToNv12(scaledFrame, scaledHeight, scaledWidth, processedFrame);
                            mediaWriter.writeFrame(processedFrame);
                        } else if (mediaWriter.started) {
                            recordStartTime = 0;
                            mediaWriter.stop();
                            recordState = State.IDLE;
                        }
                    } else if (mediaWriter != null) {
                        recordFile = createRecordFile(context);
                        if (mediaWriter != null) {
                            mediaWriter.setOutputPath(recordFile.getAbsolutePath());
                        }
                        mediaWriter.start();
                    }
                } else if (recordState == State.STOPPING) {
                    if (fingerprintMode) {
                        savedFrameCount = frameCount;
                        CaptureState.setFrameCount(savedFrameCount);
                        setAwbAuto();
                    }
                    recordStartTime = 0;
                    mediaWriter.stop();
                    if (pendingState == State.RECORDING) {
                        pendingState = State.IDLE;
                        recordState = State.RECORDING;
                    } else {
                        recordState = State.IDLE;
                    }
                }
            }
        }
    }

    private CameraDevice cameraDevice;
    private String cameraId; // 摄像头ID
    private CameraManager cameraManager; // 相机管理
    /**
     * Arms the next onDrawFrame. It replaces any callback not yet consumed, and onDrawFrame needs
     * both the flag and the callback before it reads.
     */
    private void queueReadback(Runnable callback) {
        readbackPending = true;
        readbackCallback = callback;
    }


    /**
     * Puts recording and per-recording flags back to idle values; shutdown calls it under the
     * class lock. pendingState and the frame buffers are left as they are.
     */
    private void resetState() {
        recordState = State.IDLE;
        snapshotRequested = false;
        focusRetryCount = 0;
        secondPhaseSent = false;
        firstPhaseSent = false;
        fingerprintMode = false;
        awbStartReported = false;
        awbEndReported = false;
        rotationPending = false;
        processedFrames = 0;
    }

    /**
     * Clears the AF trigger so the repeating preview does not re-trigger focus on every frame;
     * this request has no callback and no handler.
     */
    private void updateRepeatingRequest() {
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        try {
            if (captureSession != null) {
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
            }
        } catch (CameraAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The handler runs camera callbacks, ImageReader events and the posted processFrame work, at
     * THREAD_PRIORITY_URGENT_AUDIO priority.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground", Process.THREAD_PRIORITY_URGENT_AUDIO);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Drops pending posts, including queued frame processing, quits the looper and waits up to 500
     * ms for the thread; errors from the join are logged.
     */
    private void stopBackgroundThread() {
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        if (backgroundThread != null) {
            backgroundThread.quit();
        }
        try {
            backgroundThread.join(500);
            backgroundThread = null;
            backgroundHandler = null;
        } catch (Exception exception) {
            logger.logEvent(TAG, "Error", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Applies only these transitions: 1 from any state, 2 from 1 or 3, 3 only from 2, 0 only from
     * 1; other requests are ignored. So a release while still at 1 returns to 0, and a release
     * from 2 leaves the state unchanged.
     */
    private void setCameraState(int stateCode) {
        if (0 == stateCode) {
            if (1 == cameraState) {
                cameraState = stateCode;
            }
        } else if (1 == stateCode) {
            cameraState = stateCode;
        } else if (2 == stateCode) {
            if (1 == cameraState || 3 == cameraState) {
                cameraState = stateCode;
            }
        } else if (3 == stateCode) {
            if (2 == cameraState) {
                cameraState = stateCode;
            }
        }
    }

    /**
     * Pushes the current builder as the repeating request. It is skipped without a device, builder
     * or session, and access errors are only printed.
     */
    private void applyRepeatingRequest() {
        if (cameraDevice == null) {
            return;
        }
        try {
            if (requestBuilder != null && captureSession != null) {
                captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on backgroundHandler, which openCamera receives. Opening stores the device and starts
     * the session; disconnection and errors release everything and report through onCameraError.
     */
    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onClosed(CameraDevice camera) {
            super.onClosed(camera);
            logger.logCameraState(TAG, "3");
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            logger.logCameraState(TAG, "0");
            cameraDevice = camera;
            setCameraState(1);

            startCaptureSession(camera);
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            logger.logCameraState(TAG, "1");
            releaseCamera();
            recorderCallback.onCameraError("Camera Disconnected");
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            logger.logCameraState(TAG, "2");
            logger.logEvent(TAG, "Error", String.valueOf(error));
            releaseCamera();
            recorderCallback.onCameraError("Camera error code is " + error);
        }
    };

    /**
     * Texture name created in onSurfaceCreated; cameraTexture is bound to it, so each camera frame
     * lands in this texture.
     */
    private int textureId = 0; // 扩展纹理ID
    private SurfaceTexture cameraTexture; // 用于与相机数据流绑定的SurfaceTexture
    private Surface previewSurface;
    private GLSurfaceView glSurfaceView;
    /**
     * Each new camera frame requests a render; in when-dirty mode this, together with
     * processImage, is what drives onDrawFrame.
     */
    private final SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            glSurfaceView.requestRender();
        }
    };

    private CaptureRequest captureRequest;

    private TextureDrawer textureRenderer;
    private RecordConfig recordConfig; // 对外提供的一些属性
    private ConfigCenter mediaWriter; // 负责音视频object

    /**
     * Wraps the recording file and reports completion after 1000 ms on the shared handler;
     * recordFile is captured when this method runs.
     */
    @Override
    public void onWriteFinished() {
        CaptureFile finalFile = new CaptureFile(recordFile, null);
        HandlerUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recorderCallback.onRecordComplete(finalFile, recordConfig);
            }
        }, 1000);
    }

    public int getCameraState() {
        return cameraState;
    }

    // 完全关闭摄像头并且彻底关闭视图
    public void stop() {
        shutdown();
    }

    /**
     * Pauses GL rendering, then releases the camera. That tears down the session, device,
     * background thread and ImageReader, and only onSurfaceCreated opens them again.
     */
    public void pauseCamera() {
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
        logger.logCameraState(TAG, "4");
        releaseCamera();
    }

    public void resumeView() {
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    /**
     * Stores the id and manager that onSurfaceCreated, autoFocus and the flash methods use. When
     * not full screen, sizes the view from the preview dimensions and facing. It returns true in
     * every case.
     */
    public boolean setupCamera(String  id, CameraManager manager) {
        cameraManager = manager;
        cameraId = id;
        if (!recordConfig.isFullScreen()) {
            ViewGroup.LayoutParams layoutParams = ViewLayoutUtils.createLayoutParams(context, recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), recordConfig.getCameraFacing());
            glSurfaceView.setLayoutParams(layoutParams);
            String string2 = "GLCameraView layout params w=" + layoutParams.width + ", h="+ layoutParams.height;
        }
        glSurfaceView.onResume();
        return true;
    }

    /**
     * Order: camera surfaces, then the session (stop repeating, abort, close, with errors logged
     * and the field nulled anyway), then the device, the background thread and the reader. Each
     * step checks for null, so a repeated call finds nothing left to release.
     */
    public void releaseCamera() {
        setCameraState(0);
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        if (cameraTexture != null) {
            cameraTexture.release();
            cameraTexture = null;
        }
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession.close();
            } catch (Throwable throwable) {
                logger.logEvent(TAG, "Error", throwable.getMessage());
            } finally {
                captureSession = null;
            }
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        stopBackgroundThread();
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Returns early when AWB is already AUTO, so the several stop paths do not reissue requests.
     * Otherwise it switches AWB back on through the repeating request.
     */
    public void setAwbAuto() {
        if (requestBuilder.get(CaptureRequest.CONTROL_AWB_MODE).equals(CaptureRequest.CONTROL_AWB_MODE_AUTO)) {
            return;
        }
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
        try {
            if (captureSession == null || captureSession == null) {
                return;
            }
            captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Has to be called before a recording starts to take effect; the lists are read at the first
     * written frame and at half the duration.
     */
    public void setGains(List<Float> first, List<Float> second, boolean mode) {
        firstGains = first;
        secondGains = second;
        fingerprintMode = mode;
    }

    /**
     * Turns AWB off and sets color correction to a transform matrix with RGGB gains, using green
     * for both green channels, so [2.0, 1.0, 1.5] becomes (2.0, 1.0, 1.0, 1.5). It records the
     * phase time and installs a repeating request whose callback notes the first completed capture
     * carrying these gains. The list needs at least three entries, and an IllegalStateException is
     * only logged as a warning.
     */
    public void applyColorGains(List<Float> gains, final int phase) {
        if (ApolloHolder.isColorGainDisabled()) {
            return;
        }
        try {
            float red = gains.get(0);
            float green = gains.get(1);
            float blue = gains.get(2);
            requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
            requestBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
            float galValue = green;
            final RggbChannelVector gainVector = new RggbChannelVector(red, galValue, galValue, blue);
            requestBuilder.set(CaptureRequest.COLOR_CORRECTION_GAINS, gainVector);
            if (captureSession != null) {
                // Stamped when the request is issued; the time the first frame with these gains
                // completes is recorded separately in the callback.
                long phaseTimestamp = System.currentTimeMillis();
                if (phase == 1) {
                    CaptureState.setFrameTime(phaseTimestamp);
                } else if (phase == 2) {
                    CaptureState.setLastFrameTime(phaseTimestamp);
                }
                captureSession.setRepeatingRequest(requestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                        super.onCaptureCompleted(session, request, result);
                        // Matches the request's own gains, so in-flight captures from before this
                        // change do not count for the phase.
                        if (gainVector != null && gainVector.equals(request.get(CaptureRequest.COLOR_CORRECTION_GAINS))) {
                            if (phase == 1) {
                                if (!awbStartReported) {
                                    CaptureState.setSampleTime(System.currentTimeMillis());
                                    CaptureState.setCapturing(true);
                                    awbStartReported = true;
                                }
                            } else if (phase == 2 && !awbEndReported) {
                                CaptureState.setElapsedTime(System.currentTimeMillis());
                                CaptureState.setPaused(true);
                                awbEndReported = true;
                            }
                        }
                    }
                }, backgroundHandler);
            }
        } catch (CameraAccessException exception) {
            throw new RuntimeException(exception);
        } catch (IllegalStateException illegalStateException) {
            logger.logWarning("camera2", "unsupported");
        }
    }

    private RecordListener recorderCallback;
    public void setRecorderCallback(RecordListener recorderCallback) {
        this.recorderCallback = recorderCallback;
    }

    /**
     * Without autofocus support it reports success at once. Otherwise it sets AUTO mode and the
     * START trigger, starts polling (the capture is built before the trigger changes), then resets
     * the builder's trigger to IDLE so later builds do not re-trigger.
     */
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (!isAutoFocusSupported(cameraManager, cameraId)) {
            callback.onAutoFocus(true, null);
        } else {
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            watchAfState(callback);
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            return;
        }
    }

    /**
     * Used by the next processed frame on a path that checks it, and cleared there.
     */
    public void requestSnapshot() {
        snapshotRequested = true;
    }

    // 开启录制事件及录制时间要与配置时间一致
    public void startRecording(int duration) {

        // Duration in milliseconds, compared with the elapsed time since the first written frame;
        // it is set outside the lock.
        recordDurationMs = duration;

        // While STOPPING, the start is deferred through pendingState; from IDLE, recording starts;
        // while already RECORDING nothing changes. onRecordStart fires in every case.
        synchronized (GLSurfaceRecorder2.class) {
            if (recordState == State.STOPPING) {
                pendingState = State.RECORDING;
            } else if (recordState == State.IDLE) {
                recordState = State.RECORDING;
            }
        }
        recorderCallback.onRecordStart();
    }

    // 标记停止，由帧处理线程结束录制
    public void stopRecording() {
        // Not locked; the next processed frame does the stop and then moves to IDLE or to a
        // pending RECORDING.
        recordState = State.STOPPING;
    }

    /**
     * Volatile because callers set it and the background thread clears it.
     */
    private volatile boolean snapshotRequested;

    private int recordDurationMs;

    /**
     * Zero means no frame has been written in the current recording yet.
     */
    private long recordStartTime;

    /**
     * Builds the name from the current milliseconds with a random 0-99 appended directly, then a
     * suffix chosen by log output and fingerprint mode. For example, 123456789 and 42 in
     * fingerprint mode give 12345678942finger.mp4.
     */
    public File createRecordFile(Context context) {
        File file = StorageUtils.getDir(context, "AccessSecurityTempDir/" + recordConfig.getDirName());
        if (!file.exists()) {
            file.mkdirs();
        }
        if (recordConfig.isLogOutput()) {
            if (!fingerprintMode) {
                file = new File(file, "" + System.currentTimeMillis() + new Random().nextInt(100)+".log");
            } else {
                file = new File(file, "" + System.currentTimeMillis() + new Random().nextInt(100)+"finger.log");
            }
        } else {
            if (!fingerprintMode) {
                file = new File(file, "" + System.currentTimeMillis() + new Random().nextInt(100) + ".mp4");
            } else {
                file = new File(file, "" + System.currentTimeMillis() + new Random().nextInt(100) + "finger.mp4");
            }
        }
        return file;
    }

    /**
     * Torch mode goes through the repeating request; either way a flash-state code is logged.
     */
    public void turnOnFlash() {
        if (isFlashSupported(cameraManager, cameraId)) {
            requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            applyRepeatingRequest();
            logger.logFlashState(TAG, "0");
        } else {
            logger.logFlashState(TAG, "1");
        }
    }

    public void turnOffFlash() {
        if (isFlashSupported(cameraManager, cameraId)) {
            // Below API M, turning the flash off changes nothing and logs nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                applyRepeatingRequest();
                logger.logFlashState(TAG, "2");
            }
        } else {
            logger.logFlashState(TAG, "1");
        }
    }

    /**
     * Runs on the GL thread. It latches the newest camera frame, draws it and, if a readback is
     * armed, flips the buffers and reads the whole view. The read follows the draw so it captures
     * this frame, and the flags are cleared only after the callback succeeds, so an exception
     * leaves the readback armed for the next draw.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        //清空背景，不加这行代码会看到残影
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // 把相机数据流中的一帧数据绑定到纹理
        if (cameraTexture != null) {
            cameraTexture.updateTexImage();
            textureRenderer.draw(textureId, false);
            if (readbackPending && readbackCallback != null) {
                // Flipping before the read means the callback copies from the buffer that has just
                // been filled.
                activeReadBuffer = (activeReadBuffer == readBufferA) ? readBufferB : readBufferA;
                if (activeReadBuffer != null) {
                    try {
                        activeReadBuffer.position(0);
                        GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, activeReadBuffer);
                        readbackCallback.run();
                        readbackPending = false;
                        readbackCallback = null;
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Stores the surface size used by readback and rebuilds the buffers to match.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        allocateReadBuffers();

    }

    /**
     * Runs on the GL thread. It creates the texture and its SurfaceTexture, starts the background
     * thread, creates a preview-sized YUV_420_888 reader and opens the camera asynchronously, with
     * session setup continuing in onOpened. cameraManager and cameraId have to be set by
     * setupCamera first.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // 纹理渲染器
        textureRenderer = new TextureDrawer(recordConfig);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1f);
        // 初始化纹理
        textureId = Route2.createTexture();

        // 初始化摄像头数据SurfaceTexture
        cameraTexture = new SurfaceTexture(textureId);
        cameraTexture.setOnFrameAvailableListener(frameAvailableListener);

        try {
            startBackgroundThread();
            // At most four images can be held at once; the listener closes each one to free its
            // slot.
            imageReader = ImageReader.newInstance(recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight(), ImageFormat.YUV_420_888, 4); // 4缓存数量
            imageReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);

        } catch (CameraAccessException e) {
            logger.logEvent(TAG, "Error", e.getMessage());
            recorderCallback.onCameraError("Camera access error: " + e.getMessage());
        }
    }

    /**
     * Under the frame lock it stops a started writer and clears timing and flags, so no frame is
     * mid-write; then it halts rendering and releases the camera.
     */
    public void shutdown() {
        synchronized (GLSurfaceRecorder2.class) {
            if (mediaWriter != null && mediaWriter.started) {
                mediaWriter.stop();
            }
            recordStartTime = 0;
            resetState();
        }
        // SurfaceView停止重绘，Renderer的onDrawFrame也不会再回调，并不会释放GLSurfaceView持有的Surface
        glSurfaceView.onPause();
        // 需要显示调用camera2的Api释放
        releaseCamera();
    }

    /**
     * Runs on the background thread from onOpened. It sizes the texture buffer to the preview so
     * camera output matches, and builds a preview request with both surfaces as targets. Once
     * configured, the session starts repeating, the state moves to 2 and onPreviewStart fires; a
     * failed configuration is not reported.
     */
    public void startCaptureSession(CameraDevice camera) {
        try {
            cameraTexture.setDefaultBufferSize(recordConfig.getPreviewWidth(), recordConfig.getPreviewHeight());
            previewSurface = new Surface(cameraTexture);
            requestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);

            // The reader has to be both a request target and a session output, so each preview
            // frame also yields an Image that triggers a readback.
            requestBuilder.addTarget(imageReader.getSurface());

            camera.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    if (camera == null) {
                        return;
                    }
                    captureSession = session;
                    try {
                        captureRequest = requestBuilder.build();
                        // The initial repeating request has no callback and no handler.
                        captureSession.setRepeatingRequest(captureRequest, null, null);
                        setCameraState(2);
                        recorderCallback.onPreviewStart();
                    } catch (Exception e) {
                        recorderCallback.onPreviewError(e);
                    }
                }

                @Override
                public void onClosed(CameraCaptureSession session) {

                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {

                }
            }, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            logger.logEvent(TAG, "Error", throwable.getMessage());
        }
    }
    
}
