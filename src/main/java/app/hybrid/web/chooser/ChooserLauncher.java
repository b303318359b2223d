package app.hybrid.web.chooser;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Launcher contract used to expose file/ camera chooser requests to the caller.
 */
public interface ChooserLauncher {

    void launchChooser(WebView view, ValueCallback<Uri[]> callback, ChooserRequest request);
}
