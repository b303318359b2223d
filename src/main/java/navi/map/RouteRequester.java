/*
 * requestRoute takes the current GPS fix, a destination, way points and a PlaceInfo and returns a
 * RouteDownloader, while getRouteResult exposes the outcome as a RoutePointsProvider.
 */
package navi.map;

import com.didi.map.outer.model.LatLng;

import app.navi.engine.GpsLocation;
import app.navi.engine.RoutePointsProvider;

import app.navi.route.RouteDownloader;

import java.util.List;

/**
 * 定义路线请求的接口，完成方案的请求、返回和使用协调
 *
 */
public interface RouteRequester {
    void start();

    void stop();

    RouteDownloader requestRoute(GpsLocation curt, LatLng dest, List<LatLng> wayPoints, PlaceInfo info);

    RoutePointsProvider getRouteResult();

}
