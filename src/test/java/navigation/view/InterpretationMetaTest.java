/*
 * Converts lat-lng points to plane points with GeoUtils, then matches two markers onto an L-shaped
 * route. It checks the segment index, snapped position and offset each marker gets, and that
 * sorting puts the marker earlier on the route first. A route made of a single point matches
 * nothing.
 */
package navigation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.map.sdk.core.util.GeoUtils;

/** Points shown along a route (tolls, explanations) are matched onto it and ordered by where they fall. */
@RunWith(RobolectricTestRunner.class)
public class InterpretationMetaTest {

    private static List<Point> route(LatLng... points) {
        List<Point> out = new ArrayList<>();
        for (LatLng p : points) {
            out.add(GeoUtils.fromLatLng(p));
        }
        return out;
    }

    @Test
    public void pointsAreMatchedOntoTheRouteAndOrderedAlongIt() {
        // east along 39.94 N, then south along 116.455 E
        List<Point> route = route(new LatLng(39.94, 116.43), new LatLng(39.94, 116.455), new LatLng(39.93, 116.455));
        // The south marker lies just east of the southbound leg, so it snaps onto segment 1 at
        // that leg's longitude.
        InterpretationMeta south = new InterpretationMeta(new LatLng(39.935, 116.457)).matchToRoute(route);
        InterpretationMeta east = new InterpretationMeta(new LatLng(39.941, 116.44)).matchToRoute(route);

        assertEquals(0, east.getCoorIndex());
        assertEquals(39.94, east.getPosition().latitude, 1e-4);
        assertEquals(116.44, east.getPosition().longitude, 1e-4);
        // ~0.01 deg of longitude east of the first point, in the plane's metres
        assertEquals(1113, east.getShapOffset(), 15);
        assertEquals(1, south.getCoorIndex());
        assertEquals(116.455, south.getPosition().longitude, 1e-4);

        List<InterpretationMeta> metas = Arrays.asList(south, east);
        // Sorting by place along the route puts the east marker, on segment 0, before the south
        // one on segment 1.
        Collections.sort(metas);
        assertEquals(east, metas.get(0));

        // A one-point route has no segment, so the marker gets index -1, match id -1 and an offset
        // of 0.
        InterpretationMeta off = new InterpretationMeta(new LatLng(39.9, 116.4)).matchToRoute(route(new LatLng(39.94, 116.43)));
        assertEquals(-1, off.getCoorIndex());
        assertEquals(-1, off.getMatchId());
        assertTrue(off.getShapOffset() == 0.0);
    }
}
