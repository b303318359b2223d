package map.navigation.camera;

import map.navigation.route.RoutePoint;

/**
 * The common part of a route request: its ends, scene type, city and the car's speed and fix accuracy at the start.
 */
public class BaseRouteParam {
    public RoutePoint startPoint;
    public RoutePoint destPoint;
    public int type;
    public String city;
    public float speed;
    public int accuracy;
    /** The type of the route a re-plan starts from. */
    public int routeType;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }
}
