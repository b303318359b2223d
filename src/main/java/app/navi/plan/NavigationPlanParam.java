/*
 * Holds the inputs of a route plan request: start and destination points, scene, avoid flags,
 * strategy, city, heading, names, car type, pass nodes, via points and a tag. Each constructor
 * assigns the same base fields. The overloads differ in whether enabled is passed in or forced
 * true, and in adding paramTag, vehicleType and via points. Here getUrl and getBody return null
 * and getType returns 1; NavigationUrlParam overrides getUrl to build the query.
 */
package app.navi.plan;

import androidx.annotation.Nullable;

import com.didi.hawiinav.a.av;
import com.didi.map.outer.model.LatLng;

import app.navi.engine.GpsLocation;
import app.navi.net.RequestListener2;
import map.navigation.route.RoutePoint;
import map.navigation.camera.BaseRouteParam;
import map.navigation.camera.TileInfo;

import java.util.ArrayList;
import java.util.List;

public class NavigationPlanParam extends BaseRouteParam {
    /**
     * Returns 1 whatever scene was passed to the constructors; the scene goes to the inherited
     * type field instead.
     */
    public int getType() {
        return 1;
    }

    public boolean avoidHighway;
    public boolean avoidToll;
    public int routeStrategy;
    /**
     * Starts as an empty list and is never null; constructors add the caller's nodes into it
     * rather than keeping the caller's list, so later changes to that list do not reach this
     * object.
     */
    public List<TileInfo> passNodes = new ArrayList<>();
    /**
     * The initializer runs before the constructor body, so this false lasts only until a
     * constructor assigns enabled.
     */
    public boolean enabled = false;
    public short vehicleType;

    /**
     * The base version yields no URL; NavigationUrlParam overrides it to build the query string.
     */
    public String getUrl(boolean sameOrder, int sid, @Nullable RequestListener2 datacallback) {
        return null;
    }

    public byte[] getBody() throws av {
        return null;
    }
    /**
     * Filled only by the constructor that takes viaPoints; empty otherwise.
     */
    public List<LatLng> viaPoints = new ArrayList<>();

    public float heading;

    public String fromName;

    public String toName;

    public int carType;

    public boolean useCarLocation;

    /**
     * The route search client sets it to the recent fixes (the trip's history); null until then.
     */
    public List<GpsLocation> extraInfo = null;

    public String paramTag;

    /**
     * Unlike the other overloads, this one sets enabled to true, and it leaves paramTag,
     * vehicleType and viaPoints at their defaults.
     */
    public NavigationPlanParam(RoutePoint from, RoutePoint to, int scene,

                               boolean avoidHighway, boolean avoidToll,

                               int routeStrategy, String city, float heading,

                               String fromName, String toName, int carType,

                               boolean calc_all_routes, List<TileInfo> navGomPassNodes) {

        this.startPoint = from;

        this.destPoint = to;

        this.type = scene;

        this.avoidHighway = avoidHighway;

        this.avoidToll = avoidToll;

        this.routeStrategy = routeStrategy;

        this.city = city;

        this.heading = heading;

        this.fromName = fromName;

        this.toName = toName;

        this.carType = carType;

        // The calc_all_routes argument is stored in useCarLocation.
        this.useCarLocation = calc_all_routes;
        this.enabled = true;

        // A null or empty node list is ignored, which leaves passNodes empty rather than null.
        if (navGomPassNodes != null && navGomPassNodes.size() > 0) {

            passNodes.addAll(navGomPassNodes);

        }

    }

    /**
     * Same as the first overload, except that enabled comes from the caller and is assigned after
     * the pass nodes.
     */
    public NavigationPlanParam(RoutePoint from, RoutePoint to, int scene,

                               boolean avoidHighway, boolean avoidToll,

                               int routeStrategy, String city, float heading,

                               String fromName, String toName, int carType,

                               boolean calc_all_routes, List<TileInfo> navGomPassNodes,

                               boolean enabled) {

        this.startPoint = from;

        this.destPoint = to;

        this.type = scene;

        this.avoidHighway = avoidHighway;

        this.avoidToll = avoidToll;

        this.routeStrategy = routeStrategy;

        this.city = city;

        this.heading = heading;

        this.fromName = fromName;

        this.toName = toName;

        this.carType = carType;

        this.useCarLocation = calc_all_routes;

        if (navGomPassNodes != null && navGomPassNodes.size() > 0) {

            passNodes.addAll(navGomPassNodes);

        }

        this.enabled = enabled;

    }

    /**
     * Adds paramTag to the previous overload; NavigationUrlParam passes false for enabled through
     * this one.
     */
    public NavigationPlanParam(RoutePoint from, RoutePoint to, int scene,



                               boolean avoidHighway, boolean avoidToll,



                               int routeStrategy, String city, float heading,



                               String fromName, String toName, int carType,



                               boolean calc_all_routes, List<TileInfo> navGomPassNodes,



                               boolean enabled, String paramTag) {



        this.startPoint = from;



        this.destPoint = to;



        this.type = scene;



        this.avoidHighway = avoidHighway;



        this.avoidToll = avoidToll;



        this.routeStrategy = routeStrategy;



        this.city = city;



        this.heading = heading;



        this.fromName = fromName;



        this.toName = toName;



        this.carType = carType;



        this.useCarLocation = calc_all_routes;



        if (navGomPassNodes != null && navGomPassNodes.size() > 0) {



            passNodes.addAll(navGomPassNodes);



        }



        this.enabled = enabled;



        this.paramTag = paramTag;



    }



    /**
     * The fullest overload, which adds vehicleType and via points; a null or empty viaPoints list
     * leaves this.viaPoints empty.
     */
    public NavigationPlanParam(RoutePoint from, RoutePoint to, int scene,



                               boolean avoidHighway, boolean avoidToll,



                               int routeStrategy, String city, float heading,



                               String fromName, String toName, int carType,



                               boolean calc_all_routes, List<TileInfo> navGomPassNodes,



                               boolean enabled, String paramTag, short vehicleType, List<LatLng> viaPoints) {



        this.startPoint = from;



        this.destPoint = to;



        this.type = scene;



        this.avoidHighway = avoidHighway;



        this.avoidToll = avoidToll;



        this.routeStrategy = routeStrategy;



        this.city = city;



        this.heading = heading;



        this.fromName = fromName;



        this.toName = toName;



        this.carType = carType;



        this.useCarLocation = calc_all_routes;



        if (navGomPassNodes != null && navGomPassNodes.size() > 0) {



            passNodes.addAll(navGomPassNodes);



        }



        this.enabled = enabled;



        this.paramTag = paramTag;



        this.vehicleType = vehicleType;



        if (null != viaPoints && viaPoints.size() > 0) {



            this.viaPoints.addAll(viaPoints);



        }



    }



}
