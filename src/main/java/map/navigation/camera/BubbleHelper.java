package map.navigation.camera;

/**
 * Keys of the map's camera bubbles.
 */
public final class BubbleHelper {

    private BubbleHelper() {
    }

    /** The key a camera's bubble is found by on the map: its marker id. */
    public static String encodeKey(long markerId) {
        return "camera_" + markerId;
    }
}
