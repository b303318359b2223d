/*
 * Holds a point to be placed along a route, together with its marker, and orders such points by
 * route position. matchToRoute snaps the point onto a route polyline and records the segment index
 * and offset that compareWith sorts on. compareTo forwards to compareWith.
 */
package navigation.view;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

import app.map.sdk.core.util.GeoUtils;
import app.map.model.MapMarker;
import app.navi.gps.engine.RouteMatcher;
import map.navigation.camera.AttachPoint;

import java.util.List;

public class InterpretationMeta implements Comparable {
    @Override
    public int compareTo(@NonNull Object o) {
        // Casts the argument, so comparing with any other type throws ClassCastException.
        return  (this.compareWith((InterpretationMeta) o));
    }


    public LatLng position;
    public MapMarker marker;
    public int coorIndex;
    public double shapOffset;
    public long matchId;
    public InterpretationMeta(LatLng position) {
        // -1 until matchToRoute stores the matcher's result.
        this.matchId = -1;
        this.position = position;
    }



    /**
     * Orders by coorIndex, then by shapOffset. (3, 1.5) against (3, 2.0) gives -1, and equal pairs
     * give 0.
     */
    public int compareWith(@NonNull InterpretationMeta o) {
        if(this.getCoorIndex()>o.getCoorIndex()){
            return 1;
        }else if(this.getCoorIndex()==o.getCoorIndex()){
            if(this.getShapOffset()>o.getShapOffset()){
                return 1;
            }else if(this.getShapOffset()==o.getShapOffset()){
                return 0;
            }
        }
        return -1;
    }
    public int getCoorIndex() {
        return coorIndex;
    }
    public double getShapOffset() {
        return shapOffset;
    }

    public MapMarker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return position;
    }
    public long getMatchId() {
        return matchId;
    }

    public InterpretationMeta matchToRoute(List<Point> route) {
        AttachPoint r = new AttachPoint();
        this.matchId = RouteMatcher.match(route, GeoUtils.fromLatLng(this.getPosition()), r);

        // When the matcher yields a point, position is replaced by the snapped point. Otherwise
        // coorIndex becomes -1 and shapOffset 0, so unmatched points sort before any with index 0
        // or more. Returns this for chaining.
        if (r.point != null) {
            this.position = r.point;
            this.coorIndex = r.coorIndex;
            this.shapOffset = r.shapOffset;
        } else {
            coorIndex = -1;
            this.shapOffset = 0.0D;
        }

        return this;
    }

    public void removeMarker() {
        if (marker != null) {
            marker.remove();
            // Clearing the field makes a second call do nothing.
            marker = null;
        }
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }


    @Override
    public String toString() {
        return "coorIndex=" + this.coorIndex + '\t' + "shapOffset=" + this.shapOffset;
    }
}
