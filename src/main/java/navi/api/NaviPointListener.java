/*
 * Abstract callback that reports a single changed point, a changed point list, or a new user
 * location.
 */
package navi.api;

import com.didi.common.map.model.LatLng;

import navi.model.NavLocation;

import java.util.List;

public abstract class NaviPointListener {
    public abstract void onPointChanged(LatLng latLng);
    public abstract void onPointsChanged(List<LatLng> points);
    public abstract void onUserLocationChanged(NavLocation navLocation);
}
