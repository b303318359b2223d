package map.navigation.camera;

/**
 * The navigation camera's level bounds: the closest level the best view frames at, and the farthest it fits a target to.
 */
public final class DIMConstants {
    public static final float MAX_SCALE = 19f;
    public static final float NAVI_MIN_LEVEL = 15f;

    private DIMConstants() {
    }
}
