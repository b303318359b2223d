/*
 * Abstract contract for the map side of navigation. Implementations draw and remove route overlays
 * for a NavigationDelegate and place car, destination, traffic and user-point markers. They apply
 * styling such as line width, margins and icons, and expose map state such as zoom level,
 * overview, night mode and whether the camera follows the car. Listeners, a logger and driver info
 * arrive through setters. Every method is abstract, so storage and call order are left to
 * subclasses.
 */
package navi.control;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.DriverNavType;

import map.element.MapElement;
import app.map.overlay.MapOverlay2;
import app.navi.driver.NavigationDelegate;
import navi.listener.NavLogger;
import navi.listener.callback.LatestLocationListener;
import navi.listener.callback.NaviCallback;
import navi.listener.callback.NaviListener;
import navi.listener.callback.RouteCallback;
import navi.model.DriverInfo2;
import navi.model.NavLocation;
import navi.model.NaviRoute;

import java.util.ArrayList;
import java.util.List;

public abstract class NaviMapController {

    public abstract boolean isShowingRoute();

    public abstract int getZoomLevel();

    public abstract LatLng getCarLatLng();

    public abstract LatLng getDestinationLatLng();

    /**
     * Declared to return a concrete ArrayList rather than List, so implementations must build that
     * type.
     */
    public abstract ArrayList<NaviRoute> getRoutes(NavigationDelegate navigationDelegate);

    public abstract void setPointMarker(
            NavLocation navLocation,
            LatLng latLng);

    /**
     * Pairs a route's point list with MapElement markers; setRouteAndWayPoints below has the same
     * shape for way points.
     */
    public abstract void setRouteAndUserPoints(List<LatLng> points,
                                               List<MapElement> userPoints);

    public abstract void setRouteAndWayPoints(List<LatLng> points,
                                              List<MapElement> wayPoints);

    /**
     * Takes the colour as an index rather than a colour value; the valid range is defined by the
     * subclass.
     */
    public abstract void updateTrafficInfo(String strTraffic,
                                           int strokColorIndex,
                                           String strContent);

    public abstract boolean isOverview();

    public abstract boolean isNightMode();

    public abstract void resetMap();

    public abstract void setStatusInfo(String statusInfo,
                                       int polyLineOffset,
                                       int statusStyle);

    /**
     * Takes the same NavigationDelegate type as addRouteOverlay below, its counterpart.
     */
    public abstract void removeRouteOverlay(
            NavigationDelegate navigationDelegate);

    public abstract boolean isFollowingCar();

    public abstract void setCarIcon(BitmapDescriptor carIcon);

    public abstract void setTrafficIcon(int trafficIconType,
                                        String distance,
                                        LatLng latLng);

    public abstract void addRouteOverlay(
            NavigationDelegate navigationDelegate);

    public abstract void setRouteSearchListener(RouteCallback listener);

    public abstract MapOverlay2 getNaviMap();

    public abstract void setLineWidth(int lineWidth);

    public abstract void setVehicleType(String type);

    public abstract void setDestinationIcon(BitmapDescriptor bitmapDescriptor);

    public abstract void setCallback(NaviCallback callBack);

    public abstract void setOffRouteListener(NaviListener offRouteCallBack);

    /**
     * Takes a DriverInfo2 value rather than a listener object.
     */
    public abstract void setLocationListener(DriverInfo2 driverInfo);

    public abstract void setLogger(NavLogger logger);

    public abstract void setBusUserPointList(List<LatLng> busUserPointList);

    /**
     * updateUserPointInfo further down takes the same NavLocation along with a result code and
     * message, instead of a coordinate.
     */
    public abstract void updateUserPoint(NavLocation navLocation, LatLng latLng);

    public abstract void setOverviewEnabled(boolean enabled);

    public abstract void setWayPointList(List<LatLng> wayPointList);

    public abstract void setDriverNavType(boolean isDriver,
                                           DriverNavType driverNavType);

    public abstract void clearRoutes();

    public abstract void updateUserPointInfo(NavLocation navLocation,
                                             int retCode,
                                             String retMessage);

    public abstract void setLineMargin(int left, int top, int right, int bottom);

    public abstract void setLatestLocationListener(LatestLocationListener latestLocationListener);
}
