package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import map.navigation.route.RouteResult;

/**
 * What PbParser read from a route answer: the routes, the return code and the mandatory flag, and the service's
 * recommendation text.
 */
public class ParseResult {
    public ArrayList<RouteResult> routes = new ArrayList<>();
    public int retCode;
    public boolean mandatory;
    public String recommendInfo = "";
    public List<LatLng> points;
}
