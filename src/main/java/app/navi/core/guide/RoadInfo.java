package app.navi.core.guide;

import com.didi.map.outer.model.LatLng;

import java.util.Objects;

/**
 * A camera or speed-limit point ahead on the route, as the guidance engine reports it. Two items are the same camera
 * when kind, speed limit, position and priority agree (the engine's add and remove reports are matched that way).
 */
public class RoadInfo {
    public long id;
    public int kind;
    public int limitSpeed;
    public LatLng position;
    public int priority;
    public int distance;
    public int groupId;
    public int bubbleStyle;
    public boolean update;
    public String rangeLabel;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoadInfo)) {
            return false;
        }
        RoadInfo other = (RoadInfo) o;
        return kind == other.kind && limitSpeed == other.limitSpeed && priority == other.priority
                && Objects.equals(position, other.position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, limitSpeed, priority, position);
    }
    /** The camera's direction, marker kind, the route it is on and the extra text and label the bubble shows. */
    public float direction;
    public int markerType;
    public int routeIndex;
    public String extra;
    public String label;
}
