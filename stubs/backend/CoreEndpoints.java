/*
 * Each registered route turns a request into a Gson object. Form bodies and query strings go
 * through params, and the station search also takes a JSON body. Each handler that needs data
 * files rereads them on every call through load, which tries the classpath before the
 * stubs/backend/data folder. The sign and popList handlers share CONSENTS, keyed by caller and
 * token joined with a bar and locked on the map itself; signedBy returns a copy, so popList reads
 * it outside the lock. Station search keeps the stations within range by great-circle distance
 * that price the product, sorts them and returns one page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the core part: the config centre's toggles (GET /toggles), the oil station search
 * (POST /energy/guidance/api/station/search/v3), the privacy consent service (popList, sign) and the HTTP DNS server
 * (POST /d). Answers are computed from the request and the data files toggles.json, stations.json, products.json,
 * privacy.json and dns.json; consents are kept in memory.
 */
public final class CoreEndpoints implements BackendServer.Endpoints {

    /** The default product (fuel grade) the app searches with. */
    static final String DEFAULT_SPU = "4879454965524071453";

    /** Consents recorded by the sign endpoint: caller|token -> signed document ids. */
    static final Map<String, List<String>> CONSENTS = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("/d", request -> BackendServer.Response.json(
                resolve(params(request.bodyText()).get("hosts"), java.net.URI.create(server.baseUrl()).getHost()).toString()));
        server.route("/toggles", request -> BackendServer.Response.json(toggles(params(request.query)).toString()));
        server.route("/energy/guidance/api/station/search/v3", request -> BackendServer.Response.json(
                stationSearch(body(request)).toString()));
        server.route("/gulfstream/confucius/api/privacy/app/popList", request -> BackendServer.Response.json(
                popList(params(request.query)).toString()));
        server.route("/gulfstream/confucius/api/privacy/app/sign", request -> BackendServer.Response.json(
                sign(params(request.bodyText())).toString()));
    }

    // ---- toggles

    /**
     * The HTTP DNS answer for the space-separated hosts: a host in one of dns.json's zones (the app's servers, which
     * this stand-in serves) resolves to this server's own address; any other through this machine's resolver; one
     * that does not resolve is left out. Each record carries dns.json's TTL; "domain" is its TTL strategy.
     */
    static JsonObject resolve(String hosts, String selfAddress) throws IOException {
        JsonObject dns = load("dns.json").getAsJsonObject();
        JsonArray records = new JsonArray();
        for (String host : hosts == null ? new String[0] : hosts.trim().split(" +")) {
            JsonArray ips = new JsonArray();
            boolean served = false;
            for (JsonElement zone : dns.getAsJsonArray("zones")) {
                served |= host.equals(zone.getAsString()) || host.endsWith("." + zone.getAsString());
            }
            try {
                for (java.net.InetAddress a : served ? new java.net.InetAddress[]{java.net.InetAddress.getByName(selfAddress)}
                        : java.net.InetAddress.getAllByName(host)) {
                    JsonObject ip = new JsonObject();
                    ip.addProperty("ip", a.getHostAddress());
                    ips.add(ip);
                }
            } catch (java.net.UnknownHostException e) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("host", host);
            record.add("ips", ips);
            record.addProperty("t", dns.get("ttl").getAsInt());
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("records", records);
        answer.addProperty("domain", dns.get("ttl_strategy").getAsInt());
        return answer;
    }

    static JsonObject toggles(Map<String, String> q) throws IOException {
        String city = q.get("city");
        JsonArray out = new JsonArray();
        for (JsonElement e : load("toggles.json").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            boolean allow = t.get("allow").getAsBoolean();
            if (allow && t.has("cities")) {
                allow = false;
                for (JsonElement c : t.getAsJsonArray("cities")) {
                    allow |= c.getAsString().equals(city);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", t.get("name").getAsString());
            item.addProperty("allow", allow ? 1 : 0);
            item.add("params", t.has("params") ? t.get("params") : new JsonObject());
            out.add(item);
        }
        JsonObject res = new JsonObject();
        res.addProperty("errno", 0);
        res.add("data", out);
        return res;
    }

    // ---- station search

    static JsonObject stationSearch(JsonObject req) throws IOException {
        double lat = num(req, "lat", 0);
        double lng = num(req, "lng", 0);
        double rangeKm = num(req, "range", 30);
        String brand = str(req, "brandId", "0");
        String spu = str(req, "spuId", DEFAULT_SPU);
        int sortType = (int) num(req, "sortType", 0);
        int pageNo = Math.max(1, (int) num(req, "pageNo", 1));
        int pageSize = Math.max(1, (int) num(req, "pageSize", 10));

        List<JsonObject> found = new ArrayList<>();
        Map<String, String> brands = new LinkedHashMap<>();
        for (JsonElement e : load("stations.json").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            brands.put(s.get("brandId").getAsString(), s.get("brand").getAsString());
            JsonObject prices = s.getAsJsonObject("prices");
            int distance = (int) Math.round(distanceMeters(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble()));
            if (distance > rangeKm * 1000 || !prices.has(spu)) {
                continue;
            }
            if (!"0".equals(brand) && !brand.isEmpty() && !brand.equals(s.get("brandId").getAsString())) {
                continue;
            }
            JsonObject store = new JsonObject();
            store.addProperty("storeId", s.get("storeId").getAsString());
            store.addProperty("name", s.get("name").getAsString());
            store.addProperty("brandIdStr", s.get("brandId").getAsString());
            store.addProperty("distance", distance);
            store.addProperty("type", 1);
            store.addProperty("bizStatus", 1);
            JsonObject location = new JsonObject();
            location.addProperty("address", s.get("address").getAsString());
            location.addProperty("lat", s.get("lat").getAsDouble());
            location.addProperty("lng", s.get("lng").getAsDouble());
            store.add("location", location);
            int price = prices.get(spu).getAsInt();
            JsonObject storePrice = new JsonObject();
            storePrice.addProperty("price", price);
            JsonObject container = new JsonObject();
            container.add("storePriceInfo", storePrice);
            // the app's own price: the station's price less its discount per litre (fen)
            JsonObject vipPrice = new JsonObject();
            vipPrice.addProperty("price", price - (s.has("discount") ? s.get("discount").getAsInt() : 0));
            container.add("vipPriceInfo", vipPrice);
            store.add("priceInfoContainer", container);
            store.addProperty("mapClickPrice", String.format(java.util.Locale.US, "%.2f", price / 100.0));
            found.add(store);
        }
        // sortType 0: nearest first; 1: cheapest first (then nearest)
        Comparator<JsonObject> byDistance = Comparator.comparingInt(o -> o.get("distance").getAsInt());
        Comparator<JsonObject> byPrice = Comparator.comparingInt(
                o -> o.getAsJsonObject("priceInfoContainer").getAsJsonObject("storePriceInfo").get("price").getAsInt());
        found.sort(sortType == 1 ? byPrice.thenComparing(byDistance) : byDistance);

        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("storeList", page);
        // whether the user is in the price-view experiment: the experiment's toggle
        boolean priceView = false;
        for (JsonElement e : load("toggles.json").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            priceView |= "oil_price_view_experiment".equals(t.get("name").getAsString()) && t.get("allow").getAsBoolean();
        }
        data.addProperty("hitPriceViewExperiment", priceView);
        JsonObject meta = new JsonObject();
        JsonArray brandList = new JsonArray();
        for (Map.Entry<String, String> b : brands.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.getKey());
            o.addProperty("name", b.getValue());
            o.addProperty("isCurrent", b.getKey().equals(brand));
            brandList.add(o);
        }
        meta.add("brands", brandList);
        // the fuel grades (products.json), the one searched marked current
        JsonArray spus = new JsonArray();
        for (Map.Entry<String, JsonElement> p : load("products.json").getAsJsonObject().entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.getKey());
            o.addProperty("name", p.getValue().getAsString());
            o.addProperty("isCurrent", p.getKey().equals(spu));
            spus.add(o);
        }
        meta.add("spus", spus);
        JsonArray sorts = new JsonArray();
        String[] names = {"最近", "低价"};
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", names[i]);
            o.addProperty("type", i);
            sorts.add(o);
        }
        meta.add("sortTypes", sorts);
        data.add("metaData", meta);
        return ok(data);
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The app's gateway envelope: status and code 10000 mean success. */
    static JsonObject ok(JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("status", 10000);
        res.addProperty("code", "10000");
        res.addProperty("msg", "ok");
        res.add("data", data);
        return res;
    }

    // ---- privacy consent

    static JsonObject popList(Map<String, String> q) throws IOException {
        JsonObject scenes = load("privacy.json").getAsJsonObject().getAsJsonObject("scenes");
        JsonObject params = new JsonObject();
        JsonObject entries = new JsonObject();
        String wanted = q.getOrDefault("scene_str", "");
        List<String> signed = signedBy(q);
        for (String scene : wanted.split(",")) {
            if (scenes.has(scene.trim())) {
                JsonObject doc = scenes.getAsJsonObject(scene.trim()).deepCopy();
                String docId = doc.remove("docId").getAsString();
                params.addProperty(scene.trim(), docId);
                // The document's number, which the app keeps as the signed scene and sends back as doc_id.
                doc.addProperty("code", Integer.parseInt(docId));
                doc.addProperty("status", signed.contains(docId) ? 1 : 0);
                entries.add(docId, doc);
            }
        }
        JsonObject data = new JsonObject();
        data.add("params", params);
        data.add("entries", entries);
        JsonObject res = new JsonObject();
        res.addProperty("code", 0);
        res.addProperty("message", "ok");
        res.add("data", data);
        return res;
    }

    static JsonObject sign(Map<String, String> form) {
        String docId = form.getOrDefault("doc_id", "");
        JsonObject res = new JsonObject();
        if (docId.isEmpty()) {
            res.addProperty("code", 400);
            res.addProperty("message", "doc_id missing");
            return res;
        }
        synchronized (CONSENTS) {
            List<String> docs = CONSENTS.computeIfAbsent(form.getOrDefault("caller", "") + "|" + form.getOrDefault("token", ""),
                    k -> new ArrayList<>());
            if (!docs.contains(docId)) {
                docs.add(docId);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("token", form.getOrDefault("token", ""));
        res.addProperty("code", 0);
        res.addProperty("message", "ok");
        res.add("data", data);
        return res;
    }

    static List<String> signedBy(Map<String, String> q) {
        synchronized (CONSENTS) {
            List<String> docs = CONSENTS.get(q.getOrDefault("caller", "") + "|" + q.getOrDefault("token", ""));
            return docs == null ? new ArrayList<>() : new ArrayList<>(docs);
        }
    }

    // ---- helpers

    static JsonElement load(String name) throws IOException {
        try (InputStream in = open(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = CoreEndpoints.class.getResourceAsStream("/backend/data/" + name);
        if (in == null) {
            java.io.File f = new java.io.File("stubs/backend/data/" + name);
            if (!f.exists()) {
                throw new IOException("no data file " + name);
            }
            in = new java.io.FileInputStream(f);
        }
        return in;
    }

    static Map<String, String> params(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return out;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static JsonObject body(BackendServer.Request request) {
        String text = request.bodyText();
        if (text.trim().startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params(text.isEmpty() ? request.query : text).entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static double num(JsonObject o, String key, double def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsString();
    }
}
