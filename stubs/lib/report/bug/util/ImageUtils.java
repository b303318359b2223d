package lib.report.bug.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the bug report SDK's image helpers: where the screenshot and the edited picture are kept (the app's
 * cache, folder bug_report), saving and reading them, and drawing a view into a bitmap.
 */
public final class ImageUtils {

    /** The intent extra that carries a picture's path or URL between the report pages. */
    public static final String EXTRA_PATH = "bug_report_path";

    private ImageUtils() {
    }

    private static String file(Context context, String name) {
        File dir = new File(context.getCacheDir(), "bug_report");
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    public static String getScreenshotPath(Context context) {
        return file(context, "screenshot.png");
    }

    public static String getSavedBitmapPath(Context context) {
        return file(context, "edited.png");
    }

    /** The picture at path, or null when there is none or it can't be read. */
    public static Bitmap decodeBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** What the view shows now, at its size (null before it is laid out). */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean saveScreenshot(Context context, Bitmap bitmap) {
        return save(bitmap, getScreenshotPath(context));
    }

    /** Saves the edited picture where getSavedBitmapPath says. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return save(bitmap, getSavedBitmapPath(context));
    }

    private static boolean save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
