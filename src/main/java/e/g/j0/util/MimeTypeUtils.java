/*
 * Gives a URL's MIME type from the extension of its path, after splitUrl cuts off the query and
 * fragment; "js" always, and "html" or "htm" when the platform map has none, get fixed types.
 */
package e.g.j0.util;

import android.webkit.MimeTypeMap;

/** The MIME type of a URL, from its file extension. */
public final class MimeTypeUtils {

    private MimeTypeUtils() {
    }

    public static String getMimeType(String url) {
        String path = FileUtils2.splitUrl(url).first;
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot only counts after the last slash: for "a.b/c" dot is 1 and slash is 3, so no
        // extension and null.
        if (dot <= slash) {
            return null;
        }
        String ext = path.substring(dot + 1).toLowerCase();
        if ("js".equals(ext)) {
            return "application/javascript";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null && ("html".equals(ext) || "htm".equals(ext))) {
            return "text/html";
        }
        return type;
    }
}
