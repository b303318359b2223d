package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the POI service that the POI client (e/poi/api/PoiApi, BasePath /mapapi) asks, over the places of
 * data/map/pois.json and the city areas of data/cities.json:
 * POST /mapapi/textsearch and /mapapi/geocode (query= : the places whose name or address holds the query, in the city
 * urbo= when it is above 0, nearest to the user's position user_loc_lat/user_loc_lng first, as "result");
 * POST /mapapi/recommend (the places of the city urbo=, or of the city of the user's position, nearest first, as
 * "rec_poi_list"); POST /mapapi/reversegeo (the city of the position select_lat/select_lng, else of the user's position,
 * and its places nearest first, as MapEndpoints' reverse geocoding answers; errno 1 without a position).
 */
public final class PoiEndpoints implements BackendServer.Endpoints {

    /** At most this many places in one answer. */
    static final int MAX_PLACES = 10;

    @Override
    public void register(BackendServer server) {
        server.route("/mapapi/textsearch", request -> BackendServer.Response.json(
                search(CoreEndpoints.params(request.query), true).toString()));
        server.route("/mapapi/geocode", request -> BackendServer.Response.json(
                search(CoreEndpoints.params(request.query), true).toString()));
        server.route("/mapapi/recommend", request -> BackendServer.Response.json(
                search(CoreEndpoints.params(request.query), false).toString()));
        server.route("/mapapi/reversegeo", request -> BackendServer.Response.json(
                reverseGeo(CoreEndpoints.params(request.query)).toString()));
    }

    static JsonObject reverseGeo(Map<String, String> q) throws IOException {
        String lat = q.containsKey("select_lat") ? q.get("select_lat") : q.get("user_loc_lat");
        String lng = q.containsKey("select_lng") ? q.get("select_lng") : q.get("user_loc_lng");
        if (lat != null) {
            q.put("from_lat", lat);
        }
        if (lng != null) {
            q.put("from_lng", lng);
        }
        return MapEndpoints.reverseGeo(q);
    }

    /** Text search (byText) or recommendation: the places of the data file, as the POI client reads them. */
    static JsonObject search(Map<String, String> q, boolean byText) throws IOException {
        double lat = number(q.get("user_loc_lat"));
        double lng = number(q.get("user_loc_lng"));
        int city = (int) number(q.get("urbo"));
        if (city <= 0 && !byText) {
            city = cityOf(lat, lng);
        }
        String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : CoreEndpoints.load("map/pois.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String text = (p.get("displayname").getAsString() + " " + p.get("address").getAsString()).toLowerCase(Locale.ROOT);
            if ((city > 0 && p.get("area").getAsInt() != city) || (byText && (query.isEmpty() || !text.contains(query)))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("poi_id", p.get("uid"));
            info.add("displayname", p.get("displayname"));
            info.add("address", p.get("address"));
            info.add("lat", p.get("lat"));
            info.add("lng", p.get("lng"));
            info.add("city_id", p.get("area"));
            info.add("city_name", p.get("city"));
            info.add("srctag", p.get("category"));
            info.addProperty("distance", CoreEndpoints.distanceMeters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
            found.add(info);
        }
        if (lat != 0 || lng != 0) {
            found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        }
        JsonArray places = new JsonArray();
        for (int i = 0; i < Math.min(MAX_PLACES, found.size()); i++) {
            found.get(i).remove("distance");
            JsonObject poi = new JsonObject();
            poi.add("base_info", found.get(i));
            places.add(poi);
        }
        JsonObject res = new JsonObject();
        res.addProperty("errno", 0);
        res.addProperty("errmsg", "ok");
        res.addProperty("city_id", city);
        res.add(byText ? "result" : "rec_poi_list", places);
        return res;
    }

    private static int cityOf(double lat, double lng) throws IOException {
        for (JsonElement e : CoreEndpoints.load("cities.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (lat >= c.get("minLat").getAsDouble() && lat <= c.get("maxLat").getAsDouble()
                    && lng >= c.get("minLng").getAsDouble() && lng <= c.get("maxLng").getAsDouble()) {
                return c.get("cityId").getAsInt();
            }
        }
        return 0;
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
