package navi.map;

import java.util.List;

/**
 * Supplies the route segments for a given key.
 */
public interface SegmentProvider {
    /**
     * Maps one key to a list of RouteSegment, the element type RouteData.segments holds.
     */
    List<RouteSegment> getSegments(String key);
}
