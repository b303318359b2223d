/*
 * Keeps the map's state in plain Java fields and answers from them: every camera change goes
 * through setCamera, which clamps the values, notifies the camera listener and redraws the view,
 * and the projection, the span fitting and tap dispatch all work from the flat Mercator maths in
 * the helpers.
 */
package com.didi.map.outer.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.didi.map.alpha.maps.internal.IProjectionDelegate;
import com.didi.map.alpha.maps.internal.PolygonControl;
import com.didi.map.alpha.maps.internal.UiSettingControl;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.map.camera.CameraUpdateHolder;
import app.map.camera.ProjectionWrapper;
import app.map.camera.UiSettingsWrapper;
import app.map.core.engine.base.control.OverlayController;
import app.map.model.CameraAnimation;
import app.map.model.CircleOptions;
import app.map.model.GestureListener;
import app.map.model.GroundOverlay;
import app.map.model.HeatOverlay;
import app.map.model.LineSegmentOptions;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.model.MapSettings;
import app.map.model.MarkerGroup;
import app.map.model.MarkerOptions;
import app.map.model.DurationLayer;
import app.map.model.MaskLayerOptions;
import app.map.model.OverlayHandle;
import app.map.model.PolygonOptions;
import app.map.model.PolygonOverlay;
import app.map.model.SecondaryGestureListener;
import app.map.model.TileOverlayOptions;
import app.map.model.VisibleRegion;
import app.map.sdk.engine.camera.update.CameraUpdateParams;
import ext.map.engine.core.RenderFrameCallback;
import ext.map.engine.core.event.ClickHandler;

/**
 * Stand-in for the vendor map engine's map object (the engine itself is a native renderer and is not
 * rebuilt). It keeps what the code sets and reads back: the camera (target, zoom, tilt, bearing), the
 * overlays (markers, lines, polygons, circles, groups), the listeners and settings; the projection is
 * Web Mercator over the view's size; camera updates and animations are applied at once; a tap on the
 * view is dispatched to the marker under it or to the map click listener. MapView draws a plain map area.
 */
public class DidiMap {
    public static final float MIN_ZOOM = 3f;
    public static final float MAX_ZOOM = 22f;
    public static final float MAX_SKEW = 40f;
    private static final double TILE = 256.0;
    private static final double EARTH_RADIUS = 6378137.0;

    public interface CameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface MapLoadedCallback {
        void onMapLoaded();
    }

    public interface MapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface LongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(MapPolyline polyline, LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SurfaceChangeListener {
        void onSurfaceChange();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MapMarker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(MapMarker marker);

        void onMarkerDrag(MapMarker marker);

        void onMarkerDragEnd(MapMarker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(MapMarker marker);

        void onInfoWindowClickLocation(int left, int top, int right, int bottom);
    }

    public interface InfoWindowAdapter {
        View[] getInfoWindow(MapMarker marker);

        View getInfoContents(MapMarker marker);

        View[] getOverturnInfoWindow(MapMarker marker);
    }

    public interface CollisionInfoWindowAdapter {
        View[] getInfoWindow(com.didi.map.outer.model.CollisionMarker marker);

        View getInfoContents(com.didi.map.outer.model.CollisionMarker marker);

        View[] getOverturnInfoWindow(com.didi.map.outer.model.CollisionMarker marker);
    }

    public interface OnCollisionMarkerClickListener {
        boolean onMarkerClick(com.didi.map.outer.model.CollisionMarker marker);

        boolean onMarkerClickAt(com.didi.map.outer.model.CollisionMarker marker, float x, float y);
    }

    /** Told when a collision marker collides (the name the code calls it by). */
    public interface e_2 {
        void a(com.didi.map.outer.model.CollisionMarker marker);
    }

    public final MapView mapView;
    public CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 12f, 0f, 0f);
    public float maxSkew = MAX_SKEW;
    public final Rect padding = new Rect();
    public float centerProportionX = 0.5f;
    public float centerProportionY = 0.5f;
    public int mapType = 1;
    public int mapTheme;
    public int language;
    public int logoAnchor;
    public boolean trafficEnabled;
    public boolean showTrafficEvent;
    public boolean showFakeTrafficEvent;
    public boolean buildingsHidden;
    public boolean greyRender;
    public boolean internationalWms;
    public boolean myLocationEnabled;
    public boolean infoWindowUnique;
    public boolean infoWindowStillVisible;
    public boolean zoomInTapCenter;
    public boolean zoomOutTapCenter;
    public boolean loaded;
    public String aboardPointJson;
    public byte[] vioParkingRegionData;
    public Rect[] mapElementsRect;
    public PointF scaleCenter;

    public final List<MapMarker> markers = new CopyOnWriteArrayList<>();
    public final List<MapPolyline> polylines = new CopyOnWriteArrayList<>();
    public final List<PolygonOverlay> polygons = new CopyOnWriteArrayList<>();
    public final List<CameraAnimation> circles = new CopyOnWriteArrayList<>();
    public final List<Object> overlays = new CopyOnWriteArrayList<>();
    public final List<GestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    public final List<SecondaryGestureListener> mapGestureListeners = new CopyOnWriteArrayList<>();
    public final List<ClickHandler> elementClickHandlers = new CopyOnWriteArrayList<>();
    public ClickHandler elementClickHandler;
    public CameraChangeListener cameraChangeListener;
    public MapLoadedCallback mapLoadedCallback;
    public MapClickListener mapClickListener;
    public LongClickListener longClickListener;
    public SurfaceChangeListener surfaceChangeListener;
    public RenderFrameCallback frameCallback;
    public final UiSettingControl uiSettingControl = new UiSettingControl();
    public final InfoWindowAnimationManager infoWindowAnimationManager = new InfoWindowAnimationManager();
    private int nextId = 1;

    public DidiMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Context getContext() {
        return mapView.getContext();
    }

    public MapView getMapView() {
        return mapView;
    }

    /** The view the map draws in, which also holds the views laid over the map. */
    public MapView getMapContainer() {
        return mapView;
    }

    /** Short name of getMapContainer(). */
    public MapView O1() {
        return mapView;
    }

    public boolean isDestroyed() {
        return mapView.destroyed;
    }

    public float getZoomLevel() {
        return camera.zoom;
    }

    public int getPaddingLeft() {
        return padding.left;
    }

    public int getPaddingTop() {
        return padding.top;
    }

    public int getPaddingRight() {
        return padding.right;
    }

    public int getPaddingBottom() {
        return padding.bottom;
    }

    /** Short names the code uses for addMarker, addPolyline, addCircle, addPolygon, addCollisionGroup, animateCamera, getMarkerPath. */
    public MapMarker m(MarkerOptions options) {
        return addMarker(options);
    }

    public MapPolyline i2(PolylineOptions options) {
        return addPolyline(options);
    }

    public CameraAnimation r1(CircleOptions options) {
        return addCircle(options);
    }

    public PolygonOverlay P1(PolygonOptions options) {
        return addPolygon(options);
    }

    public CollisionGroup V(CollisionGroupOption option) {
        return addCollisionGroup(option);
    }

    public void a1(CameraUpdateHolder update) {
        animateCamera(update);
    }

    public List<LatLng> n2(MapMarker marker) {
        return getMarkerPath(marker);
    }

    public void removeMapGestureListener(SecondaryGestureListener listener) {
        mapGestureListeners.remove(listener);
    }

    /** The plain map area is drawn again. */
    public void refresh() {
        mapView.invalidate();
    }

    String newId(String kind) {
        return kind + "_" + (nextId++);
    }

    // ---- screen and projection ----

    public int getWidth() {
        int w = mapView.getWidth();
        return w > 0 ? w : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        int h = mapView.getHeight();
        return h > 0 ? h : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * TILE * Math.pow(2, zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    static LatLng fromWorld(double x, double y, double zoom) {
        double size = TILE * Math.pow(2, zoom);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** The screen point the camera target sits on: the centre of the padded view, moved by the proportion. */
    public PointF getScreenCenter() {
        int w = getWidth() - padding.left - padding.right;
        int h = getHeight() - padding.top - padding.bottom;
        return new PointF(padding.left + w * centerProportionX, padding.top + h * centerProportionY);
    }

    /**
     * Ignores the camera's bearing and tilt: the offset from the target is taken straight along
     * the Mercator axes at the current zoom. On a rotated or tilted map, the result differs from
     * the library's projection, which takes both angles into account.
     */
    public Point toScreenLocation(LatLng latLng) {
        PointF c = getScreenCenter();
        double z = camera.zoom;
        double dx = worldX(latLng.longitude, z) - worldX(camera.target.longitude, z);
        double dy = worldY(latLng.latitude, z) - worldY(camera.target.latitude, z);
        return new Point((int) Math.round(c.x + dx), (int) Math.round(c.y + dy));
    }

    /** The screen point of a place in E6 degrees (the misspelt name the code calls). */
    public Point toScreentLocation(com.didi.map.core.point.GeoPoint point) {
        return toScreenLocation(new LatLng(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6));
    }

    /* The navigation camera's reads (the 3D best view). */

    /** The car's screen y: the camera target's place on the view. */
    public float getCarScreenY() {
        return getScreenCenter().y;
    }

    /** How far (degrees) the map turns to look along a curve: the stand-in draws no curve view and keeps the map angle. */
    public float calcCurveAngleOffset(List<LatLng> points, float level, float mapAngle) {
        return 0f;
    }

    /**
     * The level at which the target shows between the car (at the camera target) and the top margin (topHeight plus
     * margin, px); tilt and turn are not modelled (a flat Mercator view).
     */
    public float calNaviLevel3(LatLng car, LatLng target, float skew, float angle, int topHeight, int margin,
                               boolean keepCarPlace, float currentLevel) {
        double room = getCarScreenY() - topHeight - margin;
        double dx = worldX(target.longitude, 0) - worldX(car.longitude, 0);
        double dy = worldY(target.latitude, 0) - worldY(car.latitude, 0);
        double span = Math.sqrt(dx * dx + dy * dy);
        if (room <= 0 || span <= 0) {
            return currentLevel;
        }
        return clampZoom(Math.log(room / span) / Math.log(2));
    }

    /**
     * The inverse of toScreenLocation, so bearing and tilt are ignored here too, unlike the
     * library's projection.
     */
    public LatLng fromScreenLocation(Point point) {
        PointF c = getScreenCenter();
        double z = camera.zoom;
        double x = worldX(camera.target.longitude, z) + (point.x - c.x);
        double y = worldY(camera.target.latitude, z) + (point.y - c.y);
        return fromWorld(x, y, z);
    }

    public double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / (TILE * Math.pow(2, camera.zoom));
    }

    public VisibleRegion getVisibleRegion() {
        int w = getWidth();
        int h = getHeight();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    public final ProjectionWrapper projection = new ProjectionWrapper(new IProjectionDelegate() {
        @Override
        public LatLng fromScreenLocation(Point point) {
            return DidiMap.this.fromScreenLocation(point);
        }

        @Override
        public Point toScreenLocation(LatLng latLng) {
            return DidiMap.this.toScreenLocation(latLng);
        }

        @Override
        public VisibleRegion getVisibleRegion() {
            return DidiMap.this.getVisibleRegion();
        }

        @Override
        public double metersPerPixel(double latitude) {
            return DidiMap.this.metersPerPixel(latitude);
        }
    });

    public ProjectionWrapper getProjection() {
        return projection;
    }

    /** Short name of getProjection(). */
    public ProjectionWrapper W0() {
        return projection;
    }

    public UiSettingsWrapper getUiSettings() {
        return new UiSettingsWrapper(uiSettingControl);
    }

    /** Short name of getUiSettings(). */
    public UiSettingsWrapper f2() {
        return getUiSettings();
    }

    /** The camera's target as a point in millionths of a degree. */
    public com.didi.map.core.point.GeoPoint h0() {
        return new com.didi.map.core.point.GeoPoint((int) Math.round(camera.target.latitude * 1e6),
                (int) Math.round(camera.target.longitude * 1e6));
    }

    /** The map is done: what it shows is dropped. */
    public void onDestroy() {
        clear();
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public void setCamera(LatLng target, double zoom, float tilt, float bearing) {
        CameraPosition next = new CameraPosition(target == null ? camera.target : target, clampZoom(zoom),
                Math.max(0f, Math.min(maxSkew, tilt)), ((bearing % 360f) + 360f) % 360f);
        camera = next;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(next);
        }
        mapView.invalidate();
    }

    /** The zoom at which the bounds fill the view less the paddings, and the bounds' centre. */
    public float calcuteZoomToSpanLevel(int left, int right, int top, int bottom, LatLng northeast, LatLng southwest, LatLng centerOut) {
        double w = Math.max(1, getWidth() - left - right);
        double h = Math.max(1, getHeight() - top - bottom);
        double dx = Math.abs(worldX(northeast.longitude, 0) - worldX(southwest.longitude, 0));
        double dy = Math.abs(worldY(northeast.latitude, 0) - worldY(southwest.latitude, 0));
        double zoom = MAX_ZOOM;
        if (dx > 0 || dy > 0) {
            double zx = dx > 0 ? Math.log(w / dx) / Math.log(2) : MAX_ZOOM;
            double zy = dy > 0 ? Math.log(h / dy) / Math.log(2) : MAX_ZOOM;
            zoom = Math.min(zx, zy);
        }
        if (centerOut != null) {
            double cx = (worldX(northeast.longitude, 0) + worldX(southwest.longitude, 0)) / 2;
            double cy = (worldY(northeast.latitude, 0) + worldY(southwest.latitude, 0)) / 2;
            LatLng c = fromWorld(cx, cy, 0);
            centerOut.latitude = c.latitude;
            centerOut.longitude = c.longitude;
        }
        return clampZoom(zoom);
    }

    private CameraPosition fit(List<LatLng> points, int left, int right, int top, int bottom, LatLng center) {
        if (points.isEmpty()) {
            return center == null ? camera : new CameraPosition(center, camera.zoom, camera.tilt, camera.bearing);
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        if (center != null) {
            builder.include(center);
        }
        LatLngBounds bounds = builder.build();
        LatLng mid = new LatLng(0, 0);
        float zoom = calcuteZoomToSpanLevel(left, right, top, bottom, bounds.northeast, bounds.southwest, mid);
        return new CameraPosition(center != null ? center : mid, zoom, camera.tilt, camera.bearing);
    }

    private static List<LatLng> positionsOf(List<? extends MapOverlay2> overlays, List<LatLng> points) {
        List<LatLng> all = new ArrayList<>();
        if (overlays != null) {
            for (MapOverlay2 overlay : overlays) {
                if (overlay instanceof MapMarker && ((MapMarker) overlay).getPosition() != null) {
                    all.add(((MapMarker) overlay).getPosition());
                } else if (overlay instanceof MapPolyline) {
                    all.addAll(((MapPolyline) overlay).getPoints());
                } else if (overlay instanceof app.map.model.CameraController
                        && ((app.map.model.CameraController) overlay).position != null) {
                    all.add(((app.map.model.CameraController) overlay).position);
                }
            }
        }
        if (points != null) {
            for (LatLng p : points) {
                if (p != null) {
                    all.add(p);
                }
            }
        }
        return all;
    }

    public CameraPosition calculateZoomToSpanLevel(List<? extends MapOverlay2> overlays, List<LatLng> points, int left, int right, int top, int bottom) {
        return fit(positionsOf(overlays, points), left, right, top, bottom, null);
    }

    public CameraPosition calculateZoomToSpanLevel(List<? extends MapOverlay2> overlays, List<LatLng> points, int left, int right, int top, int bottom, LatLng center) {
        return fit(positionsOf(overlays, points), left, right, top, bottom, center);
    }

    public void moveCamera(CameraUpdateHolder update) {
        if (update == null || update.getCameraUpdate() == null) {
            return;
        }
        CameraUpdateParams p = update.getCameraUpdate();
        CameraPosition c = camera;
        switch (p.type) {
            case 0:
                setCamera(c.target, c.zoom + 1, c.tilt, c.bearing);
                break;
            case 1:
                setCamera(c.target, c.zoom - 1, c.tilt, c.bearing);
                break;
            case 2:
                scrollBy(p.deltaX, p.deltaY);
                break;
            case 3:
                setCamera(c.target, c.zoom + p.zoomDelta, c.tilt, c.bearing);
                break;
            case 4:
                setCamera(c.target, p.zoomLevel, c.tilt, c.bearing);
                break;
            case 5:
                zoomAt(p.focusZoomDelta, p.focus);
                break;
            case 7:
                setCamera(p.latLng, c.zoom, c.tilt, c.bearing);
                break;
            case 8:
                setCamera(p.latLngWithZoom, p.zoom, c.tilt, c.bearing);
                break;
            case 9:
                apply(fit(boundsPoints(p.bounds), p.padding, p.padding, p.padding, p.padding, null));
                break;
            case 11:
            case 19:
                apply(fit(boundsPoints(p.paddedBounds), p.paddingLeft, p.paddingRight, p.paddingTop, p.paddingBottom, null));
                break;
            case 12: {
                LatLng target = fromScreenLocation(new Point((int) p.x, (int) p.y));
                setCamera(target, c.zoom, c.tilt, c.bearing);
                break;
            }
            case 13:
                apply(fit(positionsOf(p.markers, null), p.paddingLeft, p.paddingRight, p.paddingTop, p.paddingBottom, null));
                break;
            case 21:
                setCamera(p.latLng, p.zoom, c.tilt, c.bearing);
                break;
            case 22:
                setCamera(c.target, c.zoom, p.tilt, p.bearing);
                break;
            default:
                if (p.cameraPosition != null) {
                    CameraPosition t = p.cameraPosition;
                    boolean withAngles = p.type == 16 || p.type == 18 || p.type == 20;
                    setCamera(t.target, t.zoom, withAngles && p.tilt != 0 ? p.tilt : t.tilt,
                            withAngles && p.bearing != 0 ? p.bearing : t.bearing);
                }
                break;
        }
    }

    private static List<LatLng> boundsPoints(LatLngBounds bounds) {
        if (bounds == null) {
            return Collections.emptyList();
        }
        List<LatLng> points = new ArrayList<>();
        points.add(bounds.southwest);
        points.add(bounds.northeast);
        return points;
    }

    private void apply(CameraPosition position) {
        setCamera(position.target, position.zoom, position.tilt, position.bearing);
    }

    public void scrollBy(float dx, float dy) {
        PointF c = getScreenCenter();
        LatLng target = fromScreenLocation(new Point(Math.round(c.x + dx), Math.round(c.y + dy)));
        setCamera(target, camera.zoom, camera.tilt, camera.bearing);
    }

    /** Zooms by the delta keeping the geographic point under the focus where it is on the screen. */
    public void zoomAt(float delta, Point focus) {
        if (focus == null) {
            setCamera(camera.target, camera.zoom + delta, camera.tilt, camera.bearing);
            return;
        }
        LatLng anchor = fromScreenLocation(focus);
        float zoom = clampZoom(camera.zoom + delta);
        PointF c = getScreenCenter();
        double x = worldX(anchor.longitude, zoom) - (focus.x - c.x);
        double y = worldY(anchor.latitude, zoom) - (focus.y - c.y);
        setCamera(fromWorld(x, y, zoom), zoom, camera.tilt, camera.bearing);
    }

    public void animateCamera(CameraUpdateHolder update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored and onFinish is called at once after the move, so onCancel is never
     * called. In the library, the camera moves over the duration and the callback hears of the end
     * or the cancellation only later.
     */
    public void animateCamera(CameraUpdateHolder update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCameraWithCallback(CameraUpdateHolder update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Camera moves are applied at once, so there is never an animation left to stop. */
    public void stopAnimation() {
    }

    public void setMapCenterAndScale(float zoom, float tilt, float rotation) {
        setCamera(camera.target, zoom, tilt, rotation);
    }

    public void setRotateAngle(float rotate) {
        setCamera(camera.target, camera.zoom, camera.tilt, rotate);
    }

    public void setSkewAngle(float skew) {
        setCamera(camera.target, camera.zoom, skew, camera.bearing);
    }

    public float getSkewAngle() {
        return camera.tilt;
    }

    public float getMaxSkew() {
        return maxSkew;
    }

    public void setMaxSkew(float maxSkew) {
        this.maxSkew = maxSkew;
    }

    public double getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public double getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setScaleCenter(float x, float y) {
        scaleCenter = new PointF(x, y);
    }

    public void setMapScreenCenterProportion(float x, float y) {
        setMapScreenCenterProportion(x, y, false);
    }

    public void setMapScreenCenterProportion(float x, float y, boolean animate) {
        centerProportionX = x;
        centerProportionY = y;
        mapView.invalidate();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        mapView.invalidate();
    }

    // ---- overlays ----

    public MapMarker addMarker(MarkerOptions options) {
        MapMarker marker = new MapMarker(newId("marker"), options == null ? new MarkerOptions() : options, this);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public List<LatLng> getMarkerPath(MapMarker marker) {
        if (marker == null || marker.getPosition() == null) {
            return null;
        }
        List<LatLng> path = new ArrayList<>();
        path.add(marker.getPosition());
        return path;
    }

    public MapPolyline addPolyline(PolylineOptions options) {
        MapPolyline line = new MapPolyline(newId("line"), options, this);
        polylines.add(line);
        mapView.invalidate();
        return line;
    }

    public PolygonOverlay addPolygon(PolygonOptions options) {
        PolygonOverlay polygon = new PolygonOverlay(options, polygonControl, newId("polygon"));
        polygons.add(polygon);
        mapView.invalidate();
        return polygon;
    }

    public CameraAnimation addCircle(CircleOptions options) {
        CameraAnimation circle = new CameraAnimation(newId("circle"), options, this);
        circles.add(circle);
        mapView.invalidate();
        return circle;
    }

    public MarkerGroup addMarkerGroup() {
        MarkerGroup group = new MarkerGroup(newId("group"), this);
        overlays.add(group);
        return group;
    }

    public DurationLayer addMaskLayer(MaskLayerOptions options) {
        DurationLayer layer = new DurationLayer(newId("mask"), options, this);
        overlays.add(layer);
        return layer;
    }

    public CollisionGroup addCollisionGroup(CollisionGroupOption option) {
        CollisionGroup group = new CollisionGroup(newId("collision"), option, this);
        overlays.add(group);
        return group;
    }

    public HeatOverlay addHeatOverlay(MapSettings options) {
        HeatOverlay heat = new HeatOverlay(newId("heat"), options, this);
        overlays.add(heat);
        return heat;
    }

    public OverlayHandle addBezierCurve(LineSegmentOptions options) {
        OverlayHandle handle = new OverlayHandle(options, overlayController, newId("bezier"));
        overlays.add(handle);
        return handle;
    }

    public GroundOverlay addTileOverlay(TileOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(newId("tile"), options, this);
        overlays.add(overlay);
        return overlay;
    }

    /** Takes an overlay off the map (its own remove() calls this). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        polygons.remove(overlay);
        circles.remove(overlay);
        overlays.remove(overlay);
        mapView.invalidate();
    }

    public final PolygonControl polygonControl = new PolygonControl(this);

    public final OverlayController overlayController = new OverlayController() {
        @Override
        public void remove(String id) {
            for (Object o : overlays) {
                if (o instanceof OverlayHandle && id.equals(((OverlayHandle) o).getId())) {
                    removeOverlay(o);
                }
            }
        }

        @Override
        public void setZIndex(String id, float zIndex) {
            for (Object o : overlays) {
                if (o instanceof OverlayHandle && id.equals(((OverlayHandle) o).getId())) {
                    ((OverlayHandle) o).options.setWidth(zIndex);
                }
            }
        }
    };

    public void clear() {
        for (MapMarker marker : markers) {
            marker.removed = true;
        }
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        overlays.clear();
        mapView.invalidate();
    }

    public void clearRealTrafficIcon() {
    }

    public void clearRouteNameSegments() {
    }

    public InfoWindowAnimationManager getInfoWindowAnimationManager() {
        return infoWindowAnimationManager;
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(CameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** The map area is ready as soon as it exists; a callback set later is called at once. */
    public void setOnMapLoadedCallback(MapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null && loaded) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapClickListener(MapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(LongClickListener listener) {
        longClickListener = listener;
    }

    public void addMapGestureListener(SecondaryGestureListener listener) {
        if (listener != null) {
            mapGestureListeners.add(listener);
        }
    }

    public void addMapAllGestureListener(GestureListener listener) {
        if (listener != null) {
            gestureListeners.add(listener);
        }
    }

    public void removeMapAllGestureListener(GestureListener listener) {
        gestureListeners.remove(listener);
    }

    public void setMapElementClickListener(ClickHandler handler) {
        elementClickHandler = handler;
    }

    public void addMapElementClickListener(ClickHandler handler) {
        if (handler != null) {
            elementClickHandlers.add(handler);
        }
    }

    public void removeMapElementClickListener(ClickHandler handler) {
        elementClickHandlers.remove(handler);
    }

    public void setFrameCallback(RenderFrameCallback callback) {
        frameCallback = callback;
    }

    public void setSurfaceChangeListener(SurfaceChangeListener listener) {
        surfaceChangeListener = listener;
    }

    /** A tap at a screen point: the topmost clickable marker under it, else the map click listener. */
    public void dispatchTap(float x, float y) {
        for (SecondaryGestureListener l : mapGestureListeners) {
            l.onSingleTap(x, y);
        }
        for (GestureListener l : gestureListeners) {
            l.onSingleTap(x, y);
        }
        MapMarker hit = null;
        for (MapMarker marker : markers) {
            Rect rect = marker.isVisible() && marker.isClickable() ? marker.getScreenRect() : null;
            if (rect != null && rect.contains((int) x, (int) y) && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (hit.clickListener != null) {
                hit.clickListener.onMarkerClick(hit);
            }
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** A finger moved by (dx, dy) pixels: the map follows it and the gesture listeners hear of it. */
    public void dispatchScroll(float dx, float dy) {
        scrollBy(-dx, -dy);
        for (SecondaryGestureListener l : mapGestureListeners) {
            l.onScroll(dx, dy);
        }
        for (GestureListener l : gestureListeners) {
            l.onScroll(dx, dy);
        }
    }

    void onMapLoaded() {
        loaded = true;
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    void onFrameDrawn() {
        if (frameCallback != null) {
            frameCallback.onFrameRendered();
        }
    }

    // ---- settings ----

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapTheme(int theme) {
        mapTheme = theme;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLogoAnchor(int anchor) {
        logoAnchor = anchor;
    }

    public final Rect logoMargin = new Rect();
    public int scaleAnchor;
    public final Rect scaleMargin = new Rect();
    public final Point compassExtraPadding = new Point();

    public void setLogoAnchorWithMargin(int anchor, int left, int top, int right, int bottom) {
        logoAnchor = anchor;
        logoMargin.set(left, top, right, bottom);
    }

    public void setScaleAnchor(int anchor) {
        scaleAnchor = anchor;
    }

    public void setScaleAnchorWithMargin(int anchor, int left, int top, int right, int bottom) {
        scaleAnchor = anchor;
        scaleMargin.set(left, top, right, bottom);
    }

    public void setCompassExtraPadding(int x, int y) {
        compassExtraPadding.set(x, y);
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setShowTrafficEvent(boolean show) {
        showTrafficEvent = show;
    }

    /** The route's traffic events as the service sent them (the engine draws them; kept here). */
    public byte[] trafficEventData;

    public void setTrafficEventData(byte[] data) {
        trafficEventData = data;
    }

    public void setShowFakeTrafficEvent(boolean show) {
        showFakeTrafficEvent = show;
    }

    public void setBuildingsHidden(boolean hidden) {
        buildingsHidden = hidden;
    }

    public void setGreyRender(boolean grey) {
        greyRender = grey;
        mapView.invalidate();
    }

    public void setIsInternationalWMS(boolean wms) {
        internationalWms = wms;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The engine's own location layer has no source here: it answers the last location handed to it. */
    public Location myLocation;

    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public void setInfoWindowUnique(boolean unique) {
        infoWindowUnique = unique;
    }

    public void setInfoWindowStillVisible(boolean visible) {
        infoWindowStillVisible = visible;
    }

    public void setZoomInTapCenterSwitch(boolean on) {
        zoomInTapCenter = on;
    }

    public void setZoomOutTapCenterSwitch(boolean on) {
        zoomOutTapCenter = on;
    }

    public void setVioParkingRegionData(byte[] bytes, int length) {
        vioParkingRegionData = bytes;
    }

    public void setAboardPointJson(String json) {
        aboardPointJson = json;
    }

    public void setMapElementsRect(Rect[] rects) {
        mapElementsRect = rects;
    }

    public void setPoiHidden(int groupIndex, LatLng latLng, boolean visible) {
    }

    /** Draws the map area into a bitmap and hands it over in msg.obj. */
    public void getScreenShot(Handler handler, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), config == null ? Bitmap.Config.ARGB_8888 : config);
        mapView.draw(new Canvas(bitmap));
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = bitmap;
            handler.sendMessage(msg);
        }
    }

    /** A screen area (pixels) the camera keeps clear when fitting the route in full-screen mode. */
    public static class ViewBounds {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /** What the car marker's info window shows. */
    public static class c_2 {
    }

    /* Navigation mode of the map (the navigation SDK switches it on while guiding). */
    private boolean naviEnabled;

    public void setMapNaviEnabled(boolean enabled) {
        naviEnabled = enabled;
        refresh();
    }

    /** The view's navigation display (its navigation map mode). */
    public MapView getNaviMapController() {
        return mapView;
    }

    /* The navigation view's members: route labels, the traffic hint, route names, the car's place and the frame
       rate, kept as the state the engine would draw from. */

    /** Told the name of the road the car is on. */
    public interface OnRouteNameListener {
        void callBackCurRouteName(String name);
    }

    private final com.didi.map.alpha.maps.internal.LableMarkerManager_v3 labelManager =
            new com.didi.map.alpha.maps.internal.LableMarkerManager_v3();
    public OnRouteNameListener routeNameListener;
    public boolean routeNameVisible = true;
    /** The traffic hint shown: its event, route and placement; eventId -1 while none. */
    public long trafficHintEventId = -1;
    public long trafficHintRouteId;
    public com.didi.map.base.bubble.TrafficHintShowBarn trafficHintBarn;
    public com.didi.map.core.point.GeoPoint vehiclePosition;
    public byte[] zhongYanEventData;
    public long mjoRouteId;
    public int fpsMode;
    public int fps = 60;

    public com.didi.map.alpha.maps.internal.LableMarkerManager getLabelManager() {
        return labelManager;
    }

    /** Short name the code uses for the label manager (the newer one, with the navigation bubbles). */
    public com.didi.map.alpha.maps.internal.LableMarkerManager_v3 e2() {
        return labelManager;
    }

    public void setOnRouteNameListener(OnRouteNameListener listener) {
        routeNameListener = listener;
    }

    public OnRouteNameListener getRouteNameListener() {
        return routeNameListener;
    }

    public void setRouteNameVisible(boolean visible) {
        routeNameVisible = visible;
        refresh();
    }

    /** Shows the traffic hint of an event on a route. */
    public void X0(long eventId, long routeId, com.didi.map.base.bubble.TrafficHintShowBarn barn) {
        trafficHintEventId = eventId;
        trafficHintRouteId = routeId;
        trafficHintBarn = barn;
        refresh();
    }

    /** Hides the traffic hint. */
    public void K1() {
        trafficHintEventId = -1;
        trafficHintBarn = null;
        refresh();
    }

    /** Redraws the scale bar after the zoom changed. */
    public void updateScale() {
        refresh();
    }

    public void setVehiclePositionE6(int latitudeE6, int longitudeE6) {
        vehiclePosition = new com.didi.map.core.point.GeoPoint(latitudeE6, longitudeE6);
    }

    /** The map's padding (left, top, right, bottom). */
    public void r0(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setZhongYanEventData(byte[] data, long length) {
        zhongYanEventData = data;
    }

    /** The camera showing the overlays and points inside the given screen margins (the view bounds stay free). */
    public CameraPosition m2(List<? extends MapOverlay2> overlays, List<LatLng> points, List<ViewBounds> viewBounds,
                             int left, int top, int right, int bottom) {
        return calculateZoomToSpanLevel(overlays, points, left, right, top, bottom);
    }

    /** The old-style comparison bubble of another route: the same bubble the label manager keeps. */
    public void Q1(List<com.didi.map.base.RouteSectionWithName> sections, long routeId, List<LatLng> points, int itemId,
                   int diffTime, String chargeInfo, String label, int diffTrafficLights, int diffDistance) {
        if (sections == null || sections.isEmpty() || points == null) {
            return;
        }
        com.didi.map.base.TextLableOnRoute text = new com.didi.map.base.TextLableOnRoute();
        text.name = sections.get(0).roadName;
        text.routeID = routeId;
        text.type = itemId;
        text.diffTime = diffTime;
        text.chargeInfo = chargeInfo;
        text.lable = label;
        text.diffTrafficLights = diffTrafficLights;
        text.diffDistance = diffDistance;
        com.didi.map.base.bubble.Bubble.PointArea area = new com.didi.map.base.bubble.Bubble.PointArea();
        area.points = points;
        area.sectionCount = sections.size();
        area.startNums = new int[sections.size()];
        area.endNums = new int[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            area.startNums[i] = sections.get(i).startNum;
            area.endNums[i] = sections.get(i).endNum;
        }
        area.routeID = routeId;
        labelManager.addMultiBubble(text, area, itemId == 2);
    }

    /** The route the junction model (MJO) is shown for. */
    public void y0(long routeId) {
        mjoRouteId = routeId;
    }

    public void setFpsMode(int mode) {
        fpsMode = mode;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }
}
