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
 * derived from the data it sent; a wrong sign is refused with apiCode 100001. The face check's agreement query and
 * signing and its guide (data/face.json), the OCR flow's card settings (data/ocr.json), the voiceprint step's guide
 * (data/voiceprint.json), and the liveness licence
 * server, which always refuses.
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
        server.route(BASE + "dd_face_auth_query_unsigned", request -> BackendServer.Response.json(
                faceAgreement(json(request.bodyText())).toString()));
        server.route(BASE + "dd_face_auth_sign", request -> BackendServer.Response.json(
                faceAgreementSign(json(request.bodyText())).toString()));
        server.route(BASE + "dd_face_guide2", request -> BackendServer.Response.json(
                faceGuide(json(request.bodyText()), request.headers.get("host")).toString()));
        server.route(BASE + "risk_god_init_config_sdk", request -> BackendServer.Response.json(
                ocrGuide(json(request.bodyText())).toString()));
        server.route(BASE + "verification_voiceprint_guide", request -> BackendServer.Response.json(
                voiceprintGuide(json(request.bodyText())).toString()));
    }

    /**
     * The voiceprint step's guide (data/voiceprint.json) for a business: its recording rules, texts and colours; a
     * business without one, or a request without token or oneId, is refused (100001).
     */
    static JsonObject voiceprintGuide(JsonObject in) throws Exception {
        JsonObject guide = CoreEndpoints.load("voiceprint.json").getAsJsonObject().getAsJsonObject(str(in, "bizCode"));
        if (guide == null || str(in, "token").isEmpty() || str(in, "oneId").isEmpty()) {
            return answer(100001, "参数错误", null);
        }
        return answer(100000, "成功", guide);
    }

    /**
     * The OCR flow's card settings (data/ocr.json) for the cards a request names in its dataJson's cardArray, each
     * followed by the backup cards it names; a request without token or oneId, or naming a card the gateway does not
     * know, is refused (100001).
     */
    static JsonObject ocrGuide(JsonObject in) throws Exception {
        JsonObject cards = CoreEndpoints.load("ocr.json").getAsJsonObject().getAsJsonObject("cards");
        JsonObject dataJson = json(str(in, "dataJson"));
        if (str(in, "token").isEmpty() || str(in, "oneId").isEmpty() || !dataJson.has("cardArray")) {
            return answer(100001, "参数错误", null);
        }
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        java.util.Set<String> added = new java.util.HashSet<>();
        java.util.Deque<String> names = new java.util.ArrayDeque<>();
        for (com.google.gson.JsonElement name : dataJson.getAsJsonArray("cardArray")) {
            names.add(name.getAsString());
        }
        while (!names.isEmpty()) {
            String name = names.poll();
            if (!cards.has(name)) {
                return answer(100001, "不支持的证件: " + name, null);
            }
            if (added.add(name)) {
                JsonObject card = cards.getAsJsonObject(name);
                out.add(card);
                if (card.has("backupCard")) {
                    for (com.google.gson.JsonElement backup : card.getAsJsonArray("backupCard")) {
                        names.add(backup.getAsString());
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("cards", out);
        result.addProperty("waterMarking", 1);
        return answer(100000, "成功", result);
    }

    /** The face agreements signed, by token and business: the document each signed. */
    static final Map<String, String> SIGNED_FACE_AGREEMENTS = new java.util.concurrent.ConcurrentHashMap<>();

    private static JsonObject json(String body) {
        return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static JsonObject answer(int code, String message, JsonObject result) {
        JsonObject out = new JsonObject();
        out.addProperty("apiCode", 200);
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("message", message);
        if (result != null) {
            d.add("result", result);
        }
        out.add("data", d);
        return out;
    }

    /**
     * The face agreement (data/face.json) for a token and business: status 1 once that token signed the current
     * document for it, else 0 with the document to sign. A request without a token is refused (100001).
     */
    static JsonObject faceAgreement(JsonObject in) throws Exception {
        String token = str(in, "token");
        if (token.isEmpty()) {
            return answer(100001, "参数错误", null);
        }
        JsonObject agreement = CoreEndpoints.load("face.json").getAsJsonObject().getAsJsonObject("agreement").deepCopy();
        String docId = agreement.get("docId").getAsString();
        agreement.addProperty("status", docId.equals(SIGNED_FACE_AGREEMENTS.get(token + "|" + str(in, "bizCode"))) ? 1 : 0);
        return answer(100000, "成功", agreement);
    }

    /** Signs the face agreement: only the current document (data/face.json) can be signed, by a request with a token. */
    static JsonObject faceAgreementSign(JsonObject in) throws Exception {
        String docId = CoreEndpoints.load("face.json").getAsJsonObject().getAsJsonObject("agreement").get("docId").getAsString();
        if (str(in, "token").isEmpty() || !docId.equals(str(in, "docId"))) {
            return answer(100001, "参数错误", null);
        }
        SIGNED_FACE_AGREEMENTS.put(str(in, "token") + "|" + str(in, "bizCode"), docId);
        return answer(100000, "成功", null);
    }

    /**
     * The face check's guide for a session: the business's liveness plan (data/face.json) for the session asked; a
     * user whose appeal is under review gets 100005 with its message; a business whose check runs in a web page
     * gets 100012 with that page's URL (on this server); a business without a plan, or a request
     * without session or token, is refused (100001).
     */
    static JsonObject faceGuide(JsonObject in, String host) throws Exception {
        JsonObject face = CoreEndpoints.load("face.json").getAsJsonObject();
        JsonObject plan = face.getAsJsonObject("plans").getAsJsonObject(str(in, "bizCode"));
        if (plan == null || str(in, "sessionId").isEmpty() || str(in, "token").isEmpty()) {
            return answer(100001, "参数错误", null);
        }
        JsonObject appeal = face.getAsJsonObject("appeals").getAsJsonObject(str(in, "token"));
        if (appeal != null) {
            JsonObject result = new JsonObject();
            result.add("highlightKeys", appeal.get("highlightKeys"));
            return answer(100005, appeal.get("message").getAsString(), result);
        }
        JsonObject result = new JsonObject();
        if (plan.has("degradeUrl")) {
            result.addProperty("sdkDegradeH5Url", "http://" + host + plan.get("degradeUrl").getAsString());
            return answer(100012, "请在网页中完成人脸识别", result);
        }
        result.addProperty("session_id", str(in, "sessionId"));
        result.addProperty("user_name", plan.get("userName").getAsString());
        result.addProperty("alivePlan", plan.get("alivePlan").getAsInt());
        JsonObject content = new JsonObject();
        content.add("face_plus_action", plan.get("actions"));
        result.add("plan_content", content);
        return answer(100000, "成功", result);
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
