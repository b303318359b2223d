package app.map.model;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;

import java.util.List;

/**
 * Stand-in for the vendor map engine's polyline: its options are what MapView draws.
 */
public class MapPolyline {
    public final String id;
    public PolylineOptions options;
    public final DidiMap map;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean top;
    public float zIndex;
    public float alpha = 1f;
    public float scale = 1f;
    public float density;
    public int styleId;
    public int[] dash;
    public int[] gap;
    public DidiMap.OnPolylineClickListener clickListener;

    public MapPolyline(String id, PolylineOptions options, DidiMap map) {
        this.id = id;
        this.options = options;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        options.getPoints().clear();
        options.getPoints().addAll(points);
        map.getMapView().invalidate();
    }

    public void setWidth(float width) {
        options.setWidth(width);
    }

    public float getWidth() {
        return options.getWidth();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.getMapView().invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setOptions(PolylineOptions options) {
        if (options != null) {
            this.options = options;
            map.getMapView().invalidate();
        }
    }

    /** Moves one point of the line. */
    public void setPoint(int index, LatLng point) {
        if (index >= 0 && index < options.getPoints().size()) {
            options.getPoints().set(index, point);
            map.getMapView().invalidate();
        }
    }

    /** Points of interest along the line are drawn by the engine only; the plain map area has none. */
    public void animatePoi(int front, LatLng latLng, int layerId, int position) {
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLevel(boolean top) {
        this.top = top;
    }

    public void setPattern(int[] dash, int[] gap) {
        this.dash = dash;
        this.gap = gap;
    }

    public void setClickListener(DidiMap.OnPolylineClickListener listener) {
        clickListener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** The middle of the line's points (their mean), in E6 degrees. */
    public GeoPoint getCenter() {
        List<LatLng> points = options.getPoints();
        if (points.isEmpty()) {
            return null;
        }
        double lat = 0;
        double lng = 0;
        for (LatLng p : points) {
            lat += p.latitude;
            lng += p.longitude;
        }
        return new GeoPoint((int) Math.round(lat / points.size() * 1e6), (int) Math.round(lng / points.size() * 1e6));
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
