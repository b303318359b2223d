package app.navi.driver;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.DriverNavType;

import navi.listener.NavLogger;
import navi.listener.callback.LatestLocationListener;
import navi.listener.callback.NaviCallback;
import navi.listener.callback.NaviListener;
import navi.listener.callback.RouteCallback;
import navi.model.DriverInfo2;
import navi.model.NavLocation;
import navi.model.NaviRoute;
import navi.control.NaviMapController;
import map.element.MapElement;
import app.map.overlay.MapOverlay2;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-tolerant facade over the driver. Every call is a no-op, or returns null, false or 0, while
 * no driver could be created.
 */
public class DriverDelegate {
	public NaviMapController driver;

	/**
	 * Constructor
	 */
	public DriverDelegate(final Context context, final Map map) {
		// With a null map this leaves driver null and registers no vendor listener.
		createDriver(context, map);
		if (map != null) {
			map.addVendorListener(new Map.VendorChangeListener() {
				@Override
				public void onVendorChanged(MapVendor mapVendor) {
					// Builds a fresh driver for the new vendor. Listeners, icons, margins and
					// other settings given to the old driver are not reapplied here.
					reinitDriver(DriverDelegate.this, context, map);
				}
			});
		}
	}

	public static void reinitDriver(DriverDelegate delegate, final Context context, final Map map) {
		delegate.createDriver(context, map);
	}

	private void createDriver(final Context context, final Map map) {
		try {
			// Replaces any previous driver even on failure, because the factory returns null
			// rather than throwing.
			driver = DriverFactory.createSctxDriver(context, map);
		} catch (Exception e) {
			driver = null;
		}
	}

	public synchronized void setMode(int type) {
		if (driver != null) {
			// The int is passed straight through as the line width.
			driver.setLineWidth(type);
		}
	}

	public void setNaviListener(NaviListener listener) {
		if (driver != null) {
			driver.setOffRouteListener(listener);
		}
	}

	public void setStateListener(RouteCallback listener) {
		if (driver != null) {
			driver.setRouteSearchListener(listener);
		}
	}

	public synchronized void updateMarker(NavLocation markerPosition, LatLng markerId) {
		if (driver != null) {
			driver.setPointMarker(markerPosition, markerId);
		}
	}

	public void addMarker(int markerType, String markerId, LatLng markerPosition) {
		if (driver != null) {
			driver.setTrafficIcon(markerType, markerId, markerPosition);
		}
	}

	public void setRoutePoints(List<LatLng> routes) {
		if (driver != null) {
			driver.setWayPointList(routes);
		}
	}

	public void setRouteSegments(List<LatLng> wayPoints, List<MapElement> routeElements) {
		if (driver != null) {
			driver.setRouteAndUserPoints(wayPoints, routeElements);
		}
	}

	public synchronized void setRouteOption(String routeId, int routeType, int dataIndex) {
		if (driver != null) {
			driver.setStatusInfo(routeId, routeType, dataIndex);
		}
	}

	public synchronized ArrayList<NaviRoute> getRouteNodes(NavigationDelegate delegate) {
		if (driver != null) {
			return driver.getRoutes(delegate);
		}
		return null;
	}

	public synchronized void start() {
		if (driver != null) {
			// Starting only clears the driver's routes.
			driver.clearRoutes();
		}
	}

	public void setViaPoints(List<LatLng> wayPoints) {
		if (driver != null) {
			driver.setBusUserPointList(wayPoints);
		}
	}

	public void setViaSegments(List<LatLng> wayPoints, List<MapElement> routeElements) {
		if (driver != null) {
			driver.setRouteAndWayPoints(wayPoints, routeElements);
		}
	}

	public boolean isActive() {
		if (driver != null) {
			// Reports whether the driver follows the car.
			return driver.isFollowingCar();
		}
		return false;
	}

	public synchronized boolean isPaused() {
		if (driver != null) {
			// Reports the driver's overview state.
			return driver.isOverview();
		}
		return false;
	}

	public void stop() {
		if (driver != null) {
			// Stopping resets the driver's map.
			driver.resetMap();
		}
	}

	public MapOverlay2 getRouteInfo() {
		if (driver != null) {
			return driver.getNaviMap();
		}
		return null;
	}

	public LatLng getCurrentPosition() {
		if (driver != null) {
			return driver.getCarLatLng();
		}
		return null;
	}

	public int getCurrentIndex() {
		if (driver != null) {
			// Returns the driver's zoom level, or 0 without a driver.
			return driver.getZoomLevel();
		}
		return 0;
	}

	public LatLng getDestination() {
		if (driver != null) {
			return driver.getDestinationLatLng();
		}
		return null;
	}

	public synchronized boolean isRouteReady() {
		if (driver != null) {
			return driver.isShowingRoute();
		}
		return false;
	}

	public boolean isOffRoute() {
		if (driver != null) {
			// Reports the driver's night-mode flag.
			return driver.isNightMode();
		}
		return false;
	}

	public synchronized void setDriverPosition(NavLocation locationPos, LatLng locationId) {
		if (driver != null) {
			driver.updateUserPoint(locationPos, locationId);
		}
	}

	public synchronized void setDriverState(NavLocation statePos, int state, String message) {
		if (driver != null) {
			driver.updateUserPointInfo(statePos, state, message);
		}
	}

	public synchronized void setDriverParam(String key, int value, String message) {
		if (driver != null) {
			driver.updateTrafficInfo(key, value, message);
		}
	}

	public synchronized void addCallback(NavigationDelegate delegate) {
		if (driver != null) {
			driver.addRouteOverlay(delegate);
		}
	}

	public synchronized void removeCallback(NavigationDelegate delegate) {
		if (driver != null) {
			driver.removeRouteOverlay(delegate);
		}
	}

	public void setIcon(BitmapDescriptor bitmapDescriptor) {
		if (driver != null) {
			// This sets the car icon, while setCarIcon below sets the destination icon.
			driver.setCarIcon(bitmapDescriptor);
		}
	}

	public void setLanguage(String language) {
		if (driver != null) {
			// The string is forwarded as the vehicle type.
			driver.setVehicleType(language);
		}
	}

	public void setNavType(boolean bus, DriverNavType navType) {
		if (driver != null) {
			driver.setDriverNavType(bus, navType);
		}
	}

	public void setRouteLine(DriverInfo2 driverInfo) {
		if (driver != null) {
			driver.setLocationListener(driverInfo);
		}
	}

	public void setRouteOverlay(LatestLocationListener listener) {
		if (driver != null) {
			driver.setLatestLocationListener(listener);
		}
	}

	public void setCarIcon(BitmapDescriptor bitmapDescriptor) {
		if (driver != null) {
			driver.setDestinationIcon(bitmapDescriptor);
		}
	}

	public void setVisible(boolean visible) {
		if (driver != null) {
			driver.setOverviewEnabled(visible);
		}
	}

	public void setOptions(NavLogger logger) {
		if (driver != null) {
			driver.setLogger(logger);
		}
	}

	public void setRouteParams(NaviCallback callback) {
		if (driver != null) {
			driver.setCallback(callback);
		}
	}

	public void setPadding(int left, int top, int right, int bottom) {
		if (driver != null) {
			// Forwarded as line margins in left, top, right, bottom order.
			driver.setLineMargin(left, top, right, bottom);
		}
	}

}
