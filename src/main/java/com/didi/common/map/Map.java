/*
 * Wraps a replaceable map engine controller (the delegate) behind one facade. Most public methods
 * return early or return a fallback value when the delegate is null. They then forward the call,
 * and many pass MapNotExistApiException to MapErrors so that callers get a default instead of an
 * exception. Elements created through the add methods are also recorded in ElementGroups under a
 * string group key, so that removeElement, removeGroup, setGroupVisible and clear can act on them
 * later and keep that record in step with the engine. Padding, camera-center fractions and map
 * mode are cached here and feed getCenterPoint, getLatLngOfCenter and setPadding. setMapDelegate
 * swaps the engine and discards the cached UI settings, the cached projection and every group
 * record.
 */
package com.didi.common.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.didi.common.map.constant.DiDiMapLanguage;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.base.sdk.log.Logger;
import app.map.overlay.AnimationOptions;
import app.map.overlay.CircleWrapper;
import app.map.overlay.CircleOptions;
import app.map.overlay.CameraPosition2;
import app.map.overlay.CircleImpl;
import app.map.overlay.CircleOptions2;
import app.map.overlay.ClickedLabel;
import app.map.overlay.ClickedPoi;
import app.map.overlay.GroundOverlayHelper;
import app.map.overlay.HeatMapOptions;
import app.map.overlay.HeatMapWrapper;
import app.map.overlay.ImageSource;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MapPolyline;
import app.map.overlay.OverlayProxy;
import app.map.overlay.MarkerOptions;
import app.map.overlay.MarkerWrapper;
import app.map.overlay.PaddingRect;
import app.map.overlay.PolygonOptions;
import app.map.overlay.PolygonWrapper;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.animation.AnimationGroup;
import app.map.overlay.collision.CollisionMarkerWrapper;
import app.map.overlay.collision.CollisionWindowOptions;

import map.element.DiDiMapController;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.MarkerOverlay;
import map.element.ProjectionDelegate;
import map.sdk.core.MapLog;
import map.sdk.core.ProjectionWrapper;
import map.sdk.core.UiSettingsWrapper;
import map.sdk.core.model.ClickedElement;

import navi.config.MapConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 地图；通过setMapDelegate()代理真正的地图实现；
 * 此类的API的特点是：1.对真正地图实现的异常进行处理。2.记录地图元素，区分组进行管理。
 */
public final class Map {

    /**
     * Created lazily by getProjection and reset to null by setMapDelegate, so the next
     * getProjection call wraps the projection of the new delegate.
     */
    public ProjectionWrapper projection;

    /**
     * Created lazily by getUiSettings and reset to null by setMapDelegate, in the same way as
     * projection.
     */
    public UiSettingsWrapper uiSettings;

    /**
     * Stays null until the first addVendorListener call that finds a delegate. notifyVendorChanged
     * and removeVendorListener treat null as having no listeners. The synchronized methods and
     * notifyVendorChanged all read and change it while holding this object's monitor.
     */
    public ArrayList<VendorChangeListener> vendorListeners;

    /**
     * Holds the last insets given to setPadding. While it is null, getCenterPoint uses zero insets
     * and getPadding returns null.
     */
    public Padding padding = null;

    /**
     * Camera center as fractions of the view, where 0.5, 0.5 is the middle. These fields change
     * only after the delegate accepts setCameraCenter, and getCenterXY returns them.
     */
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    /**
     * Map mode, stored only by setMapMode and never forwarded to the engine. It stays -1 until
     * set, and isMapCentered treats only 0 as centered.
     */
    public int mode = -1;

    public Context context;

    /**
     * Every engine call goes through this controller. While it is null, each method becomes a
     * no-op or returns its fallback value.
     */
    public DiDiMapController mapDelegate;

    /**
     * Owning view. getMapVendor, switchMapVendor and setPadding call it directly. The view-moving
     * and capture-callback methods check it for null first.
     */
    public MapView mapView;

    /**
     * Registry of elements created through the add methods, grouped by name. setMapDelegate
     * replaces it with an empty one.
     */
    public ElementGroups elementGroups;

    /**
     * The delegate may be null at this point and can be supplied later through setMapDelegate. The
     * group registry always starts empty.
     */
    public Map(Context context, DiDiMapController mapDelegate, MapView mapView) {
        this.context = context;
        this.mapDelegate = mapDelegate;
        this.mapView = mapView;
        elementGroups = new ElementGroups();
    }

    /**
     * Mode values for setMapMode. None of them is 0, so isMapCentered returns false while any of
     * these modes is set.
     */
    public static final class MapTypeConstants {
        public static final int MODE_FOLLOW_CAR = 101;
        public static final int MODE_OVERVIEW_UPPER = 102;
        public static final int MODE_OVERVIEW_LOWER = 103;
    }

    /**
     * Pixel insets of the map view. Every side defaults to 0 until setPadding copies values in.
     */
    public static class Padding {

        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
    }

    /**
     * Returns false when there is no delegate and also when the engine lacks the API.
     */
    public boolean isIndoorEnabled() {
        if (mapDelegate == null) {
            return false;
        }
        try {
            return mapDelegate.isIndoorEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    /**
     * Only mode 0 counts as centered. The default -1 and the MapTypeConstants values 101 to 103
     * all return false, as does a missing delegate.
     */
    public boolean isMapCentered() {
        if (mapDelegate == null) return false;
        return mode == 0;
    }

    /**
     * Passes on the delegate's own result. It returns false when there is no delegate or the
     * engine does not support the call.
     */
    public boolean setIndoorEnabled(boolean enable) {
        if (mapDelegate == null) {
            return false;
        }
        try {
            return mapDelegate.setIndoorEnabled(enable);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    /**
     * The two fallbacks differ: a missing delegate gives false, while an unsupported API gives
     * true.
     */
    public boolean isBuildingsEnabled() {
        if (mapDelegate == null) {
            return false;
        }
        try {
            return mapDelegate.isBuildingsEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return true;
        }
    }

    public void setBuildingsEnabled(boolean enable) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setBuildingsEnabled(enable);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setMyLocationEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public boolean isMyLocationEnabled() {
        if (mapDelegate == null) {
            return false;
        }
        try {
            return mapDelegate.isMyLocationEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public void setTrafficEnabled(boolean enabled) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setTrafficEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public boolean isTrafficEnabled() {
        if (mapDelegate == null) {
            return false;
        }
        try {
            return mapDelegate.isTrafficEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    /**
     * Unlike the guarded methods above, this and the next few setters have no catch, so any
     * exception from the delegate reaches the caller.
     */
    public void setShowTrafficEvent(boolean isShow){
        if (mapDelegate != null) {
            mapDelegate.setShowTrafficEvent(isShow);
        }
    }

    public void setShowFakeTrafficEvent(boolean isShow){
        if (mapDelegate != null) {
            mapDelegate.setShowFakeTrafficEvent(isShow);
        }
    }

    /**
     * The byte array and its length go to the delegate unchanged. Nothing here checks that length
     * fits within data.
     */
    public void setVioParkingRegionData(byte[] data, int length) {
        if (mapDelegate != null) {
            mapDelegate.setVioParkingRegionData(data, length);
        }
    }

    public void setAboardPointJson(String message) {
        if (mapDelegate != null){
            mapDelegate.setAboardPointJson(message);
        }
    }

    public void setGreyRender(boolean isGrey) {
        if (mapDelegate != null) {
            mapDelegate.setGreyRender(isGrey);
        }
    }

    public void setPoiHidden(int maker, LatLng latLng, boolean pSwitch) {
        if (mapDelegate != null) {
            mapDelegate.setPoiHidden(maker, latLng, pSwitch);
        }
    }

    public void setTrafficIconPosition(int maker, String text, LatLng latLng) {
        if (mapDelegate != null) {
            mapDelegate.setTrafficIconPosition(maker, text, latLng);
        }
    }

    /**
     * The try also covers the null check, so only MapNotExistApiException from the delegate call
     * is turned into a MapErrors report.
     */
    public void clearRealTrafficIcon() {
        try {
            if (mapDelegate != null) {
                mapDelegate.clearRealTrafficIcon();
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void clearRouteNameSegments() {
        if (mapDelegate != null) {
            mapDelegate.clearRouteNameSegments();
        }
    }

    /**
     * A null language is dropped here, so the delegate never receives one.
     */
    public void setLanguage(DiDiMapLanguage language) {
        if (mapDelegate != null && language != null) {
            mapDelegate.setLanguage(language);
        }
    }

    public void setMapElementsRect(Rect[] rects) {
        if (mapDelegate != null) {
            mapDelegate.setMapElementsRect(rects);
        }
    }

    public void setMapTheme(int theme) {
        if (mapDelegate != null) {
            mapDelegate.setMapTheme(theme);
        }
    }

    /**
     * There is no catch here, unlike moveCamera, so a MapNotExistApiException from the engine
     * propagates to the caller.
     */
    public void setScaleCenter(float x, float y) {
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.setScaleCenter(x, y);
    }

    /**
     * Forwards the update for an immediate move. animateCamera takes the same kind of CameraUpdate
     * for an animated move.
     */
    public void moveCamera(CameraUpdate update) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.moveCamera(update);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void animateCamera(CameraUpdate update) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.animateCamera(update);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * The duration and callback go to the delegate as they are. Whether the callback ends in
     * onFinish or onCancel is up to the engine.
     */
    public void animateCamera(CameraUpdate update, int duration, CancelableCallback callback) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.animateCameraWithDurationAndCallback(update, duration, callback);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.animateCameraWithCallback(update, callback);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * Listener registrations are only forwarded. This class keeps no list of its own, so removal
     * depends on the delegate matching the same instance that was added.
     */
    public void addOnMapDoubleClickListener(DoubleClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnMapDoubleClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnMapDoubleClickListener(DoubleClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnMapDoubleClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnMapClickListener(MapClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnMapClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnMapClickListener(MapClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnMapClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnMapLongClickListener(LongClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnMapLongClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnMapLongClickListener(LongClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnMapLongClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnPolygonClickListener(PolygonClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnPolygonClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnPolygonClickListener(PolygonClickListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnPolygonClickListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnCameraChangeListener(CameraChangeListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnCameraChangeListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnCameraChangeListener(CameraChangeListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnCameraChangeListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addMapLoadedCallback(MapLoadedCallback callback) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnMapLoadedCallback(callback);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnMapLoadedCallback(MapLoadedCallback callback) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnMapLoadedCallback(callback);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnMapGestureListener(GestureListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnMapGestureListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnMapGestureListener(GestureListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnMapGestureListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnFlingListener(FlingListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnFlingListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnFlingListener(FlingListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnFlingListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnZoomChangeListener(ZoomChangeListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnZoomChangeListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnZoomChangeListener(ZoomChangeListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnZoomChangeListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addOnScrollListener(ScrollListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnScrollListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void removeOnScrollListener(ScrollListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnScrollListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * Unlike the other listener methods, a missing API here goes to MapErrors.logNotSupported
     * rather than assertSupported.
     */
    public void addOnMapAllGestureListener(AllGestureListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.addOnMapAllGestureListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void removeOnMapAllGestureListener(AllGestureListener listener) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.removeOnMapAllGestureListener(listener);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * The bitmap is delivered through the callback, not returned. Without a delegate the callback
     * is simply never passed on.
     */
    public void captureMapView(BitmapCaptureCallback callback, Bitmap.Config config) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.captureMapView(callback, config);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * Takes the screen point from getCenterPoint, which respects the stored padding, and converts
     * it to coordinates with the delegate's projection. Any null along the way makes the result
     * null.
     */
    public LatLng getLatLngOfCenter() {
        if (mapDelegate == null) return null;
        PointF center = getCenterPoint();
        if (center == null) return null;
        ProjectionDelegate projection = mapDelegate.getProjectionDelegate();
        if (projection == null) return null;
        return projection.fromScreenPoint(center);
    }

    /**
     * The center of the area left after padding, for example a 1080 by 1920 view with left 100,
     * right 0, top 200 and bottom 400. Then x = 100 + (1080 - 100 - 0) / 2 = 590 and y = 200 +
     * (1920 - 200 - 400) / 2 = 860. Integer division drops odd halves. A view with no size yet
     * gives 0 width and height, so the result is derived from the insets alone.
     */
    public PointF getCenterPoint() {
        if (mapDelegate == null) return null;
        int left = 0, top = 0, right = 0, bottom = 0;
        if (padding != null) {
            left = padding.left;
            top = padding.top;
            right = padding.right;
            bottom = padding.bottom;
        }
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        int x = left + (viewWidth - left - right) / 2;
        int y = top + (viewHeight - top - bottom) / 2;
        return new PointF(x, y);
    }

    /**
     * Same arithmetic as getCenterPoint, but with the given insets instead of the stored padding.
     * setPadding uses it to place the new center before it stores anything.
     */
    public PointF getCenterPoint(int left, int top, int right, int bottom) {
        if (mapDelegate == null) return null;
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        int x = left + (viewWidth - left - right) / 2;
        int y = top + (viewHeight - top - bottom) / 2;
        return new PointF(x, y);
    }

    /**
     * Returns 0 when there is no delegate, no view, or a view that has not been laid out yet.
     * Callers therefore see 0 and never a negative width.
     */
    public int getViewWidth() {
        View view = getMapView();
        if (view == null) return 0;
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        return 0; // may have not draw yet.
    }

    /**
     * Same rules as getViewWidth, applied to the height.
     */
    public int getViewHeight() {
        View view = getMapView();
        if (view == null) return 0;
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        return 0; // may have not draw yet.
    }

    public void setMaxSkew(float maxSkew) {
        if (mapDelegate != null) {
            mapDelegate.setMaxSkew(maxSkew);
        }
    }

    /**
     * Returns 0 without a delegate. There is no catch here, so engine exceptions pass through.
     */
    public float getMaxSkew() {
        if (mapDelegate != null) {
            return mapDelegate.getMaxSkew();
        }
        return 0;
    }

    /**
     * Returns -1 as the fallback when there is no delegate or the API is unsupported.
     * getMinZoomLevel uses the same fallback.
     */
    public double getMaxZoomLevel() {
        if (mapDelegate == null) {
            return -1;
        }
        try {
            return mapDelegate.getMaxZoomLevel();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return -1;
        }
    }

    public double getMinZoomLevel() {
        if (mapDelegate == null) {
            return -1;
        }
        try {
            return mapDelegate.getMinZoomLevel();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return -1;
        }
    }

    /**
     * A new two-element array on each call, so a caller changing it does not affect centerX or
     * centerY.
     */
    public float[] getCenterXY() {
        return new float[]{centerX, centerY};
    }

    /**
     * The curve is not recorded in elementGroups, so removeGroup and setGroupVisible never reach
     * it.
     */
    public CircleWrapper addBezierCurve(CircleOptions options) {
        if (mapDelegate != null) {
            return mapDelegate.addBezierCurve(options);
        }
        return null;
    }

    /**
     * The full set of gesture callbacks, registered through addOnMapAllGestureListener. How the
     * boolean results are used is decided by the delegate that calls them.
     */
    public interface AllGestureListener {
        boolean onDown(float x, float y);

        boolean onUp(float x, float y);

        boolean onScroll(float viewXDelta, float viewYDelta);

        boolean onSingleTap(float x, float y);

        boolean onDoubleTap(float x, float y);

        boolean onLongPress(float x, float y);

        boolean onFling(float velocityX, float velocityY);

        boolean onRotate(float rotation);

        boolean onSkew(float skewX, float skewY);

        boolean onPinch(float fromScale, float toScale);

        boolean onZoomScale(float fromScale);

        boolean onRotateAndScale(PointF scaleCenter, PointF centerPoint, double rotation,
                                 double scale);

        boolean onMove(float x, float y);

        boolean onScale(PointF point1, PointF point2, float scale);

        boolean onPan(float rotate, float skew);

        void onMapStable();

        boolean onTouchEnd();

        boolean onGestureEnd();

        boolean onTouchStart();
    }

    /**
     * A smaller gesture set, registered through addOnMapGestureListener.
     */
    public interface GestureListener {
        boolean onDown(float x, float y);

        boolean onUp(float x, float y);

        boolean onSingleTap(float x, float y);

        boolean onDoubleTap(float x, float y);

        boolean onLongPress(float x, float y);

        boolean onFling(float velocityX, float velocityY);

        boolean onScroll(float disX, float disY);

        void onMapStable();
    }

    public interface ZoomChangeListener {
        void onZoomChange(double zoom);
    }

    public interface ScrollListener {
        void onScroll();
    }

    public interface FlingListener {
        void onFling();
    }

    public interface DoubleClickListener {
        void onDoubleClick(LatLng latLng);
    }

    public interface MapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface LongClickListener {
        void onLongClick(LatLng latLng);
    }

    /**
     * Receives the camera state as CameraPosition2, the same type that getCameraPosition returns.
     */
    public interface CameraChangeListener {
        void onCameraChange(CameraPosition2 position);
    }

    public interface PolylineClickListener {
        void onPolylineClick(MapPolyline polyline);
    }

    /**
     * The only marker callback here that returns a boolean. Its meaning is decided by the engine
     * that calls it.
     */
    public interface MarkerClickListener {
        boolean onMarkerClick(MapOverlay2 marker);
    }

    public interface MarkerDragListener {
        void onMarkerDragStart(MapOverlay2 marker);

        void onMarkerDrag(MapOverlay2 marker);

        void onMarkerDragEnd(MapOverlay2 marker);
    }

    public interface InfoWindowClickListener {
        void onInfoWindowClick(MapOverlay2 marker);

        void onInfoWindowClickLocation(int left, int top, int right, int bottom);
    }

    public interface MarkerLongClickListener {
        void onMarkerLongClick(MapOverlay2 marker);
    }

    public interface InfoWindowLongClickListener {
        void onInfoWindowLongClick(MapOverlay2 marker);
    }

    /**
     * Passed through the animateCamera overloads that take a callback.
     */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface ViewProvider {
        View getView();

        View[] getViews();

        View[] getExtraViews();
    }

    /**
     * Supplies per-marker animations for adding, removing, showing and hiding, plus a combined
     * group.
     */
    public interface MarkerAnimationProvider {
        Animation getAddAnimation(MapOverlay2 marker);

        Animation getRemoveAnimation(MapOverlay2 marker);

        AnimationGroup getAnimationGroup(MapOverlay2 marker);

        Animation getShowAnimation(MapOverlay2 marker);

        Animation getHideAnimation(MapOverlay2 marker);
    }

    /**
     * Both methods receive the placement of the window relative to the marker as one of the eight
     * Position values.
     */
    public interface InfoWindowAdapter {
        View[] getInfoWindowViews(MapOverlay2 marker, Position position);

        View getInfoWindow(MapOverlay2 marker, Position position);

        enum Position {
            TOP,
            BOTTOM,
            LEFT,
            RIGHT,
            LEFT_TOP,
            RIGHT_TOP,
            RIGHT_BOTTOM,
            LEFT_BOTTOM
        }
    }

    public interface MapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * Receives clicks on engine elements by id or as an object, plus POI and label clicks.
     */
    public interface MapElementClickListener {
        void onElementClick(String id);

        void onElementClick(ClickedElement element);

        void onPoiClick(ClickedPoi poi);

        void onLabelClick(ClickedLabel label);
    }

    /**
     * Adding and setting are separate delegate calls. This class does not track which listeners
     * are registered.
     */
    public void addMapElementClickListener(
            MapElementClickListener listener) {
        if (mapDelegate != null) {
            mapDelegate.addMapElementClickListener(listener);
        }
    }

    public void removeMapElementClickListener(
            MapElementClickListener listener) {
        if (mapDelegate != null) {
            mapDelegate.removeMapElementClickListener(listener);
        }
    }

    public void setMapElementClickListener(
            MapElementClickListener listener) {
        if (mapDelegate != null) {
            mapDelegate.setMapElementClickListener(listener);
        }
    }

    /**
     * Unlike setInfoWindowUnique, this one has no else path, but both do nothing without a
     * delegate.
     */
    public void setInfoWindowStillVisible(boolean isStillVisible) {
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.setInfoWindowStillVisible(isStillVisible);
    }

    public void setInfoWindowUnique(boolean isUnique) {
        if (mapDelegate != null) {
            mapDelegate.setInfoWindowUnique(isUnique);
        }
    }

    /**
     * set listener monitor map surface change;
     */
    public interface SurfaceChangeListener {
        /**
         * Registered through setSurfaceChangeListener, which only forwards it to the delegate.
         */
        void onSurfaceChange();
    }

    /**
     * 标记的信息窗清除后，将其从对应的信息窗分组中移除。
     */
    private void untrackInfoWindow(MapElement element) {
        // A marker's info window is recorded in its own group, named by the marker id plus
        // "infoWindow_tag", so a marker with id "m1" uses the group "m1infoWindow_tag".
        // clearInfoWindow runs even when the id is empty, but then no group is touched. Elements
        // that are not MapOverlay2 are ignored.
        if(mapDelegate == null) {
            return;
        }
        if (element instanceof MapOverlay2) {
            MapOverlay2 marker = (MapOverlay2) element;
            marker.clearInfoWindow();
            if (!TextUtils.isEmpty(marker.getId())) {
                ElementGroups.removeElement(elementGroups,
                        marker.getId() + "infoWindow_tag",
                        element);
            }
        }
    }

    /**
     * 在加锁的情况下复制集合内容；集合为空时返回null。
     */
    private Object[] toArraySafely(Collection collection) {
        // Copies the contents while holding the collection's own lock. It returns null, not an
        // empty array, for a missing delegate, a null collection or an empty one, so callers must
        // handle null.
        if (mapDelegate == null) {
            return null;
        }
        if (collection == null) {
            return null;
        }
        Object[] array = null;
        synchronized (collection) {
            if (collection.size() > 0) {
                array = collection.toArray();
            }
            return array;
        }
    }

    /**
     * 1.从地图元素中移除一个地图元素;2.从缓存列表中移除此地图元素.
     * 适用于由Map.addXXX()添加的地图元素.
     * @param element 传入要删除的地图元素
     */
    public void removeElement(MapElement element) {
        // The order is: clear and untrack the marker's info window, remove the element from the
        // engine, then drop it from every group that lists it. Any group left empty by that last
        // step is deleted from the registry.
        if (mapDelegate == null) {
            return;
        }
        if (element == null) {
            return;
        }
        untrackInfoWindow(element);
        mapDelegate.remove(element);
        ElementGroups.removeElementFromAll(elementGroups, element);
    }

    /**
     * An unknown group does nothing, and an empty group only has its key removed. Otherwise each
     * element is removed from the engine, then the whole group key is dropped. Elements that also
     * sit in other groups stay listed there.
     */
    public void removeGroup(String group) {
        if (mapDelegate == null) {
            return;
        }
        ArrayList list = ElementGroups.getElements(elementGroups, group);
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            ElementGroups.removeGroup(elementGroups, group);
            return;
        }
        for (MapElement element : (ArrayList<MapElement>) list) {
            untrackInfoWindow(element);
            mapDelegate.remove(element);
        }
        ElementGroups.removeGroup(elementGroups, group);
    }

    /**
     * Sets visibility on each element of the group without changing the registry. The one
     * exception is an empty group, whose key is removed as a side effect.
     */
    public void setGroupVisible(String group, boolean visible) {
        if (mapDelegate == null) {
            return;
        }
        ArrayList list = ElementGroups.getElements(elementGroups, group);
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            ElementGroups.removeGroup(elementGroups, group);
            return;
        }
        for (MapElement element : (ArrayList<MapElement>) list) {
            element.setVisible(visible);
        }
    }

    /**
     * Registered through setFrameCallback, which only forwards it to the delegate.
     */
    public interface FrameCallback {
        void onFrame();
    }

    /**
     * Callback interface invoked when a polygon has been clicked.
     */
    public interface PolygonClickListener {
        /**
         * Called when user has clicked.
         *
         * @param polygonWrapper the wrapper of polygon
         */
        void onPolygonClick(PolygonWrapper polygonWrapper);
    }

    /**
     * Callback interface invoked when photo has been taken.
     */
    public interface BitmapCaptureCallback {
        /**
         * Called when photo taken.
         *
         * @param bitmap out bitmap
         */
        void onCapture(Bitmap bitmap);
    }

    /**
     * Ignored when there is no delegate. The list is created before the null-listener check, so
     * even a null argument leaves an empty list behind. Duplicates, judged by equals, are added
     * only once.
     */
    public synchronized void addVendorListener(VendorChangeListener listener) {
        if (mapDelegate == null) {
            return;
        }
        if (vendorListeners == null) {
            vendorListeners = new ArrayList<>();
        }
        if (listener == null) {
            return;
        }
        if (vendorListeners.contains(listener)) {
            return;
        }
        vendorListeners.add(listener);
    }

    /**
     * Nothing happens without a delegate or before any listener list exists. Removing a listener
     * that is not present is a no-op.
     */
    public synchronized void removeVendorListener(VendorChangeListener listener) {
        if (mapDelegate == null) {
            return;
        }
        if (vendorListeners == null) {
            return;
        }
        if (vendorListeners.contains(listener)) {
            vendorListeners.remove(listener);
        }
    }

    /**
     * No listener is called while the delegate is null, even if listeners are registered.
     */
    public void notifyVendorChanged(MapVendor mapVendor) {
        if (mapDelegate == null) {
            return;
        }
        // Listeners run while this lock is held, over a copy of the list. Since the lock is
        // reentrant, a listener that adds or removes a vendor listener inside onVendorChange
        // changes the list but not the running loop. Other threads calling add/remove wait until
        // every callback has returned.
        synchronized (Map.this) {
            if (vendorListeners == null) {
                return;
            }
            for (VendorChangeListener listener : new ArrayList<>(vendorListeners)) {
                listener.onVendorChange(mapVendor);
            }
        }
    }

    /**
     * The switch itself is done by MapView. This method neither checks for a delegate nor changes
     * any state here.
     */
    public void switchMapVendor(MapVendor mapVendor) {
        mapView.switchMapVendor(mapVendor);
    }

    /**
     * 按地图显示范围的比例设置视野中心。
     *
     * @param x float 取值0~1；
     * @param y float 取值0~1；
     */
    public void setCameraCenter(float x, float y) {
        // centerX and centerY change only after the delegate call returns normally. For example,
        // 0.5, 0.75 puts the focus halfway across and three quarters of the way down.
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setCameraCenter(x, y);
            centerX = x;
            centerY = y;
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * The flag goes to the delegate unchanged. setPadding always passes false.
     */
    public void setCameraCenter(float x, float y, boolean isMoveTorIn) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setCameraCenter(x, y, isMoveTorIn);
            centerX = x;
            centerY = y;
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * set view padding;
     *
     * @param left   left padding
     * @param top    top padding
     * @param right  right padding
     * @param bottom bottom padding
     */
    public void setPadding(int left, int top, int right, int bottom) {
        // For example, a 1080 by 1920 view with only bottom padding 400 gives the center (540,
        // 760), so x = 0.5 and y = 760 / 1920, about 0.396. The padding is then stored and sent to
        // the delegate, and relayout is turned off.
        if (mapDelegate == null) {
            return;
        }
        try {
            PointF centerPos = getCenterPoint(left, top, right, bottom);

            // The size comes from mapView directly, not from getViewWidth. With a size of 0, the
            // float division below gives infinity or NaN, and the size check keeps those values
            // from reaching setCameraCenter.
            float width = mapView.getWidth();
            float height = mapView.getHeight();

            float x = centerPos.x / width;
            float y = centerPos.y / height;

            boolean animate = false;

            // Only vendors other than TENCENT and DIDI get the camera center moved here, without
            // animation, and only once the view has a size. Otherwise only the padding reaches
            // the delegate, and centerX/centerY keep their previous values.
            if (width > 0 && height > 0
                    && getMapVendor() != MapVendor.TENCENT && getMapVendor() != MapVendor.DIDI) {
                setCameraCenter(x, y, animate);
            }
            // The Padding object is created once and then updated in place, so getPadding always
            // builds a new PaddingRect copy from it.
            if (padding == null) {
                padding = new Padding();
            }
            padding.left = left;
            padding.top = top;
            padding.right = right;
            padding.bottom = bottom;
            mapDelegate.setPadding(left, top, right, bottom);
            // Each call turns relayout off on the view. No method in this class turns it back on.
            mapView.setRelayoutEnabled(false);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public PaddingRect getPadding() {
        return padding == null ? null : new PaddingRect(padding.left, padding.top, padding.right, padding.bottom);
    }

    /**
     * The lifecycle calls are forwarded only. An unsupported API here goes to logNotSupported
     * instead of assertSupported.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onCreate(savedInstanceState);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onStart() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onStart();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onResume() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onResume();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onPause() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onPause();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onStop() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onStop();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onDestroy() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onDestroy();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onLowMemory() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onLowMemory();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.onSaveInstanceState(outState);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * Separate from onDestroy and with no catch, so engine exceptions propagate to the caller.
     */
    public void destroy() {
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.destroy();
    }

    /**
     * The group registry is emptied only when the delegate's clear returns normally. Padding,
     * camera center and mode are left untouched.
     */
    public void clear() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.clear();
            ElementGroups.clearAll(elementGroups);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * Returns the engine's view, or null without a delegate or when the API is unsupported.
     * getViewWidth and getViewHeight depend on this.
     */
    public View getMapView() {
        if (mapDelegate == null) {
            return null;
        }
        try {
            return mapDelegate.getView();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return null;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads the vendor from mapView. setPadding and calculateSpanCameraPosition branch on this
     * value.
     */
    public MapVendor getMapVendor() {
        return mapView.getMapVendor();
    }

    /**
     * The wrapper is built once per delegate around the delegate's UI settings. If the engine
     * throws, the field stays null and the next call tries again.
     */
    public UiSettingsWrapper getUiSettings() {
        if (mapDelegate == null) {
            MapLog.debugTagged("demo-map", "getUiSettings()--mMapDelegate == null--return-null--StackTrace=" + Log.getStackTraceString(new Throwable()));
            return null;
        }
        if (uiSettings == null) {
            try {
                uiSettings = new UiSettingsWrapper(mapDelegate.getUiSettingsDelegate());
                if (uiSettings == null) {
                    MapLog.debugTagged("demo-map","getUiSettings()--mUiSettings==null--StackTrace=" + Log.getStackTraceString(new Throwable()));
                }
            } catch (MapNotExistApiException e) {
                MapLog.debugTagged("demo-map", "getUiSettings()--catch MapNotExistApiException --StackTrace=" + Log.getStackTraceString(new Throwable()));
                MapErrors.assertSupported(e);
            }
        }
        return uiSettings;
    }

    /**
     * Cached the same way as getUiSettings. getLatLngOfCenter does not use this wrapper; it asks
     * the delegate for its projection directly.
     */
    public ProjectionWrapper getProjection() {
        if (mapDelegate == null) {
            MapLog.debugTagged("demo-map", "getProjection()--mMapDelegate == null--return-null--StackTrace=" + Log.getStackTraceString(new Throwable()));
            return null;
        }
        if (projection == null) {
            try {
                projection = new ProjectionWrapper(mapDelegate.getProjectionDelegate());
            } catch (MapNotExistApiException e) {
                MapLog.debugTagged("demo-map", "getProjection()--catch MapNotExistApiException --StackTrace=" + Log.getStackTraceString(new Throwable()));
                MapErrors.assertSupported(e);
            }
        }
        return projection;
    }

    /**
     * Set engine delegate，清空UISetting、Projection实例并重建元素分组。
     *
     * @param mapDelegate engine delegate
     */
    public void setMapDelegate(DiDiMapController mapDelegate) {
        // Passing null effectively turns off every method that checks the delegate. The old
        // registry is replaced without removing its elements from the previous engine. Padding,
        // centerX, centerY, mode and the vendor listeners are kept.
        this.mapDelegate = mapDelegate;
        this.uiSettings = null;
        this.projection = null;
        elementGroups = new ElementGroups();
    }

    public DiDiMapController getMapDelegate() {
        return mapDelegate;
    }

    /**
     * 获取地图实例,具体使用需要转型, 警告：直接操作可控性差,风险巨大.
     *
     * @return raw map view
     */
    public Object getRealMapView() {
        // Returns the engine object untyped, or null without a delegate.
        if (mapDelegate != null) {
            return mapDelegate.getRealMapView();
        }
        return null;
    }

    /**
     * Returns 0 without a delegate. There is no catch here, so engine exceptions pass through.
     */
    public float getSkewAngle() {
        if (mapDelegate != null) {
            return mapDelegate.getSkewAngle();
        }
        return 0;
    }

    public void setSkewAngle(float skewAngle) {
        if (mapDelegate != null) {
            mapDelegate.setSkewAngle(skewAngle);
        }
    }

    public void setRotateAngle(float rotateAngel) {
        if (mapDelegate != null) {
            mapDelegate.setRotateAngle(rotateAngel);
        }
    }

    /**
     * The parameters shadow the fields of the same name, so centerX and centerY on this object are
     * not updated.
     */
    public void setMapCenterAndScale(float scale, float centerX, float centerY) {
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.setMapCenterAndScale(scale, centerX, centerY);
    }

    /**
     * Returns null without a delegate; otherwise the delegate's value is passed on unchanged.
     */
    public LatLng getReportCarPosition() {
        if (mapDelegate != null) {
            return mapDelegate.getReportCarPosition();
        }
        return null;
    }

    public void setUserPhoneNum(String phoneNum) {
        if (mapDelegate != null) {
            mapDelegate.setUserPhoneNum(phoneNum);
        }
    }

    /**
     * 获取当前地图语言
     * @return
     */
    public DiDiMapLanguage getLanguage() {
        if (mapDelegate != null) {
            return mapDelegate.getLanguage();
        }
        return null;
    }

    /**
     * 获取当前地图导航事件ID
     * @return
     */
    public String getRouterEventId() {
        // Falls back to an empty string rather than null.
        if (mapDelegate != null) {
            return mapDelegate.getRouterEventId();
        }
        return "";
    }

    /**
     * 获取map的当前视角位置状态。
     */
    public CameraPosition2 getCameraPosition() {
        // Returns null when there is no delegate or the API is unsupported.
        // calculateSpanCameraPosition handles that null.
        if (mapDelegate == null) {
            return null;
        }
        try {
            return mapDelegate.getCameraPosition();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return null;//unsupported
        }
    }


    /**
     * Puts the polygon in the default group.
     */
    public PolygonWrapper addPolygon(PolygonOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        return addPolygon(ElementGroups.DEFAULT_GROUP, options);
    }

    /**
     * Null options or an empty point list are rejected before the engine is called. A created
     * wrapper has the options applied and is then recorded in the group. When the API is
     * unsupported the result is null.
     */
    public PolygonWrapper addPolygon(String group, PolygonOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        if (options == null) {
            return null;
        }
        List<LatLng> points = options.getPoints();
        if (points == null || points.isEmpty()) {
            return null;
        }
        PolygonWrapper wrapper = null;
        try {
            wrapper = mapDelegate.addPolygon(options);
            if (wrapper != null) {
                wrapper.applyOptions(options);
                ElementGroups.addElement(elementGroups, group, wrapper);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return wrapper;
    }

    /**
     * Puts the mask layer in the default group.
     */
    public MarkerWrapper addMaskLayer(AnimationOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        return addMaskLayer(ElementGroups.DEFAULT_GROUP, options);
    }


    /**
     * Unlike the polygon and marker paths, applyOptions is not called on the result.
     */
    public MarkerWrapper addMaskLayer(String group, AnimationOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        if (options == null) {
            return null;
        }
        MarkerWrapper wrapper = null;

        try {
            wrapper = mapDelegate.addMaskLayer(options);
            if (wrapper != null) {
                ElementGroups.addElement(elementGroups, group, wrapper);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }

        return wrapper;
    }

    /**
     * Puts the marker in the default group.
     */
    public MapOverlay2 addMarker(MarkerOverlay markerDelegate, MarkerOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        return addMarker(ElementGroups.DEFAULT_GROUP, markerDelegate, options);
    }

    public MapOverlay2 addMarker(MarkerOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        return addMarker(ElementGroups.DEFAULT_GROUP, options);
    }

    /**
     * This overload also rejects an empty or null group name, which the options-only overload does
     * not check.
     */
    public MapOverlay2 addMarker(String group, MarkerOverlay markerDelegate, MarkerOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        if (markerDelegate == null || options == null || TextUtils.isEmpty(group)) {
            return null;
        }
        MapOverlay2 marker = null;
        try {
            marker = mapDelegate.addMarker(markerDelegate, options);
            if (marker != null) {
                marker.applyOptions(options);
                ElementGroups.addElement(elementGroups, group, marker);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return marker;
    }

    /**
     * A marker needs an icon; without one the engine is never called. The group must not be null,
     * because the registry's ConcurrentHashMap rejects null keys.
     */
    public MapOverlay2 addMarker(String group, MarkerOptions options) {
        if (mapDelegate == null) {
            return null;
        }
        if (options == null) {
            return null;
        }
        if (options.getIcon() == null) {
            return null;
        }
        MapOverlay2 marker = null;
        try {
            marker = mapDelegate.addMarker(options);
            if (marker != null) {
                marker.applyOptions(options);
                ElementGroups.addElement(elementGroups, group, marker);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return marker;
    }

    /**
     * Puts the marker group in the default group.
     */
    public OverlayProxy addMarkerGroup() {
        if (mapDelegate == null) {
            return null;
        }
        return addMarkerGroup(ElementGroups.DEFAULT_GROUP);
    }

    /**
     * The returned proxy is itself recorded as one element of the named group.
     */
    public OverlayProxy addMarkerGroup(String group) {
        if (mapDelegate == null) {
            return null;
        }
        OverlayProxy markerGroup = null;
        try {
            markerGroup = mapDelegate.addMarkerGroup();
            if (markerGroup != null) {
                ElementGroups.addElement(elementGroups, group, markerGroup);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return markerGroup;
    }

    /**
     * Puts the line in the default group.
     */
    public MapPolyline addLine(PolylineOptions2 options) {
        if (mapDelegate == null) {
            return null;
        }
        return addLine(ElementGroups.DEFAULT_GROUP, options);
    }

    /**
     * A line needs at least one point. applyOptions is not called on the result, unlike for
     * polygons.
     */
    public MapPolyline addLine(String group, PolylineOptions2 options) {
        if (mapDelegate == null) {
            return null;
        }
        if (options == null) {
            return null;
        }
        List<LatLng> points = options.getPoints();
        if (points == null || points.isEmpty()) {
            return null;
        }
        MapPolyline polyline = null;
        try {
            polyline = mapDelegate.addLine(options);
            if (polyline != null) {
                ElementGroups.addElement(elementGroups, group, polyline);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return polyline;
    }

    /**
     * The circle is recorded without applyOptions, whereas addLocationCircle applies the options.
     */
    public CircleImpl addCircle(String group, CircleOptions2 options) {
        if (mapDelegate == null) {
            return null;
        }
        if(options == null) {
            return null;
        }
        CircleImpl circle = null;
        try {
            circle = mapDelegate.addCircle(options);
            if (circle != null) {
                ElementGroups.addElement(elementGroups, group, circle);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return circle;
    }

    public CircleImpl addCircle(CircleOptions2 options) {
        if (mapDelegate == null) {
            return null;
        }
        return addCircle(ElementGroups.DEFAULT_GROUP, options);
    }

    /**
     * Same checks as addCircle, but it uses the delegate's location-circle call and applies the
     * options before recording the circle.
     */
    public CircleImpl addLocationCircle(String group, CircleOptions2 options) {
        if (mapDelegate == null) {
            return null;
        }
        if(options == null) {
            return null;
        }
        CircleImpl circle = null;
        try {
            circle = mapDelegate.addLocationCircle(options);
            if (circle != null) {
                circle.applyOptions(options);
                ElementGroups.addElement(elementGroups, group, circle);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return circle;
    }

    /**
     * Has no delegate check of its own; the grouped overload does that check.
     */
    public CircleImpl addLocationCircle(CircleOptions2 options) {
        return addLocationCircle(ElementGroups.DEFAULT_GROUP, options);
    }

    /**
     * The input is checked before the delegate. The overlay is not recorded in any group, so group
     * removal and visibility do not reach it.
     */
    public GroundOverlayHelper addBitmapTileOverlay(ImageSource imageOption) {
        if (imageOption == null) {
            return null;
        }
        if (imageOption.getBitmap() == null) {
            return null;
        }

        if (mapDelegate == null) {
            return null;
        }
        try {
            return mapDelegate.addBitmapTileOverlay(imageOption);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return null;
        }
    }

    /**
     * Only a null point list is rejected, so an empty list is passed to the engine. The result is
     * not recorded in any group.
     */
    public HeatMapWrapper addHeatOverlay(HeatMapOptions options) {
        if (options == null) {
            return null;
        }
        if (options.getPoints() == null) {
            return null;
        }
        if (mapDelegate == null) {
            return null;
        }
        try {
            return mapDelegate.addHeatOverlay(options);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return null;
        }
    }

    /**
     * The result is not recorded, and there is no catch for engine exceptions.
     */
    public CollisionMarkerWrapper addCollisionGroup(CollisionWindowOptions options) {
        if (mapDelegate != null) {
            return mapDelegate.addCollisionGroup(options);
        }
        return null;
    }

    public void setMapMode(int mode) {
        this.mode = mode;
    }

    public int getMapMode() {
        return mode;
    }

    /**
     * Returns the live list stored in the registry, not a copy, or null for an unknown group.
     * Changes made to it change the registry.
     */
    public ArrayList<MapElement> getElementCollection(String groupId) {
        if (mapDelegate == null) {
            return null;
        }
        return ElementGroups.getElements(elementGroups, groupId);
    }

    /**
     * Returns 1 as the fallback when there is no delegate or the API is unsupported.
     */
    public int getMapType() {
        if (mapDelegate == null) {
            return 1;
        }
        try {
            return mapDelegate.getMapType();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return 1;
        }
    }

    public void setMapType(int type) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setMapType(type);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * Returns null when there is no delegate or the engine cannot provide a location.
     */
    public Location getMyLocation() {
        if (mapDelegate == null) {
            return null;
        }
        try {
            return mapDelegate.getMyLocation();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return null;
        }
    }

    public void setSurfaceChangeListener(SurfaceChangeListener listener) {
        if (mapDelegate != null) {
            mapDelegate.setSurfaceChangeListener(listener);
        }
    }

    public void setZOrderMediaOverlay(boolean isZOrderMediaOverlay) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setZOrderMediaOverlay(isZOrderMediaOverlay);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void setZOrderOnTop(boolean isZOrderOnTop) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setZOrderOnTop(isZOrderOnTop);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void stopAnimation() {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.stopAnimation();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void setContentDescription(String contentDescription) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setContentDescription(contentDescription);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * The work is done by mapView, but a delegate is still required. The next four methods follow
     * the same pattern.
     */
    public void refreshMapView() {
        if (mapDelegate == null) {
            return;
        }
        if (mapView != null) {
            mapView.refreshMapView();
        }
    }

    public void moveView(View targetView, float x, float y) {
        if (mapDelegate == null) {
            return;
        }
        if (mapView != null) {
            mapView.moveView(targetView, x, y);
        }
    }

    public void moveViewWithDuration(View targetView, float x, float y, int duration) {
        if (mapDelegate == null) {
            return;
        }
        if (mapView != null) {
            mapView.moveViewWithDuration(targetView, x, y, duration);
        }
    }

    public void addOnMapCaptureCallback(MapView.MapCaptureCallback callback) {
        if (mapDelegate == null) {
            return;
        }
        if (mapView != null) {
            mapView.addOnMapCaptureCallback(callback);
        }
    }

    public void removeOnMapCaptureCallback(MapView.MapCaptureCallback callback) {
        if (mapDelegate == null) {
            return;
        }
        if (mapView != null) {
            mapView.removeOnMapCaptureCallback(callback);
        }
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        if (mapDelegate != null) {
            mapDelegate.setFrameCallback(frameCallback);
        }
    }

    public void setZoomInTapCenterSwitch(boolean zoomInTapCenterSwitch) {
        if (mapDelegate != null) {
            mapDelegate.setZoomInTapCenterSwitch(zoomInTapCenterSwitch);
        }
    }

    public void setZoomOutTapCenterSwitch(boolean zoomOutTapCenterSwitch) {
        if (mapDelegate != null) {
            mapDelegate.setZoomOutTapCenterSwitch(zoomOutTapCenterSwitch);
        }
    }

    /**
     * Returns -1 when there is no delegate or the API is unsupported.
     */
    public float calculateZoomToSpanLevel(LatLng pt1, LatLng pt2) {
        if (mapDelegate == null) {
            return -1;
        } else {
            try {
                return mapDelegate.calculateZoomToSpanLevel(pt1, pt2);
            } catch (MapNotExistApiException ignored) {
                MapErrors.assertSupported(ignored);
                return -1;
            }
        }
    }

    /**
     * Both list-based overloads pass the elements, points and padding straight to the delegate and
     * have no catch.
     */
    public CameraPosition2 calculateSpanCameraPosition(List<MapElement> overlays,
                                                       List<LatLng> points,
                                                       int paddingLeft,
                                                       int paddingRight,
                                                       int paddingTop,
                                                       int paddingBottom,
                                                       LatLng firstCenterPoint
        ) {
        if (mapDelegate != null) {
            return this.mapDelegate.calculateZoomToSpanLevel(overlays, points, paddingLeft, paddingRight, paddingTop, paddingBottom, firstCenterPoint);
        }
        return null;
    }

    public CameraPosition2 calculateSpanCameraPosition(List<MapElement> overlays,
                                                       List<LatLng> points,
                                                       int paddingLeft,
                                                       int paddingRight,
                                                       int paddingTop,
                                                       int paddingBottom
    ) {
        if (mapDelegate != null) {
            return this.mapDelegate.calculateZoomToSpanLevel(overlays, points, paddingLeft, paddingRight, paddingTop, paddingBottom);
        }
        return null;
    }

    /**
     * Passes null as the output point, so only the zoom level is computed and no center is
     * written.
     */
    public float calculateZoomToSpanLevel(int paddingLeft,
                                          int paddingRight,
                                          int paddingTop,
                                          int paddingBottom,
                                          LatLng point1,
                                          LatLng point2) {
        if (mapDelegate == null) {
            return -1;
        }

        try {
            return mapDelegate.calculateZoomToSpanLevel(paddingLeft, paddingRight, paddingTop, paddingBottom, point1, point2, null);
        } catch (MapNotExistApiException ignored) {
            MapErrors.assertSupported(ignored);
            return -1;
        }
    }

    /**
     * The delegate is given the LatLng result, starting at (0, 0), to fill in as the center. The
     * first branch passes null instead, so the target stays at (0, 0). Rotation and skew come from
     * the current camera, or are 0 and 0 when that camera is null.
     */
    public CameraPosition2 calculateSpanCameraPosition(int paddingLeft,
                                                       int paddingRight,
                                                       int paddingTop,
                                                       int paddingBottom,
                                                       LatLng point1,
                                                       LatLng point2) {
        if (mapDelegate == null) {
            return null;
        }

        try {
            LatLng result = new LatLng(0, 0);
            float zoomLevel;
            if (getMapVendor() == MapVendor.GOOGLE && !MapConfig.shouldShowGoogleTile(getContext())) {
                 zoomLevel = mapDelegate.calculateZoomToSpanLevel(paddingLeft, paddingRight, paddingTop, paddingBottom, point1, point2, null);
            } else {
                 zoomLevel = mapDelegate.calculateZoomToSpanLevel(paddingLeft, paddingRight, paddingTop, paddingBottom, point1, point2, result);
            }

            CameraPosition2 cameraPosition = getCameraPosition();
            if (cameraPosition != null) {
                return new CameraPosition2(result, zoomLevel, cameraPosition.rotate, cameraPosition.skew);
            }
            return new CameraPosition2(result, zoomLevel, 0, 0);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return null;
        }
    }

    /**
     * Forwards the tag to the delegate. An unsupported API goes to assertSupported.
     */
    public void setLineColorTexture(int tag) {
        if (mapDelegate == null) {
            return;
        }
        try {
            mapDelegate.setLineColorTexture(tag);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    /**
     * Called by notifyVendorChanged with the new vendor.
     */
    public interface VendorChangeListener {
        void onVendorChange(MapVendor mapVendor);
    }


    /**
     * Maps a group name to an ArrayList of elements. The same element may be listed in several
     * groups, or more than once in one group. Structural changes to the map happen while holding
     * the groups lock. Adds to a list lock that list. The static helpers take the instance
     * explicitly.
     */
    public static class ElementGroups {
        /**
         * Used by every add overload that takes no group name.
         */
        public static final String DEFAULT_GROUP = "GROUP_DEFAULT";

        public static void addElement(ElementGroups instance, String group, MapElement element) {
            instance.addElementToGroup(group, element);
        }

        public static void removeElementFromAll(ElementGroups instance, MapElement element) {
            instance.removeElementFromGroups(element);
        }

        /**
         * store defined map element group;
         */
        public final ConcurrentHashMap<String, ArrayList<MapElement>>
                groups =
                new ConcurrentHashMap<>();


        /**
         * The lookup and insertion happen under one lock, so two callers cannot create separate
         * lists for the same name.
         */
        private ArrayList<MapElement> getOrCreateGroup(String group) {
            synchronized (groups) {
                ArrayList<MapElement> arrayList = groups.get(group);
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                    groups.put(group, arrayList);
                }
                return arrayList;
            }
        }

        /**
         * Duplicates are not checked. Adding the same element twice lists it twice, and each
         * removal drops only one occurrence.
         */
        private void addElementToGroup(String group, MapElement element) {
            Logger.debug( "zl map addElement tag = " + group + " ,element = " + element);
            ArrayList<MapElement> elementArrayList = getOrCreateGroup(group);
            synchronized (elementArrayList) {
                elementArrayList.add(element);
            }
        }

        private ArrayList<MapElement> findGroup(String group) {
            synchronized (groups) {
                return groups.get(group);
            }
        }

        /**
         * Returns the stored list as it is, or null if the group was never created or was already
         * dropped.
         */
        public static ArrayList getElements(ElementGroups instance, String group) {
            return instance.findGroup(group);
        }

        /**
         * Goes through every group, removes one occurrence of the element from each, and deletes
         * any group left empty. Removing through the iterator of a ConcurrentHashMap entry set is
         * supported.
         */
        private void removeElementFromGroups(MapElement element) {
            synchronized (groups) {
                for (Iterator<java.util.Map.Entry<String, ArrayList<MapElement>>> iterator = groups.entrySet().iterator(); iterator.hasNext(); ) {
                    java.util.Map.Entry<String, ArrayList<MapElement>> next = iterator.next();
                    ArrayList<MapElement> value = next.getValue();
                    if (value != null) {
                        synchronized (value) {
                            if (value.contains(element)) {
                                value.remove(element);
                            }
                        }
                    }

                    if (value.isEmpty() && next.getKey() != null) {
                        iterator.remove();
                    }
                }
            }
        }

        /**
         * A null or unknown name is ignored. Only the registry entry is dropped, and the engine is
         * not told to remove anything.
         */
        private void removeGroupByTag(String group) {
            synchronized (groups) {
                if (null != group && groups.containsKey(group)) {
                    groups.remove(group);
                    Logger.debug( "Map zl map removeGroup(1)= " + group
                            + ", mElementsGroup.size()  = " + groups.size() + " , " + groups.toString());
                }
            }
        }

        /**
         * Removes one occurrence and drops the group once it is empty. An already empty group is
         * dropped even when the element was not found in it.
         */
        private void removeElementFromGroup(String group, MapElement element) {
            synchronized (groups) {
                ArrayList<MapElement> elements = groups.get(group);
                if (elements != null && elements.contains(element)) {
                    elements.remove(element);
                    Logger.debug( "Map zl map removeElement(tag,element) e=" +element
                            + ",tag = " + group + ", mElementsGroup.size()  = " + groups.size()
                            + " , " + groups.toString());
                }
                if (elements != null && elements.isEmpty()) {
                    groups.remove(group);
                    Logger.debug( "Map zl map removeElement(tag,element) removeGroup= " + group
                            + ", mElementsGroup.size()  = " + groups.size() + " , " + groups.toString());
                }
            }


        }

        public static void clearAll(ElementGroups instance) {
            instance.clearGroups();
        }

        /**
         * Clears only the registry. Engine elements are removed by the delegate's clear in
         * Map.clear.
         */
        private void clearGroups() {
            synchronized (groups) {
                if (!groups.isEmpty()) {
                    groups.clear();
                }
            }
        }


        public static void removeElement(ElementGroups instance, String group, MapElement element) {
            instance.removeElementFromGroup(group, element);
        }

        public static void removeGroup(ElementGroups instance, String group) {
            instance.removeGroupByTag(group);
        }
    }
}
