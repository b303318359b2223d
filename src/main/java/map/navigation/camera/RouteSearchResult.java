package map.navigation.camera;

import app.navi.route.TrafficData;

/**
 * The result of one route search: its status (the service's return code, 0 success), the parsed answer, the raw
 * traffic data it came with, and the answer's label.
 */
public class RouteSearchResult {
    public int status;
    public ResponseBase response;
    public TrafficData trafficData;
    public String label;

    public RouteSearchResult(int status, ResponseBase response) {
        this.status = status;
        this.response = response;
    }
}
