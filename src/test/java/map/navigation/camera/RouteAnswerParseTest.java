/*
 * Posts order-route requests to the local route service and feeds the protobuf answers to two
 * readers. PbParser turns an answer into parse results with route shape, length, ETA and traffic
 * lines, and OrderRouteParser reads the same answer into a traffic result. A valid request yields
 * exactly one route. An empty ticket, or a start equal to the end, yields a return code and no
 * routes. Setup registers the application context and points the environment at the local backend,
 * and teardown clears that override.
 */
package map.navigation.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawaii.net.NetUtil;
import com.didi.map.outer.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;
import app.core.map.config.ApiUrls;
import app.navi.engine.NavUtils;
import app.navi.plan.OrderRouteParser;
import app.ui.util.EnvManager;
import backend.BackendServer;
import map.navigation.route.RoutePoint;
import map.navigation.route.RouteResult;
import order_route_api_proto.Basic;
import order_route_api_proto.OrderRouteApi;

/** Order route answers from the route service, read by the route parsers into routes with their shape and traffic. */
@RunWith(RobolectricTestRunner.class)
public class RouteAnswerParseTest {

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Builds the request with latitude and longitude narrowed to float, as the point builder's
     * setters take them, and returns the raw response bytes.
     */
    private static byte[] orderRoute(String ticket, double fromLat, double fromLng, double toLat, double toLng) {
        OrderRouteApi.DriverOrderRouteReq req = OrderRouteApi.DriverOrderRouteReq.newBuilder()
                .setTicket(ticket)
                .setStartPoint(Basic.DoublePoint.newBuilder().setLat((float) fromLat).setLng((float) fromLng))
                .setEndPoint(Basic.DoublePoint.newBuilder().setLat((float) toLat).setLng((float) toLng).setName("Shell Sanlitun"))
                .build();
        return NetUtil.doPost(NavUtils.resolveUrl(ApiUrls.orderRouteUrl), req.toByteArray(), null).bytResponse;
    }

    /**
     * Wraps a coordinate as the route point the parser takes for the start and the end.
     */
    private static RoutePoint at(double lat, double lng) {
        RoutePoint p = new RoutePoint();
        p.latLng = new LatLng(lat, lng);
        return p;
    }

    @Test
    public void answerBecomesRouteWithShapeLengthEtaAndTraffic() {
        // Dongzhimen -> Shell Sanlitun: ~1.9 km east, ~0.4 km south, through the Sanlitun slow zone
        byte[] answer = orderRoute("t1", 39.9409, 116.4340, 39.9365, 116.4551);
        ParseResult parsed = new PbParser(answer).parse(0, at(39.9409, 116.4340), at(39.9365, 116.4551));

        assertEquals(0, parsed.retCode);
        assertEquals(1, parsed.routes.size());
        RouteResult route = parsed.routes.get(0);
        // About 1.9 km east plus 0.4 km south adds up to about 2.3 km along the streets, checked
        // with 40 m of tolerance.
        assertEquals(2290, route.distance, 40);
        assertTrue(route.getRouteId(), Long.parseLong(route.getRouteId()) > 0);
        // shape: from the start, along the east-west street, to the station
        LatLng first = route.routePoints.get(0), last = route.routePoints.get(route.routePoints.size() - 1);
        assertEquals(39.9409, first.latitude, 1e-4);
        assertEquals(116.4340, first.longitude, 1e-4);
        assertEquals(39.9365, last.latitude, 1e-4);
        assertEquals(116.4551, last.longitude, 1e-4);
        // free flow (40 km/h) then slow (20 km/h) near Sanlitun: slower than free flow all the way
        assertTrue(route.etaSeconds > 2290 / (40 / 3.6));
        // The time field is the ETA in seconds divided by 60.
        assertEquals(route.etaSeconds / 60, route.time);
        assertEquals(1, route.trafficLines.get(0).status);
        assertEquals(2, route.trafficLines.get(route.trafficLines.size() - 1).status);
        // The last traffic line ends at the last shape point, so the lines cover the route to its
        // end.
        assertEquals(route.routePoints.size() - 1, route.trafficLines.get(route.trafficLines.size() - 1).endCoorIndex);

        // the traffic parser reads the same stretches from the order answer
        map.navigation.camera.RouteResult traffic = OrderRouteParser.buildRouteResult(answer);
        assertEquals(2, traffic.type);
        assertEquals(1, traffic.routes.size());
        // The traffic reader keeps three codes per traffic line, so two lines would give six
        // codes.
        assertEquals(route.trafficLines.size() * 3, traffic.routes.get(0).trafficCodes.size());
    }

    @Test
    public void refusedAnswersGiveNoRoute() {
        ParseResult noTicket = new PbParser(orderRoute("", 39.9409, 116.4340, 39.9365, 116.4551)).parse(0, null, null);
        assertEquals(20002, noTicket.retCode);
        assertTrue(noTicket.routes.isEmpty());

        ParseResult samePlace = new PbParser(orderRoute("t1", 39.9409, 116.4340, 39.9409, 116.4340)).parse(0, null, null);
        assertEquals(30011, samePlace.retCode);
        assertTrue(samePlace.routes.isEmpty());
        // The traffic reader puts the same refusal code in its mandatory field, and empty bytes
        // give no parsed answer at all.
        assertEquals(30011, OrderRouteParser.buildRouteResult(orderRoute("t1", 39.9409, 116.4340, 39.9409, 116.4340)).mandatory);
        assertNull(OrderRouteParser.parseDriverOrderRes(new byte[0]));
    }
}
