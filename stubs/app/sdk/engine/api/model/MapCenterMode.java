// Stand-in for the map engine API's map centre modes (where the car sits on the screen).
package app.sdk.engine.api.model;

public final class MapCenterMode {
    public static final int DEFAULT = 0;
    public static final int OVERVIEW = 1;
    public static final int MJO = 2;

    private MapCenterMode() {
    }
}
