package map.navigation.camera;

/**
 * Keys and styles of the map's camera bubbles.
 */
public final class BubbleHelper {

    private BubbleHelper() {
    }

    /** The key a camera's bubble is found by on the map: its marker id. */
    public static String encodeKey(long markerId) {
        return "camera_" + markerId;
    }

    /** The background picture of a camera bubble's style: 1 the right-side one, others the plain one. */
    public static String resolveStyle(int styleId) {
        return styleId == 1 ? "navi/camera_bubble_bg_right.png" : "navi/camera_bubble_bg.png";
    }
}
