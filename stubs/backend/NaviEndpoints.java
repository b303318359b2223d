package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import order_route_api_proto.Basic;
import order_route_api_proto.OrderRouteApi;
import order_route_api_proto.RouteService;

/**
 * Navigation's endpoints on the back-end stand-in:
 * - GET /navi/image/NAME: the image host that traffic-event bubbles load their pictures from (data/navi/NAME, 404 when none);
 * - POST /navi/route: the route service (RouteService.RouteReq -> RouteRes); a body that is the form-encoded query of the
 *   URL-parameter scenes (5-8: "?token=...&start=1;;TYPE;;X,Y;;...&dest=...&userid=ID...", ends as Mercator metres)
 *   gets a DriverOrderRouteRes as the order route does, refused without a user id;
 * - POST /navi/orderroute: the driver's order route (OrderRouteApi.DriverOrderRouteReq -> DriverOrderRouteRes, whose
 *   routeEngineResPack carries the route engine's answer, a RouteService.RouteRes);
 * - POST /navi/trafficstatus: traffic of a route planned before (TrafficStatusReq -> TrafficStatusRes: ETAs left).
 * - GET /static/map_mjo/mjo_config_5.json and /static/map_mjo/KEY_VERSION.zip: the CDN of junction (MJO) model packs; the
 *   version is the newest folder of data/navi/mjo, a pack is that folder's KEY folder zipped on request (404 when none).
 * A route runs from the start along the east-west street, then the north-south one, to the end (points every
 * pointSpacingM); its length is summed from the points, its traffic comes from the congested zones of
 * data/navi/traffic.json and its ETA from the speed of each traffic status there. Planned routes are kept by id.
 */
public final class NaviEndpoints implements BackendServer.Endpoints {

    static final Path DATA = Paths.get("stubs", "backend", "data", "navi");

    /** Return codes: no ticket (as the app's comments name it), no route between the points, unknown route id. */
    static final int NO_TICKET = 20002, NO_ROUTE = 30011, UNKNOWN_ROUTE = 30013;

    /** Routes planned so far, by route id. */
    static final Map<Long, RouteService.RouteRes> ROUTES = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("/navi/image/*", request -> {
            String name = request.path.substring("/navi/image/".length());
            Path file = DATA.resolve(name).normalize();
            if (name.isEmpty() || !file.startsWith(DATA) || !Files.isRegularFile(file)) {
                return new BackendServer.Response(404, "text/plain", ("no image " + name).getBytes("UTF-8"));
            }
            String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
            return new BackendServer.Response(200, type, Files.readAllBytes(file));
        });
        server.route("/static/map_mjo/*", request -> mjo(request.path.substring("/static/map_mjo/".length())));
        server.route("/navi/route", request -> proto(new String(request.body, StandardCharsets.UTF_8).startsWith("%3F")
                ? sceneRoute(new String(request.body, StandardCharsets.UTF_8)).toByteArray()
                : route(RouteService.RouteReq.parseFrom(request.body)).toByteArray()));
        server.route("/navi/orderroute", request -> proto(orderRoute(OrderRouteApi.DriverOrderRouteReq.parseFrom(request.body)).toByteArray()));
        server.route("/navi/trafficstatus", request -> proto(trafficStatus(OrderRouteApi.TrafficStatusReq.parseFrom(request.body)).toByteArray()));
    }

    static BackendServer.Response mjo(String name) throws Exception {
        Path root = DATA.resolve("mjo");
        String version = "";
        try (java.util.stream.Stream<Path> dirs = Files.list(root)) {
            for (Path d : (Iterable<Path>) dirs::iterator) {
                String v = d.getFileName().toString();
                if (Files.isDirectory(d) && (version.isEmpty() || Integer.parseInt(v) > Integer.parseInt(version))) {
                    version = v;
                }
            }
        }
        if (name.equals("mjo_config_5.json")) {
            JsonObject config = new JsonObject();
            config.addProperty("version", version);
            return new BackendServer.Response(200, "application/json", config.toString().getBytes(StandardCharsets.UTF_8));
        }
        int cut = name.lastIndexOf('_');
        Path pack = cut > 0 && name.endsWith(".zip") && name.substring(cut + 1, name.length() - 4).equals(version)
                ? root.resolve(version).resolve(name.substring(0, cut)).normalize() : null;
        if (pack == null || !pack.startsWith(root) || !Files.isDirectory(pack)) {
            return new BackendServer.Response(404, "text/plain", ("no pack " + name).getBytes(StandardCharsets.UTF_8));
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
             java.util.stream.Stream<Path> files = Files.walk(pack)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(f)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(pack.relativize(f).toString()));
                    zip.write(Files.readAllBytes(f));
                    zip.closeEntry();
                }
            }
        }
        return new BackendServer.Response(200, "application/zip", bytes.toByteArray());
    }

    static BackendServer.Response proto(byte[] body) {
        return new BackendServer.Response(200, "application/x-protobuf", body);
    }

    static RouteService.RouteRes route(RouteService.RouteReq req) throws Exception {
        if (req.getToken().isEmpty()) {
            return RouteService.RouteRes.newBuilder().setRet(NO_TICKET).setMsg("no token").build();
        }
        return plan(req.getStartPoint(), req.getDestPoint());
    }

    static OrderRouteApi.DriverOrderRouteRes orderRoute(OrderRouteApi.DriverOrderRouteReq req) throws Exception {
        if (req.getTicket().isEmpty()) {
            return OrderRouteApi.DriverOrderRouteRes.newBuilder().setRet(NO_TICKET).setMsg("no ticket").build();
        }
        return orderRoute(req.getStartPoint(), req.getEndPoint());
    }

    static OrderRouteApi.DriverOrderRouteRes sceneRoute(String body) throws Exception {
        Map<String, String> query = new java.util.HashMap<>();
        for (String pair : java.net.URLDecoder.decode(body, "UTF-8").substring(1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (query.getOrDefault("userid", "").isEmpty()) {
            return OrderRouteApi.DriverOrderRouteRes.newBuilder().setRet(NO_TICKET).setMsg("no user").build();
        }
        return orderRoute(mercatorPoint(query.get("start")), mercatorPoint(query.get("dest")));
    }

    /** "1;;TYPE;;X,Y;;..." is a point by its Mercator metres; any other form (a place by name) gives no point. */
    static Basic.DoublePoint mercatorPoint(String spec) {
        String[] fields = spec == null ? new String[0] : spec.split(";;");
        Basic.DoublePoint.Builder point = Basic.DoublePoint.newBuilder();
        if (fields.length > 2 && fields[0].equals("1")) {
            String[] xy = fields[2].split(",");
            double r = 6378137.0, x = Double.parseDouble(xy[0]), y = Double.parseDouble(xy[1]);
            point.setLat((float) Math.toDegrees(2 * Math.atan(Math.exp(y / r)) - Math.PI / 2))
                    .setLng((float) Math.toDegrees(x / r));
        }
        return point.build();
    }

    static OrderRouteApi.DriverOrderRouteRes orderRoute(Basic.DoublePoint from, Basic.DoublePoint to) throws Exception {
        RouteService.RouteRes route = plan(from, to);
        OrderRouteApi.DriverOrderRouteRes.Builder res = OrderRouteApi.DriverOrderRouteRes.newBuilder().setRet(route.getRet());
        if (route.getRet() == 0) {
            res.setRouteEngineResPack(route.toByteString());
        } else {
            res.setMsg(route.getMsg());
        }
        return res.build();
    }

    static OrderRouteApi.TrafficStatusRes trafficStatus(OrderRouteApi.TrafficStatusReq req) throws Exception {
        if (req.getTicket().isEmpty()) {
            return OrderRouteApi.TrafficStatusRes.newBuilder().setRet(NO_TICKET).build();
        }
        RouteService.RouteRes route = ROUTES.get(req.getRouteId());
        if (route == null) {
            return OrderRouteApi.TrafficStatusRes.newBuilder().setRet(UNKNOWN_ROUTE).build();
        }
        OrderRouteApi.TrafficStatusRes.Builder res = OrderRouteApi.TrafficStatusRes.newBuilder()
                .setRet(0)
                .setServerTimestampNS(System.currentTimeMillis() * 1000000L)
                .setRainbowExpireTimeMS(60000L)
                .addEtas(etaLeft(route, req.getStatus().getPosition()));
        for (Basic.OptionalRouteReq op : req.getOpRoutesList()) {
            RouteService.RouteRes other = ROUTES.get(op.getRouteId());
            if (other != null) {
                res.addOpRouteRes(Basic.OptionalRouteRes.newBuilder().setRouteId(op.getRouteId())
                        .addEtaSec(etaLeft(other, op.getStatus().getPosition())));
            }
        }
        return res.build();
    }

    /** Seconds left from the route point nearest to position (lat/lng scaled by 1e5) to the end. */
    static int etaLeft(RouteService.RouteRes route, Basic.DoublePoint position) throws Exception {
        double lat = position.getLat() / 100000.0, lng = position.getLng() / 100000.0;
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < route.getGeoCount(); i++) {
            double d = meters(lat, lng, route.getGeo(i).getLat(), route.getGeo(i).getLng());
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        return (int) Math.round(seconds(route, nearest));
    }

    /** Plans the route between two points (degrees); ret NO_ROUTE when a point is missing or both are one. */
    static RouteService.RouteRes plan(Basic.DoublePoint from, Basic.DoublePoint to) throws Exception {
        if (!from.hasLat() || !from.hasLng() || !to.hasLat() || !to.hasLng()
                || meters(from.getLat(), from.getLng(), to.getLat(), to.getLng()) < 1) {
            return RouteService.RouteRes.newBuilder().setRet(NO_ROUTE).setMsg("no route").build();
        }
        JsonObject data = data();
        double spacing = data.get("pointSpacingM").getAsDouble();
        List<double[]> points = new ArrayList<>();
        double cornerLat = from.getLat(), cornerLng = to.getLng();
        leg(points, from.getLat(), from.getLng(), cornerLat, cornerLng, spacing);
        leg(points, cornerLat, cornerLng, to.getLat(), to.getLng(), spacing);
        points.add(new double[]{to.getLat(), to.getLng()});

        RouteService.RouteRes.Builder res = RouteService.RouteRes.newBuilder().setRet(0);
        double distance = 0;
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            res.addGeo(Basic.DoublePoint.newBuilder().setLat((float) p[0]).setLng((float) p[1]));
            if (i > 0) {
                distance += meters(points.get(i - 1)[0], points.get(i - 1)[1], p[0], p[1]);
            }
        }
        // traffic: runs of equal status between consecutive points
        int runStart = 0;
        int runStatus = status(data, points.get(0));
        for (int i = 1; i < points.size(); i++) {
            int s = i == points.size() - 1 ? -1 : status(data, points.get(i));
            if (s != runStatus) {
                res.addTraffic(Basic.TrafficItem.newBuilder().setStatus(runStatus).setStartIndex(runStart).setEndIndex(i)
                        .setStartPoint(res.getGeo(runStart)).setEndPoint(res.getGeo(i)));
                runStart = i;
                runStatus = s;
            }
        }
        res.setDistance((int) Math.round(distance));
        res.setRouteId(Math.abs((long) java.util.Objects.hash(from.getLat(), from.getLng(), to.getLat(), to.getLng())) + 1);
        res.setEta((int) Math.round(seconds(res.build(), 0)));
        RouteService.RouteRes route = res.build();
        ROUTES.put(route.getRouteId(), route);
        return route;
    }

    /** Seconds from point index `from` to the end, each step at the speed of its traffic status. */
    static double seconds(RouteService.RouteRes route, int from) throws Exception {
        JsonObject speeds = data().getAsJsonObject("speedsKmh");
        double total = 0;
        for (int i = from + 1; i < route.getGeoCount(); i++) {
            int status = 1;
            for (Basic.TrafficItem t : route.getTrafficList()) {
                if (i > t.getStartIndex() && i <= t.getEndIndex()) {
                    status = t.getStatus();
                }
            }
            double metres = meters(route.getGeo(i - 1).getLat(), route.getGeo(i - 1).getLng(), route.getGeo(i).getLat(), route.getGeo(i).getLng());
            total += metres / (speeds.get(String.valueOf(status)).getAsDouble() / 3.6);
        }
        return total;
    }

    static void leg(List<double[]> points, double lat1, double lng1, double lat2, double lng2, double spacing) {
        double length = meters(lat1, lng1, lat2, lng2);
        int steps = (int) Math.ceil(length / spacing);
        for (int i = 0; i < steps; i++) {
            double f = (double) i / steps;
            points.add(new double[]{lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f});
        }
    }

    /** The status of the first zone that holds the point, 1 (free flow) outside every zone. */
    static int status(JsonObject data, double[] p) {
        for (JsonElement e : data.getAsJsonArray("zones")) {
            JsonObject z = e.getAsJsonObject();
            if (meters(p[0], p[1], z.get("lat").getAsDouble(), z.get("lng").getAsDouble()) <= z.get("radiusM").getAsDouble()) {
                return z.get("status").getAsInt();
            }
        }
        return 1;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static JsonObject data() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve("traffic.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
