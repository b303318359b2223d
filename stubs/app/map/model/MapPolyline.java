package app.map.model;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;

import java.util.List;

/**
 * Stand-in for the vendor map engine's polyline: its options are what MapView draws.
 */
public class MapPolyline implements MapOverlay2 {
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

    /* The route drawing members the navigation view calls: the line's route, the car's place on it, the turn arrow,
       the illegal-park stretches and the line's bounds; the stand-in keeps them as state. */
    /* The route's bubble on the line (the multi-route comparison): the marker ids the guidance placed along the line
       and their offsets; the marker stands at the index and offsets last given. */
    public static class LineBubble {
        public List<Integer> markerIds;
        public List<Integer> offsets;

        public void setMarkerIds(List<Integer> markerIds, List<Integer> offsets) {
            this.markerIds = markerIds;
            this.offsets = offsets;
        }

        /** The first two offsets; null with fewer. */
        public int[] getMarkerOffsets() {
            return offsets == null || offsets.size() < 2 ? null : new int[] {offsets.get(0), offsets.get(1)};
        }

        public int getMarkerIndex() {
            return markerIds == null || markerIds.isEmpty() ? -1 : markerIds.get(0);
        }
    }

    public final LineBubble bubble = new LineBubble();
    public int markerIndex = -1;
    public int markerStart;
    public int markerEnd;

    public LineBubble getBubble() {
        return bubble;
    }

    public void updateMarker(int index, int start, int end) {
        markerIndex = index;
        markerStart = start;
        markerEnd = end;
    }

    /** The line is drawn again. */
    public void refresh() {
        map.refresh();
    }

    public long routeId;
    public int carIndex = -1;
    public LatLng carPoint;
    public boolean eraseLine;
    public boolean arrowVisible = true;
    public boolean arrow3DVisible = true;
    public int[] turnArrow;
    public double turnArrowStart;
    public final java.util.Map<Integer, int[]> parkSections = new java.util.LinkedHashMap<>();
    public int selectedParkSection = -1;
    public final java.util.Set<Integer> flashingParkSections = new java.util.HashSet<>();

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
        options.setId(routeId);
    }

    public void setTexture(String style, String texturePath, int repeat) {
        options.setTexture(style, texturePath, repeat);
        map.getMapView().invalidate();
    }

    public void setSections(List<com.didi.map.base.RouteSectionWithName> sections) {
        options.setRouteSections(sections);
    }

    /** The car's matched place on the line: the point index it passed and where it is. */
    public void updateCarPoint(int index, LatLng point) {
        carIndex = index;
        carPoint = point;
        map.getMapView().invalidate();
    }

    /** The car's place on the line from the engine's match; the segment and match are the engine's own. */
    public void updateLinePoint(int index, LatLng point, int segmentIndex, map.navigation.camera.AttachPoint routePoint) {
        updateCarPoint(index, point);
    }

    public final List<String> labels = new java.util.ArrayList<>();

    public void setLabels(List<String> labels) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        options.routeLabeled = !this.labels.isEmpty();
        map.getMapView().invalidate();
    }

    public void updateCarPoint(int index, LatLng point, int startIndex, int endIndex) {
        updateCarPoint(index, point);
    }

    public void setTrafficEnabled(boolean enabled) {
        options.setTrafficEnabled(enabled);
    }

    public void setEraseLine(boolean eraseLine) {
        this.eraseLine = eraseLine;
    }

    public void setArrowVisible(boolean visible) {
        arrowVisible = visible;
    }

    public void set3DArrowVisible(boolean visible) {
        arrow3DVisible = visible;
    }

    /** The turn arrow from point index (-1: none), its start on the stretch and its lengths. */
    public void setTurnArrow(int index, double startRatio, int length, int maxLength, int tailMaxLength, int newLength) {
        turnArrow = index < 0 ? null : new int[] {index, length, maxLength, tailMaxLength, newLength};
        turnArrowStart = startRatio;
    }

    public void setWidths(float base, float selected, float unselected) {
        options.setWidth(base);
    }

    public void addParkSection(int eventId, int startIndex, float startRate, int endIndex, float endRate) {
        parkSections.put(eventId, new int[] {startIndex, endIndex});
    }

    public void selectParkSection(int eventId) {
        selectedParkSection = eventId;
    }

    public void setParkFlash(int eventId, boolean on) {
        if (on) {
            flashingParkSections.add(eventId);
        } else {
            flashingParkSections.remove(eventId);
        }
    }

    public void clearParkSections() {
        parkSections.clear();
        flashingParkSections.clear();
        selectedParkSection = -1;
    }

    /** Where a park event's icon sits: the line's point at the index, or the queried point off the line. */
    public LatLng queryPosition(int eventId, int pointIndex, LatLng point) {
        List<LatLng> points = options.getPoints();
        return pointIndex >= 0 && pointIndex < points.size() ? points.get(pointIndex) : point;
    }

    /** The line's bounds in E6 degrees: left/right the longitudes, top/bottom the latitudes; null without points. */
    public android.graphics.Rect getBounds() {
        List<LatLng> points = options.getPoints();
        if (points.isEmpty()) {
            return null;
        }
        android.graphics.Rect rect = null;
        for (LatLng p : points) {
            int lat = (int) Math.round(p.latitude * 1e6);
            int lng = (int) Math.round(p.longitude * 1e6);
            if (rect == null) {
                rect = new android.graphics.Rect(lng, lat, lng, lat);
            } else {
                rect.left = Math.min(rect.left, lng);
                rect.right = Math.max(rect.right, lng);
                rect.top = Math.max(rect.top, lat);
                rect.bottom = Math.min(rect.bottom, lat);
            }
        }
        return rect;
    }

    /** The bounds widened by a border (E6 degrees) on each side. */
    public android.graphics.Rect getBoundsRect(int border) {
        android.graphics.Rect rect = getBounds();
        if (rect != null) {
            rect.set(rect.left - border, rect.top + border, rect.right + border, rect.bottom - border);
        }
        return rect;
    }

    public void releaseBounds() {
    }

    @Override
    public android.graphics.Rect getBound() {
        android.graphics.Rect rect = getBounds();
        return rect == null ? new android.graphics.Rect() : rect;
    }
}
