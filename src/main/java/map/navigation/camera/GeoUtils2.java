package map.navigation.camera;

/**
 * State shared by the route request and its descriptors: the id of the route being followed, and the status tag the
 * car's status is reported with.
 */
public final class GeoUtils2 {
    public static String routeId = "";
    public static String statusTag = "";
    /** The id of the trip's destination (0 until a trip is cleared), the network and app the reports name, the
     *  environment text the engine was given and whether debug reporting is on. */
    public static long naviDestinationId;
    public static String networkType = "";
    public static String packageName = "";
    public static String environmentInfo = "";
    public static boolean debug;

    private GeoUtils2() {
    }

    /** A picture of the SDK's assets by file name, scaled to the screen when asked; null when the app has none. */
    public static android.graphics.Bitmap loadAssetBitmap(android.content.Context context, String name, boolean scaled) {
        android.graphics.Bitmap bitmap = com.didi.hawaii.utils.BitmapUtil.getBitmapFromAsset(context, name);
        return bitmap != null && scaled ? BitmapConverter.scale(bitmap) : bitmap;
    }
}
