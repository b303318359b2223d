/*
 * Updates the bubble labels drawn on route polylines. updateRouteBubble finds the polyline whose
 * route id matches the given string and pushes marker ids and offsets into its bubble before
 * redrawing it. refreshRouteMarkers compares each alternative navigation plan with the focused
 * route in whole minutes, distance and traffic-light count. It then sends one text label per
 * alternative to the map's e2() object; the focused route itself gets no label.
 */
package navigation.view;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.map.model.MapPolyline;
import com.didi.hawaii.log.HWLog;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import nav.util.RouteGuidanceJniWrapper;
import map.navigation.route.RouteResult;

import java.util.ArrayList;
import java.util.List;

public class RouteBubbleUpdater {
    @NonNull
    public final NavigationView viewHost;
    @NonNull
    public final NavigationPlanner routeProvider;

    public RouteBubbleUpdater(@NonNull NavigationView viewHost, @NonNull NavigationPlanner routeProvider) {
        this.viewHost = viewHost;
        this.routeProvider = routeProvider;
    }

    /**
     * Turns a duration into whole units of 60, rounded down, with negatives clamped to 0 and
     * anything under 60 raised to 1; e.g. 150 gives 2, 30 gives 1, -5 gives 0.
     */
    private long formatEtaText(long eta) {
        if (eta < 0) {
            return 0;
        }
        if (eta < 60) {
            return 1;
        }
        return eta / 60;
    }

    @MainThread
    public void updateRouteBubble(String indexStr, ArrayList<Integer> offsets, ArrayList<Integer> markerIds) {
        if (offsets == null) {
            return;
        }
        if (markerIds == null) {
            return;
        }
        // indexStr must hold a decimal long; a non-numeric value makes Long.valueOf below throw
        // NumberFormatException.
        if (TextUtils.isEmpty(indexStr)) {
            return;
        }
        List<MapPolyline> polylines = this.viewHost.routeLines;
        if (polylines != null && !polylines.isEmpty()) {
            MapPolyline targetLine = null;
            for (MapPolyline polyline : polylines) {
                // Matching stops at the first polyline with this route id; nulls in the list are
                // skipped.
                if (polyline != null && polyline.getRouteId() == Long.valueOf(indexStr).longValue()) {
                    targetLine = polyline;
                    break;
                }
            }
            for (Integer offset : markerIds) {
                if (offset == null) {
                    break;
                }
            }
            if (targetLine == null) {
                return;
            }
            targetLine.getBubble().setMarkerIds(markerIds, offsets);
            // Offsets are passed second element first, so a non-null array needs at least two
            // entries.
            if (targetLine.getBubble().getMarkerOffsets() != null) {
                targetLine.updateMarker(targetLine.getBubble().getMarkerIndex(), targetLine.getBubble().getMarkerOffsets()[1], targetLine.getBubble().getMarkerOffsets()[0]);
            }
            // The redraw happens even when the bubble has no offsets.
            targetLine.refresh();
        }
    }

    @MainThread
    public void refreshRouteMarkers() {
        HWLog.j("nv_bubble", "refeshMultiRouteMarker---2");
        DidiMap map = getMap();
        // Theme 1 is the default. It switches to 0 only when the focused route's remain count
        // equals 2; with no focused route the count is 0.
        int theme = 1;
        RouteResult currentRoute = this.routeProvider.getFocusRoute();
        int routeCity = currentRoute != null ? this.routeProvider.getRouteRemainCount(Long.valueOf(currentRoute.getRouteId())) : 0;
        if (routeCity == 2) {
            theme = 0;
        }
        // Without a map, its e2() target or a focused route, nothing is drawn.
        if (this.routeProvider != null && map != null && map.e2() != null && currentRoute != null) {
            long currentRouteId = Long.valueOf(currentRoute.getRouteId()).longValue();
            // Durations go through formatEtaText so the later differences are in whole minutes.
            long currentDuration = formatEtaText(this.routeProvider.getRouteIndexOf(Long.valueOf(currentRouteId)));
            long currentDistance = this.routeProvider.getRouteDistance(Long.valueOf(currentRouteId));
            int currentTrafficCount = this.routeProvider.getRouteTurnCount(Long.valueOf(currentRouteId));
            int currentJamCount = this.routeProvider.getRouteRoadCount(Long.valueOf(currentRouteId));
            List<NavigationPlanDescriptor> plans = this.routeProvider.getNavigationPlans();
            if (plans == null) {
                return;
            }
            for (int i = 0; i < plans.size(); i++) {
                NavigationPlanDescriptor plan = plans.get(i);
                if (plan != null && !TextUtils.isEmpty(plan.getRouteId())) {
                    long altRouteId = Long.valueOf(plan.getRouteId()).longValue();
                    if (currentRouteId != Long.valueOf(plan.getRouteId()).longValue()) {
                        String routeTag = this.routeProvider.getRouteSummary(Long.valueOf(altRouteId));
                        long altDistance = this.routeProvider.getRouteDistance(Long.valueOf(altRouteId));
                        int altTrafficCount = this.routeProvider.getRouteTurnCount(Long.valueOf(altRouteId));
                        int altJamCount = this.routeProvider.getRouteRoadCount(Long.valueOf(altRouteId));
                        // E.g. alternative 720 and focus 600 give 12 - 10 = 2, labelled slower by
                        // 2 minutes. A difference of -3 gives faster by 3, and 0 gives the
                        // close-in-time text.
                        long diffDuration = formatEtaText(this.routeProvider.getRouteIndexOf(Long.valueOf(altRouteId))) - currentDuration;
                        String formatDuration = diffDuration == 0 ? "用时接近" : diffDuration < 0 ? "快" + Math.abs(diffDuration) + "分钟" : "慢" + Math.abs(diffDuration) + "分钟";
                        // The long difference is narrowed to int; a positive value means the
                        // alternative is longer.
                        int distanceDiff = (int) (altDistance - currentDistance);
                        int jamDiff = altJamCount - currentJamCount;
                        int trafficLightCntOffset = altTrafficCount - currentTrafficCount;
                        String roadName = plan.getRoadName();
                        if (roadName == null) {
                            roadName = "";
                        }
                        // Commas and semicolons in the road name become '&' because the label text
                        // uses ',' and ';' as field separators.
                        String markerText = formatDuration + "," + roadName.replace(',', '&').replace(';', '&') + "," + routeTag;
                        List<RouteGuidanceJniWrapper.SectionInfo> markerSections = this.routeProvider.getRouteSegments(Long.valueOf(altRouteId));
                        HWLog.j("mul", "refeshMultiRouteMarker_" + plan.getRouteId() + "type :" + theme + ",roadName=" + markerText + "_markerSections:" + (markerSections != null ? Integer.valueOf(markerSections.size()) : "null") + "_isCharge:" + this.routeProvider.isRouteSelected(Long.valueOf(altRouteId)) + "tag=" + routeTag + "jamDiff=" + Math.abs(jamDiff) + "trafficLightCntOffset =" + trafficLightCntOffset + "distanceOffset=" + distanceDiff);
                        TextLableOnRoute bubble = new TextLableOnRoute();
                        bubble.type = theme;
                        bubble.name = markerText;
                        bubble.diffDistance = distanceDiff;
                        bubble.diffTrafficLights = trafficLightCntOffset;
                        bubble.routeID = altRouteId;
                        // chargeInfo carries the marker text only for routes that isRouteSelected
                        // reports true; otherwise it is null.
                        bubble.chargeInfo = this.routeProvider.isRouteSelected(Long.valueOf(altRouteId)) ? markerText : null;
                        // The final name layout is text;routeID;,distanceDiff,lightDiff,type. E.g.
                        // route 42, 350 longer, one light fewer and theme 1 append
                        // ';42;,350,-1,1'.
                        bubble.name = bubble.name + ";" + bubble.routeID + ";," + bubble.diffDistance + "," + bubble.diffTrafficLights + "," + bubble.type;
                        // Plans with a null route object are skipped even though their label was
                        // built.
                        if (plan.route != null) {
                            map.e2().refeshMultiBubbleEta(altRouteId, bubble);
                        }
                    }
                }
            }
        }
    }

    public DidiMap getMap() {
        return this.viewHost.getMap();
    }
}
