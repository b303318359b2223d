/*
 * Mutable holder for one route's points, named sections, pass and way points, segments, ids and
 * display extras, which NaviMapView.buildRoute accepts.
 */
package navi.map;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteData {
    /**
     * Sentinel value; currentIndex below starts at the same -1 without referring to it.
     */
    public static final int NONE = -1;
    /**
     * Unlike most lists here, points and segments start as null, so readers must check them before
     * use.
     */
    public ArrayList<LatLng> points;
    public ArrayList<RouteSectionWithName> sections = new ArrayList<>();
    public ArrayList<LatLng> passPoints = new ArrayList<>();
    public ArrayList<LatLng> wayPoints = new ArrayList<>();
    public ArrayList<RouteSegment> segments;
    public ArrayList<Long> ids = new ArrayList<>();
    public int routeIndex;
    public String routeName;
    public boolean isValid = false;
    public int currentIndex = -1;
    public LatLng startPoint = null;
    public int passedCount = 0;
    public int remainCount = 0;
    public List<AnchorBitmapDescriptor> markers = null;
    public CollisionMarkerOption.Section section = null;
    /**
     * May stay null, as the annotation allows.
     */
    @Nullable
    public ArrayList<ClickBlockBubbleParam> bubbles = null;
}
