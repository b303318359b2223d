/*
 * Tip layer of the voiceprint capture step, built on TipView and driven through the GuideCallback
 * methods. Image URLs must be set with setTopImages and setBottomImage before initViews, because
 * the images load only there, once the layout exists; setting them later does not reload them.
 * Every write to the countdown or copy TextView checks root first, so callbacks that come before
 * initViews are dropped. Only updateCountdown also passes the seconds on to the progress listener.
 */
package face.audio.guide.view;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.security.diaudio.R;
import com.didichuxing.dfbasesdk.utils.ImageLoader;

import jalnovel.ui.capture.TipView;
import sdk.safety.audio.guide.ui.GuideCallback;

/**
 * The voiceprint step's tip layer: the guide's pictures over and under the preview and the
 * seconds left to speak, whose progress goes to the step's listener.
 */
public class GuideImageHelper extends TipView implements GuideCallback {

    public interface ProgressListener {
        /**
         * Despite the parameter name, it receives the countdown seconds passed to updateCountdown.
         */
        void onProgress(int videoLength);
    }

    public String topImage1;
    public String topImage2;
    public String bottomImage;
    public ProgressListener progressListener;
    public int durationLimit;

    @Override
    public int getLayout() {
        return R.layout.jalnovel_audio_tip_layout;
    }

    @Override
    public void initViews(androidx.fragment.app.FragmentActivity activity, sdk.safety.onesdk.core.ui.capture.TipListener listener) {
        // The super call must run first, because it sets root and activity, which load reads.
        super.initViews(activity, listener);
        load(R.id.iv_audio_top1, topImage1);
        load(R.id.iv_audio_top2, topImage2);
        load(R.id.iv_audio_bottom, bottomImage);
    }

    private void load(int id, String url) {
        // A null or empty URL leaves that ImageView as the layout defines it.
        if (root != null && !TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into((ImageView) findView(id));
        }
    }

    public void setTopImages(String image1, String image2) {
        topImage1 = image1;
        topImage2 = image2;
    }

    public void setBottomImage(String image) {
        bottomImage = image;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void onGuideStart() {
        // Both start and stop clear the countdown text.
        setCountdown("");
    }

    @Override
    public void onGuideStop() {
        setCountdown("");
    }

    @Override
    public void updateCountdown(int seconds) {
        setCountdown(String.valueOf(seconds));
        // showCountdown updates the same text but does not notify the listener.
        if (progressListener != null) {
            progressListener.onProgress(seconds);
        }
    }

    @Override
    public void showCopyWriting(String text) {
        if (root != null) {
            ((TextView) findView(R.id.tv_audio_copy)).setText(text);
        }
    }

    @Override
    public void showCountdown(int seconds) {
        setCountdown(String.valueOf(seconds));
    }

    @Override
    public void setDurationLimit(int seconds) {
        // Only stored; nothing in this class reads it.
        durationLimit = seconds;
    }

    private void setCountdown(String text) {
        if (root != null) {
            ((TextView) findView(R.id.tv_audio_countdown)).setText(text);
        }
    }
}
