/*
 * Tests NavigationUrlParam.getUrl, which builds a route request query or returns null. A start is
 * needed and must have a position or a name, while the destination may be given by name alone. The
 * city, angle and car status come from the constructor and setCarSpeed, and park_v is written only
 * when a last error is given, its value depending on that error's code and message.
 */
package app.navi.plan;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navi.net.RequestListener2;
import map.navigation.route.RoutePoint;

/** The query of a route request to a station: which ends it needs, the car's state, the park version from the last error. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUrlParamTest {

    private static RoutePoint point(LatLng latLng, String name) {
        RoutePoint p = new RoutePoint();
        p.latLng = latLng;
        p.name = name;
        return p;
    }

    private static NavigationUrlParam param(RoutePoint from, RoutePoint to) {
        // City "Beijing" and angle 90 come from the constructor; the speed of 12.34 is set
        // afterwards on each new param.
        NavigationUrlParam p = new NavigationUrlParam(from, to, 0, false, false, 0, "Beijing", 90f, "", "", 0, false, null, "");
        p.setCarSpeed(12.34f);
        return p;
    }

    private static RequestListener2 lastError(int code, String msg) {
        RequestListener2 l = new RequestListener2();
        l.errorCode = code;
        l.errorMsg = msg;
        return l;
    }

    @Test
    public void endsNeedPositionOrName() {
        RoutePoint here = point(new LatLng(39.9409, 116.4340), "");
        assertNull(param(null, here).getUrl(false, 0, null));
        // A start with neither position nor name yields null just as a missing start does.
        assertNull(param(point(null, ""), here).getUrl(false, 0, null));
        String url = param(here, point(null, "Shell Sanlitun")).getUrl(false, 0, null);
        assertTrue(url, url.contains("&c=Beijing&start=1;;0;;") && url.contains("&dest=2;;;;;;Shell+Sanlitun"));
        // The speed 12.34 is written to one decimal as 12.3, followed by the angle 90.0 and a 0.
        assertTrue(url, url.contains("&angle=90.0") && url.contains("&car_status=12.3,90.0,0"));
        // With no last error passed, the query carries no park_v at all.
        assertTrue(url, url.contains("&multi=0") && url.contains("&rt=0&ngFlag=4") && !url.contains("park_v"));
    }

    @Test
    public void parkVersionFollowsTheLastError() {
        RoutePoint a = point(new LatLng(39.9409, 116.4340), ""), b = point(new LatLng(39.9365, 116.4551), "");
        assertTrue(param(a, b).getUrl(false, 5, lastError(30023, "")).contains("&park_v=1"));
        // Code 30023 gives park_v=1, as does code 0 with the message "no park", while code 259
        // with that message and code 0 with an empty message give 0.
        assertTrue(param(a, b).getUrl(false, 5, lastError(0, "no park")).contains("&park_v=1"));
        assertTrue(param(a, b).getUrl(false, 5, lastError(259, "no park")).contains("&park_v=0"));
        assertTrue(param(a, b).getUrl(false, 5, lastError(0, "")).contains("&park_v=0"));
    }
}
