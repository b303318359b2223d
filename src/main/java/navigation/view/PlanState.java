/*
 * Holds route plans with traffic data, a text label and a count.
 */
package navigation.view;

import app.navi.route.TrafficData;

import java.util.ArrayList;

public class PlanState {
    public ArrayList<NavigationPlanDescriptor> plans = null;
    public TrafficData downloader;
    public String label = "";
    public int count = 0;
}
