/*
 * A plan parameter that adds an int flag to NavigationUrlParam and leaves its URL building
 * unchanged.
 */
package app.navi.plan;

import map.navigation.route.RoutePoint;
import map.navigation.camera.TileInfo;

import java.util.List;

public class FlaggedNavigationPlanParam extends NavigationUrlParam{

    public int flag;



    public FlaggedNavigationPlanParam(RoutePoint from, RoutePoint to, int scene,

                                      boolean avoidHighway, boolean avoidToll, int routeStrategy,

                                      String city, float heading, String fromName, String toName,

                                      int carType, boolean useCarLocation, List<TileInfo> nodes, String paramTag) {

        // Goes to the NavigationUrlParam constructor that passes enabled as false, so this object
        // starts disabled.
        super(from, to, scene, avoidHighway, avoidToll, routeStrategy, city,

                heading, fromName, toName, carType, useCarLocation, nodes, paramTag);

        // flag stays 0 until setFlag replaces it.
        this.flag = 0;

    }



    public void setFlag(int flag) {

        this.flag = flag;

    }



}
