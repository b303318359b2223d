package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Stand-in endpoints of the shell part: the location service's coordinate lookup (GET /gw/locsvr/coord?lat=&lng=),
 * which answers the cities whose area (data/cities.json) holds the position; none when it lies outside all of them,
 * errno 1 when lat or lng is missing or not a number. The fuel home's requests: whether the signed-in user has the
 * sign-in reward (signin-activity/userType) and its card (signin-activity/status), the user's journey stages
 * (getHomeUserJourneyStageInstance), and the resource positions asked for in the user's city (resource/multiDisplay),
 * from data/home.json; the user is the one the login stand-in issued the request's ticket to.
 * The upgrade server (data/upgrade.json, by app id): /upgrade/cube says whether checks are on for the app and the least
 * time between prompts; /upgrade/config answers whether the version_code asked about should update (forced below
 * min_version_code) and where the package lies; /upgrade/package/APP/VERSION.apk serves that package.
 * The bug report server: /bug/upload keeps the picture in the body and answers its URL (/bug/image/NAME serves it);
 * /bug/submit records a report whose picture it keeps, under the user of the form's ticket.
 */
public final class ShellEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.route("/gw/locsvr/coord", request -> BackendServer.Response.json(
                coord(CoreEndpoints.params(request.query)).toString()));
        // part: home
        server.route("/automarket/energy/api/distribution/signin-activity/userType", request -> BackendServer.Response.json(
                CoreEndpoints.ok(new JsonPrimitive(homeUser("signIn", CoreEndpoints.body(request)) != null)).toString()));
        server.route("/automarket/energy/api/distribution/signin-activity/status", request -> {
            JsonObject card = homeUser("signIn", CoreEndpoints.body(request));
            return BackendServer.Response.json(CoreEndpoints.ok(card == null ? JsonNull.INSTANCE : card).toString());
        });
        server.route("/giraffe/userJourney/getHomeUserJourneyStageInstance", request -> BackendServer.Response.json(
                CoreEndpoints.ok(journey(homeUser("journeys", CoreEndpoints.body(request)))).toString()));
        server.route("/energy/hummer/api/resource/multiDisplay", request -> BackendServer.Response.json(
                CoreEndpoints.ok(resources(CoreEndpoints.body(request))).toString()));
        server.route("/upgrade/cube", request -> BackendServer.Response.json(
                cube(CoreEndpoints.params(request.query)).toString()));
        server.route("/upgrade/config", request -> BackendServer.Response.json(
                upgrade(CoreEndpoints.params(request.query), request.headers.get("x-original-host")).toString()));
        server.route("/upgrade/package/*", request -> {
            String[] p = request.path.substring("/upgrade/package/".length()).split("/");
            JsonObject app = p.length == 2 ? app(p[0]) : null;
            if (app == null || !p[1].equals(app.get("version_name").getAsString() + ".apk")) {
                return new BackendServer.Response(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            }
            return new BackendServer.Response(200, "application/vnd.android.package-archive", apk(p[0], app));
        });
        // part: bug report
        server.route("/bug/upload", request -> BackendServer.Response.json(bugUpload(request, server.baseUrl()).toString()));
        server.route("/bug/image/*", request -> {
            byte[] png = BUG_IMAGES.get(request.path.substring("/bug/image/".length()));
            return png == null ? new BackendServer.Response(404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8))
                    : new BackendServer.Response(200, "image/png", png);
        });
        server.route("/bug/submit", request -> BackendServer.Response.json(bugSubmit(CoreEndpoints.params(request.bodyText())).toString()));
    }

    /** The entry of home.json's table for the user the request's ticket belongs to; null for none or no user. */
    static JsonObject homeUser(String table, JsonObject req) throws IOException {
        JsonElement ticket = req.get("ticket");
        Long uid = ticket == null || ticket.isJsonNull() ? null : LoginEndpoints.TICKETS.get(ticket.getAsString());
        JsonObject t = CoreEndpoints.load("home.json").getAsJsonObject().getAsJsonObject(table);
        return uid == null || !t.has(String.valueOf(uid)) ? null : t.getAsJsonObject(String.valueOf(uid));
    }

    /** The journey's stages, each with its reward; an empty list for a user without one. */
    static JsonObject journey(JsonObject user) {
        JsonObject out = new JsonObject();
        JsonArray stages = new JsonArray();
        if (user != null) {
            out.add("journeyInstanceId", user.get("journeyInstanceId"));
            for (JsonElement e : user.getAsJsonArray("stages")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject stage = new JsonObject();
                stage.add("stageInstanceId", s.get("stageInstanceId"));
                stage.add("endTime", s.get("endTime"));
                stage.add("orderCount", s.get("orderCount"));
                stage.addProperty("status", 1);
                JsonObject reward = s.getAsJsonObject("reward").deepCopy();
                reward.add("stageInstanceId", s.get("stageInstanceId"));
                // claimable once the stage's orders are done
                reward.addProperty("ultimatelyStatus", s.get("orderCount").getAsInt() > 0 ? 1 : 0);
                stage.add("rewardInstance", reward);
                stages.add(stage);
                out.add("currentStageInstanceId", s.get("stageInstanceId"));
            }
        }
        out.add("stageInstanceList", stages);
        return out;
    }

    /** The positions the request names (positionParams), each with its items for the request's city. */
    static JsonObject resources(JsonObject req) throws IOException {
        JsonElement params = req.get("positionParams");
        String wanted = params == null || params.isJsonNull() ? "" : params.toString();
        String city = req.has("cityId") ? req.get("cityId").getAsString() : "";
        JsonArray positions = new JsonArray();
        int positionId = 0;
        for (JsonElement e : CoreEndpoints.load("home.json").getAsJsonObject().getAsJsonArray("resources")) {
            JsonObject p = e.getAsJsonObject();
            positionId++;
            String code = p.get("positionCode").getAsString();
            JsonArray cities = p.getAsJsonArray("cities");
            if (!wanted.contains(code) || (cities.size() > 0 && !cities.contains(new JsonPrimitive(city)))) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement i : p.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                item.addProperty("resourcePositionId", positionId);
                items.add(item);
            }
            JsonObject position = new JsonObject();
            position.addProperty("positionCode", code);
            position.add("resources", items);
            positions.add(position);
        }
        JsonObject out = new JsonObject();
        out.add("resourcePositions", positions);
        return out;
    }

    static JsonObject app(String appId) throws IOException {
        JsonElement app = CoreEndpoints.load("upgrade.json").getAsJsonObject().get(appId == null ? "" : appId);
        return app == null ? null : app.getAsJsonObject();
    }

    /** The package of an app's version: its bytes name the app and version. */
    static byte[] apk(String appId, JsonObject app) {
        return ("package " + appId + " " + app.get("version_name").getAsString() + " " + app.get("version_code").getAsInt())
                .getBytes(StandardCharsets.UTF_8);
    }

    static JsonObject cube(Map<String, String> q) throws IOException {
        JsonObject res = new JsonObject();
        JsonObject app = app(q.get("app_id"));
        res.addProperty("errno", 0);
        res.addProperty("status", app == null ? 0 : 1);
        res.addProperty("interval", app == null ? 0 : app.get("interval").getAsInt());
        return res;
    }

    static JsonObject upgrade(Map<String, String> q, String host) throws Exception {
        JsonObject res = new JsonObject();
        JsonObject app = app(q.get("app_id"));
        int code;
        try {
            code = Integer.parseInt(q.get("version_code"));
        } catch (RuntimeException e) {
            code = -1;
        }
        if (app == null || code < 0) {
            res.addProperty("errno", 1);
            res.addProperty("errmsg", app == null ? "unknown app" : "version_code is required");
            return res;
        }
        JsonObject data = new JsonObject();
        boolean need = code < app.get("version_code").getAsInt();
        data.addProperty("need_update", need);
        if (need) {
            String url = "https://" + (host == null ? "127.0.0.1" : host) + "/upgrade/package/" + q.get("app_id") + "/"
                    + app.get("version_name").getAsString() + ".apk";
            byte[] md5 = MessageDigest.getInstance("MD5").digest(apk(q.get("app_id"), app));
            data.addProperty("force_update", code < app.get("min_version_code").getAsInt());
            data.addProperty("version_name", app.get("version_name").getAsString());
            data.addProperty("version_code", app.get("version_code").getAsInt());
            data.addProperty("title", app.get("title").getAsString());
            data.addProperty("content", app.get("content").getAsString());
            data.addProperty("update_url", url);
            data.addProperty("download_url", url);
            data.addProperty("md5", String.format("%032x", new java.math.BigInteger(1, md5)));
            data.addProperty("task_id", app.get("task_id").getAsInt());
            data.addProperty("version_id", app.get("version_id").getAsInt());
            data.addProperty("update_type", app.get("update_type").getAsInt());
        }
        res.addProperty("errno", 0);
        res.add("data", data);
        return res;
    }

    static JsonObject coord(Map<String, String> q) throws IOException {
        JsonObject res = new JsonObject();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lng = Double.parseDouble(q.get("lng"));
        } catch (RuntimeException e) {
            res.addProperty("errno", 1);
            res.addProperty("errmsg", "lat and lng are required");
            return res;
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : CoreEndpoints.load("cities.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (lat >= c.get("minLat").getAsDouble() && lat <= c.get("maxLat").getAsDouble()
                    && lng >= c.get("minLng").getAsDouble() && lng <= c.get("maxLng").getAsDouble()) {
                JsonObject city = new JsonObject();
                city.addProperty("cityId", c.get("cityId").getAsString());
                city.addProperty("cityDesc", c.get("cityDesc").getAsString());
                city.addProperty("lat", lat);
                city.addProperty("lng", lng);
                data.add(city);
            }
        }
        res.addProperty("errno", 0);
        res.addProperty("errmsg", "ok");
        res.add("data", data);
        return res;
    }

    /** The pictures uploaded to the bug report server, by name (their content's SHA-1). */
    static final Map<String, byte[]> BUG_IMAGES = new java.util.concurrent.ConcurrentHashMap<>();
    /** The bug reports received, in order. */
    static final java.util.List<JsonObject> BUG_REPORTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Keeps the picture and answers the URL it is served under; errno 1 for an empty body. */
    static JsonObject bugUpload(BackendServer.Request request, String base) throws Exception {
        JsonObject res = new JsonObject();
        if (request.body.length == 0) {
            res.addProperty("errno", 1);
            res.addProperty("errmsg", "empty picture");
            return res;
        }
        StringBuilder name = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(request.body)) {
            name.append(String.format("%02x", b));
        }
        name.append(".png");
        BUG_IMAGES.put(name.toString(), request.body);
        JsonObject data = new JsonObject();
        data.addProperty("url", base + "/bug/image/" + name);
        res.addProperty("errno", 0);
        res.add("data", data);
        return res;
    }

    /** Records a report whose picture this server keeps (errno 1 otherwise), under the user of its ticket (0 for none). */
    static JsonObject bugSubmit(Map<String, String> form) {
        JsonObject res = new JsonObject();
        String image = form.getOrDefault("image", "");
        String name = image.substring(image.lastIndexOf('/') + 1);
        if (!image.contains("/bug/image/") || !BUG_IMAGES.containsKey(name)) {
            res.addProperty("errno", 1);
            res.addProperty("errmsg", "unknown picture");
            return res;
        }
        Long uid = LoginEndpoints.TICKETS.get(form.getOrDefault("ticket", ""));
        JsonObject report = new JsonObject();
        report.addProperty("id", BUG_REPORTS.size() + 1);
        report.addProperty("uid", uid == null ? 0 : uid);
        for (String key : new String[]{"image", "desc", "type", "email"}) {
            report.addProperty(key, form.getOrDefault(key, ""));
        }
        BUG_REPORTS.add(report);
        res.addProperty("errno", 0);
        res.addProperty("id", report.get("id").getAsInt());
        return res;
    }
}
