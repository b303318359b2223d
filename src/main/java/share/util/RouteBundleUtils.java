/*
 * Downloads the picture at a URL into the public Pictures folder under a timestamped name, then
 * broadcasts a scan request for the new file. Any I/O error reaches the caller and skips the
 * broadcast.
 */
package share.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Saves a picture from the web into the device's Pictures folder and tells the media scanner (before Android Q). */
public final class RouteBundleUtils {

    private RouteBundleUtils() {
    }

    public static File saveImage(Context context, String imageUrl) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the folder is missing, opening the output stream
        // throws an IOException.
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (InputStream in = new URL(imageUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies up to 8192 bytes per read and stops when read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        // Runs only after the try block has closed both streams, so the scan sees the complete
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
