package lib.face.diface.core.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;
import java.io.FileOutputStream;

import com.didichuxing.dfbasesdk.utils.Logger;

/**
 * The H5 face page's pending file request: the page's callback waits while the camera takes the
 * picture or video (request code 17), and gets what it took, or nothing when it was cancelled or
 * the camera permission was denied.
 */
public final class H5FaceManager {
    public static final int REQUEST_CODE = 17;
    private static final H5FaceManager INSTANCE = new H5FaceManager();

    private ValueCallback<Uri[]> pending;
    private Activity activity;

    public static H5FaceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPending(Activity activity, ValueCallback<Uri[]> callback) {
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        this.activity = activity;
        this.pending = callback;
    }

    /** Hands the camera's result to the page; false: the container has nothing more to do. */
    public synchronized boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            uri = data.getData();
            if (uri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                uri = save((Bitmap) data.getExtras().get("data"));
            }
        }
        pending.onReceiveValue(uri != null ? new Uri[]{uri} : null);
        pending = null;
        return false;
    }

    public synchronized void onPermissionDenied() {
        if (pending != null) {
            pending.onReceiveValue(null);
            pending = null;
        }
    }

    private Uri save(Bitmap bitmap) {
        try {
            File f = new File(activity.getCacheDir(), "h5face_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(f);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
