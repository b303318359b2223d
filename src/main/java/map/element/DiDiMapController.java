/*
 * Declares what callers can ask of one map instance: camera moves and animations, overlay
 * factories that return wrapper handles (markers, circles, lines, polygons, heat maps, tiles,
 * collision groups), listener add and remove pairs, display toggles, and methods named after
 * Android lifecycle callbacks, with a Bundle on create and save. It extends the empty MapComponent
 * marker and hands out a ProjectionDelegate and a UiSettingsDelegate for coordinate math and UI
 * controls. Most calls declare MapNotExistApiException, so callers must handle it. A number of
 * setters, the polygon and element click listeners and the list-based zoom helpers do not declare
 * it.
 */
package map.element;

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

import java.util.List;

public interface DiDiMapController extends MapComponent {


    void clearRouteNameSegments();

    void clearRealTrafficIcon();

    void clear() throws MapNotExistApiException;

    OverlayProxy addMarkerGroup() throws MapNotExistApiException;

    /**
     * One of three element-click methods: add, set and remove. Unlike most other listener pairs
     * here, none of the three declares MapNotExistApiException.
     */
    void addMapElementClickListener(Map.MapElementClickListener listener);

    void setMapElementClickListener(Map.MapElementClickListener listener);

    void removeMapElementClickListener(Map.MapElementClickListener listener);

    /**
     * Zoom-in and zoom-out each have their own tap-center switch, set by separate boolean calls.
     */
    void setZoomInTapCenterSwitch(boolean center);

    void setZoomOutTapCenterSwitch(boolean center);

    /**
     * Builds a tile overlay from an ImageSource and returns a GroundOverlayHelper handle for it.
     */
    GroundOverlayHelper addBitmapTileOverlay(ImageSource source) throws MapNotExistApiException;

    String getRouterEventId();

    void onLowMemory() throws MapNotExistApiException;

    /**
     * Two-float form of setCameraCenter; the overload below adds isSmooth. Neither overload
     * declares MapNotExistApiException.
     */
    void setCameraCenter(float cameraCenter, float cameraOffset);

    void setCameraCenter(float cameraCenter, float cameraOffset, boolean isSmooth);

    /**
     * Sets the camera center pair and a scale center in one call. setScaleCenter below takes the
     * same two-float shape as setCameraCenter.
     */
    void setMapCenterAndScale(float cameraCenter, float cameraOffset, float scaleCenter);

    void setScaleCenter(float cameraCenter, float cameraOffset);

    /**
     * Rotation and skew setters declare no exception; getSkewAngle and getMaxSkew read back
     * floats.
     */
    void setRotateAngle(float angle);

    void setSkewAngle(float skewAngle);

    float getSkewAngle();

    void setGreyRender(boolean greyRender);

    void setMaxSkew(float maxSkew);

    float getMaxSkew();

    void setUserPhoneNum(String userPhoneNum);

    void setMapTheme(int mapVersion);

    void addOnMapLongClickListener(Map.LongClickListener listener) throws MapNotExistApiException;

    void removeOnMapLongClickListener(Map.LongClickListener listener) throws MapNotExistApiException;

    void setShowTrafficEvent(boolean showTrafficEvent);

    void setInfoWindowUnique(boolean infoWindowUnique);

    void setFrameCallback(Map.FrameCallback callback);

    void setInfoWindowStillVisible(boolean isInfoWindowStillVisible);

    /**
     * addCircle and addLocationCircle both take CircleOptions2 and return CircleImpl.
     * addBezierCurve takes CircleOptions and returns CircleWrapper instead.
     */
    CircleImpl addCircle(CircleOptions2 circleOptions) throws MapNotExistApiException;

    MapPolyline addLine(PolylineOptions2 polylineOptions) throws MapNotExistApiException;

    /**
     * Unlike the other add methods, it declares no MapNotExistApiException.
     */
    CollisionMarkerWrapper addCollisionGroup(CollisionWindowOptions options);

    void onSaveInstanceState(Bundle bundle) throws MapNotExistApiException;

    /**
     * The length travels separately from the array; nothing in the signature ties it to
     * data.length.
     */
    void setVioParkingRegionData(byte[] data, int length);

    void setPadding(int l, int t, int r, int b) throws MapNotExistApiException;

    void setAboardPointJson(String json);

    LatLng getReportCarPosition();

    void setPoiHidden(int poiType, LatLng position, boolean isHidden);

    void setTrafficIconPosition(int iconId, String address, LatLng latLng);

    /**
     * Overload that takes an existing MarkerOverlay alongside the options; the next one takes
     * options only. Both return a MapOverlay2.
     */
    MapOverlay2 addMarker(MarkerOverlay markerOverlay, MarkerOptions markerOptions) throws MapNotExistApiException;

    MapOverlay2 addMarker(MarkerOptions markerOptions) throws MapNotExistApiException;

    /**
     * Reports through the given Map.CancelableCallback; the next overload adds an int duration.
     */
    void animateCameraWithCallback(CameraUpdate update, Map.CancelableCallback animationCallback) throws MapNotExistApiException;

    void animateCameraWithDurationAndCallback(CameraUpdate update, int duration, Map.CancelableCallback animationCallback) throws MapNotExistApiException;

    void onPause() throws MapNotExistApiException;

    MarkerWrapper addMaskLayer(AnimationOptions options) throws MapNotExistApiException;

    void setMapType(int mapType) throws MapNotExistApiException;

    /**
     * Pairs with setMapType; both use a plain int type code.
     */
    int getMapType() throws MapNotExistApiException;

    /**
     * Animated counterpart of moveCamera; both take a CameraUpdate.
     */
    void animateCamera(CameraUpdate update) throws MapNotExistApiException;

    /**
     * The ready map arrives through the callback rather than a return value, and this call
     * declares no MapNotExistApiException.
     */
    void getMapAsync(MapView.MapReadyCallback callback);

    /**
     * Returns a boolean, as setIndoorEnabled does, unlike most setters here.
     */
    boolean setIsInternationalWMS(boolean isInternationalWMS);

    void addOnMapGestureListener(Map.GestureListener listener) throws MapNotExistApiException;

    void removeOnMapGestureListener(Map.GestureListener listener) throws MapNotExistApiException;

    void addOnMapDoubleClickListener(Map.DoubleClickListener listener) throws MapNotExistApiException;

    void removeOnMapDoubleClickListener(Map.DoubleClickListener listener) throws MapNotExistApiException;

    CircleImpl addLocationCircle(CircleOptions2 options) throws MapNotExistApiException;

    void setMapElementsRect(Rect[] rect);

    void addOnMapClickListener(Map.MapClickListener listener) throws MapNotExistApiException;

    void removeOnMapClickListener(Map.MapClickListener listener) throws MapNotExistApiException;

    void addOnCameraChangeListener(Map.CameraChangeListener listener) throws MapNotExistApiException;

    void removeOnCameraChangeListener(Map.CameraChangeListener listener) throws MapNotExistApiException;

    void addOnZoomChangeListener(Map.ZoomChangeListener listener) throws MapNotExistApiException;

    void removeOnZoomChangeListener(Map.ZoomChangeListener listener) throws MapNotExistApiException;

    void addOnScrollListener(Map.ScrollListener listener) throws MapNotExistApiException;

    void removeOnScrollListener(Map.ScrollListener listener) throws MapNotExistApiException;

    void addOnFlingListener(Map.FlingListener listener) throws MapNotExistApiException;

    void removeOnFlingListener(Map.FlingListener listener) throws MapNotExistApiException;

    Location getMyLocation() throws MapNotExistApiException;

    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isTrafficEnabled() throws MapNotExistApiException;

    void addOnMapLoadedCallback(Map.MapLoadedCallback callback) throws MapNotExistApiException;

    void removeOnMapLoadedCallback(Map.MapLoadedCallback callback) throws MapNotExistApiException;

    boolean setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isIndoorEnabled() throws MapNotExistApiException;

    void setLineColorTexture(int type) throws MapNotExistApiException;

    PolygonWrapper addPolygon(PolygonOptions polygonOptions) throws MapNotExistApiException;

    void setBuildingsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isBuildingsEnabled() throws MapNotExistApiException;

    /**
     * The capture goes to the callback; config picks the Bitmap.Config of the resulting image.
     */
    void captureMapView(Map.BitmapCaptureCallback callback, Bitmap.Config config) throws MapNotExistApiException;

    void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException;

    double getMinZoomLevel() throws MapNotExistApiException;

    double getMaxZoomLevel() throws MapNotExistApiException;

    View getView() throws MapNotExistApiException;

    CircleWrapper addBezierCurve(CircleOptions options) throws MapNotExistApiException;

    boolean isMyLocationEnabled() throws MapNotExistApiException;

    void setLanguage(DiDiMapLanguage didiMapLanguage) throws MapNotExistApiException;

    DiDiMapLanguage getLanguage() throws MapNotExistApiException;

    void setContentDescription(String description) throws MapNotExistApiException;

    /**
     * Builds a heat overlay from HeatMapOptions and returns its HeatMapWrapper handle.
     */
    HeatMapWrapper addHeatOverlay(HeatMapOptions heatMapOptions) throws MapNotExistApiException;

    void onCreate(Bundle bundle) throws MapNotExistApiException;

    void onStart() throws MapNotExistApiException;

    /**
     * A separate call from onDestroy below: destroy declares no exception, while onDestroy does.
     */
    void destroy();

    void onDestroy() throws MapNotExistApiException;

    /**
     * Returned as Object, so callers must cast it to the concrete view type they expect.
     */
    Object getRealMapView();

    void addOnMapAllGestureListener(Map.AllGestureListener allGestureListener) throws MapNotExistApiException;

    void removeOnMapAllGestureListener(Map.AllGestureListener allGestureListener) throws MapNotExistApiException;

    void onResume() throws MapNotExistApiException;

    void moveCamera(CameraUpdate update) throws MapNotExistApiException;

    void setZOrderOnTop(boolean top) throws MapNotExistApiException;

    void setZOrderMediaOverlay(boolean overlay) throws MapNotExistApiException;

    void onStop() throws MapNotExistApiException;

    void addOnPolygonClickListener(Map.PolygonClickListener listener);

    void removeOnPolygonClickListener(Map.PolygonClickListener listener);

    CameraPosition2 getCameraPosition() throws MapNotExistApiException;

    /**
     * Returns a float zoom level for the southwest to northeast span. The next overload adds
     * width, height, padding, viewport height and a center.
     */
    float calculateZoomToSpanLevel(LatLng southwest, LatLng northeast) throws MapNotExistApiException;

    float calculateZoomToSpanLevel(int width, int height, int padding, int viewportHeight, LatLng southwest, LatLng northeast, LatLng center) throws MapNotExistApiException;

    /**
     * These list-based forms return a CameraPosition2 instead of a float. They take elements plus
     * extraPoints and four insets in left, up, right, bottom order, and they declare no
     * MapNotExistApiException. The second form adds a center.
     */
    CameraPosition2 calculateZoomToSpanLevel(List<MapElement> elements, List<LatLng> extraPoints, int left, int up, int right, int bottom);

    CameraPosition2 calculateZoomToSpanLevel(List<MapElement> elements, List<LatLng> extraPoints, int left, int up, int right, int bottom, LatLng center);

    /**
     * Together with getUiSettingsDelegate, this hands out the helper objects. Either call may
     * throw MapNotExistApiException.
     */
    ProjectionDelegate getProjectionDelegate() throws MapNotExistApiException;

    UiSettingsDelegate getUiSettingsDelegate() throws MapNotExistApiException;

    void setSurfaceChangeListener(Map.SurfaceChangeListener listener);

    void setShowFakeTrafficEvent(boolean showFakeTrafficEvent);

    void stopAnimation() throws MapNotExistApiException;

    /**
     * Removes through the MapElement interface and declares no exception.
     */
    void remove(MapElement mapElement);


}
