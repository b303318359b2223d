package map.navigation.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.didi.hawaii.log.HWLog;

/**
 * The navigation SDK's picture helpers: its asset pictures are drawn for density 2 (xhdpi) and are scaled to the
 * screen's density; drawables become bitmaps; the SDK's log line.
 */
public final class BitmapConverter {
    /** The density the SDK's asset pictures are drawn for. */
    static final float ASSET_DENSITY = 2f;
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    private BitmapConverter() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static float density() {
        return density;
    }

    public static float getDensity() {
        return density;
    }

    public static float getScale() {
        return density;
    }

    /** An asset picture at the screen's density; null stays null. */
    public static Bitmap convert(Bitmap bitmap) {
        return scaleBy(bitmap, density / ASSET_DENSITY);
    }

    public static Bitmap scale(Bitmap bitmap) {
        return convert(bitmap);
    }

    /** Like scale, but never enlarges a picture. */
    public static Bitmap scaleDown(Bitmap bitmap) {
        return scaleBy(bitmap, Math.min(1f, density / ASSET_DENSITY));
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void log(Throwable error, String tag, String msg) {
        HWLog.j(tag, error == null ? msg : msg + " " + error);
    }

    private static Bitmap scaleBy(Bitmap bitmap, float factor) {
        if (bitmap == null || factor == 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int h = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** A point as a fix (no time, speed or bearing). */
    public static app.navi.engine.GpsLocation toGpsLocation(com.didi.map.outer.model.LatLng point) {
        app.navi.engine.GpsLocation gps = new app.navi.engine.GpsLocation();
        if (point != null) {
            gps.latitude = point.latitude;
            gps.longitude = point.longitude;
        }
        return gps;
    }

    /** The map level at which a screen point covers about 20 m at the point's latitude (the guiding view's scale). */
    public static int convertLevel(com.didi.map.outer.model.LatLng point) {
        double lat = point == null ? 0 : point.latitude;
        double metresPerPointAtZoom0 = 156543.03 * Math.cos(Math.toRadians(lat));
        return (int) Math.round(Math.log(metresPerPointAtZoom0 / 20.0) / Math.log(2));
    }
}
