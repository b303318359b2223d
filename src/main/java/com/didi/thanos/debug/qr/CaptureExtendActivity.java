/*
 * Camera QR scanner screen that returns the decoded text to its caller. onCreate builds the camera
 * interface and Preview, then MainActivityHandler, which starts a DecodeThread. onResume posts
 * restart_preview, so the handler requests a preview frame for decoding. The handler's State
 * allows one decode loop: frames are requested only in PREVIEW, a success moves to SUCCESS and
 * calls handleDecode, and decode_pause or quit move to DONE. handleDecode strips U+FFFF characters
 * and finishes with RESULT_OK, while picked images are forwarded to the decode thread as
 * decode_image messages.
 */
package com.didi.thanos.debug.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.RenderScript;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.didi.thanos.debug.R;
import com.didi.thanos.debug.qr.camera3.MyApplicationInterface;
import com.didi.thanos.debug.qr.camera3.preview.Preview;
import com.didi.thanos.debug.qr.extend.DecodeThread;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CaptureExtendActivity extends Activity implements View.OnClickListener {
    /**
     * Result extras: EXTRA_RESULT carries the decoded text and EXTRA_ERROR carries an error code.
     */
    public static final String EXTRA_ERROR = "intent_qr_result_code";
    public static final String EXTRA_RESULT = "intent_qr_result";

    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * 65535 as a char is U+FFFF; handleDecode drops every such character from the result.
     */
    public static final int UTF_FFFF = 65535;

    /**
     * 选择系统图片
     */
    public static final int REQ_SELECT_PICTURE = 1001;

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 0;

    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;

    public static final int NORMAL_TYPE = 1;
    public TextView mMsgTextView;

    /**
     * Taken from the scan_type extra in onCreate, defaulting to NORMAL_TYPE.
     */
    public int mScanType = NORMAL_TYPE;
    public MainActivityHandler mMainActivityHandler;
    public Preview mPreview;
    public MyApplicationInterface mApplicationInterface;

    /**
     * Always sets RESULT_OK, so a caller tells outcomes apart only by the error code extra, then
     * closes the scanner.
     */
    private void setQrResult(int error_code, String result) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_ERROR, error_code);
        setResult(RESULT_OK, intent);
        finish();
    }

    public Handler getHandler() {
        return mMainActivityHandler;
    }

    public Preview getPreview() {
        return mPreview;
    }

    /**
     * Returns the same Preview as getPreview; the handler's constructor reads it here.
     */
    public Preview getViewfinderView() {
        return mPreview;
    }

    public void handleDecode(Result rawResult) {
        String scanResult = rawResult.getText(); // 具体的二维码扫描结果
        if (!TextUtils.isEmpty(scanResult)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < scanResult.length(); i++) {
                char temp = scanResult.charAt(i);
                if (temp != UTF_FFFF) {
                    builder.append(temp);
                }
            }
            setQrResult(0, builder.toString());
        } else {
            // Empty or null text calls showRetryDialog instead of returning a result.
            showRetryDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is not decoded here. Its URI goes to the main handler as decode_image,
        // which relays it to the decode thread.
        if (requestCode == REQ_SELECT_PICTURE && resultCode == RESULT_OK && null != data
                && null != data.getData()) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                Message msg = Message.obtain(getHandler(), R.id.decode_image);
                msg.obj = imageUri;
                getHandler().sendMessage(msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // update the camera display orientation on orientation changes
        mPreview.setCameraDisplayOrientation();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanos_sdk_activity_scanqr_extend);
        mApplicationInterface = new MyApplicationInterface(this, savedInstanceState);
        setWindowFlagsForCamera();
        // Preview must exist before the handler is built, because the handler's constructor copies
        // it through getViewfinderView.
        mPreview = new Preview(mApplicationInterface, ((ViewGroup) this.findViewById(R.id.preview)));
        if (mMainActivityHandler == null) {
            // Only TRY_HARDER is set; decode formats and the character set are passed as null.
            Map<DecodeHintType, String> hints = new HashMap<DecodeHintType, String>(2);
            hints.put(DecodeHintType.TRY_HARDER, null);
            mMainActivityHandler = new MainActivityHandler(this, null, hints, null);
        }
        mMsgTextView = findViewById(R.id.scanqr_msg);
        Intent intent = getIntent();
        // scan_msg replaces the prompt text only when it is non-empty.
        String msg = intent.getStringExtra("scan_msg");
        if (!TextUtils.isEmpty(msg)) {
            mMsgTextView.setText(msg);
        }
        mScanType = intent.getIntExtra("scan_type", NORMAL_TYPE);
    }

    @Override
    public void onDestroy() {
        // Teardown order: the preview first, then the camera interface, then RenderScript contexts
        // on API 23 and later. Last comes a quit message that makes the handler stop the decode
        // thread.
        mPreview.onDestroy();
        if (mApplicationInterface != null) {
            mApplicationInterface.onDestroy();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RenderScript.releaseAllContexts();
        }
        getHandler().sendEmptyMessage(R.id.quit);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPreview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().getRootView().setBackgroundColor(Color.BLACK);
        mPreview.onResume();
        // A zero delay still posts through the handler, so decoding restarts after onResume
        // returns.
        restartPreviewAfterDelay(0L);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if (mApplicationInterface != null) {
            mApplicationInterface.onSaveInstanceState(state);
        }
    }

    public void requestCameraPermission() {
        // Below API 23 permissions are granted at install, so nothing is requested. The request is
        // also skipped when a rationale should be shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }

    public void restartPreviewAfterDelay(long delayMS) {
        if (mMainActivityHandler != null) {
            mMainActivityHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public void setBrightnessForCamera(boolean force_max) {
        // force_max sets full brightness; otherwise the window follows the system setting.
        // runOnUiThread applies the attributes on the UI thread whichever thread calls this.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        if (force_max) {
            layout.screenBrightness = 1.0f;
        } else {
            layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                getWindow().setAttributes(layout);
            }
        });
    }

    public void setWindowFlagsForCamera() {
        setBrightnessForCamera(false);
    }

    public void showRetryDialog() {
        // Moves the handler to DONE, so no further frames are requested until the next
        // restart_preview.
        getHandler().sendEmptyMessage(R.id.decode_pause);
    }

    /**
     * Coordinates with the DecodeThread only through messages. mState stops decode results that
     * arrive late, after a success, pause or quit, from acting.
     */
    public static class MainActivityHandler extends Handler {
        public static final int QUIT_WAIT_TIME = 500;

        public final CaptureExtendActivity mActivity;
        public final DecodeThread mDecodeThread;
        public State mState;
        public Preview mPreview;

        public MainActivityHandler(CaptureExtendActivity activity, Collection<BarcodeFormat> decodeFormats,
                                    Map<DecodeHintType, ?> baseHints, String characterSet) {
            mActivity = activity;
            // 创建解码线程
            mPreview = activity.getViewfinderView();
            mDecodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet);
            mDecodeThread.start();

            // Starts in SUCCESS so the first restart_preview reaches requestPreviewFrame.
            mState = State.SUCCESS;
        }

        public void quitSynchronously() {
            // DONE is set first so late decode messages are ignored. The method then asks the
            // decode thread to quit and waits up to QUIT_WAIT_TIME ms.
            mState = State.DONE;
            Message dqs = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
            dqs.sendToTarget();
            try {
                // Wait at most half a second
                mDecodeThread.join(QUIT_WAIT_TIME);
            } catch (InterruptedException e) {
            }
            // Be absolutely sure we don't send any queued up messages
            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
        }

        private void restartPreviewAndDecode() {
            // Requests a frame only from SUCCESS, so a restart during PREVIEW does not start a
            // second decode loop.
            if (mState == State.SUCCESS) {
                mState = State.PREVIEW;
                mPreview.requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
            }
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == R.id.restart_preview) {
                // restart_preview forces SUCCESS first, so it also restarts after a pause or an
                // earlier result.
                mState = State.SUCCESS;
                restartPreviewAndDecode();
            } else if (what == R.id.decode_succeeded) {
                // Only a result that arrives during PREVIEW counts. Zoom is reset to 0 before the
                // Result goes to the activity.
                if (mState == State.PREVIEW) {
                    mState = State.SUCCESS;
                    mPreview.zoomTo(0);

                    mActivity.handleDecode((Result) message.obj);// 处理扫描结果
                }
            } else if (what == R.id.decode_failed) {
                if (mState == State.PREVIEW) {
                    // A failed frame asks for the next one, which keeps the loop running while in
                    // PREVIEW.
                    mPreview.requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
                }
            } else if (what == R.id.return_scan_result) {
                mActivity.setResult(RESULT_OK, (Intent) message.obj);
                mActivity.finish();
            } else if (what == R.id.decode_image) {
                Handler mH = mDecodeThread.getHandler();
                // Relays the image URI in a new message to the decode thread's handler.
                Message msg = Message.obtain(mH, R.id.decode_image);
                msg.obj = message.obj;
                mH.sendMessage(msg);
            } else if (what == R.id.decode_points) {
                if (mState == State.PREVIEW) {
                    // Any exception from increaseZoom is swallowed so scanning continues.
                    try {
                        mPreview.increaseZoom();
                    } catch (Exception e) {
                    }
                }
            } else if (what == R.id.decode_pause) {
                mState = State.DONE;
            } else if (what == R.id.quit) {
                quitSynchronously();
            }
        }

        public enum State {
            // 预览　解码成功 完成
            PREVIEW, SUCCESS, DONE
        }
    }
}
