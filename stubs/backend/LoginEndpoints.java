package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the sign-in service (the passport, /passport/login/v5/): each request's body is the form field q, the
 * request's parameters as JSON. gatekeeper tells a number's roles and how they log in, codeMT sends a code to a phone number (kept here, as an SMS would carry it), signInByCode
 * checks the code it sent and issues a ticket for the number's user (from stubs/backend/data/passport.json, or a new
 * user), signOff ends a ticket it issued, sendToken tells whether a ticket is still live, getPostLoginAction lists the steps left after a login, deleteAccount cancels an account once its code is confirmed, confirmQRCodeLogin keeps the QR code a logged-in phone confirms, and getLoginType tells a device how it last logged in.
 */
public final class LoginEndpoints implements BackendServer.Endpoints {

    static final String BASE = "/passport/login/v5/";
    static final int ERR_CELL = 41002;
    static final int ERR_NO_CODE = 41003;
    static final int ERR_CODE = 41004;
    static final int ERR_TICKET = 40001;
    /** A cancellation that still needs the code. */
    static final int ERR_CONFIRM = 41000;
    static final int ERR_QR = 41020;
    /** The gatekeeper's answer to a number that is no phone number (the page shows it under the field). */
    static final int ERR_FORMAT = 40001;
    static final int LOGIN_TYPE_CODE = 1;

    /** The last code sent to each phone number, as the SMS carried it. */
    public static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    /** QR codes confirmed by a logged-in phone: code sign -> uid. */
    public static final Map<String, Long> CONFIRMED_QR = new ConcurrentHashMap<>();
    /** Live tickets: ticket -> uid. */
    public static final Map<String, Long> TICKETS = new ConcurrentHashMap<>();
    /** How each device model last logged in: model -> {login type, masked phone}. */
    static final Map<String, String[]> LAST_LOGIN = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        server.route(BASE + "gatekeeper", r -> BackendServer.Response.json(gatekeeper(q(r)).toString()));
        server.route(BASE + "codeMT", r -> BackendServer.Response.json(codeMt(q(r)).toString()));
        server.route(BASE + "signInByCode", r -> BackendServer.Response.json(signInByCode(q(r)).toString()));
        server.route(BASE + "getPostLoginAction", r -> BackendServer.Response.json(postLoginAction(q(r)).toString()));
        server.route(BASE + "confirmQRCodeLogin", r -> BackendServer.Response.json(confirmQrLogin(q(r)).toString()));
        server.route(BASE + "deleteAccount", r -> BackendServer.Response.json(deleteAccount(q(r)).toString()));
        server.route(BASE + "signOff", r -> BackendServer.Response.json(signOff(q(r)).toString()));
        server.route(BASE + "getLoginType", r -> BackendServer.Response.json(getLoginType(q(r)).toString()));
        server.route(BASE + "sendToken", r -> BackendServer.Response.json(sendToken(q(r)).toString()));
    }

    /**
     * Which roles a number has and how each logs in: a known user's role from the data, a new number the first role
     * as a new user. Every role logs in by code here (login_type 1).
     */
    static JsonObject gatekeeper(JsonObject q) throws Exception {
        String cell = cell(q);
        if (!cell.matches("1\\d{10}")) {
            return result(ERR_FORMAT, "手机号格式不正确");
        }
        JsonObject data = data();
        int role = 0;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (cell.equals(user.get("cell").getAsString())) {
                role = user.get("role").getAsInt();
            }
        }
        boolean newUser = role == 0;
        if (newUser) {
            role = 1;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", role);
        entry.addProperty("text", data.getAsJsonObject("roles").get(String.valueOf(role)).getAsString());
        entry.addProperty("login_type", LOGIN_TYPE_CODE);
        com.google.gson.JsonArray roles = new com.google.gson.JsonArray();
        roles.add(entry);
        JsonObject out = result(0, "ok");
        out.add("roles", roles);
        out.addProperty("usertype", newUser ? 1 : 0);
        return out;
    }

    /** The steps a fresh login still has to go through: none for a live ticket. */
    static JsonObject postLoginAction(JsonObject q) {
        if (!TICKETS.containsKey(str(q, "ticket"))) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        JsonObject out = result(0, "ok");
        out.add("actions", new com.google.gson.JsonArray());
        return out;
    }

    static JsonObject codeMt(JsonObject q) throws Exception {
        String cell = cell(q);
        if (!cell.matches("1\\d{10}")) {
            return result(ERR_CELL, "invalid phone number");
        }
        int length = data().get("codeLength").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        SENT_CODES.put(cell, code.toString());
        JsonObject out = result(0, "ok");
        out.addProperty("code_len", length);
        return out;
    }

    static JsonObject signInByCode(JsonObject q) throws Exception {
        String cell = cell(q);
        String sent = SENT_CODES.get(cell);
        if (sent == null) {
            return result(ERR_NO_CODE, "no code was sent to this number");
        }
        if (!sent.equals(str(q, "code"))) {
            return result(ERR_CODE, "wrong code");
        }
        SENT_CODES.remove(cell);
        long uid = 0;
        int role = 1;
        for (JsonElement e : data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (cell.equals(user.get("cell").getAsString())) {
                uid = user.get("uid").getAsLong();
                role = user.get("role").getAsInt();
            }
        }
        boolean newUser = uid == 0;
        if (newUser) {
            uid = 300000 + Math.abs(cell.hashCode() % 100000);
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(ticket, uid);
        LAST_LOGIN.put(str(q, "model"), new String[]{String.valueOf(LOGIN_TYPE_CODE),
                cell.substring(0, 3) + "****" + cell.substring(7)});
        JsonObject out = result(0, "ok");
        out.addProperty("ticket", ticket);
        out.addProperty("uid", uid);
        out.addProperty("cell", cell);
        out.addProperty("role", role);
        out.addProperty("usertype", newUser ? 1 : 0);
        return out;
    }

    /**
     * Cancels the account of a live ticket: without a code it answers what cancelling means (errno 41000, the page's
     * warnings come from the app); with the code sent to the account's phone it ends every ticket of that user.
     */
    static JsonObject deleteAccount(JsonObject q) throws Exception {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        String code = str(q, "code");
        if (code.isEmpty()) {
            return result(ERR_CONFIRM, "confirm with the code sent to the account's phone");
        }
        String cell = cell(q);
        String sent = SENT_CODES.get(cell);
        if (sent == null) {
            return result(ERR_NO_CODE, "no code was sent to this number");
        }
        if (!sent.equals(code)) {
            return result(ERR_CODE, "wrong code");
        }
        SENT_CODES.remove(cell);
        TICKETS.values().removeIf(uid::equals);
        return result(0, "ok");
    }

    /** A logged-in phone confirms the QR code another device shows: the code's sign is kept with the user. */
    static JsonObject confirmQrLogin(JsonObject q) {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        String sign = str(q, "qr_code_sign");
        if (sign.isEmpty()) {
            return result(ERR_QR, "no QR code to confirm");
        }
        CONFIRMED_QR.put(sign, uid);
        return result(0, "ok");
    }

    static JsonObject signOff(JsonObject q) {
        String ticket = str(q, "ticket");
        if (TICKETS.remove(ticket) == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        return result(0, "ok");
    }

    /** Wander check: is the ticket still one this passport issued and hasn't signed off. */
    static JsonObject sendToken(JsonObject q) {
        return TICKETS.containsKey(str(q, "ticket")) ? result(0, "ok") : result(ERR_TICKET, "ticket is not valid");
    }

    static JsonObject getLoginType(JsonObject q) {
        String[] last = LAST_LOGIN.get(str(q, "model"));
        JsonObject out = result(0, "ok");
        out.addProperty("login_type", last == null ? 0 : Integer.parseInt(last[0]));
        out.addProperty("login_type_extra", last == null ? "" : last[1]);
        return out;
    }

    private static JsonObject result(int errno, String error) {
        JsonObject out = new JsonObject();
        out.addProperty("errno", errno);
        out.addProperty("error", error);
        return out;
    }

    /**
     * The phone number of a request: sent plain, or as cell_encrypted with the passport's public key (the app's
     * rsa_public_key.pem asset), which this passport opens with its private key (data/passport_rsa_private.key).
     */
    static String cell(JsonObject q) throws Exception {
        String plain = str(q, "cell");
        String encrypted = str(q, "cell_encrypted");
        if (!plain.isEmpty() || encrypted.isEmpty()) {
            return plain;
        }
        byte[] key = java.util.Base64.getDecoder().decode(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/data/passport_rsa_private.key")), StandardCharsets.US_ASCII).trim());
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA")
                .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(key)));
        return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The request's q form field, a JSON object. */
    static JsonObject q(BackendServer.Request request) throws Exception {
        for (String kv : request.bodyText().split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && "q".equals(kv.substring(0, i))) {
                return JsonParser.parseString(URLDecoder.decode(kv.substring(i + 1), "UTF-8")).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject data() throws Exception {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/backend/data/passport.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
