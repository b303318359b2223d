/*
 * Stands in for a navigation engine: it extends NaviController, and the constructor and every
 * override ignore their arguments and either do nothing or return a fixed false, 0 or null. The
 * class has no fields, so no call changes what a later call sees, and the methods may be called in
 * any order. Setting a route, a mode or a listener leaves each getter returning the same constant.
 * Callers that use this adapter must therefore cope with failed starts, null positions and
 * listeners that never fire.
 */
package com.didi.common.navigation.adapter.emptyadapter;

import android.content.Context;

import androidx.annotation.Keep;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;

import navi.api.NaviController;
import navi.listener.NavLogger;
import navi.listener.callback.DayNightCallback;
import navi.listener.callback.DynamicRouteListener2;
import navi.listener.callback.LatestLocationListener;
import navi.listener.callback.NaviCallback;
import navi.listener.callback.NaviListener;
import navi.listener.callback.OverSpeedListener;
import navi.listener.callback.RouteCallback;
import navi.listener.callback.TtsListener;
import navi.model.DriverInfo2;
import navi.model.ExtraStatisticalInfo;
import navi.model.NavConfig;
import navi.model.NavLocation;
import navi.model.NaviRoute;
import navi.model.DidiOrder;
import navi.model.TravelerInfo;
import app.navi.driver.NavigationDelegate.RoutePlan;
import app.navi.driver.NavigationDelegate.RouteRequest;

import java.util.List;

@Keep
public class EmptyNavigation extends NaviController {

    /**
     * Context and map are dropped and nothing is stored. The implicit super() call requires
     * NaviController to have an accessible no-argument constructor.
     */
    public EmptyNavigation(Context context, Map map) {
    }

    @Override
    public void setNaviType(NaviTypeEnum typeEnum) {

    }

    @Override
    public void setConfig(NavConfig config) {

    }

    @Override
    public boolean calculateRoute(RoutePlan routePlan, RouteCallback callback) {
        // Returns false and never calls the callback, so the RouteCallback gets no result. The
        // false return is the only signal that no route was calculated.
        return false;
    }

    @Override
    public void setNavLogger(NavLogger logger) {

    }

    @Override
    public boolean setPassPointNavMode(int mode) {
        return false;
    }

    @Override
    public void setDidiOrder(DidiOrder order) {

    }

    @Override
    public boolean startNavi(NaviRoute route) {
        // Navigation never starts: false is returned for any route, including null, and a later
        // stopNavi has nothing to stop.
        return false;
    }

    @Override
    public void setNavigationOverlayEnable(boolean enable) {

    }

    @Override
    public void setNavigationLineWidth(int width) {

    }

    @Override
    public void setWayPoints(List<LatLng> points) {

    }

    @Override
    public void setDestinationPosition(LatLng destPosition) {

    }

    @Override
    public void stopNavi() {

    }

    /**
     * The listener is not kept, so it never receives events. The same holds for every other
     * set...Listener, set...Callback and setNavLogger method in this class.
     */
    @Override
    public void setDynamicRouteListener(DynamicRouteListener2 listener) {

    }

    @Override
    public void setDynamicRouteState(boolean enable) {

    }

    @Override
    public void setAutoChooseNaviRoute(boolean enable) {

    }

    @Override
    public void setUseDefaultRes(boolean isUseDefaultRes) {

    }

    @Override
    public void setNaviCallback(NaviCallback callback) {

    }

    @Override
    public void removeRoute(int position) {

    }

    @Override
    public int addRoute(RoutePlan plan) {
        // Returns 0 as the index of the added route without keeping the plan. A later
        // removeRoute(0) removes nothing, because no route list exists.
        return 0;
    }

    @Override
    public void setNaviRoute(NaviRoute route) {

    }

    @Override
    public void setCurrentPasspointIndex(int index) {

    }

    @Override
    public void chooseNewRoute() {

    }

    @Override
    public void chooseOldRoute() {

    }

    @Override
    public void setGetLatestLocationListener(LatestLocationListener listener) {

    }

    @Override
    public LatLng getCarPosition() {
        // No car position is tracked, so this returns null even after onLocationChanged has been
        // fed fixes. Callers must null-check the result before using the LatLng.
        return null;
    }

    @Override
    public LatLng getReportCarPosition() {
        // Returns null like getCarPosition, so reporting code receives no position either.
        return null;
    }

    @Override
    public void onLocationChanged(NavLocation loc, int type, String locatId) {

    }

    @Override
    public void animateToCarPosition() {

    }

    @Override
    public NaviRoute getCurrentRoute() {
        // Returns null even after setNaviRoute or startNavi was given a route, since neither
        // method stores it.
        return null;
    }

    @Override
    public void onDestroy() {

    }

    private void doRouteSearch(double fromLat, double fromLon, double toLat, double toLng, String phone, RouteCallback routeCallback) {

    }

    @Override
    public void setNaviMapType(NaviMapTypeEnum mapModeEnum) {

    }

    @Override
    public void setNavigationLineMargin(int left, int right, int row, int bottom) {

    }

    @Override
    public void setNavigationLineMargin3DOffset(int left, int right, int row, int bottom) {

    }

    @Override
    public void setNavOverlayVisible(boolean visibility) {

    }

    @Override
    public void setOffRouteEnable(boolean enable) {

    }

    @Override
    public void setVehicle(String vehicle) {

    }

    @Override
    public void setNaviRouteType(int type) {

    }

    @Override
    public void setZoomToRouteAnimEnable(boolean enable) {

    }

    @Override
    public void switchToRoadType(boolean isopen) {

    }

    @Override
    public void setTtsListener(TtsListener ttsListener) {

    }

    @Override
    public void setStartPosition(LatLng startPosition) {

    }

    @Override
    public boolean startExtraRouteSearch(RouteRequest request, RouteCallback callback) {
        // Like calculateRoute, this returns false and never reports to the callback.
        return false;
    }

    @Override
    public void setNaviBarHighAndBom(int naviBarHight, int naviBarHightBottom) {

    }

    @Override
    public int getNaviBarHight() {
        // Returns 0 whatever heights were passed to setNaviBarHighAndBom, which discards them.
        return 0;
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {

    }

    @Override
    public void removeNavigationOverlay() {

    }

    @Override
    public void setExtraStatisticalInfo(ExtraStatisticalInfo info) {

    }

    @Override
    public void setIsPassNavi(boolean isPassNavi) {

    }

    @Override
    public void setDidiDriverPhoneNumber(String mdn) {

    }

    @Override
    public void setIsShowNaviLane(boolean isShowNaviLane) {

    }

    @Override
    public void setTraverId(boolean isShow, DriverInfo2 driverInfo, TravelerInfo travelerInfo) {

    }

    @Override
    public void setIsShowCamera(boolean isIsShowCamera) {

    }

    @Override
    public void setGuideLineOpen(boolean enable) {

    }

    @Override
    public int getRemainDistance(int naviStatus) {
        // Returns 0 for any naviStatus. Integer division by this result throws
        // ArithmeticException.
        return 0;
    }

    @Override
    public int getNaviTime() {
        return 0;
    }

    @Override
    public void set3D(boolean enable) {

    }

    @Override
    public void setKeDaXunFei(boolean isKeDaXunFei) {

    }

    @Override
    public void setCrossingEnlargePictureEnable(boolean isShow) {

    }

    @Override
    public void setElectriEyesPictureEnable(boolean isShow) {

    }

    @Override
    public void setUserAttachPoints(List<NavLocation> pointList) {

    }

    @Override
    public void setSearchOffRouteCallback(NaviListener naviListener) {

    }

    @Override
    public void setTrafficIconPosition(int alarmIndex, String congestion, LatLng alarmIconLatLngInfo) {

    }

    @Override
    public void setBusUserPoints(List<LatLng> pointList) {

    }

    @Override
    public void setDayNightModeChangeCallback(DayNightCallback callback) {

    }

    @Override
    public void setDayNightMode(NaviDayNightTypeEnum dayNightTypeEnum) {

    }

    @Override
    public void setNaviFixingProportion2D(float top, float bottom) {

    }

    @Override
    public void setMarkerOvelayVisible(boolean visibility) {

    }

    @Override
    public void setNaviFixingProportion(float top, float bottom) {

    }

    @Override
    public void setOverSpeedListener(OverSpeedListener overSpeedListener) {

    }

    @Override
    public void setGuidelineDest(LatLng dest) {

    }

    @Override
    public void stopCalcuteRouteTask() {

    }

    @Override
    public void showNaviOverlay(boolean visible) {

    }

    @Override
    public boolean simulateNavi() {
        // Simulation never starts, so stopSimulateNavi has nothing to stop. The false return tells
        // the caller this.
        return false;
    }

    @Override
    public void choseDaynamicRoute() {

    }

    @Override
    public void forcePassNext() {

    }

    @Override
    public boolean playMannalVoice() {
        return false;
    }

    @Override
    public boolean isNowNightMode() {
        // Always false, even after setDayNightMode(NAV_NIGHT_MODE), because that setter keeps
        // nothing. Callers are always told that night mode is off.
        return false;
    }

    @Override
    public int getRemainTime() {
        return 0;
    }

    @Override
    public int getRemainTime(int naviStatus) {
        // Both getRemainTime overloads return 0, and this one ignores naviStatus.
        return 0;
    }

    @Override
    public long getNaviDestinationId() {
        // Returns 0 as the destination id on every call.
        return 0;
    }

    @Override
    public void stopSimulateNavi() {

    }

    @Override
    public void showCarMarkerInfoWindow(Map.ViewProvider windowViewProvider) {

    }

    @Override
    public void hideCarMarkerInfoWindow() {

    }

    /**
     * Status updates are dropped without effect.
     */
    @Override
    public void onStatusUpdate(String name, int status, String des) {

    }
}
