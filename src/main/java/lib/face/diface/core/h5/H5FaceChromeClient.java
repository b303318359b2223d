package lib.face.diface.core.h5;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.didi.security.cysaro.h5face.H5FaceContainer;

/**
 * The H5 face page's chrome client: a file request of the page (a face picture or video) asks the
 * container for the camera permission, then opens the camera; the result goes back through
 * H5FaceManager.
 */
public class H5FaceChromeClient extends WebChromeClient {
    public final WebView webView;
    public final H5FaceContainer container;

    public H5FaceChromeClient(WebView webView, H5FaceContainer container) {
        this.webView = webView;
        this.container = container;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        H5FaceManager.getInstance().setPending(container, callback);
        boolean video = false;
        if (params != null && params.getAcceptTypes() != null) {
            for (String type : params.getAcceptTypes()) {
                video |= type != null && type.startsWith("video");
            }
        }
        container.requestCamera(true, video);
        return true;
    }

    /** Takes a picture. */
    public void openCamera() {
        container.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), H5FaceManager.REQUEST_CODE);
    }

    /** Takes a video when video is set, else a picture. */
    public void openCameraWithOption(boolean video) {
        if (video) {
            container.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), H5FaceManager.REQUEST_CODE);
        } else {
            openCamera();
        }
    }
}
