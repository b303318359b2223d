/*
 * Adapts the common driver-side navigation interface onto a DidiSCTXRouteDriver engine object
 * built on the map's MapView. Most overrides convert their arguments into engine types with
 * NavConverter or MapConverter, forward them, and return false, 0 or null when the engine driver
 * is null. The car marker is wrapped in a common MapMarker once per engine marker and cached, so
 * repeated calls return the same wrapper. Methods taking a NavigationClient require its navigation
 * to be a DiDiNavigation, whose NavigationManager is passed to the engine. Reporting the car
 * position and traffic icons goes to shared singletons rather than the engine.
 */
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;

import androidx.annotation.Keep;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.map.common.TrafficEventManager;
import com.didi.map.hawaii.DidiSCTXRouteDriver;
import com.didi.map.outer.map.MapView;

import sdk.map.outer.overlay.marker.OuterMarker;
import sdk.map.engine.nav.core.LocationStore;
import sdk.map.engine.nav.core.NavigationManager;
import sdk.map.common.map.adapter.impl.MarkerDelegate;
import sdk.map.common.map.adapter.impl.convert.MapConverter;
import sdk.map.common.map.element.MapElement;
import sdk.map.common.map.model.MapMarker;
import sdk.map.common.nav.NavigationClient;
import sdk.map.common.nav.adapter.impl.convert.NavConverter;
import sdk.map.common.nav.callback.NavLogger;
import sdk.map.common.nav.callback.listener.LatestLocationListener;
import sdk.map.common.nav.callback.listener.NaviCallback;
import sdk.map.common.nav.callback.listener.SearchOffRouteCallback;
import sdk.map.common.nav.callback.listener.SearchRouteCallback;
import sdk.map.common.nav.data.DriverProperty;
import sdk.map.common.nav.data.NavLocation;
import sdk.map.common.nav.data.NaviRoute;
import sdk.map.common.nav.driver.base.AbstractSctxDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class DiDiSctxDriver extends AbstractSctxDriver {
    /**
     * Common map facade; getCarMarker adds the wrapped car marker through it.
     */
    public Map mMap;
    /**
     * Obtained by casting map.getMapView(), so the constructor throws ClassCastException if the
     * map's view is not a MapView.
     */
    public MapView mMapView;
    /**
     * Created lazily by the first getCarMarker call that finds an engine car marker; maps each
     * engine marker to the MapMarker wrapper built for it.
     */
    public HashMap<OuterMarker, MapMarker> mMarkerMap;
    /**
     * Assigned in the constructor; every method that uses it reads it into a local and checks for
     * null before calling it.
     */
    public DidiSCTXRouteDriver mSctxDriver;

    /**
     * The engine driver is built on the same MapView the common map wraps, so the markers and
     * lines it draws appear on that map.
     */
    public DiDiSctxDriver(Context context, Map map) {
        this.mMap = map;
        this.mMapView = (MapView) map.getMapView();
        this.mSctxDriver = new DidiSCTXRouteDriver(context, this.mMapView);
    }

    @Override
    public boolean IsMandatoryLocalNav() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            return didiSCTXRouteDriver.isMandatoryLocalNav();
        }
        return false;
    }

    @Override
    public boolean checkNaviRequriedOptions() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            return didiSCTXRouteDriver.checkNaviRequiredOptions();
        }
        return false;
    }

    /**
     * Only stops the engine, the same as stop(); the engine reference is kept, so later calls
     * still reach it.
     */
    @Override
    public void destroy() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.stop();
        }
    }

    /**
     * Returns null unless the engine, the view and an engine car marker all exist; the engine's
     * getCarMarker is called twice, once to test and once to keep the value.
     */
    @Override
    public MapMarker getCarMarker() {
        OuterMarker naviRouteInfo;
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        MapMarker marker = null;
        if (!(didiSCTXRouteDriver == null || this.mMapView == null || didiSCTXRouteDriver.getCarMarker() == null || (naviRouteInfo = this.mSctxDriver.getCarMarker()) == null)) {
            if (this.mMarkerMap == null) {
                this.mMarkerMap = new HashMap<>();
            }
            // Reuse the wrapper already created for this engine marker
            marker = this.mMarkerMap.get(naviRouteInfo);
            if (marker == null) {
                // The first call for a given engine marker adds a wrapper tagged
                // CAR_SLIDING_MARKER_TAG whose MarkerDelegate drives the engine marker, with
                // options converted for the view's context; a second call with the same engine
                // marker returns that cached wrapper, while a new engine marker gets a new
                // wrapper.
                marker = this.mMap.addMarker("CAR_SLIDING_MARKER_TAG", new MarkerDelegate(naviRouteInfo, naviRouteInfo.getOptions(), this.mMapView.getMap()), MapConverter.toMarkerOptions(naviRouteInfo.getOptions(), this.mMapView.getContext()));
                this.mMarkerMap.put(naviRouteInfo, marker);
            }
        }
        return marker;
    }

    /**
     * Converts the engine's car position to a common LatLng; null when there is no engine.
     */
    @Override
    public LatLng getCarPosition() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            return MapConverter.toLatLng(didiSCTXRouteDriver.getCarPosition());
        }
        return null;
    }

    /**
     * Passes the engine's value through unchanged, or 0 with no engine.
     */
    @Override
    public int getRemainTime() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            return didiSCTXRouteDriver.getRemainTime();
        }
        return 0;
    }

    /**
     * Bypasses the engine and reads the latest location from the static LocationStore, so it works
     * even when mSctxDriver is null.
     */
    @Override
    public LatLng getReportCarPosition() {
        return MapConverter.toLatLng(LocationStore.getLatestLocation());
    }

    @Override
    public boolean isArriveDest() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            return didiSCTXRouteDriver.isArriveDest();
        }
        return false;
    }

    @Override
    public boolean isSctxStarted() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            return didiSCTXRouteDriver.isSctxStarted();
        }
        return false;
    }

    /**
     * The new destination arrives twice: as a NavLocation converted to an engine location and as a
     * LatLng converted to the engine's coordinate type.
     */
    @Override
    public void modifyDestination(NavLocation location, LatLng latLng) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.modifyDestination(NavConverter.toEngineLocation(location), MapConverter.toOuterLatLng(latLng));
        }
    }

    /**
     * The int and String arguments are passed to the engine unchanged; only the location is
     * converted.
     */
    @Override
    public void onLocationChanged(NavLocation location, int i, String str) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.onLocationChanged(NavConverter.toEngineLocation(location), i, str);
        }
    }

    @Override
    public void onStatusUpdate(String provider, int status, String description) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.onStatusUpdate(provider, status, description);
        }
    }

    /**
     * The cast to DiDiNavigation happens only when an engine exists, and throws ClassCastException
     * for any other navigation implementation.
     */
    @Override
    public void pause4Navigation(NavigationClient navigation) {
        if (this.mSctxDriver != null) {
            NavigationManager manager = ((DiDiNavigation) navigation.getNavigation()).getManager();
            this.mSctxDriver.pause4Navigation(manager);
        }
    }

    /**
     * Counterpart of pause4Navigation, handing the engine the same NavigationManager taken from a
     * DiDiNavigation.
     */
    @Override
    public void resumeAfterNavigation(NavigationClient navigation) {
        if (this.mSctxDriver != null) {
            NavigationManager manager = ((DiDiNavigation) navigation.getNavigation()).getManager();
            this.mSctxDriver.resumeAfterNavigation(manager);
        }
    }

    /**
     * The common bitmap descriptor is converted to the engine's descriptor type before being
     * applied to the car marker.
     */
    @Override
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setCarMarkerBitmap(MapConverter.toOuterBitmapDescriptor(bitmapDescriptor));
        }
    }

    @Override
    public void setClientVersion(String str) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setClientVersion(str);
        }
    }

    /**
     * The boolean is passed through and the nav type is converted to the engine's enum.
     */
    @Override
    public void setDriverConfig(boolean z, DriverNavType driverNavType) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setDriverConfig(z, NavConverter.toEngineNavType(driverNavType));
        }
    }

    @Override
    public void setDriverProperty(DriverProperty property) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setDriverProperty(NavConverter.toEngineDriverProperty(property));
        }
    }

    /**
     * The listener is converted by NavConverter before the engine receives it, so the engine holds
     * the converted object rather than the caller's listener.
     */
    @Override
    public void setGetLatestLocationListener(LatestLocationListener listener) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setGetLatestLocationListener(NavConverter.toEngineLatestLocationListener(listener));
        }
    }

    /**
     * Same conversion as setCarMarkerBitmap, applied to the location marker.
     */
    @Override
    public void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setLocationMarkerBitmap(MapConverter.toOuterBitmapDescriptor(bitmapDescriptor));
        }
    }

    @Override
    public void setMarkerOvelayVisible(boolean visible) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setMarkerOverlayVisible(visible);
        }
    }

    @Override
    public void setNavLogger(NavLogger logger) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setNavLogger(NavConverter.toEngineNavLogger(logger));
        }
    }

    /**
     * Converted the same way as the other callbacks; the engine only ever sees the converted
     * callback.
     */
    @Override
    public void setNaviCallback(NaviCallback callback) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setNaviCallback(NavConverter.toEngineNaviCallback(callback));
        }
    }

    /**
     * Margins are forwarded in left, right, top, bottom order unchanged.
     */
    @Override
    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setNavigationLineMargin(left, right, top, bottom);
        }
    }

    /**
     * Ignores its argument and makes no engine call.
     */
    @Override
    public void setRetryCount(int i) {
    }

    /**
     * Converted with NavConverter before reaching the engine, like the other callbacks.
     */
    @Override
    public void setSearchOffRouteCallback(SearchOffRouteCallback callback) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setSearchOffRouteCallback(NavConverter.toEngineSearchOffRouteCallback(callback));
        }
    }

    @Override
    public void setSearchRouteCallbck(SearchRouteCallback callback) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setSearchRouteCallback(NavConverter.toEngineSearchRouteCallback(callback));
        }
    }

    @Override
    public void setStartDestinationPosition(NavLocation location, LatLng latLng) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setStartDestinationPosition(NavConverter.toEngineLocation(location), MapConverter.toOuterLatLng(latLng));
        }
    }

    /**
     * Does not use the engine: str is parsed with Long.valueOf, so "123" is reported as 123L,
     * while a null or non-numeric string throws NumberFormatException before anything is reported.
     */
    @Override
    public void setTrafficIconPosition(int i, String str, LatLng latLng) {
        TrafficEventManager.getInstance().reportTrafficEvent(i, Long.valueOf(str), MapConverter.toOuterLatLng(latLng));
    }

    /**
     * Points are converted to engine coordinates as a list.
     */
    @Override
    public void setZoomPoints(List<LatLng> list) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setZoomPoints(NavConverter.toEngineLatLngs(list));
        }
    }

    /**
     * Like setZoomPoints, but also converts the map elements into engine elements.
     */
    @Override
    public void setZoomPointsElements(List<LatLng> list, List<MapElement> list2) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.setZoomPointsElements(NavConverter.toEngineLatLngs(list), MapConverter.toOuterMapElements(list2));
        }
    }

    /**
     * All three arguments are forwarded unchanged to the engine's start.
     */
    @Override
    public void start(String str, int i, int i2) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.start(str, i, i2);
        }
    }

    /**
     * Returns the engine's routes converted to common NaviRoute objects, or null with no engine;
     * the same DiDiNavigation cast applies.
     */
    @Override
    public ArrayList<NaviRoute> startSctxNavi(NavigationClient navigation) {
        if (this.mSctxDriver != null) {
            NavigationManager manager = ((DiDiNavigation) navigation.getNavigation()).getManager();
            return NavConverter.toNaviRoutes(this.mSctxDriver.startSctxNavi(manager));
        }
        return null;
    }

    /**
     * Same engine call as destroy().
     */
    @Override
    public void stop() {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.stop();
        }
    }

    /**
     * Converts the points and asks the engine to zoom the view to fit them.
     */
    @Override
    public void zoomToNaviRoute(List<LatLng> list) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.zoomToNaviRoute(NavConverter.toEngineLatLngs(list));
        }
    }

    /**
     * Overload that also converts map elements and passes them with the points.
     */
    @Override
    public void zoomToNaviRoute(List<LatLng> list, List<MapElement> list2) {
        DidiSCTXRouteDriver didiSCTXRouteDriver = this.mSctxDriver;
        if (didiSCTXRouteDriver != null) {
            didiSCTXRouteDriver.zoomToNaviRoute(NavConverter.toEngineLatLngs(list), MapConverter.toOuterMapElements(list2));
        }
    }
}
