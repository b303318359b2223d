package jalnovel.ui.capture;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;

/**
 * The capture page's view, as its presenter (CapturePresenter) drives it: the camera preview and
 * the card frame over it, the hint texts, the flash and voice switches, and the review of a
 * captured picture.
 */
public interface RouteBundleUtils {

    View getPreviewView();

    View getFrameView();

    int getPreviewWidth();

    int getPreviewHeight();

    int getFrameWidth();

    int getFrameHeight();

    /** Fills location (x, y) with the preview's place on screen. */
    void getPreviewLocation(int[] location);

    void getFrameLocation(int[] location);

    int getFragmentContainerId();

    boolean isReady();

    boolean isUploadPage();

    void hideLoading();

    void playFrameAnimation(long duration, Animator.AnimatorListener listener);

    void setCardDescription(String text);

    void setUploadCardDescription(String text);

    void setCollectFrameUrl(String url);

    void setGuideFrameUrl(String url);

    void setOutlineUrl(String url);

    void setPreviewUrl(String url);

    void setImageUri(Uri uri);

    void setCollectMode(boolean collecting);

    void setSinglePhotoMode(boolean single);

    void setFlashState(boolean on);

    void setFlashSwitch(boolean enabled);

    void setFlashVisible(boolean visible);

    void setVoiceOn(boolean on);

    void setVoiceSwitchVisible(boolean visible);

    void setHint(String hint);

    void setHintText(String text);

    void setHintTitle(String title);

    void setReselectText(String text);

    void setReselectVisible(boolean visible);

    void setOriginImage(Bitmap bitmap);

    void setRotatedImage(Bitmap bitmap);

    void setViewColor(GuideResponseResult.ViewColor color);

    void setPaused(boolean paused);

    void setZoomed(boolean zoomed);

    void showFocus(boolean show);

    void startRecordCountdown(long millis);

    /** Enables or disables the page's buttons (while a video records). */
    void setControlsEnabled(boolean enabled);
}
