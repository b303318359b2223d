package app.navi.core.engine.geo;

/**
 * A point in the guidance engine's Mercator plane (x east, y north).
 */
public class MercatorPoint {
    public double x;
    public double y;

    public MercatorPoint() {
    }

    public MercatorPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
