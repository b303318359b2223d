/*
 * Puts a logging layer in front of a DriverController that this class builds and owns, and exposes
 * it through the NaviController interface. Most methods first write one line under the "hw" tag
 * and then pass their arguments unchanged to the matching DriverController method. Methods that
 * return a value hand back whatever the delegate returned, so this class keeps no navigation state
 * of its own. Order-dependent behaviour, such as setting routes, listeners and the map before
 * starting navigation, is enforced inside DriverController and is not checked here. Because the
 * delegate field is public, code that calls it directly skips the logging.
 */
package app.navi.driver2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;

import app.map.model.BitmapDescriptor2;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.navi.engine.ByteDataCallback;
import app.navi.engine.GpsLocation;
import app.navi.engine.LastLocationProvider;
import app.navi.engine.NaviEngine;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsListener;
import app.navi.traffic.RouteDownloader;
import app.navi.traffic.TrafficData;
import app.util.match.MethodMatch;

import navi.map.NaviController;
import navigation.callback.NavCallbacks;
import navigation.callback.NavEventListener;
import navigation.callback.SearchCallbacks;
import navigation.callback.SearchListener;

import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Logging wrapper that forwards every call to a {@link DriverController}.
 */
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public final class DriverControllerV3 implements NaviController {
    /**
     * The delegate that does the work, created once in the constructor and never replaced, so it
     * cannot be null after construction. It is public, so callers can reach it directly, but those
     * calls leave no trace in the "hw" log.
     */
    @NonNull
    public final DriverController controller;

    /**
     * Builds the delegate from the given Context before logging. If the DriverController
     * constructor throws, no construction line is written. The Context is logged through its
     * toString.
     */
    public DriverControllerV3(Context context) {
        this.controller = new DriverController(context);
        HWLog.j("hw", "DriverControllerV3: DriverControllerV3 (" + context + ")");
    }

    @Override
    public void addToMap(DidiMap mapView, LatLng originPosition, float zoom) {
        // Arguments are joined with string concatenation, so a null map or position is logged as
        // the text "null" rather than throwing. A zoom of 16.5 is logged as "16.5". The log line
        // is written before the delegate runs, so a call that fails inside DriverController still
        // leaves its entry.
        HWLog.j("hw", "DriverControllerV3: showDefaultPosition (" + mapView + "," + originPosition + "," + zoom + ")");
        controller.addToMap(mapView, originPosition, zoom);
    }

    @Override
    public void setAutoPlay(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setCarAnimateEnable (" + enable + ")");
        // The flag goes to the delegate exactly as received; this wrapper keeps no copy, so later
        // reads must ask DriverController.
        controller.setAutoPlay(enable);

    }

    @Override
    public void setDrawPolyline(boolean draw) {
        HWLog.j("hw", "DriverControllerV3: setDrawPolyline (" + draw + ")");
        controller.setDrawPolyline(draw);
    }

    @Override
    public void set3D(boolean use3D) {
        HWLog.j("hw", "DriverControllerV3: set3D (" + use3D + ")");
        controller.set3D(use3D);
    }

    @Override
    public void setAutoChooseNaviRoute(boolean useAutoChoose) {
        HWLog.j("hw", "DriverControllerV3: setAutoChooseNaviRoute (" + useAutoChoose + ")");
        controller.setAutoChooseNaviRoute(useAutoChoose);
    }

    @Override
    public void setBusUserPoints(List<LatLng> busPoints) {
        // The list is logged through its own toString, which for standard Java lists prints every
        // point. A long list of bus points therefore produces a long log line. The same list
        // reference is then passed on.
        HWLog.j("hw", "DriverControllerV3: setBusUserPoints (" + busPoints + ")");
        controller.setBusUserPoints(busPoints);
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor2 bitmapDescriptor2) {
        HWLog.j("hw", "DriverControllerV3: setCarMarkerBitmap (" + bitmapDescriptor2 + ")");
        controller.setCarMarkerBitmap(bitmapDescriptor2);
    }

    @Override
    public void setCarMarkerZIndex(float zIndex) {
        HWLog.j("hw", "DriverControllerV3: setCarMarkerZIndex (" + zIndex + ")");
        controller.setCarMarkerZIndex(zIndex);
    }

    @Override
    public void setCrossingEnlargePictureEnable(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setCrossingEnlargePictureEnable (" + enable + ")");
        controller.setCrossingEnlargePictureEnable(enable);
    }

    @Override
    public void setElectriEyesPictureEnable(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setElectriEyesPictureEnable (" + enable + ")");
        controller.setElectriEyesPictureEnable(enable);
    }

    @Override
    public void setDestinationPosition(LatLng naviDestination) {
        HWLog.j("hw", "DriverControllerV3: setDestinationPosition (" + naviDestination + ")");
        // The destination is passed on as is. Any validation or clearing on null is up to
        // DriverController.
        controller.setDestinationPosition(naviDestination);
    }

    @Override
    public void setKeDaXunFei(boolean isKeDaXunFei) {
        HWLog.j("hw", "DriverControllerV3: setKeDaXunFei (" + isKeDaXunFei + ")");
        controller.setKeDaXunFei(isKeDaXunFei);
    }

    @Override
    public void setMapView(MapView mapView) {
        HWLog.j("hw", "DriverControllerV3: setMapView (" + mapView + ")");
        controller.setMapView(mapView);
    }
    @Override
    public void setMarkerOvelayVisible(boolean visible) {
        HWLog.j("hw", "DriverControllerV3: setMarkerOvelayVisible (" + visible + ")");
        controller.setMarkerOvelayVisible(visible);
    }
    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        // The four margins are logged in the order left, top, right, bottom, so a call with (10,
        // 20, 10, 40) logs "(10,20,10,40)". They are forwarded in the same order.
        HWLog.j("hw", "DriverControllerV3: setNavigationLineMargin (" + left + "," + top + "," + right + "," + bottom + ")");
        controller.setNavigationLineMargin(left, top, right, bottom);
    }

    @Override
    public void setNavigationLineWidth(int width) {
        HWLog.j("hw", "DriverControllerV3: setNavigationLineWidth (" + width + ")");
        controller.setNavigationLineWidth(width);
    }

    @Override
    public void setOffRouteEnable(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setOffRouteEnable (" + enable + ")");
        controller.setOffRouteEnable(enable);
    }

    @Override
    public boolean setPassPointNavMode(int mode) {
        HWLog.j("hw", "DriverControllerV3: setPassPointNavMode (" + mode + ")");
        // Returns the delegate's boolean unchanged. This wrapper neither checks nor maps the mode
        // value before passing it on.
        return controller.setPassPointNavMode(mode);
    }
    @Override
    public void setRouteDownloader(RouteDownloader downloader) {
        HWLog.j("hw", "DriverControllerV3: setRouteDownloader (" + downloader + ")");
        controller.setRouteDownloader(downloader);
    }

    @Override
    public void setStartPosition(GpsLocation startPosition) {
        HWLog.j("hw", "DriverControllerV3: setStartPosition (" + startPosition + ")");
        controller.setStartPosition(startPosition);
    }

    @Override
    public void setOnLocationChangedListener(LastLocationProvider listener) {
        HWLog.j("hw", "DriverControllerV3: setOnLocationChangedListener (" + listener + ")");
        controller.setOnLocationChangedListener(listener);
    }

    @Override
    public void onLocationChanged(GpsLocation location, int error, String reason) {
        // Location callbacks can arrive often, so each fix adds one log line holding the location,
        // the error code and the reason text. All three are then handed to the delegate in the
        // same order.
        HWLog.j("hw", "DriverControllerV3: onLocationChanged (" + location + "," + error + "," + reason + ")");
        controller.onLocationChanged(location, error, reason);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Status name, code and description are logged together and then forwarded unchanged.
        HWLog.j("hw", "DriverControllerV3: onStatusUpdate (" + name + "," + status + "," + desc + ")");
        controller.onStatusUpdate(name, status, desc);
    }

    @Override
    public void setTrafficData(TrafficData trafficData) {
        HWLog.j("hw", "DriverControllerV3: setTrafficData (" + trafficData + ")");
        controller.setTrafficData(trafficData);
    }

    @Override
    public void setTrafficDataForPush(byte[] trafficData) {
        // Concatenating a byte array uses Object.toString, so the log shows only the array's type
        // and identity hash, not its contents or length. The same array reference then goes to the
        // delegate.
        HWLog.j("hw", "DriverControllerV3: setTrafficDataForPush (" + trafficData + ")");
        controller.setTrafficDataForPush(trafficData);
    }

    @Override
    @Deprecated
    public void setTestData(byte[] testData) {
        HWLog.j("hw", "DriverControllerV3: setTestData (" + testData + ")");
    }

    @Override
    public void setTrafficForPushListener(ByteDataCallback byteDataListener) {
        HWLog.j("hw", "DriverControllerV3: setTrafficForPushListener (" + byteDataListener + ")");
        // Only the listener reference is logged. Registering it and calling it back are handled by
        // DriverController.
        controller.setTrafficForPushListener(byteDataListener);
    }

    @Override
    public void setTtsListener(TtsListener ttsListener) {
        HWLog.j("hw", "DriverControllerV3: setTtsListener (" + ttsListener + ")");
        controller.setTtsListener(ttsListener);
    }

    @Override
    @Deprecated
    public void setUseDefaultRes(boolean isUse) {
        HWLog.j("hw", "DriverControllerV3: setUseDefaultRes (" + isUse + ")");
        controller.setUseDefaultRes(isUse);
    }

    @Override
    public void setVehicle(String driverId) {
        HWLog.j("hw", "DriverControllerV3: setVehicle (" + driverId + ")");
        // The id string is forwarded as given; a null value is logged as "null" and still passed
        // on.
        controller.setVehicle(driverId);
    }

    @Override
    public void setWayPoints(List<LatLng> wayPoints) {
        HWLog.j("hw", "DriverControllerV3: setWayPoints (" + wayPoints + ")");
        // The way-point list reaches the delegate as the same reference that was logged.
        controller.setWayPoints(wayPoints);
    }

    @Override
    public void simulateNavi() {
        HWLog.j("hw", "DriverControllerV3: simulateNavi ()");
        // Takes no arguments, so the log entry is just the call marker before simulation is
        // started in the delegate.
        controller.simulateNavi();
    }

    @Override
    public void startNavi() {
        HWLog.j("hw", "DriverControllerV3: startNavi ()");
        // Logged before the delegate starts navigation, so the log shows the start request even if
        // starting fails.
        controller.startNavi();
    }

    @Override
    public void stopCalcuteRouteTask() {
        HWLog.j("hw", "DriverControllerV3: stopCalcuteRouteTask ()");
        controller.stopCalcuteRouteTask();
    }

    @Override
    public void stopNavi() {
        HWLog.j("hw", "DriverControllerV3: stopNavi ()");
        // Stopping is handed straight to the delegate. This wrapper keeps no running flag to
        // reset.
        controller.stopNavi();
    }

    @Override
    public void stopSimulateNavi() {
        HWLog.j("hw", "DriverControllerV3: stopSimulateNavi ()");
        controller.stopSimulateNavi();
    }

    @Override
    public void setDestinations(List<LatLng> destinations) {
        HWLog.j("hw", "DriverControllerV3: zoomToLeftRoute (" + destinations + ")");
        controller.setDestinations(destinations);
    }

    @Override
    public float getDistance(List<LatLng> latLngs) {
        HWLog.j("hw", "DriverControllerV3: getDeltaZoomLevelCurTarget (" + latLngs + ")");
        // Returns the delegate's float without change. The points are logged first, so the log
        // holds the input for each distance computed.
        return controller.getDistance(latLngs);
    }

    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> latLngs, List<MapOverlay2> overlays) {
        HWLog.j("hw", "DriverControllerV3: getDeltaZoomLevelCurTarget (" + latLngs + "," + overlays + ")");
        // Overload without a margin. Both lists are logged through their toString and passed
        // through; whatever default margin applies is chosen by DriverController.
        return controller.getDeltaZoomLevelCurTarget(latLngs, overlays);
    }

    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> latLngs, List<MapOverlay2> overlays, int margin) {
        HWLog.j("hw", "DriverControllerV3: getDeltaZoomLevelCurTarget (" + latLngs + "," + overlays + "," + margin + ")");
        // Overload with an explicit margin, forwarded with the same lists. A margin of 0 is passed
        // on unchanged rather than replaced here.
        return controller.getDeltaZoomLevelCurTarget(latLngs, overlays, margin);
    }

    @Override
    public void updateDefaultPosition(LatLng position, float zoomLevel) {
        HWLog.j("hw", "DriverControllerV3: updateDefaultPosition (" + position + "," + zoomLevel + ")");
        controller.updateDefaultPosition(position, zoomLevel);
    }

    @Override
    public LatLng getCarPosition() {
        HWLog.j("hw", "DriverControllerV3: getCarPosition ()");
        // Returns the delegate's LatLng reference directly; a null result reaches the caller as
        // null.
        return controller.getCarPosition();
    }

    @Override
    public RouteInfo getCurrentRoute() {
        HWLog.j("hw", "DriverControllerV3: getCurrentRoute ()");
        // The route object comes straight from the delegate, so callers share that instance rather
        // than a copy made here.
        return controller.getCurrentRoute();
    }

    @Override
    public int getNaviBarHight() {
        HWLog.j("hw", "DriverControllerV3: getNaviBarHight ()");
        return controller.getNaviBarHight();
    }

    @Override
    public long getNaviDestinationId() {
        HWLog.j("hw", "DriverControllerV3: getNaviDestinationId ()");
        return controller.getNaviDestinationId();
    }

    @Override
    public int getRecentlyPassedIndex() {
        HWLog.j("hw", "DriverControllerV3: getRecentlyPassedIndex ()");
        return controller.getRecentlyPassedIndex();
    }

    @Override
    public long getRemainTime() {
        HWLog.j("hw", "DriverControllerV3: getRemainTime ()");
        return controller.getRemainTime();
    }

    @Override
    public int getRemainingDistance(int i) {
        HWLog.j("hw", "DriverControllerV3: getRemainingDistance (" + i + ")");
        // The int argument is passed through untouched and the delegate's int result is returned
        // without conversion.
        return controller.getRemainingDistance(i);
    }

    @Override
    public int getRemainingTime(int i) {
        HWLog.j("hw", "DriverControllerV3: getRemainingTime (" + i + ")");
        // Same pass-through as the distance query above: the argument is logged and forwarded, and
        // the delegate's value is returned.
        return controller.getRemainingTime(i);
    }

    @Override
    public String getVersion() {
        HWLog.j("hw", "DriverControllerV3: getVersion ()");
        return controller.getVersion();
    }

    @Override
    public boolean IsMandatoryLocalNav() {
        HWLog.j("hw", "DriverControllerV3: IsMandatoryLocalNav ()");
        // The delegate is queried twice, once to build this log line under the "nv" tag and once
        // more for the return value. The logged value and the returned value therefore come from
        // two separate calls.
        HWLog.j("nv", "drivercontrollerv3 nav  parse navi data mandatory ++++ " + controller.IsMandatoryLocalNav());
        return controller.IsMandatoryLocalNav();
    }

    @Override
    public boolean isCalculating() {
        HWLog.j("hw", "DriverControllerV3: isBubbleOutScreen ()");
        // Returns the delegate's calculating flag unchanged.
        return controller.isCalculating();
    }

    @Override
    public boolean isPointOnRoute(LatLng latLng) {
        HWLog.j("hw", "DriverControllerV3: isOutScreen (" + latLng + ")");
        // The point is logged, then the delegate's answer is returned directly.
        return controller.isPointOnRoute(latLng);
    }

    @Override
    public boolean isOffRouting() {
        HWLog.j("hw", "DriverControllerV3: isOffRouting ()");
        return controller.isOffRouting();
    }

    @Override
    public boolean hasOverlay() {
        HWLog.j("hw", "DriverControllerV3: hasOverlay ()");
        return controller.hasOverlay();
    }

    @Override
    public boolean isNavigationLineNull() {
        HWLog.j("hw", "DriverControllerV3: isNavigationLineNull ()");
        return controller.isNavigationLineNull();
    }
    @Override
    public void clearLine() {
        HWLog.j("hw", "DriverControllerV3: removeLineFromMap ()");
        // Clearing is done entirely by the delegate. This wrapper holds no line or overlay
        // references of its own.
        controller.clearLine();
    }
    @Override
    public void clearRoute() {
        HWLog.j("hw", "DriverControllerV3: clearRoute ()");
        controller.clearRoute();
    }

    @Override
    public void removeFromMap() {
        HWLog.j("hw", "DriverControllerV3: removeFromMap ()");
        // Detaching from the map is delegated. Since this wrapper caches nothing, there is nothing
        // further to release here.
        controller.removeFromMap();
    }

    @Override
    public void setRouteOptionListener(NavEventListener naviEventListener) {
        HWLog.j("hw", "DriverControllerV3: startNavDynamicUpdate (" + naviEventListener + ")");
        controller.setRouteOptionListener(naviEventListener);
    }

    @Override
    public void stopNavDynamicUpdate() {
        HWLog.j("hw", "DriverControllerV3: stopNavDynamicUpdate ()");
        controller.stopNavDynamicUpdate();
    }

    @Override
    public void setPadding(int height, int offset) {
        HWLog.j("hw", "DriverControllerV3: setNaviBarHigh (" + height + "," + offset + ")");
        controller.setPadding(height, offset);
    }

    @Override
    public void setRouteResult(RouteInfo route, boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setRoute (" + route + "," + enable + ")");
        // The route and its flag are forwarded together in one call, so the delegate receives both
        // at once.
        controller.setRouteResult(route, enable);
    }

    @Override
    public void setSoundEnable(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setAsistCompassMode (" + enable + ")");
        controller.setSoundEnable(enable);
    }

    @Override
    public void setStateListener(SearchListener listener) {
        HWLog.j("hw", "DriverControllerV3: setSearchOffRouteCallback (" + listener + ")");
        controller.setStateListener(listener);
    }

    @Override
    public void setSearchRouteCallback(SearchCallbacks callbacks) {
        HWLog.j("hw", "DriverControllerV3: setSearchRouteCallbck (" + callbacks + ")");
        // The callbacks object is forwarded; the delegate decides when and on which thread it is
        // invoked.
        controller.setSearchRouteCallback(callbacks);
    }

    @Override
    public void setDriverPhoneNumber(String phoneNumber) {
        HWLog.j("hw", "DriverControllerV3: setDriverPhoneNumber (" + phoneNumber + ")");
        controller.setDriverPhoneNumber(phoneNumber);
    }

    @Override
    public void setZoomLevel(int code) {
        HWLog.j("hw", "DriverControllerV3: setServiceErrorCode (" + code + ")");
        // The int code is forwarded unchanged to the delegate's zoom-level setter.
        controller.setZoomLevel(code);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2> overlays) {
        HWLog.j("hw", "DriverControllerV3: zoomToLeftRoute (" + points + "," + overlays + ")");
        // Two-list overload; the three-argument form below adds an explicit margin.
        controller.zoomToLeftRoute(points, overlays);
    }

    @Override
    public void zoomToNaviRoute() {
        HWLog.j("hw", "DriverControllerV3: zoomToNaviRoute ()");
        controller.zoomToNaviRoute();
    }

    @Override
    public boolean calculateRoute() {
        HWLog.j("hw", "DriverControllerV3: calculateRoute ()");
        // Returns the delegate's result for a route calculation with no type argument. The
        // overload below takes a type code.
        return controller.calculateRoute();
    }

    @Override
    public void setMultipleRoutes(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setMultipleRoutes (" + enable + ")");
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2> overlays, int margin) {
        HWLog.j("hw", "DriverControllerV3: zoomToLeftRoute (" + points + "," + overlays + "," + margin + ")");
        controller.zoomToLeftRoute(points, overlays, margin);
    }

    @Override
    public boolean calculateRoute(int type) {
        HWLog.j("hw", "DriverControllerV3: calculateRoute (" + type + ")");
        // The type code is logged and passed through without any range check in this class.
        return controller.calculateRoute(type);
    }

    @Override
    public void setRouteRenderer(NavCallbacks callbacks) {
        HWLog.j("hw", "DriverControllerV3: setNaviCallback (" + callbacks + ")");
        controller.setRouteRenderer(callbacks);
    }

    @Override
    public boolean forcePassNext() {
        HWLog.j("hw", "DriverControllerV3: forcePassNext ()");
        // Returns whatever the delegate reports for forcing the next pass point.
        return controller.forcePassNext();
    }


    @Override
    public void setCarMarkerImage(BitmapDescriptor2 bitmapDescriptor) {
        HWLog.j("hw", "DriverControllerV3: replaceCarMarkerBitmap (" + bitmapDescriptor + ")");
        controller.setCarMarkerImage(bitmapDescriptor);
    }

    @Override
    public void setFollowCar(boolean show) {
        HWLog.j("hw", "DriverControllerV3: setShowNaviBar (" + show + ")");
        controller.setFollowCar(show);
    }

    @Override
    public void setTrackMode(int count) {
        HWLog.j("hw", "DriverControllerV3: setRetryCount (" + count + ")");
        controller.setTrackMode(count);
    }

    @Override
    public void showOnMap(DidiMap map, boolean enable) {
        HWLog.j("hw", "DriverControllerV3: addToMap (" + map + "," + enable + ")");
        // The map and flag are forwarded in the same order they were received.
        controller.showOnMap(map, enable);
    }

    @Override
    public MapMarker getCarMarker() {
        HWLog.j("hw", "DriverControllerV3: getCarMarker ()");
        // Returns the delegate's marker reference, so changes made to it by the caller act on the
        // delegate's own marker.
        return controller.getCarMarker();
    }

    @Override
    public void cancelLocalTask() {
        HWLog.j("hw", "DriverControllerV3: resetCancelTaskFlag ()");
        controller.cancelLocalTask();
    }

    @Override
    public void resetNavi() {
        HWLog.j("hw", "DriverControllerV3: createOverlay ()");
        // Reset is delegated with no local state to clear in this wrapper.
        controller.resetNavi();
    }

    @Override
    public void pauseNavi() {
        HWLog.j("hw", "DriverControllerV3: restoreCarMarkerBitmap ()");
        controller.pauseNavi();
    }

    @Override
    public void setNightMode(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setCompassMode (" + enable + ")");
        controller.setNightMode(enable);
    }

    @Override
    public boolean getCompassMode() {
        HWLog.j("hw", "DriverControllerV3: getCompassMode ()");
        // Boolean passed back from the delegate without change.
        return controller.getCompassMode();
    }

    @Override
    public boolean notifyResearchRouteFail() {
        HWLog.j("hw", "DriverControllerV3: notifyResearchRouteFail ()");
        // The delegate's boolean result is returned unchanged to the caller.
        return controller.notifyResearchRouteFail();
    }

    @Override
    public void setNaviFlags(boolean first, boolean second) {
        HWLog.j("hw", "DriverControllerV3: setAutoSwitch (" + first + "," + second + ")");
        // The two flags keep their order when forwarded: first, then second.
        controller.setNaviFlags(first, second);
    }

    @Override
    public void setTrafficEnable(boolean enable) {
        HWLog.j("hw", "DriverControllerV3: setIsEraseLine (" + enable + ")");
        controller.setTrafficEnable(enable);
    }

    @Override
    public void updateOverlayView(MapView mapView) {
        HWLog.j("hw", "DriverControllerV3: updateOverlayView (" + mapView + ")");
        controller.updateOverlayView(mapView);
    }

    @Override
    public void setAutoChooseRouteCallback(RouteResultCallback callback) {
        HWLog.j("hw", "DriverControllerV3: setAutoChooseRouteCallback (" + callback + ")");
        controller.setAutoChooseRouteCallback(callback);
    }

    @Override
    public void getNaviLinePointsWithTime(List<LatLng> points, List<MapOverlay2> overlays, int margin, ValueListener listener) {
        HWLog.j("hw", "DriverControllerV3: getDeltaZoomLevelCurTargetAsyns (" + points + "," + overlays + "," + margin + "," + listener + ")");
        // Only the request is logged here. The result arrives later through the listener, which
        // the delegate invokes, so no log line records the value.
        controller.getNaviLinePointsWithTime(points, overlays, margin, listener);
    }

    @Override
    public void setRouteGroup(NaviEngine order) {
        HWLog.j("hw", "DriverControllerV3: setOrder (" + order + ")");
        // The engine reference is handed to the delegate unchanged.
        controller.setRouteGroup(order);
    }

    @Override
    public void setPoints(List<LatLng> points) {
        HWLog.j("hw", "DriverControllerV3: moveToCarPosition (" + points + ")");
        controller.setPoints(points);
    }

    @Override
    public long getTimestamp() {
        HWLog.j("hw", "DriverControllerV3: getCurrentRouteId ()");
        // Returns the delegate's long value without conversion.
        return controller.getTimestamp();
    }

    @Override
    public void setStartIndex(int duration) {
        HWLog.j("hw", "DriverControllerV3: setCarAnimateDuration (" + duration + ")");
        // The int argument is forwarded unchanged to the delegate's start-index setter.
        controller.setStartIndex(duration);
    }

    @Override
    public void arriveDestination() {
        HWLog.j("hw", "DriverControllerV3: arriveDestination ()");
        // Arrival handling is fully delegated. The log entry marks when the arrival call was made.
        controller.arriveDestination();
    }
}
