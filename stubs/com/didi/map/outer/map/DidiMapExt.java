package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

/**
 * Stand-in for the vendor map engine's extended map (the navigation side of the map object): every map
 * that MapView hands out is one, so the code's casts hold. Only the members the code calls.
 */
public class DidiMapExt extends DidiMap {

    /** A junction-view (MJO) link the engine reports: its id and where it starts, or its direction and length. */
    public static class MJOLinkInfo {
        public long linkId;
        public LatLng start;
        public int direction;
        public double linkDistance;

        public MJOLinkInfo(long linkId, LatLng start) {
            this.linkId = linkId;
            this.start = start;
        }

        public MJOLinkInfo(long linkId, int direction, double linkDistance) {
            this.linkId = linkId;
            this.direction = direction;
            this.linkDistance = linkDistance;
        }
    }

    public DidiMapExt(MapView mapView) {
        super(mapView);
    }

    /** Binds the car's fixes to the route drawn as a vector line (the navigation's route binder). */
    public interface RouteBindEngine {
        BindPos bindPos(LatLng pos, float angle, float speed, float locationAccuracy, long timeMs);

        void setRoute(java.util.ArrayList<Mercator> routePoints);
    }

    /** A point of the engine's Mercator plane. */
    public static class Mercator {
        public double latitude;
        public double longitude;
    }

    /** A fix bound to the route: the point, its route index (-1 not bound), offset and heading. */
    public static class BindPos {
        public Mercator pos;
        public int index = -1;
        public double shapeOffset;
        public boolean bindOk;
        public float heading;
        public double offsetRate;
    }

    /** Told when the map's frame changed. */
    public interface a {
        void a();
    }

    private RouteBindEngine routeBinder;
    private a naviListener;
    private boolean fullScreenNavi;
    private boolean compassVisible = true;
    /** The junction views loaded, by link id, and which are shown. */
    private final java.util.Map<String, byte[]> enlargeMaps = new java.util.HashMap<>();
    private final java.util.Set<String> enlargeShown = new java.util.HashSet<>();

    private final app.map.model.CameraController cameraController = new app.map.model.CameraController();

    /** The car's locator on this map. */
    public app.map.model.CameraController getCameraController() {
        return cameraController;
    }

    /** Short name the code uses for getCameraController. */
    public app.map.model.CameraController L1() {
        return cameraController;
    }

    /** The map's POIs drawn highlighted (the trip's destination) and those whose own label is hidden, by POI id. */
    public final java.util.Set<java.math.BigInteger> highlightedPois = new java.util.HashSet<>();
    public final java.util.Set<java.math.BigInteger> hiddenPoiLabels = new java.util.HashSet<>();

    /** Short names the code uses: K highlights a POI or ends it, d0 hides its label or shows it, k0 clears both. */
    public void K(java.math.BigInteger poiId, boolean highlight) {
        if (highlight) {
            highlightedPois.add(poiId);
        } else {
            highlightedPois.remove(poiId);
        }
        refresh();
    }

    public void d0(java.math.BigInteger poiId, boolean hide) {
        if (hide) {
            hiddenPoiLabels.add(poiId);
        } else {
            hiddenPoiLabels.remove(poiId);
        }
        refresh();
    }

    public void k0() {
        highlightedPois.clear();
        hiddenPoiLabels.clear();
        refresh();
    }

    public void setRouteBinder(RouteBindEngine binder) {
        routeBinder = binder;
    }

    public void setNaviListener(a listener) {
        naviListener = listener;
    }

    public void setFullScreenNavi(boolean fullScreen) {
        fullScreenNavi = fullScreen;
        refresh();
    }

    public void setCompassVisible(boolean visible) {
        compassVisible = visible;
        refresh();
    }

    public void showEnlargeMap(String linkId, byte[] data, int length, boolean vector) {
        enlargeMaps.put(linkId, data);
    }

    /** Shows a loaded junction view; false when none is loaded for the link. */
    public boolean loadEnlargeMap(String linkId, boolean show) {
        if (!enlargeMaps.containsKey(linkId)) {
            return false;
        }
        if (show) {
            enlargeShown.add(linkId);
        }
        return true;
    }

    public boolean setVecEnlargeVisible(String linkId, boolean visible) {
        if (!enlargeMaps.containsKey(linkId)) {
            return false;
        }
        if (visible) {
            enlargeShown.add(linkId);
        } else {
            enlargeShown.remove(linkId);
        }
        return true;
    }

    public boolean destroyVecEnlarge(String linkId) {
        enlargeShown.remove(linkId);
        return enlargeMaps.remove(linkId) != null;
    }

    /** The kinds of route bubble the engine draws (an int constant of the engine). */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface BubbleType {
    }
}
