package app.navi.planner;

import com.didi.hawiinav.v2.request.params.GuidePoint;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;

import java.util.List;
import java.util.Map;

/** A route plan's request as the planner takes it: the ends, pass points, strategy, page, trip and extras. */
public class Option {
    public NaviPoi start;
    public NaviPoi end;
    public List<NaviPoi> passPoiList;
    public RouteStrategy routeStrategy;
    public int naviPage;
    public String tripID;
    public GuidePoint guidePoint;
    public int eventIconIndex;
    public String eventIconId;
    public long lastRouteId;
    public boolean enableFutureEta;
    public Map<String, String> queryParams;
}
