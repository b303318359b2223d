/*
 * Exposes a planned route through accessors; setRouteProxy is its one void method and the only way
 * to give it anything. A route has two ids: a String id and a long native id, beside a serial
 * number and an owner id. Its shape comes as route points, shape points, segments and named
 * sections. Its traffic comes as line status, future traffic, future ETAs, incidents and notices.
 * Its guidance steps are NaviController.NaviInfoProvider values, reached by index or as the last
 * step.
 */
package app.navi.engine;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.model.FutureEtaInfo;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.ArrayList;
import java.util.List;

import app.navi.model.NavCheckpoint;
import app.navi.sdk.outer.model.RouteSectionModel;

/**
 * One route that the engine planned: its id, ends and shape points, length and time, pass points, traffic, labels
 * and hints. navigation.view.NavigationPlanDescriptor is the engine's implementation.
 */
public interface RouteInfo {

    String getRouteId();

    LatLng getStartPoint();

    LatLng getEndPoint();

    List<LatLng> getRoutePoints();

    /**
     * Distance and total duration are long while travel time is int, so callers must not assume
     * one numeric type across these figures; the interface itself fixes no unit.
     */
    long getDistance();

    int getTravelTime();

    LineStatus getLineStatus();

    String getPlanName();

    boolean isRouteFlagSet();

    String getSerialNumber();

    String getOwnerId();

    ArrayList<RouteSectionModel> getSegments();

    int getCurrentIndex();

    /**
     * This long id stands beside the String id from getRouteId, and callers must pick the one
     * their counterpart expects.
     */
    long getNativeRouteId();

    ArrayList<Integer> getNodeIndexes();

    /** The start of the route's first voice prompt: the road it starts on. */
    String getRouteStartNaviSentence();

    int getSourceType();

    LatLng getOriginPoint();

    ArrayList<LatLng> getShapePoints();

    int getSegmentCount();

    String getNextRoad();

    int getLaneCount();

    int getMode();

    LatLng getInnerRoutePos();

    long getTotalDuration();

    List<NavigationNodeDescriptor> getWayPoints();

    /**
     * Traffic events and extend data come back as raw bytes; nothing here says how they are laid
     * out, so decoding is left to the caller.
     */
    byte[] getTrafficEvent();

    String getAvoidEventId();

    String getRouteLabel();

    List<String> getRouteTags();

    List<ClickBlockBubbleParam> getClickBlockBubbles();

    /**
     * Takes a position among the pass points; the interface sets no rule for an index out of
     * range.
     */
    String getPassPointName(int index);

    boolean isEnabled();

    boolean isTrafficCapable();

    String getCityName();

    String getEmptyText();

    int getDefaultIndex();

    String getPlaceholderText();

    byte[] getExtendData();

    /**
     * Pairs with setRouteProxy, which hands the route a RoutePointsProvider.
     */
    boolean hasRouteProxy();

    void setRouteProxy(RoutePointsProvider proxy);

    List<RouteSectionWithName> getRouteSections();

    FutureTrafficDescriptor getFutureTrafficInfo();

    List<FutureEtaInfo> getFutureEtas();

    List<NavCheckpoint> getIncidents();

    ArrayList<RouteSectionModel> getTrafficNotices();

    int getPassedCount();

    /**
     * Steps are reached by position, with getLastStep as a shortcut for the final one; no bound
     * check is declared here.
     */
    NaviController.NaviInfoProvider getStepAt(int i);

    NaviController.NaviInfoProvider getLastStep();
}
