/*
 * Stands in for a map engine behind the DiDiMapController interface by keeping a little state and
 * drawing nothing. Camera calls (moveCamera, animateCamera and both animate-with-callback forms)
 * all pass through applyCamera, which rebuilds the stored CameraPosition2 that getCameraPosition
 * returns. Adding lines, polygons and heat overlays wraps stub elements whose ids come from one
 * shared counter, while markers wrap stubs or the caller's overlay without it. Map type and
 * language are stored and read back, and projection and UI settings are built lazily. Most other
 * calls do nothing or return null, false, 0 or an empty string.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.MapView;
import com.didi.common.map.constant.DiDiMapLanguage;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import app.map.overlay.AnimationOptions;
import app.map.overlay.CameraPosition2;
import app.map.overlay.CircleImpl;
import app.map.overlay.CircleOptions;
import app.map.overlay.CircleOptions2;
import app.map.overlay.CircleWrapper;
import app.map.overlay.GroundOverlayHelper;
import app.map.overlay.HeatMapOptions;
import app.map.overlay.HeatMapWrapper;
import app.map.overlay.ImageSource;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MapPolyline;
import app.map.overlay.MarkerOptions;
import app.map.overlay.MarkerWrapper;
import app.map.overlay.OverlayProxy;
import app.map.overlay.PolygonOptions;
import app.map.overlay.PolygonWrapper;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.collision.CollisionMarkerWrapper;
import app.map.overlay.collision.CollisionWindowOptions;
import map.element.DiDiMapController;
import map.element.MapElement;
import map.element.MarkerOverlay;
import map.element.ProjectionDelegate;
import map.element.UiSettingsDelegate;
import map.emptymap.EmptyGroundOverlay;
import map.emptymap.EmptyMapConstants;
import map.emptymap.EmptyMarker;
import map.emptymap.EmptyPolyline;
import map.emptymap.EmptyProjection;
import map.emptymap.EmptyTileOverlay;
import map.emptymap.EmptyUiSettings;

/**
 * The map of the EMPTY_MAP vendor, the fallback when no map engine can be had: a blank view,
 * inert overlays (map.emptymap), and a camera that only remembers where it was moved. It is ready
 * at once.
 */
public class EmptyMap implements DiDiMapController {
    /**
     * Lowest zoom: applyCamera clamps to it, getMinZoomLevel reports it, and the starting camera
     * uses it.
     */
    public static final double MIN_ZOOM = 3;
    /**
     * Highest zoom applyCamera allows, also reported by getMaxZoomLevel.
     */
    public static final double MAX_ZOOM = 20;

    public final Context context;
    /**
     * A plain blank View built once per instance; getView and getRealMapView both hand out this
     * same object.
     */
    public final View view;
    /**
     * Null until getProjectionDelegate first builds it; being public, a value assigned here from
     * outside is returned instead.
     */
    public ProjectionDelegate projection;
    /**
     * Same lazy rule as projection, filled by getUiSettingsDelegate.
     */
    public UiSettingsDelegate uiSettings;
    /**
     * Starts at latitude 0, longitude 0, zoom MIN_ZOOM, rotate 0 and skew 0; applyCamera replaces
     * the object rather than changing it.
     */
    public CameraPosition2 cameraPosition = new CameraPosition2(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    /**
     * Only stored for getLanguage; changing it has no visible effect on the blank view.
     */
    public DiDiMapLanguage language = DiDiMapLanguage.LAN_CHINESE;
    /**
     * Kept exactly as setMapType received it, with no range check; 0 until set.
     */
    public int mapType;
    /**
     * Bumped before use by addLine, addPolygon and addHeatOverlay, so the first of them gets id
     * "1" and the next "2", counted across all three kinds.
     */
    public int elementCount;

    public EmptyMap(Context context) {
        // The context is kept because getProjectionDelegate needs it later.
        this.context = context;
        this.view = new View(context);
    }

    /**
     * Moves the remembered camera as the update says; updates that fit bounds leave it.
     */
    private void applyCamera(CameraUpdate update) {
        // A null update, or one without params, leaves the camera as it was and throws nothing.
        if (update == null || update.params == null) {
            return;
        }
        CameraUpdate.CameraUpdateParams p = update.params;
        // Start from the current values so each case overwrites only what its type carries.
        LatLng target = cameraPosition.target;
        double zoom = cameraPosition.zoom;
        float rotate = cameraPosition.rotate;
        float skew = cameraPosition.skew;
        switch (p.type) {
            case CAMERA_POSITION:
                // A full position: tilt becomes skew and bearing becomes rotate, both taken as
                // given with no range check.
                target = p.target;
                zoom = p.zoom;
                skew = p.tilt;
                rotate = p.bearing;
                break;
            case CENTER:
                // CENTER moves only the target; zoom, rotate and skew stay.
                target = p.target;
                break;
            case CENTER_ZOOM:
                target = p.target;
                zoom = p.zoom;
                break;
            case ZOOM_TO:
                zoom = p.zoom;
                break;
            case ZOOM_BY:
                // Here p.zoom is a delta: zoom 10 with p.zoom -2.5 gives 7.5.
                zoom += p.zoom;
                break;
            case ZOOM_IN:
                // Whole-step changes; the clamp below keeps them in range.
                zoom += 1;
                break;
            case ZOOM_OUT:
                zoom -= 1;
                break;
            default:
                // SCROLL_BY also returns here, so the camera is not rebuilt at all.
                return;
        }
        // Clamp to 3..20: ZOOM_IN at 19.5 gives 20.5 and ends at 20, ZOOM_OUT at 3 gives 2 and
        // ends at 3, and a CAMERA_POSITION whose zoom was never set (0) lands at 3.
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // A null target in the params keeps the old one; a new object is stored, so a position
        // returned earlier by getCameraPosition is not altered by this method.
        cameraPosition = new CameraPosition2(target == null ? cameraPosition.target : target, zoom, rotate, skew);
    }

    @Override
    public void clearRouteNameSegments() {
    }

    @Override
    public void clearRealTrafficIcon() {
    }

    @Override
    public void clear() throws MapNotExistApiException {
    }

    @Override
    public OverlayProxy addMarkerGroup() throws MapNotExistApiException {
        // Returns null, so callers get no group to work with on this map.
        return null;
    }

    @Override
    public void addMapElementClickListener(Map.MapElementClickListener listener) {
    }

    @Override
    public void setMapElementClickListener(Map.MapElementClickListener listener) {
    }

    @Override
    public void removeMapElementClickListener(Map.MapElementClickListener listener) {
    }

    @Override
    public void setZoomInTapCenterSwitch(boolean center) {
    }

    @Override
    public void setZoomOutTapCenterSwitch(boolean center) {
    }

    @Override
    public GroundOverlayHelper addBitmapTileOverlay(ImageSource source) throws MapNotExistApiException {
        return null;
    }

    @Override
    public String getRouterEventId() {
        // An empty string rather than null.
        return "";
    }

    @Override
    public void onLowMemory() throws MapNotExistApiException {
    }

    /**
     * Camera center and offset are not stored, so getCameraPosition does not reflect them.
     */
    @Override
    public void setCameraCenter(float cameraCenter, float cameraOffset) {
    }

    @Override
    public void setCameraCenter(float cameraCenter, float cameraOffset, boolean isSmooth) {
    }

    @Override
    public void setMapCenterAndScale(float cameraCenter, float cameraOffset, float scaleCenter) {
    }

    @Override
    public void setScaleCenter(float cameraCenter, float cameraOffset) {
    }

    /**
     * Ignored: rotate changes only through a CAMERA_POSITION update in applyCamera.
     */
    @Override
    public void setRotateAngle(float angle) {
    }

    @Override
    public void setSkewAngle(float skewAngle) {
    }

    @Override
    public float getSkewAngle() {
        // Always 0, even after a CAMERA_POSITION update has set a skew on the stored camera
        // position.
        return 0;
    }

    @Override
    public void setGreyRender(boolean greyRender) {
    }

    @Override
    public void setMaxSkew(float maxSkew) {
    }

    @Override
    public float getMaxSkew() {
        // Always 0, whatever setMaxSkew was given.
        return 0;
    }

    @Override
    public void setUserPhoneNum(String userPhoneNum) {
    }

    @Override
    public void setMapTheme(int mapVersion) {
    }

    @Override
    public void addOnMapLongClickListener(Map.LongClickListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnMapLongClickListener(Map.LongClickListener listener) throws MapNotExistApiException {
    }

    @Override
    public void setShowTrafficEvent(boolean showTrafficEvent) {
    }

    @Override
    public void setInfoWindowUnique(boolean infoWindowUnique) {
    }

    @Override
    public void setFrameCallback(Map.FrameCallback callback) {
    }

    @Override
    public void setInfoWindowStillVisible(boolean isInfoWindowStillVisible) {
    }

    @Override
    public CircleImpl addCircle(CircleOptions2 circleOptions) throws MapNotExistApiException {
        // Circles, unlike lines, polygons and heat overlays, get no wrapper: null is returned and
        // elementCount does not move.
        return null;
    }

    @Override
    public MapPolyline addLine(PolylineOptions2 polylineOptions) throws MapNotExistApiException {
        // The stub overlay takes the next counter value as its id and is wrapped together with the
        // caller's options.
        return new MapPolyline(new EmptyGroundOverlay(String.valueOf(++elementCount)), polylineOptions);
    }

    @Override
    public CollisionMarkerWrapper addCollisionGroup(CollisionWindowOptions options) {
        // No collision group exists here; callers receive null.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) throws MapNotExistApiException {
    }

    @Override
    public void setVioParkingRegionData(byte[] data, int length) {
    }

    @Override
    public void setPadding(int l, int t, int r, int b) throws MapNotExistApiException {
    }

    @Override
    public void setAboardPointJson(String json) {
    }

    @Override
    public LatLng getReportCarPosition() {
        // No car position is known, so null.
        return null;
    }

    @Override
    public void setPoiHidden(int poiType, LatLng position, boolean isHidden) {
    }

    @Override
    public void setTrafficIconPosition(int iconId, String address, LatLng latLng) {
    }

    @Override
    public MapOverlay2 addMarker(MarkerOverlay markerOverlay, MarkerOptions markerOptions) throws MapNotExistApiException {
        // Wraps the caller's overlay with the options; elementCount is not used.
        return new MapOverlay2(markerOverlay, markerOptions);
    }

    @Override
    public MapOverlay2 addMarker(MarkerOptions markerOptions) throws MapNotExistApiException {
        // Builds a stub marker from the options' title and snippet; markerOptions is dereferenced,
        // so null throws NullPointerException, and elementCount is not used.
        return new MapOverlay2(new EmptyMarker(EmptyMapConstants.adapterName, markerOptions.getTitle(), markerOptions.getSnippet()), markerOptions);
    }

    @Override
    public void animateCameraWithCallback(CameraUpdate update, Map.CancelableCallback animationCallback) throws MapNotExistApiException {
        // The camera jumps at once and onFinish runs on the calling thread before this method
        // returns.
        applyCamera(update);
        if (animationCallback != null) {
            animationCallback.onFinish();
        }
    }

    @Override
    public void animateCameraWithDurationAndCallback(CameraUpdate update, int duration, Map.CancelableCallback animationCallback) throws MapNotExistApiException {
        // The duration has no effect; the update is applied and onFinish called at once, as in
        // animateCameraWithCallback.
        applyCamera(update);
        if (animationCallback != null) {
            animationCallback.onFinish();
        }
    }

    @Override
    public void onPause() throws MapNotExistApiException {
    }

    @Override
    public MarkerWrapper addMaskLayer(AnimationOptions options) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setMapType(int mapType) throws MapNotExistApiException {
        this.mapType = mapType;
    }

    @Override
    public int getMapType() throws MapNotExistApiException {
        return mapType;
    }

    @Override
    public void animateCamera(CameraUpdate update) throws MapNotExistApiException {
        // No animation: same effect as moveCamera.
        applyCamera(update);
    }

    @Override
    public void getMapAsync(MapView.MapReadyCallback callback) {
        // The map counts as ready immediately, so onMapReady runs inside this call; a null
        // callback is skipped.
        if (callback != null) {
            callback.onMapReady();
        }
    }

    @Override
    public boolean setIsInternationalWMS(boolean isInternationalWMS) {
        return false;
    }

    @Override
    public void addOnMapGestureListener(Map.GestureListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnMapGestureListener(Map.GestureListener listener) throws MapNotExistApiException {
    }

    @Override
    public void addOnMapDoubleClickListener(Map.DoubleClickListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnMapDoubleClickListener(Map.DoubleClickListener listener) throws MapNotExistApiException {
    }

    @Override
    public CircleImpl addLocationCircle(CircleOptions2 options) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setMapElementsRect(Rect[] rect) {
    }

    @Override
    public void addOnMapClickListener(Map.MapClickListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnMapClickListener(Map.MapClickListener listener) throws MapNotExistApiException {
    }

    @Override
    public void addOnCameraChangeListener(Map.CameraChangeListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnCameraChangeListener(Map.CameraChangeListener listener) throws MapNotExistApiException {
    }

    @Override
    public void addOnZoomChangeListener(Map.ZoomChangeListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnZoomChangeListener(Map.ZoomChangeListener listener) throws MapNotExistApiException {
    }

    @Override
    public void addOnScrollListener(Map.ScrollListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnScrollListener(Map.ScrollListener listener) throws MapNotExistApiException {
    }

    @Override
    public void addOnFlingListener(Map.FlingListener listener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnFlingListener(Map.FlingListener listener) throws MapNotExistApiException {
    }

    @Override
    public Location getMyLocation() throws MapNotExistApiException {
        // No location source, so null.
        return null;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) throws MapNotExistApiException {
    }

    @Override
    public boolean isTrafficEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void addOnMapLoadedCallback(Map.MapLoadedCallback callback) throws MapNotExistApiException {
    }

    @Override
    public void removeOnMapLoadedCallback(Map.MapLoadedCallback callback) throws MapNotExistApiException {
    }

    @Override
    public boolean setIndoorEnabled(boolean enabled) throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isIndoorEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setLineColorTexture(int type) throws MapNotExistApiException {
    }

    @Override
    public PolygonWrapper addPolygon(PolygonOptions polygonOptions) throws MapNotExistApiException {
        // The polygon gets an EmptyPolyline stub named by the next counter value.
        return new PolygonWrapper(new EmptyPolyline(String.valueOf(++elementCount)));
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) throws MapNotExistApiException {
    }

    @Override
    public boolean isBuildingsEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void captureMapView(Map.BitmapCaptureCallback callback, Bitmap.Config config) throws MapNotExistApiException {
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException {
    }

    @Override
    public double getMinZoomLevel() throws MapNotExistApiException {
        // The same bound applyCamera clamps to, so the reported and enforced limits match.
        return MIN_ZOOM;
    }

    @Override
    public double getMaxZoomLevel() throws MapNotExistApiException {
        return MAX_ZOOM;
    }

    @Override
    public View getView() throws MapNotExistApiException {
        // Same View instance on every call.
        return view;
    }

    @Override
    public CircleWrapper addBezierCurve(CircleOptions options) throws MapNotExistApiException {
        return null;
    }

    @Override
    public boolean isMyLocationEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setLanguage(DiDiMapLanguage didiMapLanguage) throws MapNotExistApiException {
        // Stored as given, null included; getLanguage returns it unchanged.
        language = didiMapLanguage;
    }

    @Override
    public DiDiMapLanguage getLanguage() throws MapNotExistApiException {
        return language;
    }

    @Override
    public void setContentDescription(String description) throws MapNotExistApiException {
    }

    @Override
    public HeatMapWrapper addHeatOverlay(HeatMapOptions heatMapOptions) throws MapNotExistApiException {
        // The heat overlay wraps a tile stub with the next counter value as id and null as its
        // second argument.
        return new HeatMapWrapper(new EmptyTileOverlay(String.valueOf(++elementCount), null));
    }

    @Override
    public void onCreate(Bundle bundle) throws MapNotExistApiException {
    }

    @Override
    public void onStart() throws MapNotExistApiException {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onDestroy() throws MapNotExistApiException {
    }

    @Override
    public Object getRealMapView() {
        // Returns the blank View itself, since no engine view exists.
        return view;
    }

    @Override
    public void addOnMapAllGestureListener(Map.AllGestureListener allGestureListener) throws MapNotExistApiException {
    }

    @Override
    public void removeOnMapAllGestureListener(Map.AllGestureListener allGestureListener) throws MapNotExistApiException {
    }

    @Override
    public void onResume() throws MapNotExistApiException {
    }

    @Override
    public void moveCamera(CameraUpdate update) throws MapNotExistApiException {
        // Applied at once through applyCamera, the same path as animateCamera.
        applyCamera(update);
    }

    @Override
    public void setZOrderOnTop(boolean top) throws MapNotExistApiException {
    }

    @Override
    public void setZOrderMediaOverlay(boolean overlay) throws MapNotExistApiException {
    }

    @Override
    public void onStop() throws MapNotExistApiException {
    }

    @Override
    public void addOnPolygonClickListener(Map.PolygonClickListener listener) {
    }

    @Override
    public void removeOnPolygonClickListener(Map.PolygonClickListener listener) {
    }

    @Override
    public CameraPosition2 getCameraPosition() throws MapNotExistApiException {
        // The object last built by applyCamera, or the initial position if no update has been
        // applied.
        return cameraPosition;
    }

    @Override
    public float calculateZoomToSpanLevel(LatLng southwest, LatLng northeast) throws MapNotExistApiException {
        // 0 lies below MIN_ZOOM, so a zoom update built from it ends at 3 after applyCamera's
        // clamp.
        return 0;
    }

    @Override
    public float calculateZoomToSpanLevel(int width, int height, int padding, int viewportHeight, LatLng southwest, LatLng northeast, LatLng center) throws MapNotExistApiException {
        return 0;
    }

    @Override
    public CameraPosition2 calculateZoomToSpanLevel(List<MapElement> elements, List<LatLng> extraPoints, int left, int up, int right, int bottom) {
        // No element spans are computed; null is returned.
        return null;
    }

    @Override
    public CameraPosition2 calculateZoomToSpanLevel(List<MapElement> elements, List<LatLng> extraPoints, int left, int up, int right, int bottom, LatLng center) {
        return null;
    }

    @Override
    public ProjectionDelegate getProjectionDelegate() throws MapNotExistApiException {
        // Built on first call with the constructor's context and reused after that.
        if (projection == null) {
            projection = new EmptyProjection(EmptyMapConstants.adapterName, context);
        }
        return projection;
    }

    @Override
    public UiSettingsDelegate getUiSettingsDelegate() throws MapNotExistApiException {
        if (uiSettings == null) {
            // Built on first call and reused, like the projection.
            uiSettings = new EmptyUiSettings(EmptyMapConstants.adapterName);
        }
        return uiSettings;
    }

    @Override
    public void setSurfaceChangeListener(Map.SurfaceChangeListener listener) {
    }

    @Override
    public void setShowFakeTrafficEvent(boolean showFakeTrafficEvent) {
    }

    @Override
    public void stopAnimation() throws MapNotExistApiException {
    }

    /**
     * Nothing to do: the add methods keep no list of elements, so no element is ever tracked here.
     */
    @Override
    public void remove(MapElement mapElement) {
    }
}
