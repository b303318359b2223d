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

    /** The map's bubble layer (camera bubbles). */
    private final com.didi.map.base.bubble.BubbleManager bubbleManager = new com.didi.map.base.bubble.BubbleManager();

    /** Short name the code uses for the bubble layer. */
    public com.didi.map.base.bubble.BubbleManager x2() {
        return bubbleManager;
    }

    /* The navigation camera's moves (the 3D best view). */

    public void setCenterE6(int latitudeE6, int longitudeE6) {
        setCamera(new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6), getCameraPosition().zoom, getCameraPosition().tilt,
                getCameraPosition().bearing);
    }

    /** The point the map turns round: the stand-in turns round the camera target, so the point is only kept. */
    public com.didi.map.core.point.GeoPoint rotateCenter;

    public void setRotateCenter(com.didi.map.core.point.GeoPoint center) {
        rotateCenter = center;
    }

    /** The far end of the turn arrow on the route line: the arrow's length (metres) walked on from its start point; null without an arrow. */
    public LatLng getRouteArrowFurthestPoint() {
        for (app.map.model.MapPolyline line : polylines) {
            int[] arrow = line.turnArrow;
            java.util.List<LatLng> points = line.getPoints();
            if (arrow == null || arrow[0] < 0 || arrow[0] >= points.size()) {
                continue;
            }
            double left = arrow[1];
            int i = arrow[0];
            while (i + 1 < points.size() && left > 0) {
                left -= app.map.util.GeoUtils.distanceBetween(points.get(i), points.get(i + 1));
                i++;
            }
            return points.get(i);
        }
        return null;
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

    /* The navigation view's members: the junction model (MJO), the navigation padding, bubbles on the route, custom
       textures and the frame requests, kept as the state the engine would draw from. */

    /** Told when the junction model has loaded, and when it was hidden. */
    public interface MJOListener {
        void onMJOLoadSuccess();

        void onMJOHideSuccess();
    }

    private final java.util.List<com.didi.map.core.base.OnMapScaleChangedListener> scaleListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    private MJOListener mjoListener;
    public boolean mjoEnabled;
    public boolean mjoShown;
    public long mjoTimestamp;
    public byte[] mjoData;
    public boolean enlargeMapAllowed = true;
    public boolean fishBoneGrayBubbleOnly;
    public String mapData;
    public int[] naviPadding = new int[4];
    public int renderRequests;
    public int naviMode;
    public long checkedRouteId;
    public int checkedIndex = -1;
    public LatLng enlargeLocation;
    /** Route styles shown per traffic event (by route id), and bubbles on route stretches (by event id). */
    public final java.util.Map<Long, Integer> routeStyles = new java.util.HashMap<>();
    public final java.util.Map<Integer, java.util.List<com.didi.map.base.RouteSectionWithName>> sectionBubbles =
            new java.util.HashMap<>();
    public final java.util.Set<Long> naviBubbleRoutes = new java.util.HashSet<>();
    public final java.util.Map<String, byte[]> customTextures = new java.util.HashMap<>();

    public void addOnMapScaleChangedListener(com.didi.map.core.base.OnMapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    public void removeOnMapScaleChangedListener(com.didi.map.core.base.OnMapScaleChangedListener listener) {
        scaleListeners.remove(listener);
    }

    public void setMjoEnabled(boolean enabled) {
        mjoEnabled = enabled;
    }

    /** Loads the junction model of a link; the model's spline route comes back (the links' start points), and the
     *  listener hears of the load on the main thread. */
    public java.util.ArrayList<LatLng> w(long timestamp, int linkIndex, MJOListener listener, byte[] data,
                                         java.util.List<MJOLinkInfo> links, long routeId) {
        java.util.ArrayList<LatLng> points = new java.util.ArrayList<>();
        if (!mjoEnabled || data == null || links == null) {
            return points;
        }
        mjoListener = listener;
        mjoTimestamp = timestamp;
        mjoData = data;
        for (MJOLinkInfo link : links) {
            if (link != null && link.start != null) {
                points.add(link.start);
            }
        }
        if (listener != null && !points.isEmpty()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onMJOLoadSuccess);
        }
        return points;
    }

    public void showMjo() {
        setMjoVisible(true);
    }

    public void setMjoVisible(boolean visible) {
        boolean wasShown = mjoShown;
        mjoShown = visible;
        refresh();
        if (wasShown && !visible && mjoListener != null) {
            mjoListener.onMJOHideSuccess();
        }
    }

    /** Short name the code uses for setMjoVisible. */
    public void W(boolean visible) {
        setMjoVisible(visible);
    }

    public void setEnlargeMapAllowed(boolean allowed) {
        enlargeMapAllowed = allowed;
    }

    public void setEnlargeLocation(double latitude, double longitude, float accuracy, float bearing, float speed, long time) {
        enlargeLocation = new LatLng(latitude, longitude);
    }

    public void updateMapData(String data) {
        mapData = data;
        refresh();
    }

    public void setNaviPadding(int left, float top, int right, int bottom) {
        naviPadding = new int[] {left, (int) top, right, bottom};
    }

    public int[] getMapPadding() {
        return new int[] {getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
    }

    public void requestRender() {
        renderRequests++;
        refresh();
    }

    public void setDisplayFishBoneGrayBubbleOnly(boolean grayOnly) {
        fishBoneGrayBubbleOnly = grayOnly;
    }

    /** True when the car moved onto another route point than at the last check (the road may have changed). */
    public boolean checkRoadChange(long routeId, int index, double shapeOffset) {
        boolean changed = routeId != checkedRouteId || index != checkedIndex;
        checkedRouteId = routeId;
        checkedIndex = index;
        return changed;
    }

    /** Shows a traffic event's route style (show != 0) or ends it. */
    public void s(long routeId, Object trafficEvent, int show) {
        if (show != 0) {
            routeStyles.put(routeId, show);
        } else {
            routeStyles.remove(routeId);
        }
    }

    public void addRouteSectionBubble(java.util.List<com.didi.map.base.RouteSectionWithName> sections, java.util.List<LatLng> points,
                                      int eventId, int type) {
        sectionBubbles.put(eventId, sections);
    }

    /** Hides an event's big bubble on the route. */
    public void O(int eventId) {
        sectionBubbles.remove(eventId);
    }

    public void removeNaviBubble(long routeId) {
        naviBubbleRoutes.remove(routeId);
    }

    public boolean loadCustomTexture(String name, byte[] data, int length, boolean repeat) {
        if (name == null || data == null || length <= 0) {
            return false;
        }
        customTextures.put(name, java.util.Arrays.copyOf(data, Math.min(length, data.length)));
        return true;
    }

    /** The map data bytes as the engine takes them (the first len bytes). */
    public byte[] O0(byte[] data, int len) {
        return data == null ? null : java.util.Arrays.copyOf(data, Math.min(len, data.length));
    }

    /** Guidance ended: the navigation drawing state is dropped. */
    public void t0() {
        routeStyles.clear();
        sectionBubbles.clear();
        naviBubbleRoutes.clear();
        mjoShown = false;
    }

    /** Told when the car reaches a jam stretch handed over with f0: its block id and where the bubble goes. */
    public interface BlockEventListener {
        void onBlockEvent(long blockId, double lat, double lng);
    }

    public BlockEventListener blockEventListener;
    /** The jam stretches on the route (f0), and the route they lie on. */
    public final java.util.List<com.didi.map.outer.model.OutBlockInfo> blocks = new java.util.ArrayList<>();
    public long blockRouteId;

    /** Short name the code uses for setting the block listener. */
    public void v2(BlockEventListener listener) {
        blockEventListener = listener;
    }

    /** Hands over the route's jam stretches (from 2 clears them; a null path keeps the route's). */
    public void f0(int from, long routeId, java.util.List<LatLng> path, java.util.List<com.didi.map.outer.model.OutBlockInfo> infos) {
        blocks.clear();
        blockRouteId = routeId;
        if (from != 2 && infos != null) {
            blocks.addAll(infos);
        }
    }

    /** The map's navigation display mode. */
    public void g0(int mode) {
        naviMode = mode;
    }
}
