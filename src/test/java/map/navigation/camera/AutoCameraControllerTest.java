package map.navigation.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import map.navigation.route.RouteResult;

/** The car point follows the route: a short move is animated through the route points, a long one jumps. */
@RunWith(RobolectricTestRunner.class)
public class AutoCameraControllerTest {
    private final List<Object[]> steps = new ArrayList<>();

    @Test
    public void shortMoveAnimatesAndLongMoveJumps() throws Exception {
        // route points about 11 m apart, then one far ahead; a position lies on the stretch after its index
        RouteResult route = new RouteResult();
        for (int i = 0; i < 6; i++) {
            route.points.add(new LatLng(39.9 + i * 0.0001, 116.3));
        }
        route.points.add(new LatLng(39.91, 116.3));
        LatLng p0 = route.points.get(0);
        LatLng p2 = new LatLng(39.90025, 116.3);
        LatLng end = new LatLng(39.90052, 116.3);
        LatLng far = new LatLng(39.905, 116.3);
        MapMarker car = new MapMarker("car", new MarkerOptions(p0), null);
        AutoCameraController controller = new AutoCameraController(car, (index, target, point, quick) -> {
            synchronized (steps) {
                steps.add(new Object[] {index, point, quick});
            }
        });
        controller.setStepSpeed(1);
        controller.setRouteResult(route);
        try {
            controller.updateCamera(0, p0, 0f, false);
            waitFor(car, p0);

            // about 30 m along the route: animated through the route points over a second, frames in between
            synchronized (steps) {
                steps.clear();
            }
            controller.updateCamera(2, p2, 0f, false);
            waitFor(car, p2);
            int between = 0;
            synchronized (steps) {
                for (Object[] step : steps) {
                    LatLng point = (LatLng) step[1];
                    if (!(Boolean) step[2] && point.latitude > p0.latitude + 1e-6 && point.latitude < p2.latitude - 1e-6) {
                        between++;
                    }
                }
            }
            assertTrue("frames between the two points: " + between, between > 2);

            // about 30 m on, ending just past index 5 with the next route point a kilometre away: animated too
            synchronized (steps) {
                steps.clear();
            }
            controller.updateCamera(5, end, 0f, false);
            waitFor(car, end);
            synchronized (steps) {
                assertTrue("animated, not a jump", steps.stream().anyMatch(step -> !(Boolean) step[2]));
            }

            // half a kilometre on: a jump, no frames in between
            synchronized (steps) {
                steps.clear();
            }
            controller.updateCamera(5, far, 0f, false);
            waitFor(car, far);
            synchronized (steps) {
                assertEquals(5, steps.get(0)[0]);
                assertTrue((Boolean) steps.get(0)[2]);
                for (Object[] step : steps) {
                    assertFalse(((LatLng) step[1]).latitude < far.latitude - 1e-6);
                }
            }
        } finally {
            controller.destroy();
        }
    }

    private static void waitFor(MapMarker car, LatLng point) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!point.equals(car.getPosition()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(point, car.getPosition());
    }
}
