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
 * Stand-in for the map part's back-end services: the place suggest service that the station search box asks
 * (GET /general/webEntry/suggestlist: places of the data file data/map/pois.json whose name or address holds the
 * query, in the request's city when it names one, nearest to the request's position first) and the guide's
 * destination search (POST /energy/guidance/api/guide/agentsearch/v1: the stations of data/stations.json around the
 * chosen place, nearest first, through the station search of CoreEndpoints); the search page's places around a position
 * (GET /general/webEntry/recommendlist: the places of the request's city with their distance) and the city picker's
 * list (GET /general/webEntry/citylist: data/map/citylist.json, the hot cities first, then by initial letter).
 * The charging map's station search (POST /energy/epower/api/station/search: the charging stations of
 * data/map/charging.json within 30 km of the request's position that carry every tag asked for, nearest first, one page,
 * with a summary of the free chargers) and its banner (POST /energy/hummer/api/resource/display: the resources of the
 * position asked for, in the request's city). The POI service's reverse geocoding (GET /poiservice/reversegeotop?
 * from_lat=&from_lng=): the city whose area (data/cities.json) holds the position and the places of data/map/pois.json
 * in that city, nearest first; city 0 and no places outside every city, errno 1 without a position.
 * The CDN's GNSS ephemeris files (GET /static/gnss_data/brdcDDDh.YYn.gz, the hourly broadcast navigation file of
 * day DDD, hour h = a..x, UTC): published once its hour has ended, as a gzipped RINEX 2 navigation header dated for that
 * hour (the stand-in has no satellite orbits to give); 404 for an hour that has not ended or a name of another form.
 * The network-location service (POST /v3/network_location, the location SDK's request of the Wi-Fi access points and
 * cells the phone sees): the access points known in data/map/radio.json give the position, their signal-weighted
 * centre (GCJ-02) with their mean range as accuracy; without a known access point the known serving cell gives it;
 * ret_code 1 when neither is known, 2 for a request that is not one.
 */
public final class MapEndpoints implements BackendServer.Endpoints {

    /** At most this many places in one suggest answer. */
    static final int MAX_SUGGEST = 10;

    @Override
    public void register(BackendServer server) {
        server.route("/general/webEntry/suggestlist", request -> BackendServer.Response.json(
                suggest(CoreEndpoints.params(request.query)).toString()));
        server.route("/energy/guidance/api/guide/agentsearch/v1", request -> BackendServer.Response.json(
                agentSearch(CoreEndpoints.body(request)).toString()));
        server.route("/general/webEntry/recommendlist", request -> BackendServer.Response.json(
                recommend(CoreEndpoints.params(request.query)).toString()));
        server.route("/general/webEntry/citylist", request -> BackendServer.Response.json(cityList().toString()));
        server.route("/energy/epower/api/station/search", request -> BackendServer.Response.json(
                CoreEndpoints.ok(chargingStations(CoreEndpoints.body(request))).toString()));
        server.route("/energy/hummer/api/resource/display", request -> BackendServer.Response.json(
                CoreEndpoints.ok(banner(CoreEndpoints.body(request))).toString()));
        server.route("/poiservice/reversegeotop", request -> BackendServer.Response.json(
                reverseGeo(CoreEndpoints.params(request.query)).toString()));
        server.route("/v3/network_location", request -> BackendServer.Response.json(
                networkLocation(CoreEndpoints.body(request)).toString()));
        server.route("/static/gnss_data/*", request -> ephemeris(request.path, System.currentTimeMillis()));
    }

    static BackendServer.Response ephemeris(String path, long now) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("brdc(\\d{3})([a-x])\\.(\\d{2})n\\.gz")
                .matcher(path.substring(path.lastIndexOf('/') + 1));
        java.util.Calendar hour = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        if (m.matches()) {
            hour.clear();
            hour.set(java.util.Calendar.YEAR, 2000 + Integer.parseInt(m.group(3)));
            hour.set(java.util.Calendar.DAY_OF_YEAR, Integer.parseInt(m.group(1)));
            hour.set(java.util.Calendar.HOUR_OF_DAY, m.group(2).charAt(0) - 'a');
        }
        if (!m.matches() || hour.getTimeInMillis() + 3600_000L > now) {
            return new BackendServer.Response(404, "text/plain", "no such ephemeris".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String date = String.format(Locale.US, "%1$tY%1$tm%1$td %1$tH%1$tM%1$tS UTC", hour);
        String header = String.format(Locale.US, "%9s%-11s%-20s%-20s%s%n", "2.11", "", "N: GPS NAV DATA", "", "RINEX VERSION / TYPE")
                + String.format(Locale.US, "%-20s%-20s%-20s%s%n", "stand-in", "127.0.0.1", date, "PGM / RUN BY / DATE")
                + String.format(Locale.US, "%-60s%s%n", "", "END OF HEADER");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(bytes)) {
            gz.write(header.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }
        return new BackendServer.Response(200, "application/gzip", bytes.toByteArray());
    }

    /** At most this many places in one reverse geocoding answer. */
    static final int MAX_REVERSE = 5;

    static JsonObject reverseGeo(Map<String, String> q) throws IOException {
        JsonObject res = new JsonObject();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(q.get("from_lat"));
            lng = Double.parseDouble(q.get("from_lng"));
        } catch (RuntimeException e) {
            res.addProperty("errno", 1);
            res.addProperty("errmsg", "from_lat and from_lng are required");
            return res;
        }
        int cityId = 0;
        String cityName = "";
        for (JsonElement e : CoreEndpoints.load("cities.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (lat >= c.get("minLat").getAsDouble() && lat <= c.get("maxLat").getAsDouble()
                    && lng >= c.get("minLng").getAsDouble() && lng <= c.get("maxLng").getAsDouble()) {
                cityId = c.get("cityId").getAsInt();
                cityName = c.get("cityDesc").getAsString();
                break;
            }
        }
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement e : CoreEndpoints.load("map/pois.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (cityId != 0 && p.get("area").getAsInt() == cityId) {
                JsonObject info = new JsonObject();
                info.add("poi_id", p.get("uid"));
                info.add("displayname", p.get("displayname"));
                info.add("address", p.get("address"));
                info.add("lat", p.get("lat"));
                info.add("lng", p.get("lng"));
                info.addProperty("city_id", cityId);
                info.addProperty("city_name", cityName);
                info.addProperty("distance", CoreEndpoints.distanceMeters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
                places.add(info);
            }
        }
        places.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(MAX_REVERSE, places.size()); i++) {
            JsonObject poi = new JsonObject();
            places.get(i).remove("distance");
            poi.add("base_info", places.get(i));
            result.add(poi);
        }
        res.addProperty("errno", 0);
        res.addProperty("errmsg", "ok");
        res.addProperty("city_id", cityId);
        res.addProperty("city_name", cityName);
        res.add("rego_result", result);
        return res;
    }

    /** How far from the position the charging search looks. */
    static final double CHARGING_RANGE_KM = 30;

    static JsonObject networkLocation(JsonObject req) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("timestamp", System.currentTimeMillis());
        if (req == null || !req.has("wifis") || !req.has("cell")) {
            reply.addProperty("ret_code", 2);
            reply.addProperty("ret_msg", "not a location request");
            return reply;
        }
        JsonObject radio = CoreEndpoints.load("map/radio.json").getAsJsonObject();
        double sumW = 0, lat = 0, lng = 0, range = 0;
        int matched = 0;
        for (JsonElement w : req.getAsJsonArray("wifis")) {
            JsonObject seen = w.getAsJsonObject();
            String mac = seen.has("mac") ? seen.get("mac").getAsString().toLowerCase(Locale.ROOT) : "";
            for (JsonElement k : radio.getAsJsonArray("wifis")) {
                JsonObject known = k.getAsJsonObject();
                if (known.get("mac").getAsString().equals(mac)) {
                    // a stronger signal (dBm nearer 0) pulls the position nearer that access point
                    double weight = Math.pow(10, (seen.get("level").getAsInt() + 100) / 20.0);
                    lat += weight * known.get("lat").getAsDouble();
                    lng += weight * known.get("lng").getAsDouble();
                    range += weight * known.get("range").getAsDouble();
                    sumW += weight;
                    matched++;
                }
            }
        }
        JsonObject found = new JsonObject();
        if (matched > 0) {
            found.addProperty("lat_gcj", lat / sumW);
            found.addProperty("lon_gcj", lng / sumW);
            found.addProperty("accuracy", range / sumW);
            found.addProperty("confidence", Math.min(1.0, 0.5 + 0.15 * matched));
            found.addProperty("loc_provider", "android_didi_wifi");
        } else {
            JsonObject cell = req.getAsJsonObject("cell");
            for (JsonElement k : radio.getAsJsonArray("cells")) {
                JsonObject known = k.getAsJsonObject();
                if (cell.get("cellid_bsid").getAsLong() != 0
                        && known.get("mcc").getAsLong() == cell.get("mcc").getAsLong()
                        && known.get("mnc").getAsLong() == cell.get("mnc_sid").getAsLong()
                        && known.get("lac").getAsLong() == cell.get("lac_nid").getAsLong()
                        && known.get("cid").getAsLong() == cell.get("cellid_bsid").getAsLong()) {
                    found.addProperty("lat_gcj", known.get("lat").getAsDouble());
                    found.addProperty("lon_gcj", known.get("lng").getAsDouble());
                    found.addProperty("accuracy", known.get("range").getAsDouble());
                    found.addProperty("confidence", 0.5);
                    found.addProperty("loc_provider", "android_didi_cell");
                }
            }
        }
        if (!found.has("lat_gcj")) {
            reply.addProperty("ret_code", 1);
            reply.addProperty("ret_msg", "no known access point or cell");
            return reply;
        }
        JsonArray locations = new JsonArray();
        locations.add(found);
        reply.addProperty("ret_code", 0);
        reply.addProperty("ret_msg", "");
        reply.add("locations", locations);
        return reply;
    }

    static JsonObject chargingStations(JsonObject req) throws IOException {
        double lat = req.has("lat") ? req.get("lat").getAsDouble() : 0;
        double lng = req.has("lng") ? req.get("lng").getAsDouble() : 0;
        int pageNo = req.has("pageNo") ? Math.max(1, req.get("pageNo").getAsInt()) : 1;
        int pageSize = req.has("pageSize") ? Math.max(1, req.get("pageSize").getAsInt()) : 20;
        List<String> tags = new ArrayList<>();
        if (req.has("searchTagIds") && req.get("searchTagIds").isJsonArray()) {
            for (JsonElement t : req.getAsJsonArray("searchTagIds")) {
                tags.add(t.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : CoreEndpoints.load("map/charging.json").getAsJsonObject().getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double km = CoreEndpoints.distanceMeters(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble()) / 1000;
            List<String> keys = new ArrayList<>();
            for (JsonElement t : s.getAsJsonArray("guideTags")) {
                keys.add(t.getAsJsonObject().get("key").getAsString());
            }
            if (km > CHARGING_RANGE_KM || !keys.containsAll(tags)) {
                continue;
            }
            JsonObject item = s.deepCopy();
            item.addProperty("distance", Math.round(km * 100) / 100.0);
            found.add(item);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray page = new JsonArray();
        int idle = 0;
        for (int i = 0; i < found.size(); i++) {
            JsonObject s = found.get(i);
            idle += s.get("fastChargeIdleNum").getAsInt() + s.get("slowChargeIdleNum").getAsInt();
            if (i >= (pageNo - 1) * pageSize && i < pageNo * pageSize) {
                page.add(s);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("componentId", "stationList");
        list.add("data", page);
        JsonArray components = new JsonArray();
        components.add(list);
        JsonObject summary = new JsonObject();
        summary.addProperty("display", !found.isEmpty());
        summary.addProperty("chargeIdle", idle);
        summary.addProperty("distance", found.isEmpty() ? "" : String.valueOf(found.get(0).get("distance").getAsDouble()));
        summary.addProperty("summary", found.size() + " stations, " + idle + " free chargers");
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("components", components);
        data.add("stationSummary", summary);
        return data;
    }

    static JsonObject banner(JsonObject req) throws IOException {
        String code = req.has("positionCode") ? req.get("positionCode").getAsString() : "";
        String city = req.has("cityId") && !req.get("cityId").isJsonNull() ? req.get("cityId").getAsString() : "";
        JsonArray resources = new JsonArray();
        for (JsonElement e : CoreEndpoints.load("map/charging.json").getAsJsonObject().getAsJsonArray("banners")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray cities = p.getAsJsonArray("cities");
            if (p.get("positionCode").getAsString().equals(code) && (cities.size() == 0 || cities.contains(new com.google.gson.JsonPrimitive(city)))) {
                resources.addAll(p.getAsJsonArray("items"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("resources", resources);
        return data;
    }

    static JsonObject recommend(Map<String, String> q) throws IOException {
        int area = parseInt(q.get("area"));
        double lat = parseDouble(q.get("plat"));
        double lng = parseDouble(q.get("plng"));
        JsonArray list = new JsonArray();
        for (JsonElement e : CoreEndpoints.load("map/pois.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("area").getAsInt() == area) {
                JsonObject item = p.deepCopy();
                item.addProperty("distance", (int) Math.round(CoreEndpoints.distanceMeters(lat, lng,
                        p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject res = new JsonObject();
        res.addProperty("errno", 0);
        res.add("data", data);
        return res;
    }

    static JsonObject cityList() throws IOException {
        JsonArray hot = new JsonArray();
        java.util.TreeMap<String, JsonArray> byLetter = new java.util.TreeMap<>();
        for (JsonElement e : CoreEndpoints.load("map/citylist.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("hot").getAsBoolean()) {
                hot.add(c);
            }
            byLetter.computeIfAbsent(c.get("name").getAsString().substring(0, 1).toUpperCase(Locale.ROOT),
                    k -> new JsonArray()).add(c);
        }
        JsonArray groups = new JsonArray();
        groups.add(group("热门城市", hot));
        for (Map.Entry<String, JsonArray> g : byLetter.entrySet()) {
            groups.add(group(g.getKey(), g.getValue()));
        }
        JsonObject res = new JsonObject();
        res.addProperty("errno", 0);
        res.add("data", groups);
        return res;
    }

    private static JsonObject group(String name, JsonArray cities) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("cities", cities);
        return g;
    }

    static JsonObject suggest(Map<String, String> q) throws IOException {
        String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        int area = parseInt(q.get("area"));
        double lat = parseDouble(q.get("plat"));
        double lng = parseDouble(q.get("plng"));
        List<JsonObject> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (JsonElement e : CoreEndpoints.load("map/pois.json").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String name = p.get("displayname").getAsString();
                String address = p.get("address").getAsString();
                boolean matches = name.toLowerCase(Locale.ROOT).contains(query) || address.toLowerCase(Locale.ROOT).contains(query);
                if (!matches || (area > 0 && p.get("area").getAsInt() != area)) {
                    continue;
                }
                JsonObject item = p.deepCopy();
                int meters = (int) Math.round(CoreEndpoints.distanceMeters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
                item.addProperty("distanceMeters", meters);
                item.addProperty("distance", meters < 1000 ? meters + "m" : String.format(Locale.US, "%.1fkm", meters / 1000.0));
                found.add(item);
            }
        }
        found.sort((a, b) -> Integer.compare(a.get("distanceMeters").getAsInt(), b.get("distanceMeters").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(MAX_SUGGEST, found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("searchid", Integer.toHexString((query + "|" + area).hashCode()));
        data.add("list", list);
        JsonObject res = new JsonObject();
        res.addProperty("errno", 0);
        res.addProperty("errmsg", "ok");
        res.add("data", data);
        return res;
    }

    static JsonObject agentSearch(JsonObject req) throws IOException {
        JsonObject search = new JsonObject();
        search.add("lat", req.get("distanceLat"));
        search.add("lng", req.get("distanceLng"));
        if (req.has("range")) {
            search.add("range", req.get("range"));
        }
        if (req.has("spuId")) {
            search.add("spuId", req.get("spuId"));
        }
        search.addProperty("pageSize", 20);
        JsonObject page = CoreEndpoints.stationSearch(search).getAsJsonObject("data");
        JsonObject items = new JsonObject();
        items.add("storeList", page.get("storeList"));
        items.add("total", page.get("total"));
        items.addProperty("traceId", Integer.toHexString(req.toString().hashCode()));
        JsonObject data = new JsonObject();
        data.addProperty("destinationSearch", true);
        data.addProperty("intentionType", "destination");
        data.add("storeItemListDTO", items);
        return CoreEndpoints.ok(data);
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
