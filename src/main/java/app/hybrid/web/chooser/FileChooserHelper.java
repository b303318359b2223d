/*
 * Turns WebView file-input requests into ChooserRequest objects and hands them to a
 * ChooserLauncher, which starts the chooser and calls back. openFileChooser serves the older
 * single-Uri callback by wrapping it in a Uri[] callback that forwards the first element.
 * onShowFileChooser serves the FileChooserParams form. Both build an open-document intent, or
 * get-content below KitKat. When capture is requested, they wrap it in a system chooser that also
 * offers photo, video or sound-recording intents matching the MIME type, with photo and video
 * output aimed at the request's temp file.
 */
package app.hybrid.web.chooser;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience helper that launches file/camera choosers via {@link ChooserLauncher}.
 */
public final class FileChooserHelper {

    public final WebView webView;
    /**
     * The launcher owns starting the activity and delivering the result; openFileChooser returns
     * without calling back when it is null.
     */
    public final ChooserLauncher launcher;

    public FileChooserHelper(WebView webView, ChooserLauncher launcher) {
        this.webView = webView;
        this.launcher = launcher;
    }

    public void openFileChooser(final ValueCallback<Uri> fileCallback, final String acceptType, final String captureType) {
        if (launcher == null) {
            return;
        }

        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                if (fileCallback != null) {
                    // Example: {uriA, uriB} delivers uriA, while a null or empty array delivers
                    // null.
                    fileCallback.onReceiveValue(value != null && value.length > 0 ? value[0] : null);
                }
            }
        };

        // The ChooserRequest constructor runs now and creates the temp file before the chooser
        // opens, even when no capture is offered.
        ChooserRequest request = new ChooserRequest(webView.getContext()) {
            @Override
            public Intent createIntent() {
                Intent file = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    file.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    file.setAction(Intent.ACTION_GET_CONTENT);
                }
                file.addCategory(Intent.CATEGORY_OPENABLE);
                if (!TextUtils.isEmpty(acceptType)) {
                    file.setType(acceptType);
                } else {
                    file.setType("*/*");
                }

                // A null captureType means a plain document picker with no chooser wrapper. Any
                // non-null value, an empty one included, goes on to build the chooser.
                if (captureType == null) {
                    return file;
                }

                Intent chooser = null;
                String type = file.getType();
                // getTitle returns null here, so createChooser gets no title.
                chooser = Intent.createChooser(file, getTitle());

                List<Intent> extraIntent = new ArrayList<>();
                if ("camera".equalsIgnoreCase(captureType) || type != null && type.startsWith("image/")) {
                    extraIntent.add(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getTempFileUri()));
                }
                if ("camcorder".equalsIgnoreCase(captureType) || type != null && type.startsWith("video/")) {
                    // Photo and video capture point at the same temp file Uri.
                    extraIntent.add(new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getTempFileUri()));
                }
                if ("microphone".equalsIgnoreCase(captureType) || type != null && type.startsWith("audio/")) {
                    // The sound recorder gets no output Uri, so its result comes back only through
                    // the result intent's data.
                    extraIntent.add(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
                }
                if (!extraIntent.isEmpty()) {
                    // EXTRA_INITIAL_INTENTS lists the capture apps beside the document picker in
                    // the chooser.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntent.toArray(new Intent[extraIntent.size()]));
                }
                return chooser;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public boolean isCaptureEnabled() {
                // True for any non-null captureType, matching the branch in createIntent.
                return captureType != null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public String[] getAcceptTypes() {
                // Always a one-element array, holding null when acceptType is null.
                return new String[]{acceptType};
            }

            @Override
            public int getMode() {
                return WebChromeClient.FileChooserParams.MODE_OPEN;
            }
        };

        launcher.launchChooser(webView, callback, request);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        // filePathCallback is passed straight through, so the launcher delivers the full Uri[]
        // result to the page.
        launcher.launchChooser(webView, filePathCallback, new ChooserRequest(webView.getContext()) {
            @Override
            public Intent createIntent() {
                Intent file = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    file.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    file.setAction(Intent.ACTION_GET_CONTENT);
                }
                file.addCategory(Intent.CATEGORY_OPENABLE);

                if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    // Lets the document picker return several files when the page asked for
                    // multiple selection.
                    file.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }

                String[] accept = fileChooserParams.getAcceptTypes();
                if (accept != null) {
                    if (accept.length > 1) {
                        file.putExtra(Intent.EXTRA_MIME_TYPES, accept);
                        file.setType("*/*");
                    } else if (accept.length > 0) {
                        String type = accept[0];
                        file.setType(!TextUtils.isEmpty(type) ? type : "*/*");
                    } else {
                        file.setType("*/*");
                    }
                }

                // Capture not requested: the plain picker is returned without the chooser wrapper.
                if (!fileChooserParams.isCaptureEnabled()) {
                    return file;
                }

                Intent chooser = null;
                String type = file.getType();
                chooser = Intent.createChooser(file, getTitle());

                List<Intent> extraIntent = new ArrayList<>();
                if (type != null) {
                    if (type.startsWith("image/")) {
                        extraIntent.add(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getTempFileUri()));
                    }
                    if (type.startsWith("video/")) {
                        extraIntent.add(new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getTempFileUri()));
                    }
                    if (type.startsWith("audio/")) {
                        extraIntent.add(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
                    }
                }
                if (!extraIntent.isEmpty()) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntent.toArray(new Intent[extraIntent.size()]));
                }
                return chooser;
            }

            @Override
            public CharSequence getTitle() {
                // The title and the other values come from the page's parameters, so the chooser
                // shows what the page supplied.
                return fileChooserParams.getTitle();
            }

            @Override
            public String getFilenameHint() {
                return fileChooserParams.getFilenameHint();
            }

            @Override
            public String[] getAcceptTypes() {
                return fileChooserParams.getAcceptTypes();
            }

            @Override
            public int getMode() {
                return fileChooserParams.getMode();
            }

            @Override
            public boolean isCaptureEnabled() {
                return fileChooserParams.isCaptureEnabled();
            }
        });
    }
}
