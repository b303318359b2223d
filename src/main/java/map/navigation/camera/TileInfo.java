/*
 * Holds one tile's route point, start and end geo points, flags, scale (default 1), level and
 * label; the RoutePoint constructor stores a copy.
 */
package map.navigation.camera;

import com.didi.map.core.point.GeoPoint;

import map.navigation.route.RoutePoint;

public class TileInfo {
    public RoutePoint config;
    public GeoPoint startPoint;
    public GeoPoint endPoint;
    public byte flags;
    public int scale = 1;
    public int level;
    public String label = "";

    public TileInfo() {

    }

    public TileInfo(RoutePoint config) {
        this.config = config.copy();
        this.flags = 0;
    }
}
