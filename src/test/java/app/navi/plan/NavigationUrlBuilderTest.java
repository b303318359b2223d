/*
 * Tests the static NavigationUrlBuilder helpers that append query fragments to a StringBuffer.
 * Ends are written by engine plane point or by name, pass points are written with a matching tag
 * list, and the adsorb and yaw fields follow the adsorb length. Each case builds a fresh buffer
 * and compares the exact text appended.
 */
package app.navi.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.map.mjo.CoordinateUtils;
import map.navigation.camera.TileInfo;
import map.navigation.route.RoutePoint;

/** The query fragments of a route request: ends by position or by name, pass points, the car's state. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUrlBuilderTest {

    private static RoutePoint point(LatLng latLng, String name) {
        RoutePoint p = new RoutePoint();
        p.latLng = latLng;
        p.name = name;
        return p;
    }

    @Test
    public void endsGoByEngineMercatorPointOrByNameWithoutStars() {
        LatLng station = new LatLng(39.9087, 116.4605);
        // latLngToPoint gives whole metres on the engine's plane, so dividing by 1000 and allowing
        // 1.0 checks the point to within a kilometre.
        Point xy = CoordinateUtils.latLngToPoint(station);
        // the engine's plane is in metres: Guomao is ~12.96e6 m east, ~4.85e6 m north
        assertEquals(12964.8, xy.x / 1000.0, 1.0);
        assertEquals(4852.3, xy.y / 1000.0, 1.0);

        StringBuffer sb = new StringBuffer();
        NavigationUrlBuilder.appendStart(sb, point(station, "Guo*mao"), 0);
        // With a position the start is written as type 1 with the plane point, and '*' is stripped
        // from the name, so "Guo*mao" becomes "Guomao".
        assertEquals("&start=1;;0;;" + xy.x + "," + xy.y + ";;;;;;Guomao", sb.toString());

        sb = new StringBuffer();
        NavigationUrlBuilder.appendStart(sb, point(station, "x"), 20001);
        // With 20001 as the last argument the start is written as a bare &src=x,y, with no type
        // and no name.
        assertEquals("&src=" + xy.x + "," + xy.y, sb.toString());

        sb = new StringBuffer();
        NavigationUrlBuilder.appendDest(sb, point(null, "Shell *Sanlitun"), 0);
        // Without a position the end is written as type 2 with only the name, where '*' is removed
        // and the space becomes '+', giving "Shell+Sanlitun".
        assertEquals("&dest=2;;;;;;Shell+Sanlitun", sb.toString());
    }

    @Test
    public void passNodesWithoutValidPositionAreSkipped() {
        TileInfo good = new TileInfo(point(new LatLng(39.93, 116.45), "a"));
        TileInfo zero = new TileInfo(point(new LatLng(0, 0), "b"));
        StringBuffer sb = new StringBuffer();
        // The (0,0) node and the null entry are both skipped, so only "a" appears in &pass and its
        // tag list.
        NavigationUrlBuilder.appendPassNodes(sb, Arrays.asList(zero, null, good), 0);
        Point xy = CoordinateUtils.latLngToPoint(new LatLng(39.93, 116.45));
        assertTrue(sb.toString(), sb.toString().startsWith("&pass=1;;0;;" + xy.x + "," + xy.y + ";;;;;;a&passtag="));

        sb = new StringBuffer();
        NavigationUrlBuilder.appendPassNodes(sb, Arrays.asList(zero), 0);
        // When every node is skipped, not even the &pass key is appended.
        assertEquals("", sb.toString());
    }

    @Test
    public void strategyDecidesAdsorbAndYawParams() {
        StringBuffer sb = new StringBuffer();
        NavigationUrlBuilder.appendAdsorb(sb, 0, 3);
        assertEquals("&mt=2&yawp=-1", sb.toString());
        sb = new StringBuffer();
        NavigationUrlBuilder.appendAdsorb(sb, 50, 3);
        // An adsorb length of 0 gives mt=2 and yawp=-1 whatever the second argument is, while 50
        // gives mt=0 with reason=ph, the length and yawp=3.
        assertEquals("&mt=0&reason=ph&adsorb_len=50&yawp=3", sb.toString());
    }

    @Test
    public void passTagsLineUpWithThePassPoints() {
        TileInfo a = new TileInfo(point(new LatLng(39.93, 116.45), "a"));
        TileInfo b = new TileInfo(point(new LatLng(39.94, 116.46), "b"));
        // b's flags of 1 becomes b's tag, so tags for a and b read "0;1" in pass order, followed
        // by &scale=0.
        b.flags = 1;
        StringBuffer sb = new StringBuffer();
        NavigationUrlBuilder.appendPassNodes(sb, Arrays.asList(a, b), 0);
        assertTrue(sb.toString(), sb.toString().endsWith("&passtag=0;1&scale=0"));
    }
}
