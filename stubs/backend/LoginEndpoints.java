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
    static final int LOGIN_TYPE_PASSWORD = 2;
    /** A number whose account logs in by face (the data's faceLogin). */
    static final int LOGIN_TYPE_FACE = 4;
    static final int ERR_PASSWORD = 40004;
    static final int ERR_NO_PASSWORD = 41020;
    /** The code of a forgotten password is right: the app asks for the new one. */
    static final int ERR_SET_PASSWORD = 41004;
    static final int ERR_OLD_PASSWORD = 40005;
    /** Numbers accounts moved to: uid -> new number. */
    public static final Map<Long, String> MOVED_CELLS = new ConcurrentHashMap<>();
    /** Businesses an account has authorized besides its own role: uid -> biz ids. */
    public static final Map<Long, java.util.Set<Integer>> ACTIVE_BIZ = new ConcurrentHashMap<>();
    /** Accounts' emails: uid -> email. */
    public static final Map<Long, String> EMAILS = new ConcurrentHashMap<>();
    /** When an activation mail was sent for an account's email (seconds): uid -> time. */
    public static final Map<Long, Long> ACTIVATION_SENT = new ConcurrentHashMap<>();
    /** Before a change of phone, the ticket's owner needs no further check: on to the new number. */
    static final int ERR_NO_CHECK = 41077;
    static final int ERR_AUTH = 41040;
    /** The new number is another account's. */
    static final int ERR_SNATCH = 41018;
    /** The account has already moved to another number. */
    static final int ERR_CELL_CHANGED = 41023;
    /** A number whose account has no real-name data. */
    static final int ERR_NO_IDENTITY = 41003;
    /** No account has the number. */
    static final int ERR_NO_ACCOUNT = 41009;
    static final int ERR_EMAIL = 51002;
    static final int ERR_IDENTITY = 41010;
    /** A face check is needed first: its session and token go to the app's face SDK. */
    static final int ERR_FACE_CHECK = 41030;
    /** Passwords set through this passport (a reset): cell -> SHA-256 hex; they win over the data file's. */
    public static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();

    /** Wrong passwords in a row after which a number's password login needs a captcha first (41002). */
    public static final int CAPTCHA_AFTER = 3;
    static final int ERR_CAPTCHA = 41002;
    static final int ERR_CAPTCHA_WRONG = 41005;
    /** Wrong passwords in a row: cell -> count. */
    public static final Map<String, Integer> WRONG_PASSWORDS = new ConcurrentHashMap<>();
    /** The text of the last captcha picture of each number: cell -> text. */
    public static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    /** Numbers whose captcha was answered right: their next password login goes through. */
    static final java.util.Set<String> CAPTCHA_PASSED = ConcurrentHashMap.newKeySet();

    /** Accounts whose real name was certified on the certification page: uids. */
    public static final java.util.Set<Long> CERTIFIED = ConcurrentHashMap.newKeySet();
    static final String CERTIFICATION_PAGE = "/passport/h5/certification";

    /** Third-party channels accounts are bound to: uid -> channels (starting from the data's "auths"). */
    public static final Map<Long, java.util.Set<String>> BOUND = new ConcurrentHashMap<>();
    /** The third-party channels this passport knows. */
    static final String[] AUTH_CHANNELS = {"wechat", "alipay"};

    /** A login with a number an older account had (the data's "recycled"): the user must verify or appeal. */
    static final int ERR_SECONDARY_NUMBER = 41071;
    /** The verification session is unknown or over. */
    static final int ERR_VERIFY_SESSION = 41072;
    /** Verification sessions of such logins: session id -> number. */
    static final Map<String, String> VERIFY_SESSIONS = new ConcurrentHashMap<>();
    /** Numbers whose new user won the appeal: they belong to a new account from then on. */
    public static final java.util.Set<String> APPEALED = ConcurrentHashMap.newKeySet();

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
        server.route(BASE + "signInByPassword", r -> BackendServer.Response.json(signInByPassword(q(r)).toString()));
        server.route(BASE + "forgetPassword", r -> BackendServer.Response.json(forgetPassword(q(r)).toString()));
        server.route(BASE + "setPassword", r -> BackendServer.Response.json(setPassword(q(r)).toString()));
        server.route(BASE + "resetPassword", r -> BackendServer.Response.json(resetPassword(q(r)).toString()));
        server.route(BASE + "getVerifyTypes", r -> BackendServer.Response.json(getVerifyTypes(q(r)).toString()));
        server.route(BASE + "setCell", r -> BackendServer.Response.json(setCell(q(r)).toString()));
        server.route(BASE + "getEmailInfo", r -> BackendServer.Response.json(getEmailInfo(q(r)).toString()));
        server.route(BASE + "activateEmail", r -> BackendServer.Response.json(activateEmail(q(r)).toString()));
        server.route(BASE + "resetEmail", r -> BackendServer.Response.json(resetEmail(q(r)).toString()));
        server.route(BASE + "checkUserIdentityStatus", r -> BackendServer.Response.json(checkIdentity(q(r)).toString()));
        server.route(BASE + "getIdentity", r -> BackendServer.Response.json(getIdentity(q(r)).toString()));
        server.route(BASE + "signInByFace", r -> BackendServer.Response.json(signInByFace(q(r)).toString()));
        server.route(BASE + "getAllBizStatus", r -> BackendServer.Response.json(getAllBizStatus(q(r)).toString()));
        server.route(BASE + "activeBizAccount", r -> BackendServer.Response.json(activeBizAccount(q(r)).toString()));
        server.route(BASE + "signInByCode", r -> BackendServer.Response.json(signInByCode(q(r)).toString()));
        server.route(BASE + "getPostLoginAction", r -> BackendServer.Response.json(postLoginAction(q(r), r.headers.get("host")).toString()));
        server.route(BASE + "getUserIdentityStatus", r -> BackendServer.Response.json(identityStatus(q(r)).toString()));
        server.route(CERTIFICATION_PAGE, LoginEndpoints::certificationPage);
        server.route(BASE + "confirmQRCodeLogin", r -> BackendServer.Response.json(confirmQrLogin(q(r)).toString()));
        server.route(BASE + "deleteAccount", r -> BackendServer.Response.json(deleteAccount(q(r)).toString()));
        server.route(BASE + "signOff", r -> BackendServer.Response.json(signOff(q(r)).toString()));
        server.route(BASE + "getLoginType", r -> BackendServer.Response.json(getLoginType(q(r)).toString()));
        server.route(BASE + "newUserAppeal", r -> BackendServer.Response.json(newUserAppeal(q(r)).toString()));
        server.route(BASE + "getAuthList", r -> BackendServer.Response.json(getAuthList(q(r)).toString()));
        server.route(BASE + "ctrolAuth", r -> BackendServer.Response.json(ctrolAuth(q(r)).toString()));
        server.route(BASE + "getCaptcha", r -> BackendServer.Response.json(getCaptcha(q(r)).toString()));
        server.route(BASE + "verifyCaptcha", r -> BackendServer.Response.json(verifyCaptcha(q(r)).toString()));
        server.route(BASE + "sendToken", r -> BackendServer.Response.json(sendToken(q(r)).toString()));
    }

    /**
     * Which roles a number has and how each logs in: a known user's role from the data, a new number the first role
     * as a new user. A face-login account logs in by face (login_type 4, its backup way named), a number with a password
     * by password (login_type 2), the others by code (1).
     */
    static JsonObject gatekeeper(JsonObject q) throws Exception {
        String cell = cell(q);
        if (!cell.matches("1\\d{10}")) {
            return result(ERR_FORMAT, "手机号格式不正确");
        }
        JsonObject data = data();
        int role = 0;
        boolean face = false;
        boolean hasPassword = PASSWORDS.containsKey(cell);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (cell.equals(user.get("cell").getAsString())) {
                role = user.get("role").getAsInt();
                hasPassword |= user.has("passwordSha256");
                face = user.has("faceLogin") && user.get("faceLogin").getAsBoolean();
            }
        }
        boolean newUser = role == 0;
        if (newUser) {
            role = 1;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", role);
        entry.addProperty("text", data.getAsJsonObject("roles").get(String.valueOf(role)).getAsString());
        entry.addProperty("login_type", face ? LOGIN_TYPE_FACE : hasPassword ? LOGIN_TYPE_PASSWORD : LOGIN_TYPE_CODE);
        com.google.gson.JsonArray roles = new com.google.gson.JsonArray();
        roles.add(entry);
        JsonObject out = result(0, "ok");
        out.add("roles", roles);
        out.addProperty("usertype", newUser ? 1 : 0);
        if (face) {
            // The other way such an account logs in: password when it has one, else code.
            out.addProperty("backUpEntry", String.valueOf(hasPassword ? LOGIN_TYPE_PASSWORD : LOGIN_TYPE_CODE));
        }
        return out;
    }

    /**
     * The steps a fresh login still has to go through: an account the data marks to certify its real name, and that
     * has not yet, gets the certification step (the data's texts, this passport's certification page); others none.
     */
    static JsonObject postLoginAction(JsonObject q, String host) throws Exception {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        com.google.gson.JsonArray actions = new com.google.gson.JsonArray();
        for (JsonElement e : data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("uid").getAsLong() == uid && user.has("certify") && !CERTIFIED.contains(uid)) {
                JsonObject config = data().getAsJsonObject("certification").deepCopy();
                config.addProperty("url", "http://" + host + CERTIFICATION_PAGE);
                JsonObject action = new JsonObject();
                action.addProperty("action", "certification");
                action.addProperty("skip", user.get("certify").getAsString().equals("skippable"));
                action.add("config", config);
                actions.add(action);
            }
        }
        JsonObject out = result(0, "ok");
        out.add("actions", actions);
        return out;
    }

    /** Whether the ticket's account has certified its real name: status 0 yes, 1 not yet. */
    static JsonObject identityStatus(JsonObject q) {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        JsonObject out = result(0, "ok");
        out.addProperty("status", CERTIFIED.contains(uid) ? 0 : 1);
        return out;
    }

    /**
     * The certification page the app opens with the account's ticket: a form for the name and ID number; its post
     * certifies the ticket's account when both are given and the ID number has 18 characters.
     */
    static BackendServer.Response certificationPage(BackendServer.Request r) throws Exception {
        Map<String, String> form = new java.util.HashMap<>();
        String fields = "POST".equals(r.method) ? r.bodyText() : r.query == null ? "" : r.query;
        for (String kv : fields.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                form.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        Long uid = TICKETS.get(form.getOrDefault("ticket", ""));
        String page;
        if (uid == null) {
            page = "ticket is not valid";
        } else if (!"POST".equals(r.method)) {
            page = "<form method=post><input type=hidden name=ticket value=" + form.get("ticket")
                    + "><input name=name><input name=id_no><button>提交</button></form>";
        } else if (form.getOrDefault("name", "").isEmpty() || form.getOrDefault("id_no", "").length() != 18) {
            page = "姓名或身份证号不正确";
        } else {
            CERTIFIED.add(uid);
            page = "认证完成";
        }
        return new BackendServer.Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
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
        JsonObject user = user(cell);
        if (user != null && user.has("recycled")) {
            // The number an older account had: the login waits for the user to verify or appeal.
            String session = UUID.randomUUID().toString();
            VERIFY_SESSIONS.put(session, cell);
            JsonObject out = result(ERR_SECONDARY_NUMBER, "该手机号已被其他账号使用过");
            out.addProperty("uid", uidOf(cell));
            out.addProperty("verifySessionId", session);
            return out;
        }
        return signIn(cell, str(q, "model"), LOGIN_TYPE_CODE);
    }

    /**
     * A new user's appeal for a number an older account had: without a code it asks for the one sent to the number
     * (41000); with it the number goes to a new account, which is logged in.
     */
    static JsonObject newUserAppeal(JsonObject q) throws Exception {
        String cell = VERIFY_SESSIONS.get(str(q, "verify_session_id"));
        if (cell == null) {
            return result(ERR_VERIFY_SESSION, "验证已过期，请重新登录");
        }
        String code = str(q, "code");
        if (code.isEmpty()) {
            return result(ERR_CONFIRM, "confirm with the code sent to the number");
        }
        String sent = SENT_CODES.get(cell);
        if (sent == null) {
            return result(ERR_NO_CODE, "no code was sent to this number");
        }
        if (!sent.equals(code)) {
            return result(ERR_CODE, "wrong code");
        }
        SENT_CODES.remove(cell);
        VERIFY_SESSIONS.values().remove(cell);
        APPEALED.add(cell);
        return signIn(cell, str(q, "model"), LOGIN_TYPE_CODE);
    }

    /** Issues a ticket for the number's user (a new user gets a uid from the number) and keeps how the device logged in. */
    static JsonObject signIn(String cell, String model, int loginType) throws Exception {
        JsonObject user = user(cell);
        boolean newUser = user == null;
        long uid = uidOf(cell);
        int role = newUser ? 1 : user.get("role").getAsInt();
        String ticket = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(ticket, uid);
        LAST_LOGIN.put(model, new String[]{String.valueOf(loginType), cell.substring(0, 3) + "****" + cell.substring(7)});
        JsonObject out = result(0, "ok");
        out.addProperty("ticket", ticket);
        out.addProperty("uid", uid);
        out.addProperty("cell", cell);
        out.addProperty("role", role);
        out.addProperty("usertype", newUser ? 1 : 0);
        return out;
    }

    /**
     * A forgotten password: the code sent to the number first (answered with 41004, the code stays), then the code
     * with the new password, which is kept and logs the user in.
     */
    static JsonObject forgetPassword(JsonObject q) throws Exception {
        String cell = cell(q);
        String sent = SENT_CODES.get(cell);
        if (sent == null) {
            return result(ERR_NO_CODE, "no code was sent to this number");
        }
        if (!sent.equals(str(q, "code"))) {
            return result(ERR_CODE, "wrong code");
        }
        String password = password(q, "new_password");
        if (password.isEmpty()) {
            return result(ERR_SET_PASSWORD, "请设置新密码");
        }
        SENT_CODES.remove(cell);
        PASSWORDS.put(cell, sha256(password));
        return signIn(cell, str(q, "model"), LOGIN_TYPE_PASSWORD);
    }

    /** How the ticket's account is checked before a change of phone: a live ticket needs no more (41077). */
    static JsonObject getVerifyTypes(JsonObject q) {
        return TICKETS.containsKey(str(q, "ticket")) ? result(ERR_NO_CHECK, "no further check") : result(ERR_TICKET, "ticket is not valid");
    }

    /**
     * Moves the account (uid, its number) to a new number once the code sent to the new number is confirmed.
     */
    static JsonObject setCell(JsonObject q) throws Exception {
        String cell = cell(q);
        String newCell = str(q, "new_cell");
        if (newCell.isEmpty() && !str(q, "new_cell_encrypted").isEmpty()) {
            newCell = rsaOpen(str(q, "new_cell_encrypted"));
        }
        if (!newCell.matches("1\\d{10}") || newCell.equals(cell)) {
            return result(ERR_CELL, "invalid phone number");
        }
        JsonElement uid = q.get("uid");
        if (uid == null || uid.getAsLong() != uidOf(cell)) {
            return result(ERR_TICKET, "the number is not the account's");
        }
        String sent = SENT_CODES.get(newCell);
        if (sent == null) {
            return result(ERR_NO_CODE, "no code was sent to this number");
        }
        if (!sent.equals(str(q, "code"))) {
            return result(ERR_CODE, "wrong code");
        }
        if (user(newCell) != null && !(q.has("skip") && q.get("skip").getAsBoolean())) {
            // The new number is another account's: the app asks the user to confirm taking it over (skip).
            JsonObject out = result(ERR_SNATCH, "该手机号已绑定其他账号");
            JsonObject prompt = new JsonObject();
            prompt.addProperty("title", "该手机号已绑定其他账号");
            prompt.addProperty("warnMsg", "继续绑定后，原账号将无法再用该手机号登录");
            prompt.addProperty("buttonText", "继续绑定");
            out.add("prompt", prompt);
            return out;
        }
        SENT_CODES.remove(newCell);
        if (MOVED_CELLS.containsKey(uid.getAsLong())) {
            // An account moves to a new number once: the app shows the passport's prompt page.
            JsonObject out = result(ERR_CELL_CHANGED, "该账号已修改过手机号");
            JsonObject prompt = new JsonObject();
            prompt.addProperty("title", "该账号已修改过手机号");
            prompt.addProperty("warnMsg", "账号的手机号只能修改一次，如需帮助请联系客服");
            prompt.addProperty("buttonText", "我知道了");
            out.add("prompt", prompt);
            return out;
        }
        MOVED_CELLS.put(uid.getAsLong(), newCell);
        return result(0, "ok");
    }

    /** The ticket's account's email and whether it is activated (this passport never sees the mail's link opened). */
    static JsonObject getEmailInfo(JsonObject q) {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        JsonObject out = result(0, "ok");
        out.addProperty("email", EMAILS.getOrDefault(uid, ""));
        out.addProperty("email_status", 0);
        out.addProperty("activation_time", 0);
        return out;
    }

    /** Sends the activation mail to the ticket's account's email (kept as sent). */
    static JsonObject activateEmail(JsonObject q) {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        if (!EMAILS.containsKey(uid)) {
            return result(ERR_EMAIL, "no email to activate");
        }
        ACTIVATION_SENT.put(uid, System.currentTimeMillis() / 1000);
        return result(0, "ok");
    }

    /**
     * A new email for the ticket's account: without a code the passport asks for the one sent to the account's number
     * (41000); with it the email is kept.
     */
    static JsonObject resetEmail(JsonObject q) throws Exception {
        String cell = ticketCell(q);
        if (cell == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        String email = str(q, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            return result(ERR_EMAIL, "invalid email");
        }
        String code = str(q, "code");
        if (code.isEmpty()) {
            return result(ERR_CONFIRM, "confirm with the code sent to the account's phone");
        }
        String sent = SENT_CODES.get(cell);
        if (sent == null) {
            return result(ERR_NO_CODE, "no code was sent to this number");
        }
        if (!sent.equals(code)) {
            return result(ERR_CODE, "wrong code");
        }
        SENT_CODES.remove(cell);
        EMAILS.put(uidOf(cell), email);
        JsonObject out = result(0, "ok");
        out.addProperty("email", email);
        return out;
    }

    /**
     * Whether the typed name and ID number (plain, or RSA-encrypted like the cell) are the number's user's, as the
     * data file keeps them.
     */
    static JsonObject checkIdentity(JsonObject q) throws Exception {
        JsonObject user = user(cell(q));
        if (str(q, "name").isEmpty() && str(q, "id_no").isEmpty() && str(q, "id_no_encrypted").isEmpty()) {
            // Only the number: whether its account has the real-name data a face check compares with.
            return user != null && user.has("idNo") ? result(0, "ok") : result(ERR_NO_IDENTITY, "该手机号未实名认证");
        }
        String idNo = str(q, "id_no").isEmpty() && !str(q, "id_no_encrypted").isEmpty() ? rsaOpen(str(q, "id_no_encrypted")) : str(q, "id_no");
        if (user == null || !user.has("idNo") || !user.get("idNo").getAsString().equalsIgnoreCase(idNo)
                || !user.get("name").getAsString().equals(str(q, "name"))) {
            return result(ERR_IDENTITY, "姓名与身份证号不匹配");
        }
        return result(0, "ok");
    }

    /** The account a number belongs to, found for a user who lost the phone: 41009 when no account has the number. */
    static JsonObject getIdentity(JsonObject q) throws Exception {
        return user(cell(q)) != null ? result(0, "ok") : result(ERR_NO_ACCOUNT, "未找到该手机号的账号");
    }

    /**
     * Face login: the face check runs in the app's face SDK, which reports to the real passport; this stand-in has no
     * such report, so it always answers with a new check's session (41030).
     */
    static JsonObject signInByFace(JsonObject q) {
        JsonObject out = result(ERR_FACE_CHECK, "face check needed");
        out.addProperty("session_id", UUID.randomUUID().toString());
        out.addProperty("access_token", UUID.randomUUID().toString());
        return out;
    }

    /**
     * The businesses of the data file for the ticket's account: each with its authorization texts and status (0 active:
     * the account's own role or one it authorized, 1 not yet).
     */
    static JsonObject getAllBizStatus(JsonObject q) throws Exception {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        int role = 1;
        for (JsonElement e : data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                role = e.getAsJsonObject().get("role").getAsInt();
            }
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement e : data().getAsJsonArray("bizs")) {
            JsonObject biz = e.getAsJsonObject().deepCopy();
            int id = biz.get("biz_id").getAsInt();
            boolean active = id == role || ACTIVE_BIZ.getOrDefault(uid, java.util.Collections.emptySet()).contains(id);
            biz.addProperty("biz_status", active ? 0 : 1);
            list.add(biz);
        }
        JsonObject data = new JsonObject();
        data.add("biz_list", list);
        JsonObject out = result(0, "ok");
        out.add("data", data);
        return out;
    }

    /** The ticket's account authorizes a business. */
    static JsonObject activeBizAccount(JsonObject q) {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        ACTIVE_BIZ.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(q.get("biz_id").getAsInt());
        return result(0, "ok");
    }

    /** A logged-in user sets a password for the ticket's account. */
    static JsonObject setPassword(JsonObject q) throws Exception {
        String cell = ticketCell(q);
        if (cell == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        PASSWORDS.put(cell, sha256(password(q, "new_password")));
        return result(0, "ok");
    }

    /** A logged-in user changes the password: the old one must match. */
    static JsonObject resetPassword(JsonObject q) throws Exception {
        String cell = ticketCell(q);
        if (cell == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        String hash = passwordHash(cell);
        if (hash == null || !hash.equals(sha256(password(q, "password")))) {
            return result(ERR_OLD_PASSWORD, "旧密码错误");
        }
        PASSWORDS.put(cell, sha256(password(q, "new_password")));
        return result(0, "ok");
    }

    /** The request's cell when its ticket is live and was issued to that number's user. */
    private static String ticketCell(JsonObject q) throws Exception {
        Long uid = TICKETS.get(str(q, "ticket"));
        String cell = cell(q);
        return uid != null && uid == uidOf(cell) ? cell : null;
    }

    /** The SHA-256 of the number's password: one set here, else the data file's; null when it has none. */
    private static String passwordHash(String cell) throws Exception {
        String hash = PASSWORDS.get(cell);
        if (hash == null) {
            JsonObject user = user(cell);
            hash = user == null || !user.has("passwordSha256") ? null : user.get("passwordSha256").getAsString();
        }
        return hash;
    }

    /** A known number's uid, or the one a new number gets. */
    private static long uidOf(String cell) throws Exception {
        for (Map.Entry<Long, String> moved : MOVED_CELLS.entrySet()) {
            if (moved.getValue().equals(cell)) {
                return moved.getKey();
            }
        }
        JsonObject user = user(cell);
        return user != null ? user.get("uid").getAsLong() : 300000 + Math.abs(cell.hashCode() % 100000);
    }

    /**
     * Password login: the number's password (sent plain, or RSA-encrypted for password_encrypt_type 1 and 4) is checked
     * against the SHA-256 the data keeps, set by the data file or by a reset.
     */
    static JsonObject signInByPassword(JsonObject q) throws Exception {
        String cell = cell(q);
        String hash = passwordHash(cell);
        if (hash == null) {
            return result(ERR_NO_PASSWORD, "此账号未设置密码，请使用验证码登录");
        }
        if (WRONG_PASSWORDS.getOrDefault(cell, 0) >= CAPTCHA_AFTER && !CAPTCHA_PASSED.remove(cell)) {
            return result(ERR_CAPTCHA, "请输入图形验证码");
        }
        if (!hash.equals(sha256(password(q, "password")))) {
            WRONG_PASSWORDS.merge(cell, 1, Integer::sum);
            return result(ERR_PASSWORD, "密码错误");
        }
        WRONG_PASSWORDS.remove(cell);
        return signIn(cell, str(q, "model"), LOGIN_TYPE_PASSWORD);
    }

    /** The ticket's account's bindings, kept from the data's "auths" on first sight. */
    private static java.util.Set<String> bound(long uid) throws Exception {
        if (!BOUND.containsKey(uid)) {
            java.util.Set<String> initial = ConcurrentHashMap.newKeySet();
            for (JsonElement e : data().getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("uid").getAsLong() == uid && user.has("auths")) {
                    user.getAsJsonArray("auths").forEach(channel -> initial.add(channel.getAsString()));
                }
            }
            BOUND.putIfAbsent(uid, initial);
        }
        return BOUND.get(uid);
    }

    /** Each channel this passport knows and whether the ticket's account is bound to it (status 1). */
    static JsonObject getAuthList(JsonObject q) throws Exception {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        java.util.Set<String> bound = bound(uid);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String channel : AUTH_CHANNELS) {
            JsonObject auth = new JsonObject();
            auth.addProperty("channel", channel);
            auth.addProperty("status", bound.contains(channel) ? 1 : 0);
            list.add(auth);
        }
        JsonObject out = result(0, "ok");
        out.add("auth_list", list);
        return out;
    }

    /** Binds the ticket's account to a channel with the channel's sign-in token, or unbinds it. */
    static JsonObject ctrolAuth(JsonObject q) throws Exception {
        Long uid = TICKETS.get(str(q, "ticket"));
        if (uid == null) {
            return result(ERR_TICKET, "ticket is not valid");
        }
        String channel = str(q, "auth_channel");
        if (!java.util.Arrays.asList(AUTH_CHANNELS).contains(channel)) {
            return result(ERR_AUTH, "unknown channel");
        }
        if ("bind".equals(str(q, "method"))) {
            if (str(q, "id_token").isEmpty()) {
                return result(ERR_AUTH, "no sign-in token");
            }
            bound(uid).add(channel);
        } else {
            bound(uid).remove(channel);
        }
        return result(0, "ok");
    }

    /** A new captcha for the number: four random digits, drawn into a PNG (Base64). */
    static JsonObject getCaptcha(JsonObject q) throws Exception {
        String cell = cell(q);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(RANDOM.nextInt(10));
        }
        CAPTCHAS.put(cell, text.toString());
        JsonObject out = result(0, "ok");
        out.addProperty("captcha", java.util.Base64.getEncoder().encodeToString(drawDigits(text.toString())));
        out.addProperty("secSessionId", UUID.randomUUID().toString());
        return out;
    }

    /** Whether the typed text is the number's last captcha; a wrong one is used up. */
    static JsonObject verifyCaptcha(JsonObject q) throws Exception {
        String cell = cell(q);
        String text = CAPTCHAS.remove(cell);
        if (text == null || !text.equals(str(q, "captcha_code"))) {
            return result(ERR_CAPTCHA_WRONG, "图形验证码错误");
        }
        CAPTCHA_PASSED.add(cell);
        return result(0, "ok");
    }

    /** Rows of the digits 0-9 in a 3x5 dot font, one bit a dot. */
    private static final int[] DIGITS = {075557, 022222, 071747, 071717, 055711, 074717, 074757, 071111, 075757, 075717};

    /** The digits drawn dark on light, each dot 4x4 pixels, as a PNG. */
    static byte[] drawDigits(String digits) throws java.io.IOException {
        int scale = 4;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage((digits.length() * 4 + 1) * scale, 7 * scale,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            int glyph = DIGITS[digits.charAt(i) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph >> ((4 - row) * 3 + (2 - col)) & 1) != 0) {
                        for (int dx = 0; dx < scale; dx++) {
                            for (int dy = 0; dy < scale; dy++) {
                                image.setRGB((1 + i * 4 + col) * scale + dx, (1 + row) * scale + dy, 0x202020);
                            }
                        }
                    }
                }
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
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
        out.addProperty("request_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                .format(new java.util.Date()));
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
        return rsaOpen(encrypted);
    }

    /** Opens what the app encrypted with the passport's public key. */
    static String rsaOpen(String encrypted) throws Exception {
        byte[] key = java.util.Base64.getDecoder().decode(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/data/passport_rsa_private.key")), StandardCharsets.US_ASCII).trim());
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA")
                .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(key)));
        return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    /** A password field of a request: plain for password_encrypt_type 0, else RSA-encrypted like the cell. */
    static String password(JsonObject q, String key) throws Exception {
        String value = str(q, key);
        JsonElement type = q.get("password_encrypt_type");
        return type == null || type.getAsInt() == 0 || value.isEmpty() ? value : rsaOpen(value);
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject user(String cell) throws Exception {
        if (APPEALED.contains(cell)) {
            return null; // the number's new account is not the data's
        }
        for (JsonElement e : data().getAsJsonArray("users")) {
            if (cell.equals(e.getAsJsonObject().get("cell").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The parameters each path last received: path -> q (what the app sent). */
    public static final Map<String, JsonObject> RECEIVED = new ConcurrentHashMap<>();

    /** The request's q form field, a JSON object. */
    static JsonObject q(BackendServer.Request request) throws Exception {
        for (String kv : request.bodyText().split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && "q".equals(kv.substring(0, i))) {
                JsonObject q = JsonParser.parseString(URLDecoder.decode(kv.substring(i + 1), "UTF-8")).getAsJsonObject();
                RECEIVED.put(request.path, q);
                return q;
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
