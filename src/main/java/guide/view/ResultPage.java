package guide.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import e.g.v0.a.detectdialog.GuideView;

/**
 * The presenter of a guide page (the page shown before a capture step): the page's life, its
 * buttons and the album pick, and the view it drives.
 */
public abstract class ResultPage {

    public abstract String getPageTag();

    public abstract GuideView getView();

    public abstract void attachView(GuideViewContract view);

    public abstract int getScene();

    public void pushFragment(Fragment fragment) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onBackPressed();

    public abstract void onClose();

    public abstract void onCapture();

    public void onCaptureStart() {
    }

    public void onCaptureCancel() {
    }

    public void onLinkClick() {
    }

    public void toggleVoice() {
    }

    public void pickAlbum(Activity activity) {
    }

    public void setAlbumUri(Uri uri) {
    }

    public void onActivityResult(Uri uri, int errorCode) {
    }

    /** The picture picked from the album, ready for upload (set by onImageReady). */
    public Uri pickedUri;
    public Bitmap pickedBitmap;
    public int pickedQuality;

    public void onImageReady(Uri uri, Bitmap bitmap, int quality) {
        pickedUri = uri;
        pickedBitmap = bitmap;
        pickedQuality = quality;
    }

    /** The album pick failed: the page says so and stays. */
    public void onError() {
        if (getView() != null && getView().getRecorder() != null && getView().getRecorder().activity != null) {
            Toast.makeText(getView().getRecorder().activity, com.didi.safety.onesdk.R.string.safety_jalnovel_reselect,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
