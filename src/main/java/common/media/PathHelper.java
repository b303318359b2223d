package common.media;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core2.AppContextHolder;

/** Where the app keeps the images it takes or picks: the "image" folder of its cache. */
public final class PathHelper {

    private PathHelper() {
    }

    /** A new image file name from the current time. */
    public static String createFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date()) + ".jpg";
    }

    /** The path of a file of that name in the image folder (created when missing). */
    public static String getFilePath(String name) {
        Context context = AppContextHolder.getContext();
        File dir = new File(context.getCacheDir(), "image");
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
