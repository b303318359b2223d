package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in endpoints of the shell part: the location service's coordinate lookup (GET /gw/locsvr/coord?lat=&lng=),
 * which answers the cities whose area (data/cities.json) holds the position; none when it lies outside all of them,
 * errno 1 when lat or lng is missing or not a number.
 */
public final class ShellEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.route("/gw/locsvr/coord", request -> BackendServer.Response.json(
                coord(CoreEndpoints.params(request.query)).toString()));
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
}
