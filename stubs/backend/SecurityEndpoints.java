package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the security gateway (/sec/risk-gateway/common/): the device-token config (dd_dfp_conf)
 * checks the request's md5 sign over its data and the app's sign secret and gives the device a server session id
 * derived from the data it sent; a wrong sign is refused with apiCode 100001.
 */
public final class SecurityEndpoints implements BackendServer.Endpoints {

    static final String BASE = "/sec/risk-gateway/common/";
    /** The sign secret the app is built with (DeviceTokenManager.SIGN_SECRET). */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    @Override
    public void register(BackendServer server) {
        server.route(BASE + "dd_dfp_conf", request -> BackendServer.Response.json(
                dfpConf(params(request.query), request.bodyText()).toString()));
        server.route("/appNetMonitor", SecurityEndpoints::netMonitor);
        server.route(BASE + "dd_dfp_conf_extra", request -> BackendServer.Response.json(
                dfpConfExtra(params(request.query), request.bodyText()).toString()));
        server.route(BASE + "risk_captcha_appid_apply", request -> BackendServer.Response.json(
                captchaAppId(request.bodyText()).toString()));
        server.route(BASE + "dd_face_fpp_license", SecurityEndpoints::livenessLicense);
    }

    /**
     * The liveness vendor's licence server (through the gateway): it always refuses, with the session it was asked
     * for; no licence is ever issued here.
     */
    static BackendServer.Response livenessLicense(BackendServer.Request request) {
        String body = request.bodyText();
        JsonObject in = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("apiCode", 200);
        JsonObject d = new JsonObject();
        d.addProperty("code", 100002);
        d.addProperty("subCode", 1);
        d.addProperty("message", "licence refused for session " + (in.has("sessionId") ? in.get("sessionId").getAsString() : ""));
        out.add("data", d);
        return BackendServer.Response.json(out.toString());
    }

    /**
     * The slider captcha's app id for a business app and scene: a token derived from them and the session (sid in
     * extraData); a request without both is refused with code 100001.
     */
    static JsonObject captchaAppId(String body) throws Exception {
        JsonObject in = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String app = in.has("bizAppId") ? in.get("bizAppId").getAsString() : "";
        String scene = in.has("sceneId") ? in.get("sceneId").getAsString() : "";
        String sid = "";
        if (in.has("extraData")) {
            JsonObject extra = JsonParser.parseString(in.get("extraData").getAsString()).getAsJsonObject();
            sid = extra.has("sid") && !extra.get("sid").isJsonNull() ? extra.get("sid").getAsString() : "";
        }
        JsonObject out = new JsonObject();
        out.addProperty("apiCode", 200);
        JsonObject d = new JsonObject();
        if (app.isEmpty() || scene.isEmpty()) {
            d.addProperty("code", 100001);
            d.addProperty("message", "参数错误");
        } else {
            d.addProperty("code", 100000);
            d.addProperty("message", "成功");
            d.addProperty("data", "cap" + hex("SHA-256", app + "|" + scene + "|" + sid).substring(0, 24));
        }
        out.add("data", d);
        return out;
    }

    /** The network probe target of the self-diagnosis screen: a GET is answered with the host and transport it came for. */
    static BackendServer.Response netMonitor(BackendServer.Request request) {
        if (!"GET".equals(request.method)) {
            return new BackendServer.Response(405, "text/plain", new byte[0]);
        }
        JsonObject out = new JsonObject();
        out.addProperty("errno", 0);
        out.addProperty("host", request.headers.getOrDefault("x-original-host", ""));
        out.addProperty("use_trans", "1".equals(request.headers.get("use_trans")));
        return BackendServer.Response.json(out.toString());
    }

    /** Passport tokens uploaded for a security session: session id -> the decrypted extra (passport_token, type, appid). */
    public static final Map<String, JsonObject> EXTRAS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The extra is AES-128-GCM under the transport key (first 16 bytes of SHA-256 of "wsg-dfp-extra"), IV first. */
    static JsonObject dfpConfExtra(Map<String, String> q, String body) throws Exception {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        String data = in.get("data").getAsString();
        byte[] raw = java.util.Base64.getDecoder().decode(in.get("extra").getAsString());
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        byte[] key = java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(
                "wsg-dfp-extra".getBytes(StandardCharsets.UTF_8)), 16);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.GCMParameterSpec(128, raw, 0, 12));
        String extra = new String(cipher.doFinal(raw, 12, raw.length - 12), StandardCharsets.UTF_8);
        JsonObject out = new JsonObject();
        out.addProperty("apiCode", 200);
        JsonObject d = new JsonObject();
        if (!hex("MD5", "data" + data + "&extra" + extra + "&" + SIGN_SECRET).equalsIgnoreCase(q.get("sign"))) {
            d.addProperty("apiCode", 100001);
            d.addProperty("sessionId", "");
        } else {
            EXTRAS.put(data, JsonParser.parseString(extra).getAsJsonObject());
            d.addProperty("apiCode", 100000);
            d.addProperty("sessionId", data);
        }
        out.add("data", d);
        return out;
    }

    static JsonObject dfpConf(Map<String, String> q, String body) throws Exception {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        String data = in.has("data") && !in.get("data").isJsonNull() ? in.get("data").getAsString() : "null";
        JsonObject out = new JsonObject();
        out.addProperty("apiCode", 200);
        JsonObject d = new JsonObject();
        if (!hex("MD5", "data" + data + "&" + SIGN_SECRET).equalsIgnoreCase(q.get("sign"))) {
            d.addProperty("apiCode", 100001);
            d.addProperty("sessionId", "");
        } else {
            d.addProperty("apiCode", 100000);
            d.addProperty("sessionId", "srv" + hex("SHA-256", data).substring(0, 29));
        }
        out.add("data", d);
        return out;
    }

    static String hex(String algorithm, String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static Map<String, String> params(String query) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }
}
