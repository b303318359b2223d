package guide.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

public interface GuideActionListener {
    void onClose();

    void toggleVoice();

    void onCapture();

    void onCaptureStart();

    void onCaptureCancel();

    void onImageReady(Uri uri, Bitmap bmp, int quality);

    void onReady();

    void retry();

    void onError();

    void pickAlbum(Activity activity);

    /**
     * Views pass the activity result code as the second argument.
     */
    void onActivityResult(Uri uri, int currentQuality);

    void onLinkClick();

}
