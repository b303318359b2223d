/*
 * Declares the navigation control surface that a concrete map implementation fills in. Callers
 * configure listeners, overlays, route and display options through setters, plan or add routes,
 * start or simulate navigation, and feed location and status updates in. They then query remaining
 * time, distance and car position back out. Every method is abstract apart from two traffic-push
 * hooks with empty default bodies, so all behaviour, call order and state live in subclasses. The
 * only state declared here is the public context field.
 */
package navi.api;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;

import navi.listener.NavLogger;
import navi.listener.callback.DayNightCallback;
import navi.listener.callback.DynamicRouteListener2;
import navi.listener.callback.LatestLocationListener;
import navi.listener.callback.NaviCallback;
import navi.listener.callback.NaviListener;
import navi.listener.callback.OverSpeedListener;
import navi.listener.callback.RouteCallback;
import navi.listener.callback.TrafficPushListener;
import navi.listener.callback.TtsListener;
import navi.model.DidiOrder;
import navi.model.DriverInfo2;
import navi.model.ExtraStatisticalInfo;
import navi.model.NavConfig;
import navi.model.NavLocation;
import navi.model.NaviRoute;
import navi.model.TravelerInfo;
import app.navi.driver.NavigationDelegate.RoutePlan;
import app.navi.driver.NavigationDelegate.RouteRequest;

import java.util.List;

/**
 * Being an abstract class rather than an interface lets it hold the context field and the no-op
 * traffic-push bodies; a subclass overrides those two only if it handles pushed traffic.
 */
public abstract class NaviController {

    /**
     * Nothing in this class assigns it, so a subclass or the creator must set it before any code
     * reads it.
     */
    public Context mContext;

    public abstract void setMarkerOvelayVisible(boolean isVisible);

    public abstract void setNavOverlayVisible(boolean isVisible);

    public abstract void removeNavigationOverlay();

    public abstract void setGetLatestLocationListener(LatestLocationListener latestLocationListener);

    /**
     * Empty by default, so registering a listener on a controller that does not override it has no
     * effect and raises no error.
     */
    public void setTrafficForPushListener(TrafficPushListener listener) {
    }

    public abstract void setOverSpeedListener(OverSpeedListener listener);

    public abstract void setDynamicRouteListener(DynamicRouteListener2 listener);
    
    public abstract void setElectriEyesPictureEnable(boolean enable);

    public abstract void showNaviOverlay(boolean show);

    public abstract void setNavigationLineWidth(int width);

    public abstract void setGuidelineDest(LatLng latLng);

    public abstract void setDidiOrder(DidiOrder didiOrder);

    public abstract void setGuideLineOpen(boolean flag);

    public abstract void setWayPoints(List<LatLng> list);

    public abstract void set3D(boolean is3D);

    public abstract void setSearchOffRouteCallback(NaviListener naviListener);

    public abstract void setAutoChooseNaviRoute(boolean autoChoose);

    /**
     * The 2D variant below takes the same pair of floats; which display mode each one applies to
     * is decided by the subclass.
     */
    public abstract void setNaviFixingProportion(float x, float y);

    public abstract void setNaviFixingProportion2D(float x, float y);

    public abstract void animateToCarPosition();

    public abstract void setExtraStatisticalInfo(ExtraStatisticalInfo extraStatisticalInfo);

    public abstract void setCurrentPasspointIndex(int index);

    public abstract int getNaviBarHight();

    public abstract long getNaviDestinationId();

    public abstract int getNaviTime();

    public abstract boolean simulateNavi();

    public abstract void stopSimulateNavi();

    public abstract void stopCalcuteRouteTask();

    public abstract void onDestroy();

    /**
     * Reports through two channels, a returned boolean and the RouteCallback; what each carries is
     * left to the subclass.
     */
    public abstract boolean startExtraRouteSearch(RouteRequest routeOptions, RouteCallback listener);

    public abstract void forcePassNext();

    public abstract void setNavigationOverlayEnable(boolean isEnable);

    /**
     * Overloaded with the no-argument getRemainTime below; how the index is read and which values
     * are valid is defined by the subclass.
     */
    public abstract int getRemainTime(int index);

    public abstract int getRemainDistance(int index);

    /**
     * Takes the same int type that addRoute returns; whether an id from addRoute is what belongs
     * here depends on the subclass.
     */
    public abstract void removeRoute(int routeId);

    public abstract void setNaviBarHighAndBom(int high, int bottom);

    public abstract int getRemainTime();

    public abstract void setDestinationPosition(LatLng latLng);

    public abstract void setStartPosition(LatLng latLng);

    public abstract int addRoute(RoutePlan naviRoute);

    public abstract void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    public abstract void setTtsListener(TtsListener ttsListener);

    public abstract void setConfig(NavConfig navConfig);

    public abstract boolean calculateRoute(RoutePlan routePlan, RouteCallback listener);

    public abstract void setZoomToRouteAnimEnable(boolean isEnable);

    public abstract void choseDaynamicRoute();

    public abstract void setBusUserPoints(List<LatLng> list);

    public abstract LatLng getCarPosition();

    public abstract LatLng getReportCarPosition();

    public abstract void stopNavi();

    public abstract boolean playMannalVoice();

    public abstract void setNavLogger(NavLogger navLogger);

    public abstract void onStatusUpdate(String name, int status, String desc);

    public abstract void setVehicle(String vehicle);

    /**
     * Receives a numeric and a string coordinate-type value alongside the location; which one is
     * honoured is up to the subclass.
     */
    public abstract void onLocationChanged(NavLocation navLocation,
                                           int defineCoordType,
                                           String coordType);

    public abstract void setUserAttachPoints(List<NavLocation> list);

    public abstract void setUseDefaultRes(boolean isUseDefault);

    public abstract void setNaviRoute(NaviRoute naviRoute);

    public abstract void hideCarMarkerInfoWindow();

    public abstract void setNaviType(NaviTypeEnum naviTypeEnum);

    public abstract void setDynamicRouteState(boolean isOn);

    public abstract void setNaviCallback(NaviCallback naviListener);

    public abstract void setNaviMapType(NaviMapTypeEnum naviMapTypeEnum);

    public abstract boolean setPassPointNavMode(int naviMode);

    public abstract boolean startNavi(NaviRoute route);

    public abstract void chooseNewRoute();

    public abstract void setNaviRouteType(int routeType);

    public abstract void setCrossingEnlargePictureEnable(boolean flag);

    public abstract void chooseOldRoute();

    /**
     * Has a sibling with the same four int sides, setNavigationLineMargin3DOffset, declared
     * further down.
     */
    public abstract void setNavigationLineMargin(int left, int top, int right, int bottom);

    public abstract void setKeDaXunFei(boolean enable);

    public abstract void setOffRouteEnable(boolean isEnable);

    public abstract void setIsPassNavi(boolean flag);

    public abstract NaviRoute getCurrentRoute();

    public abstract void setIsShowNaviLane(boolean isShow);

    public abstract void setDayNightMode(NaviDayNightTypeEnum naviDayNightTypeEnum);

    public abstract boolean isNowNightMode();

    public abstract void setDayNightModeChangeCallback(DayNightCallback cb);

    public abstract void setDidiDriverPhoneNumber(String phoneNumber);

    public abstract void showCarMarkerInfoWindow(
            Map.ViewProvider infoWindowViewProvider);

    /**
     * A single call carries the enable flag together with both the driver and traveler details.
     */
    public abstract void setTraverId(boolean isEnable,
                                     DriverInfo2 driverInfo,
                                     TravelerInfo travelerInfo);

    /**
     * Empty default, paired with setTrafficForPushListener above; raw push bytes passed to a
     * controller that does not override it are dropped.
     */
    public void setTrafficDataForPush(byte[] data) {
    }

    public abstract void setTrafficIconPosition(int trafficIconType, String distance, LatLng latLng);

    public abstract void setIsShowCamera(boolean isShow);

    public abstract void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom);

    public abstract void switchToRoadType(boolean isMainRoad);
}
