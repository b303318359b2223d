/*
 * Presenter for an upload page that also acts as a guide view, forwarding hint, tip and submit
 * calls to a SoundUploadView. bindView must run first, because until it receives a
 * SoundUploadView, uploadView stays null and every forwarding method does nothing.
 */
package ocr.sound.upload;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.security.ocr.R;

import e.g.v0.a.detectdialog.StepCallback;
import jalnovel.ui.capture.CapturePresenter;
import jalnovel.ui.capture.RouteBundleUtils;
import jalnovel.ui.capture.UploadPresenter;
import jalnovel.detectdialog.config.DetectParam;
import app.security.ocr.doorgod.guide.GuideView;
import sdk.security.ocr.guide.view.SoundUploadView;

public class SoundUploadPage extends CapturePresenter implements GuideView {

    /**
     * Null until setBackAction supplies one, and passing null restores the default collect
     * handling.
     */
    public Runnable backAction;

    public SoundUploadPage(FragmentActivity activity, DetectParam param, UploadPresenter presenter, StepCallback callback) {
        super(activity, param, presenter, callback);
    }

    @Override
    public void setHintText(CharSequence text) {
        if (uploadView != null) {
            uploadView.setHintText(text);
        }
    }

    @Override
    public View createOverlay(View container) {
        return null;
    }

    public boolean isResultShown() {
        if (uploadView != null) {
            return uploadView.isResultShown();
        }
        return false;
    }

    @Override
    public String getPageKey() {
        // While the result is shown the key is resultpg; before any view is bound the parent key
        // applies.
        if (isResultShown()) {
            return "resultpg";
        }
        return super.getPageKey();
    }

    // A back action, when set, replaces the default handling.
    @Override
    public void onCollectAction() {
        if (null != backAction) {
            backAction.run();
        } else {
            super.onCollectAction();
        }
    }

    /**
     * Set only when bindView gets a SoundUploadView, so other view types leave the previous value.
     */
    public SoundUploadView uploadView;

    @Override
    public void setTipText(String tipText) {
        if (null != uploadView) {
            uploadView.setTipText(tipText);
        }
    }

    @Override
    public void bindView(RouteBundleUtils view) {
        if (view instanceof SoundUploadView) {
            uploadView = (SoundUploadView) view;

            String hintText = params.card.confirmUploadPageHintWriting;
            // A null or empty configured hint becomes an empty string, so the view always receives
            // a non-null hint.
            if (TextUtils.isEmpty(hintText)) {
                hintText = "";
            }
            uploadView.setHintText(hintText);
            uploadView.setTipText(activity.getString(R.string.safety_jalnovel_album_pic_hint_writing));
        }
        // The parent binding runs for every view type, after the sound-specific setup, and then
        // the upload step clip plays.
        super.bindView(view);
        showHint("safety_god_sound_step_upload.mp3");
    }

    @Override
    public void setBackAction(Runnable runnable) {
        backAction = runnable;
    }

    /**
     * The retry, skip, title, error, timer, dialog and cancel requests have no effect on this
     * page.
     */
    @Override
    public void setRetryAction(Runnable runnable) {
    }

    @Override
    public void setSkipEnabled(boolean enabled) {
    }

    @Override
    public void setTitle(String tip) {

    }

    @Override
    public boolean isProgressShowing() {
        // No progress indicator is tracked, so this is always false.
        return false;
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void setTimerEnabled(boolean enabled) {

    }

    @Override
    public void showDialog(String title, String msg, View.OnClickListener positive, View.OnClickListener negative) {

    }

    @Override
    public void setCancelable(boolean cancelable) {

    }

    @Override
    public void submitUpload() {
        if (uploadView != null) {
            uploadView.submitUpload();
        }
    }
}
