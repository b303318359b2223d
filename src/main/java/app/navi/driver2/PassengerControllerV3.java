/*
 * Wraps a PassengerController and exposes it through the NaviMapView interface. Each overriding
 * method writes one HWLog line under the tag "hw" with its name and arguments, then makes a single
 * call to the delegate with the same arguments in the same order and returns any result unchanged.
 * The class keeps no state besides the delegate built in the constructor and adds no checks of its
 * own, so any order of calls the map needs is left to the delegate. The delegate method often
 * bears a different name from the interface method, so the pairings here are the only place that
 * maps one to the other.
 */
package app.navi.driver2;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.annotation.MethodMatch;
import app.map.model.BitmapDescriptor2;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.navi.core.NavContext;
import app.navi.core.data.RouteDownloader;
import app.navi.core.data.TrafficData;
import app.navi.engine.EventCallback;
import app.navi.engine.GeoPoint2;
import app.navi.engine.LogConfig;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.model.NavCheckpoint;
import app.navi.route.model.LightPhaseData;

import com.didi.hawaii.log.HWLog;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.travel.callback.BubbleClickListener;
import com.didi.navi.outer.navigation.RouteAvoidInterInfo;

import navi.map.NaviMapView;
import navi.map.RouteData;
import navigation.callback.RouteListener;

import java.util.List;
import java.util.Map;

/**
 * 乘客端地图控制层
 */
@MethodMatch(methodModifiers = 1, methodReg = "\\w*")
public final class PassengerControllerV3 implements NaviMapView {

    public final int invalidId = -1;

    /**
     * Built once in the constructor and never reassigned, so every forwarded call in this
     * wrapper's lifetime reaches the same PassengerController; because it is public, code holding
     * the wrapper can also call it directly and skip the log lines written here.
     */
    public final PassengerController delegate;

    /**
     * The Context goes only to the new PassengerController. The log line is written after the
     * delegate is built, so if that constructor throws, nothing is logged for this instance.
     */
    public PassengerControllerV3(Context context) {
        this.delegate = new PassengerController(context);
        HWLog.j("hw", "PassengerControllerV3: PassengerControllerV3 (" + context + ")");
    }

    /**
     * Takes no arguments and forwards to the delegate's recreateNavOverlay; repeated calls are
     * passed on each time with no guard here.
     */
    @Override
    public void createOverlay() {
        HWLog.j("hw", "PassengerControllerV3: createOverlay ()");
        this.delegate.recreateNavOverlay();
    }

    /**
     * Forwards to the delegate's resumeNavOverlay; no bitmap is passed or held by this wrapper.
     */
    @Override
    public void restoreCarMarkerBitmap() {
        HWLog.j("hw", "PassengerControllerV3: restoreCarMarkerBitmap ()");
        this.delegate.resumeNavOverlay();
    }

    /**
     * The log text spells the name setNewSctxAviable, so search logs by that spelling; the flag is
     * passed as given to setNaviMapVisible.
     */
    @Override
    public void setNewSctxAvailable(boolean available) {
        HWLog.j("hw", "PassengerControllerV3: setNewSctxAviable (" + available + ")");
        this.delegate.setNaviMapVisible(available);
    }

    /**
     * The enable flag goes straight to setRouteSelectable with no local state change.
     */
    @Override
    public void setCarAnimateEnable(boolean enable) {
        HWLog.j("hw", "PassengerControllerV3: setCarAnimateEnable (" + enable + ")");
        this.delegate.setRouteSelectable(enable);
    }

    /**
     * The cache key is forwarded unchanged to focusRoute; a null key is logged as the text null
     * and still passed on.
     */
    @Override
    public void removeRouteBubble(String cacheKey) {
        HWLog.j("hw", "PassengerControllerV3: removeRouteBubble (" + cacheKey + ")");
        this.delegate.focusRoute(cacheKey);
    }

    /**
     * Both the map instance and the flag go to setMapGestureEnabled in the order received.
     */
    @Override
    public void showMapLight(DidiMap didiMap, boolean b) {
        HWLog.j("hw", "PassengerControllerV3: showMapLight (" + didiMap + "," + b + ")");
        this.delegate.setMapGestureEnabled(didiMap, b);
    }

    /**
     * Three interface methods here (this one, chooseMultiRouteById and chooseMultiRouteAtLocation)
     * all log as chooseMultiRoute, so only the number of logged arguments tells them apart; this
     * three-argument form forwards to updateRouteInfo.
     */
    @Override
    public void chooseMultiRouteWithFlag(String cacheKey, LogConfig logConfig, boolean b) {
        HWLog.j("hw", "PassengerControllerV3: chooseMultiRoute (" + cacheKey + "," + logConfig + "," + b + ")");
        this.delegate.updateRouteInfo(cacheKey, logConfig, b);
    }

    /**
     * The one-argument chooseMultiRoute log line belongs to this method; the key goes to
     * removeRoute.
     */
    @Override
    public void chooseMultiRouteById(String cacheKey) {
        HWLog.j("hw", "PassengerControllerV3: chooseMultiRoute (" + cacheKey + ")");
        this.delegate.removeRoute(cacheKey);
    }

    /**
     * Java string concatenation prints an int[] as its type and identity hash, not its elements,
     * so this log line shows which arrays arrived but not their values; all four arguments go on
     * in order to showRouteMarkers.
     */
    @Override
    public void updateRouteBubbleFull(String cacheKey, List<AnchorBitmapDescriptor> anchorBitmapDescriptors, int[] actionTypes, int[] durations) {
        HWLog.j("hw", "PassengerControllerV3: updateRouteBubble (" + cacheKey + "," + anchorBitmapDescriptors + "," + actionTypes + "," + durations + ")");
        this.delegate.showRouteMarkers(cacheKey, anchorBitmapDescriptors, actionTypes, durations);
    }

    /**
     * The visibility flag is forwarded to setCarLayerVisible.
     */
    @Override
    public void setNavigationLineVisible(boolean b) {
        HWLog.j("hw", "PassengerControllerV3: setNavigationLineVisible (" + b + ")");
        this.delegate.setCarLayerVisible(b);
    }

    /**
     * Null is allowed; concatenation turns it into the text null in the log, and the value itself
     * is forwarded unchanged to updateTrafficLight.
     */
    @Override
    public void setTrafficLightData(@Nullable LightPhaseData lightPhaseData) {
        HWLog.j("hw", "PassengerControllerV3: setTrafficLightData (" + lightPhaseData + ")");
        this.delegate.updateTrafficLight(lightPhaseData);
    }

    /**
     * A null adapter is allowed and forwarded as null to setRouteAlertListener.
     */
    @Override
    public void setOnNavigationListener(@Nullable NavigationEngine.NaviEventAdapter naviEventAdapter) {
        HWLog.j("hw", "PassengerControllerV3: setOnNavigationListener (" + naviEventAdapter + ")");
        this.delegate.setRouteAlertListener(naviEventAdapter);
    }

    /**
     * The ARGB colour is logged as a signed decimal int, so an opaque blue written 0xFF0000FF
     * appears in the log as -16776961, since 4278190335 minus 2^32 is -16776961.
     */
    @Override
    public void setNavigationLineColor(@ColorInt int color) {
        HWLog.j("hw", "PassengerControllerV3: setNavigationLineColor (" + color + ")");
        this.delegate.setRouteColor(color);
    }

    /**
     * Returns whatever getCurrentRouteInfo yields; nothing is cached here, so each call asks the
     * delegate again.
     */
    @Override
    public RouteInfo getCurNavRoute() {
        HWLog.j("hw", "PassengerControllerV3: getCurNavRoute ()");
        return this.delegate.getCurrentRouteInfo();
    }

    /**
     * The list is logged through its toString and passed to setHiddenRoutes as the same reference.
     */
    @Override
    public void clearMultiRoute(List<String> clearRoutes) {
        HWLog.j("hw", "PassengerControllerV3: clearMultiRoute (" + clearRoutes + ")");
        this.delegate.setHiddenRoutes(clearRoutes);
    }

    /**
     * The quadrant int is forwarded to setNaviViewMode with no range check in this class.
     */
    @Override
    public void setVehicleBubbleQuadrant(int quadrant) {
        HWLog.j("hw", "PassengerControllerV3: setVehicleBubbleQuadrant (" + quadrant + ")");
        this.delegate.setNaviViewMode(quadrant);
    }

    /**
     * Logs as zoomToLeftRoute, a text shared with zoomToLeftRouteByPoints and zoomToLeftRoute; the
     * start callback may be null and is passed through untouched to fitRouteBounds.
     */
    @Override
    public void zoomToLeftRouteWithCallback(List<LatLng> inputPoints, List<MapOverlay2> overlays, @Nullable DidiMap.a startCallback) {
        HWLog.j("hw", "PassengerControllerV3: zoomToLeftRoute (" + inputPoints + "," + overlays + "," + startCallback + ")");
        this.delegate.fitRouteBounds(inputPoints, overlays, startCallback);
    }

    /**
     * Logs as updateDefaultPosition with three values, which separates it from the two-argument
     * updateDefaultPosition below; all three go to moveCarTo.
     */
    @Override
    public void updateDefaultPositionWithIndex(LatLng latLng, float zoomLevel, int actionIndex) {
        HWLog.j("hw", "PassengerControllerV3: updateDefaultPosition (" + latLng + "," + zoomLevel + "," + actionIndex + ")");
        this.delegate.moveCarTo(latLng, zoomLevel, actionIndex);
    }

    /**
     * The gravity list goes to setInfoWindowGravity by reference.
     */
    @Override
    public void setVehicleInfoWindowGravities(List<CollisionInfoWindowOption.Gravity> gravities) {
        HWLog.j("hw", "PassengerControllerV3: setVehicleInfowWGravities (" + gravities + ")");
        this.delegate.setInfoWindowGravity(gravities);
    }

    /**
     * The enable flag is forwarded to setMarkersEnabled.
     */
    @Override
    public void setAndroidViewInfoWindowCollideable(boolean enable) {
        HWLog.j("hw", "PassengerControllerV3: setAndroidViewInfowWCollideable (" + enable + ")");
        this.delegate.setMarkersEnabled(enable);
    }

    /**
     * A null list is allowed and forwarded as null to setAvoidRoutes.
     */
    @Override
    public void setRouteAvoidInterInfo(@Nullable List<RouteAvoidInterInfo> routeAvoidInterInfoList) {
        HWLog.j("hw", "PassengerControllerV3: setRouteAvoidInterInfo (" + routeAvoidInterInfoList + ")");
        this.delegate.setAvoidRoutes(routeAvoidInterInfoList);
    }

    /**
     * Returns the list from getRoutePoints as given, adding no copy of its own.
     */
    @Override
    public List<DoublePoint> getCarPosAndTruePolylineClearPos() {
        HWLog.j("hw", "PassengerControllerV3: getCarPosAndTruePolineClearPos ()");
        return this.delegate.getRoutePoints();
    }

    @Override
    public void showNavigationLineArrow(boolean visible) {
        HWLog.j("hw", "PassengerControllerV3: showNavigationLineArrow (" + visible + ")");
        this.delegate.setLineVisible(visible);
    }

    /**
     * The answer comes from isNavStarted and is returned unchanged.
     */
    @Override
    public boolean isNavigation() {
        HWLog.j("hw", "PassengerControllerV3: isNavigation ()");
        return this.delegate.isNavStarted();
    }

    /**
     * Every location update writes one log line before reaching pushLocation, so each fix costs a
     * string build and a log write here; the angle is an int and the speed a float, forwarded in
     * that order.
     */
    @Override
    public void onLocationChangedFull(LatLng car, int vehicleType, int angle, float speed) {
        HWLog.j("hw", "PassengerControllerV3: onLocationChanged (" + car + "," + vehicleType + "," + angle + "," + speed + ")");
        this.delegate.pushLocation(car, vehicleType, angle, speed);
    }

    /**
     * The two-argument form of the updateRouteBubble log; the key and list go to the delegate's
     * updateRouteBubble.
     */
    @Override
    public void updateRouteBubble(String cacheKey, List<AnchorBitmapDescriptor> anchorBitmapDescriptors) {
        HWLog.j("hw", "PassengerControllerV3: updateRouteBubble (" + cacheKey + "," + anchorBitmapDescriptors + ")");
        this.delegate.updateRouteBubble(cacheKey, anchorBitmapDescriptors);
    }

    /**
     * The int is limited only by the BubbleType annotation at compile time; no range check happens
     * at run time before setBubbleStatus.
     */
    @Override
    public void setBubbleClickStatus(@DidiMapExt.BubbleType int bubbleType) {
        HWLog.j("hw", "PassengerControllerV3: setBubbleClickStatus (" + bubbleType + ")");
        this.delegate.setBubbleStatus(bubbleType);
    }

    /**
     * Also logs as updateRouteBubble, the text used by updateRouteBubbleFull and
     * updateRouteBubble, so this form is recognized in logs by its three arguments; both arrays
     * log as identity hashes and go to setRouteColors.
     */
    @Override
    public void updateRouteBubbleOffsets(String cacheKey, int[] actionTypes, int[] durations) {
        HWLog.j("hw", "PassengerControllerV3: updateRouteBubble (" + cacheKey + "," + actionTypes + "," + durations + ")");
        this.delegate.setRouteColors(cacheKey, actionTypes, durations);
    }

    /**
     * The callback is forwarded to setNaviListener without wrapping.
     */
    @Override
    public void setRouteAttachCallback(EventCallback eventCallback) {
        HWLog.j("hw", "PassengerControllerV3: setRouteAttachCallback (" + eventCallback + ")");
        this.delegate.setNaviListener(eventCallback);
    }

    /**
     * The log text reads setTrafficLightCallBack; the listener goes to setTrafficListener.
     */
    @Override
    public void setTrafficLightCallback(RouteListener routeListener) {
        HWLog.j("hw", "PassengerControllerV3: setTrafficLightCallBack (" + routeListener + ")");
        this.delegate.setTrafficListener(routeListener);
    }

    /**
     * The returned string comes from getTrafficRequestKey unchanged.
     */
    @Override
    public String getCurTrafficLightId() {
        HWLog.j("hw", "PassengerControllerV3: getCurTrafficLightId ()");
        return this.delegate.getTrafficRequestKey();
    }

    /**
     * The view is handed to attachMapView; this class keeps no reference to it.
     */
    @Override
    public void updateOverlayView(MapView mapView) {
        HWLog.j("hw", "PassengerControllerV3: updateOverlayView (" + mapView + ")");
        this.delegate.attachMapView(mapView);
    }

    @Override
    public void setVehicleAngleCanChanged(boolean canChanged) {
        HWLog.j("hw", "PassengerControllerV3: setVehicleAngleCanChanged (" + canChanged + ")");
        this.delegate.setCarMarkerVisible(canChanged);
    }

    @Override
    public void arriveDestination() {
        HWLog.j("hw", "PassengerControllerV3: arriveDestination ()");
        this.delegate.arriveDestination();
    }

    /**
     * The long result comes from getNaviDuration and is returned with no conversion.
     */
    @Override
    public long getCurrentRouteId() {
        HWLog.j("hw", "PassengerControllerV3: getCurrentRouteId ()");
        return this.delegate.getNaviDuration();
    }

    /**
     * The route list is forwarded to setRouteList by reference.
     */
    @Override
    public void setCollisionRoutes(List<RouteInfo> collisionRouteList) {
        HWLog.j("hw", "PassengerControllerV3: setCollisionRoutes (" + collisionRouteList + ")");
        this.delegate.setRouteList(collisionRouteList);
    }

    /**
     * The log text reads setNaviBarHigh; top and bottom go to setViewportPadding in that order.
     */
    @Override
    public void setNaviBarHeight(int top, int bottom) {
        HWLog.j("hw", "PassengerControllerV3: setNaviBarHigh (" + top + "," + bottom + ")");
        this.delegate.setViewportPadding(top, bottom);
    }

    /**
     * The result is the delegate's hasRoute answer for the key, returned as is; the log text reads
     * restroreHideRoute.
     */
    @Override
    public boolean restoreHideRoute(String cacheKey) {
        HWLog.j("hw", "PassengerControllerV3: restroreHideRoute (" + cacheKey + ")");
        return this.delegate.hasRoute(cacheKey);
    }

    @Override
    public void setCompassMode(boolean able) {
        HWLog.j("hw", "PassengerControllerV3: setCompassMode (" + able + ")");
        this.delegate.setRefreshEnabled(able);
    }

    /**
     * The id, offset and expiry flag go to setRouteProgress in the order received.
     */
    @Override
    public void updateRouteAvoidIconState(long avoidId, int offset, boolean isExpired) {
        HWLog.j("hw", "PassengerControllerV3: updateRouteAvoidIconState (" + avoidId + "," + offset + "," + isExpired + ")");
        this.delegate.setRouteProgress(avoidId, offset, isExpired);
    }

    /**
     * Reads from isRouteShowing, while setCompassMode writes through setRefreshEnabled.
     */
    @Override
    public boolean getCompassMode() {
        HWLog.j("hw", "PassengerControllerV3: getCompassMode ()");
        return this.delegate.isRouteShowing();
    }

    /**
     * Forwards to clearTrail with no arguments.
     */
    @Override
    public void removeLineFromMap() {
        HWLog.j("hw", "PassengerControllerV3: removeLineFromMap ()");
        this.delegate.clearTrail();
    }

    /**
     * The above flag is passed beside the map to bindMap in the same order.
     */
    @Override
    public void addToMap(DidiMap didiMap, boolean above) {
        HWLog.j("hw", "PassengerControllerV3: addToMap (" + didiMap + "," + above + ")");
        this.delegate.bindMap(didiMap, above);
    }

    /**
     * The map of bubble lists is logged through its toString and forwarded by reference to
     * updateBubbleBlocks.
     */
    @Override
    public void setBlockInfos(Map<String, List<ClickBlockBubbleParam>> blockInfoMap) {
        HWLog.j("hw", "PassengerControllerV3: setBlockInfos (" + blockInfoMap + ")");
        this.delegate.updateBubbleBlocks(blockInfoMap);
    }

    @Override
    public MapMarker getCarMarker() {
        HWLog.j("hw", "PassengerControllerV3: getCarMarker ()");
        return this.delegate.getCarMarker();
    }

    @Override
    public LatLng getCarPosition() {
        HWLog.j("hw", "PassengerControllerV3: getCarPosition ()");
        return this.delegate.getCarPosition();
    }

    /**
     * The log text and the forwarded name keep the getNaviBarHight spelling of the interface.
     */
    @Override
    public int getNaviBarHight() {
        HWLog.j("hw", "PassengerControllerV3: getNaviBarHight ()");
        return this.delegate.getNaviBarHight();
    }

    @Override
    public void setRouteBubbleVisible(boolean visible) {
        HWLog.j("hw", "PassengerControllerV3: setRouteBubbleVisible (" + visible + ")");
        this.delegate.setRouteHighlighted(visible);
    }

    /**
     * The flag is forwarded to setLocationTracking.
     */
    @Override
    public void setIsEraseLine(boolean visible) {
        HWLog.j("hw", "PassengerControllerV3: setIsEraseLine (" + visible + ")");
        this.delegate.setLocationTracking(visible);
    }

    /**
     * The key and checkpoint list go to updateRouteDetails.
     */
    @Override
    public void setRouteTraffic(String cacheKey, List<NavCheckpoint> checkpointsList) {
        HWLog.j("hw", "PassengerControllerV3: setRouteTraffic (" + cacheKey + "," + checkpointsList + ")");
        this.delegate.updateRouteDetails(cacheKey, checkpointsList);
    }

    @Override
    public void setShowNaviBar(boolean visible) {
        HWLog.j("hw", "PassengerControllerV3: setShowNaviBar (" + visible + ")");
        this.delegate.setNaviEnabled(visible);
    }

    @Override
    public void setNavContext(NavContext navContext) {
        HWLog.j("hw", "PassengerControllerV3: setNavContext (" + navContext + ")");
        this.delegate.setNaviOptions(navContext);
    }

    @Override
    public boolean isBubbleOutScreen() {
        HWLog.j("hw", "PassengerControllerV3: isBubbleOutScreen ()");
        return this.delegate.isTrafficEventsVisible();
    }

    /**
     * Forwards to finishNavi; no route data is held here to clear.
     */
    @Override
    public void clearRoute() {
        HWLog.j("hw", "PassengerControllerV3: clearRoute ()");
        this.delegate.finishNavi();
    }

    /**
     * The boolean returned is the delegate's isOnRoute result for the point.
     */
    @Override
    public boolean isOutScreen(LatLng latLng) {
        HWLog.j("hw", "PassengerControllerV3: isOutScreen (" + latLng + ")");
        return this.delegate.isOnRoute(latLng);
    }

    /**
     * Logs as moveToCarPosition with two values, which separates it from moveToCarPositionOnly;
     * the points and a callback that may be null go to drawRouteWithCallback.
     */
    @Override
    public void moveToCarPositionWithCallback(List<LatLng> inputPoints, @Nullable DidiMap.a callback) {
        HWLog.j("hw", "PassengerControllerV3: moveToCarPosition (" + inputPoints + "," + callback + ")");
        this.delegate.drawRouteWithCallback(inputPoints, callback);
    }

    /**
     * The one-value moveToCarPosition log line belongs to this method; the points go to drawRoute.
     */
    @Override
    public void moveToCarPositionOnly(List<LatLng> inputPoints) {
        HWLog.j("hw", "PassengerControllerV3: moveToCarPosition (" + inputPoints + ")");
        this.delegate.drawRoute(inputPoints);
    }

    @Override
    public void setRouteTexture(String cacheKey, int textureIndex) {
        HWLog.j("hw", "PassengerControllerV3: setRouteTexture (" + cacheKey + "," + textureIndex + ")");
        this.delegate.setRouteStyleIndex(cacheKey, textureIndex);
    }

    /**
     * Logs as getDeltaZoomLevelCurTarget with two values, sharing that text with
     * getDeltaZoomLevelForPoints; the float from getRouteLength is returned unchanged.
     */
    @Override
    public float getDeltaZoomLevelForRoute(List<LatLng> inputPoints, List<MapOverlay2> overlay) {
        HWLog.j("hw", "PassengerControllerV3: getDeltaZoomLevelCurTarget (" + inputPoints + "," + overlay + ")");
        return this.delegate.getRouteLength(inputPoints, overlay);
    }

    /**
     * The delegate field stays set after this call, so any later call on this wrapper still
     * reaches the same delegate after its onDestroy.
     */
    @Override
    public void onDestroy() {
        HWLog.j("hw", "PassengerControllerV3: onDestroy ()");
        this.delegate.onDestroy();
    }

    /**
     * Shares the onLocationChanged log text with onLocationChangedFull; this form is recognized by
     * its config, status code and info string.
     */
    @Override
    public void onLocationChanged(LogConfig logConfig, int statusCode, String info) {
        HWLog.j("hw", "PassengerControllerV3: onLocationChanged (" + logConfig + "," + statusCode + "," + info + ")");
        this.delegate.onLocationChanged(logConfig, statusCode, info);
    }

    @Override
    public void onPause() {
        HWLog.j("hw", "PassengerControllerV3: onPause ()");
        this.delegate.onPause();
    }

    @Override
    public void onResume() {
        HWLog.j("hw", "PassengerControllerV3: onResume ()");
        this.delegate.onResume();
    }

    /**
     * The query, status code and info are forwarded to onStatusUpdate in the order received.
     */
    @Override
    public void onStatusUpdate(String query, int statusCode, String info) {
        HWLog.j("hw", "PassengerControllerV3: onStatusUpdate (" + query + "," + statusCode + "," + info + ")");
        this.delegate.onStatusUpdate(query, statusCode, info);
    }

    @Override
    public boolean hasOverlay() {
        HWLog.j("hw", "PassengerControllerV3: hasOverlay ()");
        return this.delegate.hasNaviOverlay();
    }

    @Override
    public void setGps4EraseLine(LogConfig logConfig) {
        HWLog.j("hw", "PassengerControllerV3: setGps4EraseLine (" + logConfig + ")");
        this.delegate.setCarLocationInfo(logConfig);
    }

    /**
     * The result comes from isZoomAllowed and is returned as is.
     */
    @Override
    public boolean isNavigationLineNull() {
        HWLog.j("hw", "PassengerControllerV3: isNavigationLineNull ()");
        return this.delegate.isZoomAllowed();
    }

    @Override
    public void setMultiBubbleClickListener(BubbleClickListener clickListener) {
        HWLog.j("hw", "PassengerControllerV3: setMultiBubbleClickListener (" + clickListener + ")");
        this.delegate.setBubbleClickListener(clickListener);
    }

    /**
     * Map, centre and zoom go to setMapCenter in the order received.
     */
    @Override
    public void showDefaultPosition(DidiMap map, LatLng center, float zoom) {
        HWLog.j("hw", "PassengerControllerV3: showDefaultPosition (" + map + "," + center + "," + zoom + ")");
        this.delegate.setMapCenter(map, center, zoom);
    }

    @Override
    public void removeFromMap() {
        HWLog.j("hw", "PassengerControllerV3: removeFromMap ()");
        this.delegate.removeFromMap();
    }

    /**
     * The start point is forwarded to selectRouteOption.
     */
    @Override
    public void setOrder(GeoPoint2 startPoint) {
        HWLog.j("hw", "PassengerControllerV3: setOrder (" + startPoint + ")");
        this.delegate.selectRouteOption(startPoint);
    }

    /**
     * The main route and the backup list go to setRouteChain together in one call.
     */
    @Override
    public void setMultiRoute(RouteInfo middleRoute, List<RouteInfo> backupRoutes) {
        HWLog.j("hw", "PassengerControllerV3: setMultiRoute (" + middleRoute + "," + backupRoutes + ")");
        this.delegate.setRouteChain(middleRoute, backupRoutes);
    }

    @Override
    public void set3D(boolean new3D) {
        HWLog.j("hw", "PassengerControllerV3: set3D (" + new3D + ")");
        this.delegate.set3D(new3D);
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor2 carMarkerBitmap) {
        HWLog.j("hw", "PassengerControllerV3: setCarMarkerBitmap (" + carMarkerBitmap + ")");
        this.delegate.setCarMarkerBitmap(carMarkerBitmap);
    }

    @Override
    public void setMapView(MapView mapView) {
        HWLog.j("hw", "PassengerControllerV3: setMapView (" + mapView + ")");
        this.delegate.setMapView(mapView);
    }

    @Override
    public void setMarkerOvelayVisible(boolean visible) {
        HWLog.j("hw", "PassengerControllerV3: setMarkerOvelayVisible (" + visible + ")");
        this.delegate.setMarkerOvelayVisible(visible);
    }

    /**
     * The four margins keep the left, top, right, bottom order when forwarded.
     */
    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        HWLog.j("hw", "PassengerControllerV3: setNavigationLineMargin (" + left + "," + top + "," + right + "," + bottom + ")");
        this.delegate.setNavigationLineMargin(left, top, right, bottom);
    }

    @Override
    public void setNavigationLineWidth(int width) {
        HWLog.j("hw", "PassengerControllerV3: setNavigationLineWidth (" + width + ")");
        this.delegate.setNavigationLineWidth(width);
    }

    @Override
    public void setRouteDownloader(RouteDownloader downloader) {
        HWLog.j("hw", "PassengerControllerV3: setRouteDownloader (" + downloader + ")");
        this.delegate.setRouteDownloader(downloader);
    }

    @Override
    public void setTrafficData(TrafficData data) {
        HWLog.j("hw", "PassengerControllerV3: setTrafficData (" + data + ")");
        this.delegate.setTrafficData(data);
    }

    /**
     * A byte[] concatenated into the log prints as its type and identity hash, not its bytes, so a
     * large payload does not lengthen the log line; the same array reference goes to
     * setTrafficEventData.
     */
    @Override
    public void setTrafficEventData(byte[] data) {
        HWLog.j("hw", "PassengerControllerV3: setTrafficEventData (" + data + ")");
        this.delegate.setTrafficEventData(data);
    }

    @Override
    public void setUseDefaultRes(boolean use) {
        HWLog.j("hw", "PassengerControllerV3: setUseDefaultRes (" + use + ")");
        this.delegate.setUseDefaultRes(use);
    }

    /**
     * The four navigation start and stop calls below forward with no local state check, so a stop
     * before a start is handed to the delegate as is.
     */
    @Override
    public void simulateNavi() {
        HWLog.j("hw", "PassengerControllerV3: simulateNavi ()");
        this.delegate.simulateNavi();
    }

    @Override
    public void startNavi() {
        HWLog.j("hw", "PassengerControllerV3: startNavi ()");
        this.delegate.startNavi();
    }

    @Override
    public void stopNavi() {
        HWLog.j("hw", "PassengerControllerV3: stopNavi ()");
        this.delegate.stopNavi();
    }

    @Override
    public void stopSimulateNavi() {
        HWLog.j("hw", "PassengerControllerV3: stopSimulateNavi ()");
        this.delegate.stopSimulateNavi();
    }

    /**
     * Logs as zoomToLeftRoute with one value; the points go to setRouteShape.
     */
    @Override
    public void zoomToLeftRouteByPoints(List<LatLng> data) {
        HWLog.j("hw", "PassengerControllerV3: zoomToLeftRoute (" + data + ")");
        this.delegate.setRouteShape(data);
    }

    /**
     * The two-argument chooseMultiRoute log line belongs to this method; the key and config go to
     * updateRouteLocation.
     */
    @Override
    public void chooseMultiRouteAtLocation(String cacheKey, LogConfig logConfig) {
        HWLog.j("hw", "PassengerControllerV3: chooseMultiRoute (" + cacheKey + "," + logConfig + ")");
        this.delegate.updateRouteLocation(cacheKey, logConfig);
    }

    /**
     * Logs as getDeltaZoomLevelCurTarget with one value; the float from getRouteDistance is
     * returned unchanged.
     */
    @Override
    public float getDeltaZoomLevelForPoints(List<LatLng> inputPoints) {
        HWLog.j("hw", "PassengerControllerV3: getDeltaZoomLevelCurTarget (" + inputPoints + ")");
        return this.delegate.getRouteDistance(inputPoints);
    }

    /**
     * The log text reads setAndroidViewInfowWindowEnable; the flag goes to setRouteAnimated.
     */
    @Override
    public void setAndroidViewInfoWindowEnable(boolean enable) {
        HWLog.j("hw", "PassengerControllerV3: setAndroidViewInfowWindowEnable (" + enable + ")");
        this.delegate.setRouteAnimated(enable);
    }

    @Override
    public void updateDefaultPosition(LatLng latLng, float zoomLevel) {
        HWLog.j("hw", "PassengerControllerV3: updateDefaultPosition (" + latLng + "," + zoomLevel + ")");
        this.delegate.updateDefaultPosition(latLng, zoomLevel);
    }

    /**
     * The string argument is written to the log in full before being forwarded to
     * setVoiceLanguage.
     */
    @Override
    public void setDriverPhoneNumber(String dirverPhoneNumber) {
        HWLog.j("hw", "PassengerControllerV3: setDriverPhoneNumber (" + dirverPhoneNumber + ")");
        this.delegate.setVoiceLanguage(dirverPhoneNumber);
    }

    /**
     * The boolean named i is passed as the second argument of setNaviRoute.
     */
    @Override
    public void setRoute(RouteInfo routeInfo, boolean i) {
        HWLog.j("hw", "PassengerControllerV3: setRoute (" + routeInfo + "," + i + ")");
        this.delegate.setNaviRoute(routeInfo, i);
    }

    @Override
    public void setDiDiMap(DidiMap didiMap) {
        HWLog.j("hw", "PassengerControllerV3: setDiDiMap (" + didiMap + ")");
        this.delegate.setMapInstance(didiMap);
    }

    /**
     * The int is forwarded to setRouteWeight with no unit conversion here.
     */
    @Override
    public void setCarAnimateDuration(int time) {
        HWLog.j("hw", "PassengerControllerV3: setCarAnimateDuration (" + time + ")");
        this.delegate.setRouteWeight(time);
    }

    @Override
    public void setTrafficConvertEnable(boolean enable) {
        HWLog.j("hw", "PassengerControllerV3: setTrafficConvertEnable (" + enable + ")");
        this.delegate.setAutoZoomEnabled(enable);
    }

    @Override
    public void changeNaviDestinationId() {
        HWLog.j("hw", "PassengerControllerV3: changeNaviDestinationId ()");
        this.delegate.prepareNavi();
    }

    /**
     * Returns the RouteInfo built by createRouteInfo; this wrapper keeps no copy of it.
     */
    @Override
    public RouteInfo parseRouteData(RouteData routeData) {
        HWLog.j("hw", "PassengerControllerV3: parseRouteData (" + routeData + ")");
        return this.delegate.createRouteInfo(routeData);
    }

    @Override
    public void replaceCarMarkerBitmap(BitmapDescriptor2 carMarkerBitmap) {
        HWLog.j("hw", "PassengerControllerV3: replaceCarMarkerBitmap (" + carMarkerBitmap + ")");
        this.delegate.setCarMarkerIcon(carMarkerBitmap);
    }

    /**
     * The listener is forwarded to setMapClickListener without wrapping.
     */
    @Override
    public void setMultiRouteClickListener(DidiMap.p_2 clickListener) {
        HWLog.j("hw", "PassengerControllerV3: setMultiRouteClickListener (" + clickListener + ")");
        this.delegate.setMapClickListener(clickListener);
    }

    /**
     * The two-argument zoomToLeftRoute log line belongs to this method; it forwards to the
     * delegate's zoomToLeftRoute.
     */
    @Override
    public void zoomToLeftRoute(List<LatLng> inputPoints, List<MapOverlay2> overlay) {
        HWLog.j("hw", "PassengerControllerV3: zoomToLeftRoute (" + inputPoints + "," + overlay + ")");
        this.delegate.zoomToLeftRoute(inputPoints, overlay);
    }

    @Override
    public void zoomToNaviRoute() {
        HWLog.j("hw", "PassengerControllerV3: zoomToNaviRoute ()");
        this.delegate.zoomToNaviRoute();
    }

}
