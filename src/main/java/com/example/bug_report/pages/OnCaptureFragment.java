/*
 * Takes one screenshot through MediaProjection. startCapture stores a listener and launches the
 * system capture-consent intent. On an OK result, onActivityResult sizes an ImageReader to the
 * default display and mirrors the screen into it through a VirtualDisplay. After 100 ms it grabs
 * the latest frame, copies it into a Bitmap, saves it via ImageUtils and reports the saved path to
 * the listener. The frame, reader, virtual display and projection are then released in a finally
 * block. A PageTracker is started on attach, bound to the fragment's view and released on destroy.
 */
package com.example.bug_report.pages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import lib.report.bug.listener.CaptureListener;
import lib.report.bug.util.ImageUtils;
import lib.trace.sdk.page.monitor.PageTracker;

import java.nio.ByteBuffer;

public class OnCaptureFragment extends Fragment {

    /**
     * Identifies the consent result when it comes back in onActivityResult.
     */
    public static final int REQUEST_CODE_CAPTURE = 22;


    /**
     * Kept as a field so the finally block can close it even when frame processing throws.
     */
    public Image image;
    public PageTracker captureCallback;
    public CaptureListener listener;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;

    /**
     * Needs an attached fragment, since requestScreenCapturePermission calls getActivity().
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startCapture(CaptureListener listener) {
        this.listener = listener;
        requestScreenCapturePermission();
    }

    public void requestScreenCapturePermission() {
        projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        // Started from the fragment so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("capture0914", "onActivityResult...requestCode=" + requestCode + ",resultCode=" + resultCode);
        // A denied or unrelated result does nothing, and the listener is not called.
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            Log.e("capture0914", "captureScreen...");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // The capture matches the default display's pixel size. For example, a 1080x2340
            // display gives an ImageReader of 1080x2340.
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            Log.e("capture0914", "displayMetrics width=" + width + ", height=" + height);

            //创建 ImageReader 对象，其支持格式为 PixelFormat.RGBA_8888 ，最大图像数为 2
            @SuppressLint("WrongConstant") final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            // Stored in a field so the delayed task can stop it when capture ends.
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            //创建虚拟显示器
            final VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                    width,
                    height,
                    displayMetrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(),
                    null,
                    null);
            //延迟100ms后截图
            new Handler().postDelayed(new Runnable() {
                // new Handler() binds to the calling thread's looper, so this runs on that thread
                // 100 ms later. acquireLatestImage gives null if no frame has arrived yet, and
                // then nothing is saved or reported.
                public void run() {
                    try {
                        //Get Image
                        image = imageReader.acquireLatestImage();
                        if (image != null) {
                            Image.Plane[] planes = image.getPlanes();
                            final ByteBuffer buffer = planes[0].getBuffer();
                            int _width = image.getWidth();
                            int _height = image.getHeight();
                            Log.e("capture0914", "image width=" + _width + ", height=" + _height);
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            // Rows can be wider than the visible pixels. Example: width 1080,
                            // pixelStride 4 and rowStride 4352 give rowPadding 4352 - 4320 = 32
                            // bytes, which is 8 extra pixels per row.
                            int rowPadding = rowStride - pixelStride * _width;

                            //创建bitmap 获取截屏数据
                            Bitmap bitmap = Bitmap.createBitmap(_width + rowPadding / pixelStride, _height, Bitmap.Config.ARGB_8888);
                            // The bitmap is widened by rowPadding / pixelStride pixels, so
                            // copyPixelsFromBuffer lines up row for row with the buffer. In the
                            // example above it is 1088 pixels wide.
                            bitmap.copyPixelsFromBuffer(buffer);

                            // Crops the padding columns off again, leaving exactly _width by
                            // _height.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, _width, _height);
                            if (bitmap != null) {
                                Log.e("capture0914", "屏幕截图成功!");
                                ImageUtils.saveScreenshot(getActivity(), bitmap);
                                if (listener != null) {
                                    // The listener gets the path of the file saveScreenshot wrote,
                                    // not the bitmap.
                                    listener.onCaptured(ImageUtils.getScreenshotPath(getActivity()));
                                }
                            }
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("capture0914", "截图出现异常：" + e.toString());
                    } finally {
                        // Runs after success, a null frame or an exception, and tears down this
                        // capture's resources so the next startCapture builds a fresh pipeline.
                        if (image != null) {
                            image.close();
                        }
                        if (imageReader != null) {
                            imageReader.close();
                        }
                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                        }
                        imageReader.setOnImageAvailableListener(null, null);
                        mediaProjection.stop();
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps listener and projectionManager across configuration changes
        // while the consent screen is up.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        // The null check stops a retained instance from creating a second tracker when it is
        // attached again.
        if (captureCallback == null) {
            captureCallback = PageTracker.create();
            captureCallback.start(OnCaptureFragment.class.getName());
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        if (captureCallback != null) {
            // Releases the tracker started in onAttach.
            captureCallback.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (captureCallback != null) {
            // Hands the fragment's root view to the tracker started in onAttach.
            captureCallback.bindView(view);
        }
    }

}
