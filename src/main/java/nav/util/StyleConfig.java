package nav.util;

import androidx.annotation.Nullable;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.map.mjo.CoordinateUtils;
import app.map.util.GeoUtils;
import app.navi.engine.CarLocation;

/**
 * A route binder (the map engine's "VecBind" for the vector route line, "MJOBind" for a junction view's route):
 * holds a route line and binds a fix to it, the nearest point of the line within the tolerance, with the index of
 * the line's segment, the offset along it and the segment's heading.
 */
public class StyleConfig {
    /** A fix farther than this (m) from the line does not bind. */
    static final double TOLERANCE_M = 50;

    public final String name;
    private final List<LatLng> route = new ArrayList<>();
    private boolean running;

    public StyleConfig(String name) {
        this.name = name;
    }

    public void init() {
        running = true;
    }

    public void start() {
        running = true;
    }

    public void release() {
        running = false;
        synchronized (route) {
            route.clear();
        }
    }

    /** The route line, as points of the engine's Mercator plane. */
    public void setRoute(@Nullable ArrayList<DidiMapExt.Mercator> points) {
        List<LatLng> line = new ArrayList<>();
        if (points != null) {
            for (DidiMapExt.Mercator m : points) {
                line.add(CoordinateUtils.mercatorToLatLng(m.longitude, m.latitude));
            }
        }
        setBindRoute(line);
    }

    public void setBindRoute(@Nullable List<LatLng> points) {
        synchronized (route) {
            route.clear();
            if (points != null) {
                route.addAll(points);
            }
        }
    }

    /**
     * Binds {@code in}'s point to the line: {@code out} gets the nearest point, its segment index and offset (m from
     * the segment's start) and the segment's heading; false (out gets the fix itself) when the line is empty or the
     * fix is farther than the tolerance.
     */
    public boolean bind(CarLocation in, CarLocation out) {
        out.point = in.point;
        out.direction = in.direction;
        out.timestamp = in.timestamp;
        out.index = -1;
        out.valid = false;
        List<LatLng> line;
        synchronized (route) {
            line = new ArrayList<>(route);
        }
        if (!running || in.point == null || line.size() < 2) {
            return false;
        }
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLng a = line.get(i), b = line.get(i + 1);
            double t = project(in.point, a, b);
            LatLng p = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            double d = GeoUtils.distanceBetween(in.point.latitude, in.point.longitude, p.latitude, p.longitude);
            if (d < best) {
                best = d;
                out.point = p;
                out.index = i;
                out.shapeOffset = GeoUtils.distanceBetween(a.latitude, a.longitude, p.latitude, p.longitude);
                out.direction = heading(a, b);
            }
        }
        out.valid = best <= TOLERANCE_M;
        if (!out.valid) {
            out.point = in.point;
            out.direction = in.direction;
            out.index = -1;
        }
        return out.valid;
    }

    /** How far along its segment (0 to 1) a bound point lies; -1 for an unbound one. */
    public double calcOffsetRate(DidiMapExt.Mercator pos, int index, double shapeOffset) {
        List<LatLng> line;
        synchronized (route) {
            line = new ArrayList<>(route);
        }
        if (index < 0 || index + 1 >= line.size()) {
            return -1;
        }
        LatLng a = line.get(index), b = line.get(index + 1);
        double length = GeoUtils.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude);
        return length <= 0 ? 0 : Math.min(1, shapeOffset / length);
    }

    /** Where p projects onto the segment a-b, as a fraction of it (clamped to the segment). */
    private static double project(LatLng p, LatLng a, LatLng b) {
        double scale = Math.cos(Math.toRadians(a.latitude));
        double dx = (b.longitude - a.longitude) * scale, dy = b.latitude - a.latitude;
        double px = (p.longitude - a.longitude) * scale, py = p.latitude - a.latitude;
        double len2 = dx * dx + dy * dy;
        if (len2 == 0) {
            return 0;
        }
        return Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
    }

    /** The heading (degrees from north, clockwise) of the segment a-b. */
    private static float heading(LatLng a, LatLng b) {
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
        double dy = b.latitude - a.latitude;
        double deg = Math.toDegrees(Math.atan2(dx, dy));
        return (float) (deg < 0 ? deg + 360 : deg);
    }
}
