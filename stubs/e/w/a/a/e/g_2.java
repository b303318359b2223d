package e.w.a.a.e;

import java.util.Locale;

/** Stand-in for the picture selector library's MIME helpers (PictureMimeType), under the names the code calls. */
public final class g_2 {

    private g_2() {
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    /** Whether the path names an image file by its extension. */
    public static boolean q(String path) {
        String p = lower(path);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".webp")
                || p.endsWith(".gif") || p.endsWith(".bmp") || p.endsWith(".heic");
    }

    /** Whether the path is a web URL. */
    public static boolean h(String path) {
        String p = lower(path);
        return p.startsWith("http://") || p.startsWith("https://");
    }

    /** Whether the path names a GIF. */
    public static boolean p(String path) {
        return lower(path).endsWith(".gif");
    }

    /** Whether the MIME type is an image's. */
    public static boolean i(String mimeType) {
        return lower(mimeType).startsWith("image");
    }

    /** Whether the MIME type is a video's. */
    public static boolean j(String mimeType) {
        return lower(mimeType).startsWith("video");
    }
}
