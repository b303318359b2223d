/*
 * Drives the android.hardware.Camera preview for card scanning: it opens the camera, crops,
 * rotates and resizes each preview frame into a LightEvent scanner, and forwards recognized cards
 * to the activity. The expected order is openCamera (attachSurface calls it when needed), then
 * surface creation, which starts the preview and the frame callbacks on one reused buffer. After
 * each processed frame a focus request is scheduled, and two timestamps stop requestFocus from
 * issuing a new request while its previous one is unanswered. stopCamera and release undo this
 * setup, and the activity is held only weakly.
 */
package cardscan.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.didi.aoe.ocr.BankcardInfo;
import com.didi.aoe.vision.AoeVision;
import com.didi.cardscan.view.CardOcrScanActivity;

import cardscan.ocr.LightEvent;
import cardscan.ocr.LogConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 相机预览控制：自动检测银行卡
 */
public class CardCameraController implements Camera.AutoFocusCallback, Camera.PreviewCallback, SurfaceHolder.Callback, LightEvent.Callback {

    /**
     * True between surfaceCreated and surfaceDestroyed, and set only if a camera was open;
     * attachSurface starts the preview at once only when it is set.
     */
    public boolean surfaceReady;
    /**
     * The one preview buffer queued to the camera; nulled whenever the camera stops, so
     * attachSurface allocates it again.
     */
    public byte[] buffer;
    public WeakReference<CardOcrScanActivity> activityRef;
    public Camera camera;
    public LightEvent scanner;

    /**
     * Epoch milliseconds of the last requestFocus call and the last onAutoFocus answer; openCamera
     * resets both to 0.
     */
    public long lastFocusRequest;
    public long lastFocusDone;
    public boolean firstFrame;
    /**
     * Set while a frame is processed, so a frame delivered meanwhile is dropped.
     */
    public boolean frameBusy = false;

    public CardCameraController(CardOcrScanActivity cardScanActivity) {
        firstFrame = true;
        activityRef = new WeakReference<>(cardScanActivity);
    }

    @Override
    public void onBankcardRecognized(@NonNull BankcardInfo cardInfo) {
        if (activityRef.get() != null) {
            activityRef.get().onCardRecognized(cardInfo);
        }
    }

    public void release() {
        if (camera != null) {
            stopCamera();
        }
        // The scanner is released only here, not in stopCamera, so after stopCamera alone
        // openCamera reuses it.
        if (scanner != null) {
            scanner.release();
        }
        buffer = null;
    }

    public void stopCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the callback before release keeps frames from reaching onPreviewFrame after
            // the camera is gone.
            camera.setPreviewCallback(null);
            camera.release();
            buffer = null;
            camera = null;
        }
    }

    public void openCamera() {
        lastFocusRequest = 0;
        lastFocusDone = 0;
        firstFrame = true;

        // Built once and kept across stopCamera; if the activity was already collected it is built
        // with null.
        if(scanner == null) {
            scanner = new LightEvent(activityRef.get());
            scanner.setCallback(this);
            scanner.setConfig(new LogConfig.Builder().build());
        }

        // The focus state and scanner above are set up even when a camera is already open.
        if (camera != null) return;
        try {
            // Camera.open returns null on a device without a back-facing camera, which leaves
            // camera null so attachSurface returns false.
            camera = Camera.open();
            if (camera == null) return;

            //设置Camera的方向
            setCameraOrientation(camera);

            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(CardOcrScanActivity.previewWidth, CardOcrScanActivity.previewHeight);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    public boolean attachSurface(SurfaceHolder holder) {
        if (camera == null) openCamera();
        // Returns true only when both the camera and the scanner exist; otherwise nothing is
        // registered.
        if (camera != null && scanner != null) {
            scanner.start();

            if (buffer == null) {
                Camera.Parameters params = camera.getParameters();
                // For a 12-bit format such as the default NV21, integer division gives 1, so the
                // buffer holds three times width×height bytes.
                int bytesPerPixel = ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8;
                buffer = new byte[CardOcrScanActivity.previewWidth * CardOcrScanActivity.previewHeight * bytesPerPixel * 3];
                // Only this buffer is queued; every frame must hand it back through
                // addCallbackBuffer or no further frames arrive.
                camera.addCallbackBuffer(buffer);
            }

            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            camera.setPreviewCallbackWithBuffer(this);
            // If the surface exists already, start now; otherwise surfaceCreated on the holder
            // registered above starts it.
            if (surfaceReady) {
                startPreview(holder);
            }
            return true;
        }
        return false;
    }

    public void requestFocus() {
        if (!isFocusPending()) {
            lastFocusRequest = System.currentTimeMillis();
            try {
                camera.autoFocus(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算预览帧中要裁剪的区域（以左上角为原点）
     */
    private CropOption computeCrop(int width, int height) {
        // In landscape the crop keeps the full height, takes a 3:4 width and centres it; 1280×720
        // gives a 540×720 crop at x=370. In portrait the whole frame is used.
        CropOption cropOption = new CropOption();

        if (width > height) {//横屏的情况下
            cropOption.height = height;
            cropOption.width = height * 3 / 4;
            cropOption.x = (width - cropOption.width) / 2;
            cropOption.y = 0;
        } else {//竖屏的情况下
            cropOption.height = height;
            cropOption.width = width;
            cropOption.x = 0;
            cropOption.y = 0;
        }

        return cropOption;
    }

    // 宽高都超过 maxSize 时按比例缩小，短边固定为 maxSize
    private ResizeOption computeResize(int width, int height, int maxSize) {
        // Input sizes are kept unless both sides exceed maxSize, so (720, 300, 350) stays 720×300.
        ResizeOption resizeOption = new ResizeOption();
        resizeOption.width = width;
        resizeOption.height = height;

        // This applies only when both sides exceed maxSize. The long side becomes
        // long*maxSize/short, truncated, and the short side is set to maxSize. For example, (720,
        // 540, 350) gives 466x350.
        if (width > maxSize && height > maxSize) {
            if (width > height) {
                resizeOption.height = maxSize;
                int ratio = (int) (width / (height * 1.0F / maxSize));
                resizeOption.width = ratio;
            } else {
                resizeOption.width = maxSize;
                int ratio = (int) (height / (width * 1.0F / maxSize));
                resizeOption.height = ratio;
            }
        }

        return resizeOption;
    }


    /**
     * 设置Camera 的旋转角度
     */
    private void setCameraOrientation(Camera camera) {
        // Defaults to 90 degrees; from API 21 camera 0's sensor orientation is used, kept in
        // 0..359 by adding 360 and taking the remainder.
        int displayOrientation = 90;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);
            int degree = (cameraInfo.orientation + 360) % 360;
            displayOrientation = degree;
        }

        camera.setDisplayOrientation(displayOrientation);
    }

    //裁减选项
    public class CropOption {
        //宽度
        public int width;
        //高度
        public int height;
        //x位置
        public int x;
        //y位置
        public int y;

        @Override
        public String toString() {
            return "CropOption{" +
                    "width=" + width +
                    ", height=" + height +
                    ", x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    //缩放选项
    public class ResizeOption {
        public int width;
        public int height;

        @Override
        public String toString() {
            return "ResizeOption{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    private boolean isFocusPending() {
        // With both timestamps at 0 after openCamera, nothing is pending.
        return lastFocusDone < lastFocusRequest;
    }

    private void startPreview(SurfaceHolder holder) {
        firstFrame = true;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // Without a display the preview is not started.
            return;
        }
        try {
            camera.startPreview();
            // This focus call does not set lastFocusRequest; only requestFocus calls are tracked.
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Recorded whether or not focusing succeeded, which ends the pending state.
        lastFocusDone = System.currentTimeMillis();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) return;
        // The buffer of a dropped frame is returned at once so the camera keeps delivering.
        if (frameBusy) {
            if (camera != null) {
                camera.addCallbackBuffer(data);
            }
            return;
        }
        frameBusy = true;
        if (firstFrame && activityRef.get() != null) {
            firstFrame = false;
            activityRef.get().onPreviewStarted();
        }

        CropOption crop = computeCrop(CardOcrScanActivity.previewWidth, CardOcrScanActivity.previewHeight);
        final int maxSize = 350;
        // Height and width are passed swapped, so resize.width is scaled from the crop's height,
        // sizing the output for the 90-degree rotation applied next.
        ResizeOption resize = computeResize(crop.height, crop.width, maxSize);

        byte[] cropped = AoeVision.cropAndRotateThenResize(data, CardOcrScanActivity.previewWidth, CardOcrScanActivity.previewHeight,
                crop.x, crop.y, crop.width, crop.height, resize.width, resize.height, 90);
        scanner.processFrame(cropped, resize.width, resize.height, 0);

        if (camera != null) {
            // The buffer is re-queued only after processing, so the camera cannot overwrite it
            // while it is being cropped.
            camera.addCallbackBuffer(data);
        }
        frameBusy = false;
        if (activityRef.get() != null) {
            // Each processed frame schedules a focus request after 500 ms; requestFocus skips it
            // while an earlier request is unanswered.
            activityRef.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFocus();
                }
            }, 500L);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            surfaceReady = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open, so a later surfaceCreated can restart the preview.
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        surfaceReady = false;
    }
}
