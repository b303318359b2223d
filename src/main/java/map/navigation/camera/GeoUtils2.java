package map.navigation.camera;

/**
 * State shared by the route request and its descriptors: the id of the route being followed, and the status tag the
 * car's status is reported with.
 */
public final class GeoUtils2 {
    public static String routeId = "";
    public static String statusTag = "";

    private GeoUtils2() {
    }
}
