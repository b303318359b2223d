/*
 * Interface for the capture page that the upload flow drives. It exposes the current step and
 * card, camera control, loading and dialog helpers, tracking and frame decoding. UploadBusiness
 * reaches it only through its presenter's getView. From it the business reads the current index
 * and card, starts the camera for the next card and toggles loading. It also shows error dialogs
 * through getRecorder and reports tracking through getTracker.
 */
package e.g.v0.a.detectdialog;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import jalnovel.ResultCode;
import app.safety.onesdk.core.ui.listener.CameraListener;
import app.safety.onesdk.core.ui.listener.FrameListener;
import app.safety.onesdk.core.ui.listener.StateListener;
import app.safety.onesdk.core.config.BizOptions;

import org.json.JSONObject;

public interface GuideView {

    /**
     * 获取BIZ模型
     */
    BizOptions getTaskInfo();

    /**
     * 获取当前的步数
     */
    int getCurrentIndex();

    /**
     * 获取当前的任务
     */
    GuideResponseResult.Card getCurrentCard();

    /**
     * 是否在录制
     */
    boolean isRecording();

    /**
     * 获取加载框
     */
    DiSafetyLoading getLoading();

    /**
     * 设置当前的进度
     */
    void setProgress(int progress);

    /**
     * 是否已完成
     */
    boolean isFinished();

    /**
     * 开启相机
     */
    void startCamera();

    /**
     * 设置相机的可见性
     */
    void setVisible(boolean visibility);

    /**
     * 展示信息
     */
    void showMessage(String msg, int resultCode);

    /**
     * 释放相机
     */
    void release();

    /**
     * 展示提示
     */
    void showHint(String msg);

    /**
     * 重试
     */
    void retry();

    /**
     * 设置预览图
     */
    void setPreviewUri(Uri uri);

    /**
     * 计算比例
     */
    float computeScale(int width, int height, float left, float top, float right, float bottom);

    /**
     * UploadResponseCallback passes the returned tracker to trackUploadEnd after each finished
     * upload, so it is needed whenever a response or final failure arrives.
     */
    BuryPoint getTracker();

    void setFlashEnabled(boolean enabled);

    /**
     * UploadBusiness.handleResult shows every error dialog through the returned object, so it must
     * be available whenever an error code is handled.
     */
    DetectDialogs getRecorder();

    void playSound(String url);

    void showTip(String tip);

    void requestPermissions(String[] permissions);

    void showFragment(Fragment fragment);

    void setCameraEnabled(boolean enabled);

    void setCameraListener(CameraListener listener);

    boolean isInsideRect(int x, int y, float left, float top, float right, float bottom);

    void addAnimationListener(Animator.AnimatorListener listener);

    void playMedia(String url, MediaPlayer.OnCompletionListener completionListener);

    void notifyResult(ResultCode resultCode, JSONObject jsonObject);

    void navigateBack();

    void setFrameListener(FrameListener frameListener);

    void setStateListener(StateListener stateListener);

    /**
     * startUpload calls this with false before sending. UploadBusiness.startLoading calls it with
     * true, which is the retry action behind most error dialogs.
     */
    void setLoading(boolean show);

    void showResult();

    void hideResult();

    /**
     * Takes raw preview bytes with their width, height and rotation angle, and returns a Bitmap.
     */
    Bitmap decodeFrame(byte[] data, int previewWidth, int previewHeight, int angle);

    Bitmap processBitmap(Bitmap bitmap);
}
