package app.hybrid.fusion.util;

import android.content.Context;

import java.io.File;

/** Files of the web container. */
public final class FileUtils {

    private FileUtils() {
    }

    /** A folder of that name in the app's cache, made if missing. */
    public static File getDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
