package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the payment back-end (cashier pay info, withhold signing, pay channels, the old cashier's /ddpay pages,
 * the old pay SDK's top-up (prepay) page, the wallet). Payment is billing: every order is unpaid, every channel
 * unsigned and no user has a balance, unless a test's own call ({@link #setPayStatus}, {@link #setSignStatus},
 * {@link #setBalance}) says otherwise. Answers are computed from the request and stubs/backend/data/pay.json.
 */
public final class PayEndpoints implements BackendServer.Endpoints {

    /** 0 unpaid; a test may set another status for an order. */
    private static final Map<String, Integer> PAY_STATUS = new ConcurrentHashMap<>();
    /** 0 not signed; a test may set 1 (signed) for a channel. */
    private static final Map<String, Integer> SIGN_STATUS = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    /** The card channel's key that the app encrypts card data with; made once per run. */
    private static final RSAPublicKey CARD_KEY = cardKey();

    private static RSAPublicKey cardKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return (RSAPublicKey) generator.generateKeyPair().getPublic();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setPayStatus(String orderId, int status) {
        PAY_STATUS.put(orderId, status);
    }

    public static void setSignStatus(String channelId, int status) {
        SIGN_STATUS.put(channelId, status);
    }

    /** Gives a user (by token) a balance in cents for the old cashier; there is none unless a test's own call sets it. */
    public static void setBalance(String token, long fen) {
        BALANCE.put(token, fen);
    }

    /** Sets the wallet user's pay password; none is set unless a test's own call sets one, so every check is refused. */
    public static void setPayPassword(String password) {
        payPassword = password;
    }

    /** The last SMS code the card service would have texted (the stand-in sends no text message). */
    public static String lastSmsCode() {
        return lastSmsCode;
    }

    public static void reset() {
        SMS_CODES.clear();
        lastSmsCode = null;
        BALANCE.clear();
        PAY_STATUS.clear();
        SIGN_STATUS.clear();
        DEFAULT_CHANNEL.clear();
        AUTO_PAY_CLOSED.clear();
        UNLINKED.clear();
        payPassword = null;
    }

    /** The SMS codes of the China card-add flow, by the request's action id. */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static volatile String lastSmsCode;
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** The old cashier's balances in cents, by user token. */
    private static final Map<String, Long> BALANCE = new ConcurrentHashMap<>();
    /** The user's default (first-used) channel; only a signed channel can become it. */
    private static final Map<String, String> DEFAULT_CHANNEL = new ConcurrentHashMap<>();
    /** The wallet user's pay password (none unless a test sets one) and the key pair the password comes under. */
    private static volatile String payPassword;
    private static final java.security.KeyPair PWD_KEYS = pwdKeys();

    private static java.security.KeyPair pwdKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The international cards the user unlinked, by card index. */
    private static final Map<String, Boolean> UNLINKED = new ConcurrentHashMap<>();
    /** Auto-pay switches the user turned off, by id. */
    private static final Map<String, Boolean> AUTO_PAY_CLOSED = new ConcurrentHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // the China card-add flow: countries of the card's phone, an SMS code to the phone, the bind with the code
        server.route("/web_wallet/passenger/card/country/list", r -> {
            Map<String, Object> answer = ok();
            answer.put("country_list", data().get("card_countries"));
            return json(answer);
        });
        server.route("/web_wallet/passenger/card/verifycode/send", r -> {
            Map<String, String> p = params(r);
            boolean card = !p.getOrDefault("card_no", "").isEmpty() || !p.getOrDefault("card_id", "").isEmpty();
            if (p.getOrDefault("phone", "").isEmpty() || !card) {
                return json(error(10601, "phone and card are needed"));
            }
            String actionId = java.util.UUID.randomUUID().toString();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS_CODES.put(actionId, code);
            lastSmsCode = code;
            Map<String, Object> answer = ok();
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("action_id", actionId);
            answer.put("extraValueMap", extra);
            return json(answer);
        });
        server.route("/web_wallet/passenger/card/verifycode/check", r -> {
            Map<String, String> p = params(r);
            if (!p.getOrDefault("verify_code", "").equals(SMS_CODES.get(p.getOrDefault("action_id", "")))) {
                return json(error(10609, "wrong verification code"));
            }
            // a pay token would let the card pay: this service pays nothing
            return json(error(10611, "card payment is not available"));
        });
        server.route("/web_wallet/passenger/card/bind", r -> {
            Map<String, String> p = params(r);
            if (!p.getOrDefault("verify_code", "").equals(SMS_CODES.get(p.getOrDefault("action_id", "")))) {
                return json(error(10609, "wrong verification code"));
            }
            if (p.getOrDefault("card_info", "").isEmpty() || p.getOrDefault("encrypt_key", "").isEmpty()) {
                return json(error(10002, "card data not encrypted"));
            }
            Map<String, Object> answer = ok();
            answer.putAll((Map<String, Object>) data().get("sign_polling"));
            return json(answer);
        });
        server.route("/web_wallet/passenger/card/bind/query", r -> {
            Map<String, String> p = params(r);
            Map<String, Object> answer = ok();
            answer.put("status", SIGN_STATUS.getOrDefault(String.valueOf(p.get("channel_id")), 0));
            return json(answer);
        });
        server.route("/web_wallet/passenger/withholdSignInfo", r -> json(signList()));
        server.route("/web_wallet/v1/wallet/second/couponList", r -> json(walletPage("Coupons", "Available", coupons())));
        server.route("/web_wallet/v1/wallet/second/insuranceList", r -> json(walletPage("Insurance", "Policies",
                (List<Map<String, Object>>) wallet().get("insurance"))));
        server.route("/web_wallet/v1/wallet/home/query", r -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("title", "Wallet");
            page.put("list", walletModules());
            Map<String, Object> answer = ok();
            answer.put("data", page);
            return json(answer);
        });
        // the older wallet page: its entries in groups, the user's balance (by the token in walletParam, 0 unless a
        // test's own call gives one), then a row per wallet module
        server.route("/web_wallet/external/wallet/all_entries/query", r -> {
            Map<String, Object> walletParam = GSON.fromJson(params(r).getOrDefault("walletParam", "{}"),
                    new TypeToken<Map<String, Object>>() { }.getType());
            long balance = BALANCE.getOrDefault(String.valueOf(walletParam.get("token")), 0L);
            List<Map<String, Object>> modules = new ArrayList<>();
            for (Map<String, Object> m : walletModules()) {
                modules.add(walletEntry(modules.size() + 2, (String) m.get("moduleName"), (String) m.get("moduleDesc"),
                        (String) m.get("moduleUrl")));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("title", "Wallet");
            page.put("allEntries", List.of(List.of(walletEntry(1, "Balance", money(balance), null)), modules));
            Map<String, Object> answer = ok();
            answer.put("data", page);
            return json(answer);
        });
        // the wallet home: the user's balance (the old cashier's, by token), the coupons that can be used, the insurance
        // and the payment methods with how many are password-free
        server.route("/web_wallet/v2/wallet/home", r -> {
            long balance = BALANCE.getOrDefault(String.valueOf(params(r).get("token")), 0L);
            List<Map<String, Object>> coupons = coupons();
            Map<String, Object> asset = homeItem("Total assets", money(balance), null, null);
            List<Map<String, Object>> assetItems = new ArrayList<>();
            assetItems.add(homeItem("Balance", money(balance), null, null));
            assetItems.add(homeItem("Coupons", String.valueOf(coupons.size()), null, "OneTravel://one/coupons_List"));
            asset.put("assetItemList", assetItems);
            List<Map<String, Object>> discounts = new ArrayList<>();
            for (Map<String, Object> c : coupons) {
                discounts.add(homeItem(String.valueOf(c.get("name")), null, String.valueOf(c.get("subName")), "OneTravel://one/coupons_List"));
            }
            List<Map<String, Object>> permanent = new ArrayList<>();
            for (Map<String, Object> i : (List<Map<String, Object>>) wallet().get("insurance")) {
                permanent.add(homeItem(String.valueOf(i.get("name")), String.valueOf(((Map<String, Object>) i.get("value")).get("text")),
                        String.valueOf(i.get("subName")), "OneTravel://one/insurance_list"));
            }
            int signed = 0;
            for (Map<String, Object> c : signChannels()) {
                signed += signStatusOf(((Number) c.get("channel_id")).intValue()) == 1 ? 1 : 0;
            }
            List<Map<String, Object>> recommended = new ArrayList<>();
            recommended.add(homeItem("Password-free payment", null, signed + " on", "OneTravel://one/payment_method"));
            Map<String, Object> financial = new LinkedHashMap<>();
            financial.put("name", "Services");
            financial.put("permanentList", permanent);
            financial.put("recommendedList", recommended);
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("title", "Wallet");
            home.put("asset", asset);
            home.put("discountItemList", discounts);
            home.put("adList", new ArrayList<>());
            home.put("financial", financial);
            home.put("pay", homeItem("Payment methods", null, null, "OneTravel://one/payment_method"));
            Map<String, Object> answer = ok();
            answer.put("data", home);
            return json(answer);
        });
        server.route("/web_wallet/passenger/setDefaultChannel", r -> {
            String channel = params(r).get("channel_id");
            if (channel == null || signChannelOf(channel) == null) {
                return json(error(10001, "unknown channel " + channel));
            }
            if (signStatusOf(channel) != 1) {
                return json(error(10602, "password-free payment of this channel is not on"));
            }
            DEFAULT_CHANNEL.put("user", channel);
            Map<String, Object> answer = ok();
            answer.put("channel_id", Integer.parseInt(channel));
            answer.put("dialog_msg", signChannelOf(channel).get("title") + " is now used first");
            return json(answer);
        });
        server.route("/web_wallet/external/card/autopay/set", r -> {
            Map<String, String> p = params(r);
            String id = p.get("cardCategory");
            boolean known = false;
            for (Map<String, Object> a : (List<Map<String, Object>>) data().get("auto_pay")) {
                known |= String.valueOf(a.get("id")).equals(id);
            }
            if (!known) {
                return json(error(10001, "unknown auto-pay " + id));
            }
            AUTO_PAY_CLOSED.put(id, "1".equals(p.get("close")));
            return json(ok());
        });
        server.route("/web_wallet/passenger/withholdCancel", r -> {
            String channel = params(r).get("channel_id");
            if (channel == null || channelOf(channel) == null) {
                return json(error(10001, "unknown channel " + channel));
            }
            if (signStatusOf(channel) == 0) {
                return json(error(10601, "password-free payment of this channel is not on"));
            }
            SIGN_STATUS.put(channel, 0);
            DEFAULT_CHANNEL.remove("user", channel);
            Map<String, Object> answer = ok();
            answer.put("hint_msg", "Password-free payment is off");
            return json(answer);
        });
        // the international wallet's cards: a pending card (status 2) is verified by the code of a small charge, which
        // the stand-in never confirms; a linked card (status 1) can be unlinked
        server.route("/web_wallet/international/external/card/withdraw/page", r -> {
            Map<String, Object> card = globalCard(params(r).get("card_index"));
            if (card == null || ((Number) card.get("status")).intValue() != 2) {
                return json(withdraw(100001, card == null ? "Unknown card" : "This card needs no verification"));
            }
            return json(withdraw(100003, "We charged a small amount to the card ****. Enter the code on your statement."));
        });
        server.route("/web_wallet/international/external/card/withdraw/apply", r -> {
            Map<String, Object> card = globalCard(params(r).get("card_index"));
            if (card == null || ((Number) card.get("status")).intValue() != 2) {
                return json(withdraw(100001, "This card needs no verification"));
            }
            Map<String, Object> answer = withdraw(100002, "Charging the card");
            Map<String, Object> polling = new LinkedHashMap<>();
            polling.put("maxPollingTimes", 2);
            polling.put("pollingFrequency", 1);
            ((Map<String, Object>) answer.get("content")).put("extend", java.util.Collections.singletonList(polling));
            return json(answer);
        });
        server.route("/web_wallet/international/external/card/withdraw/poll", r ->
                json(withdraw(100001, "Enter the code of the charge on the card ****")));
        server.route("/web_wallet/international/external/card/withdraw/verify", r -> {
            Map<String, String> p = params(r);
            if (globalCard(p.get("card_index")) == null) {
                return json(withdraw(100003, "Unknown card"));
            }
            return json(withdraw(100002, "The code does not match the charge"));
        });
        server.route("/web_wallet/international/external/card/unbind/check", r -> {
            Map<String, String> p = params(r);
            Map<String, Object> card = globalCard(p.get("oid"));
            if (card == null || ((Number) card.get("status")).intValue() != 1 || UNLINKED.containsKey(p.get("oid"))) {
                return json(error(10601, "This card is not linked"));
            }
            Map<String, Object> answer = error(10602, "");
            String no = String.valueOf(card.get("card_no"));
            answer.put("dialog_content", "Remove the card ending " + no.substring(no.length() - 4) + "?");
            answer.put("encode_oid", p.get("oid"));
            return json(answer);
        });
        server.route("/web_wallet/international/external/card/unbind", r -> {
            String index = params(r).get("pub_key");
            Map<String, Object> card = globalCard(index);
            if (card == null || UNLINKED.containsKey(index)) {
                return json(error(10601, "This card is not linked"));
            }
            UNLINKED.put(index, Boolean.TRUE);
            Map<String, Object> answer = ok();
            answer.put("hint_msg", "The card is removed");
            return json(answer);
        });
        // the international wallet's balances: one account per currency of pay.json's global_balance; no user has any
        // balance unless a test's own call gives one (setBalance; a top-up is the payment provider's web page, which
        // the stand-in never pays)
        server.route("/web_wallet/international/external/wallet/all_balance/query", r -> {
            long fen = BALANCE.getOrDefault(String.valueOf(params(r).get("token")), 0L);
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (Map<String, Object> a : (List<Map<String, Object>>) data().get("global_balance")) {
                Map<String, Object> account = new LinkedHashMap<>(a);
                Map<String, Object> detail = new LinkedHashMap<>((Map<String, Object>) a.get("balanceDetail"));
                detail.put("value", money(Boolean.TRUE.equals(a.get("isActive")) ? fen : 0));
                account.put("balanceDetail", detail);
                accounts.add(account);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("allEntries", accounts);
            Map<String, Object> answer = ok();
            answer.put("data", page);
            return json(answer);
        });
        // the international wallet page: its balance (the user's, 0 unless a test's own call gives one), shortcuts,
        // addable pay methods and promotions from pay.json's global_wallet; the linked cards (global_cards, without
        // the unlinked ones: status 2 waits for its verification) and PayPal (182) when it is signed
        server.route("/web_wallet/international/external/wallet/v2/all_entries/query", r -> {
            long fen = BALANCE.getOrDefault(String.valueOf(params(r).get("token")), 0L);
            Map<String, Object> page = new LinkedHashMap<>((Map<String, Object>) data().get("global_wallet"));
            Map<String, Object> wallet = new LinkedHashMap<>((Map<String, Object>) page.get("wallet"));
            Map<String, Object> settings = new LinkedHashMap<>((Map<String, Object>) wallet.get("settings"));
            settings.put("title", money(fen));
            wallet.put("settings", settings);
            page.put("wallet", wallet);
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> card : (List<Map<String, Object>>) data().get("global_cards")) {
                if (!UNLINKED.containsKey(card.get("card_index"))) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("type", 150);
                    entry.put("cardName", "Card");
                    entry.put("cardNo", card.get("card_no"));
                    entry.put("cardIndex", card.get("card_index"));
                    entry.put("verify", ((Number) card.get("status")).intValue() == 2 ? 1 : 0);
                    entries.add(entry);
                }
            }
            if (signStatusOf(182) == 1) {
                Map<String, Object> paypal = new LinkedHashMap<>();
                paypal.put("type", 182);
                paypal.put("cardName", "PayPal");
                paypal.put("action", 1);
                entries.add(paypal);
            }
            Map<String, Object> entryList = new LinkedHashMap<>((Map<String, Object>) page.get("entryList"));
            entryList.put("entries", entries);
            page.put("entryList", entryList);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("message", "");
            answer.put("data", page);
            return json(answer);
        });
        // the international wallet's pay methods: the balance (the user's, 0.00 unless a test gives one), the linked
        // cards (a pending card has card_status 1), PayPal with its sign state (the stand-in never signs it), cash
        server.route("/web_wallet/international/external/wallet/all_entries/query", r -> {
            Map<String, Object> conf = (Map<String, Object>) data().get("global_pay_methods");
            long fen = BALANCE.getOrDefault(String.valueOf(params(r).get("token")), 0L);
            List<Map<String, Object>> channels = new ArrayList<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) conf.get("channels")) {
                Map<String, Object> channel = new LinkedHashMap<>(c);
                int id = ((Number) c.get("channel_id")).intValue();
                channel.put("channel_id", id);
                channel.put("sign_status", signStatusOf(id));
                if (id == 120) {
                    channel.put("value", money(fen));
                }
                if (id == 150) {
                    List<Map<String, Object>> cards = new ArrayList<>();
                    for (Map<String, Object> g : (List<Map<String, Object>>) data().get("global_cards")) {
                        if (UNLINKED.containsKey(String.valueOf(g.get("card_index")))) {
                            continue;
                        }
                        Map<String, Object> card = new LinkedHashMap<>();
                        card.put("card_index", g.get("card_index"));
                        card.put("card_no", g.get("card_no"));
                        card.put("card_status", ((Number) g.get("status")).intValue() == 2 ? 1 : 0);
                        cards.add(card);
                    }
                    channel.put("channel_sub_values", cards);
                }
                channels.add(channel);
            }
            Map<String, Object> methods = new LinkedHashMap<>();
            methods.put("type", 1);
            methods.put("name", conf.get("methods_name"));
            methods.put("url", conf.get("rules_url"));
            methods.put("channels", channels);
            Map<String, Object> others = new LinkedHashMap<>();
            others.put("type", 24);
            others.put("name", conf.get("other_name"));
            others.put("channels", conf.get("others"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("title", conf.get("title"));
            page.put("allEntries", java.util.Arrays.asList(methods, others));
            Map<String, Object> answer = ok();
            answer.put("data", page);
            return json(answer);
        });
        // a wallet sign (PayPal, PayPay) cancelled by its id; only a signed one can be
        server.route("/web_wallet/international/external/sign/cancel", r -> {
            String id = params(r).get("sign_id");
            if (signStatusOf(id) != 1) {
                return json(error(10601, "This account is not linked"));
            }
            SIGN_STATUS.put(id, 0);
            return json(ok());
        });
        // the in-house wallet's pay password: the key it comes under (RSA, X.509 in Base64) and its check
        server.route("/usercenter/app/user/api/pay/password/get_enc_key", r -> {
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("enc_key_id", "pwd-key-1");
            key.put("enc_alg_type", 1);
            key.put("enc_key", java.util.Base64.getEncoder().encodeToString(PWD_KEYS.getPublic().getEncoded()));
            Map<String, Object> answer = ok();
            answer.put("data", key);
            return json(answer);
        });
        server.route("/usercenter/app/user/api/pay/password/verify", r -> {
            Map<String, String> p = params(r);
            String password = p.get("pay_password");
            if ("1".equals(p.get("enc_alg_type"))) {
                try {
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, PWD_KEYS.getPrivate());
                    password = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(password)), StandardCharsets.UTF_8);
                } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
                    return json(error(40002, "The password could not be read"));
                }
            }
            if (payPassword == null || !payPassword.equals(password)) {
                return json(error(40001, "The pay password is wrong"));
            }
            Map<String, Object> answer = ok();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("verified", true);
            answer.put("data", data);
            return json(answer);
        });
        server.route("/gulfstream/pay/v1/client/getPayBasicInfo", r -> {
            Map<String, String> p = params(r);
            String oid = first(p, "oid", "order_id", "out_trade_id");
            if (oid == null || oid.isEmpty()) {
                return json(error(101, "missing order id"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oid", oid);
            data.put("product_id", p.get("product_id"));
            data.put("pay_status", PAY_STATUS.getOrDefault(oid, 0));
            data.put("total_fee", ((Number) data().get("fee_per_order_fen")).intValue());
            data.put("channels", data().get("channels"));
            Map<String, Object> answer = ok();
            answer.put("pay_status", data.get("pay_status"));
            answer.put("downgrade", 0);
            answer.put("block_type", 0);
            answer.put("data", data);
            return json(answer);
        });
        server.route("/web_wallet/passenger/withholdSign", r -> {
            Map<String, String> p = params(r);
            String channel = p.get("channel_id");
            if (channel == null || channelOf(channel) == null) {
                return json(error(10001, "unknown channel " + channel));
            }
            Map<String, Object> answer = ok();
            if (p.containsKey("bankcard_info")) {
                // a card bind: the card must come encrypted with the card key; it is then checked by polling
                if (!String.valueOf(p.get("bankcard_info")).startsWith("adyenan") || p.get("encrypt_key") == null) {
                    return json(error(10002, "card data not encrypted"));
                }
                answer.putAll((Map<String, Object>) data().get("sign_polling"));
                return json(answer);
            }
            // the sign page of the channel; it leads back to the app's return url without signing
            answer.put("sign_url_new", "http://127.0.0.1/sign?channel_id=" + channel + "&return_url=" + p.getOrDefault("return_url", ""));
            answer.putAll((Map<String, Object>) data().get("sign_polling"));
            return json(answer);
        });
        // the password-free sign sheet's channels: those not signed yet, the first one preselected
        server.route("/web_wallet/passenger/pay/withhold/newbee/channel/list", r -> {
            List<Integer> unsigned = new ArrayList<>();
            for (Map<String, Object> c : signChannels()) {
                int id = ((Number) c.get("channel_id")).intValue();
                if (signStatusOf(id) != 1) {
                    unsigned.add(id);
                }
            }
            Map<String, Object> answer = ok();
            answer.put("signChannels", unsigned);
            answer.put("default_channel", unsigned.isEmpty() ? -1 : unsigned.get(0));
            return json(answer);
        });
        server.route("/web_wallet/passenger/withhold/v1/channel/key/query", r -> {
            Map<String, Object> answer = ok();
            // the card channel's RSA key as exponent|modulus in hex
            answer.put("public_key", CARD_KEY.getPublicExponent().toString(16) + "|" + CARD_KEY.getModulus().toString(16).toUpperCase());
            return json(answer);
        });
        server.route("/web_wallet/passenger/withholdPollingQuery", r -> {
            Map<String, String> p = params(r);
            Map<String, Object> answer = ok();
            answer.put("channel_id", p.get("channel_id"));
            answer.put("polling_times", p.get("polling_times"));
            answer.put("sign_status", SIGN_STATUS.getOrDefault(String.valueOf(p.get("channel_id")), 0));
            return json(answer);
        });
        // the cashier's verify dialog (PayApi): a product line's channels, a channel's bind page and the identity check
        // after it; no identity is ever verified
        server.route("/web_wallet/passenger/pay/channel/list", r -> {
            List<Object> ids = new ArrayList<>(java.util.Arrays.asList(127, 128, 150));
            if (String.valueOf(params(r).get("params")).contains("businessChannelList")) {
                ids.add(153);
            }
            Map<String, Object> answer = ok();
            answer.put("channels", ids);
            answer.put("defaultChannel", 127);
            return json(answer);
        });
        server.route("/web_wallet/passenger/pay/channel/bind", r -> {
            Map<String, Object> answer = ok();
            answer.put("bindUrl", "http://127.0.0.1/bind?channel_id=" + params(r).get("channel_id"));
            return json(answer);
        });
        server.route("/web_wallet/passenger/pay/channel/identity/verify", r -> {
            Map<String, Object> answer = ok();
            answer.put("idnetityExist", 0);
            return json(answer);
        });
        // the old cashier (/ddpay): the payment page, a price trial, a pay request and the pay status of an order
        server.route("/ddpay/payMain", r -> {
            Map<String, String> p = params(r);
            String oid = orderId(p);
            Long price = orderPrice(oid);
            if (price == null) {
                return json(error(101, "unknown order " + oid));
            }
            long total = BALANCE.getOrDefault(String.valueOf(p.get("token")), 0L);
            long used = Math.min(total, price);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("price", price);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("totalAmount", total);
            account.put("balanceAmount", used);
            account.put("isBalanceChecked", total > 0 ? 1 : 0);
            account.put("balanceText", "Balance");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : channels()) {
                if (((List<?>) ddpay().get("channels")).contains(c.get("channel_id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("channelID", ((Number) c.get("channel_id")).intValue());
                    item.put("channelName", c.get("name"));
                    item.put("isLatestPayed", "0");
                    list.add(item);
                }
            }
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("extChannelInfoList", list);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("orderVO", order);
            page.put("accountVO", account);
            page.put("channelVO", channel);
            page.put("payVO", payVO(oid, price, total > 0 ? used : 0, 0, null));
            // the coupon row: none chosen yet; it can be opened while the user has coupons
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("dcqText", "Coupon");
            coupon.put("dcqStatus", ((List<?>) ddpay().get("coupons")).isEmpty() ? -1 : 0);
            page.put("couponVO", coupon);
            Map<String, Object> answer = ok();
            answer.put("data", page);
            return json(answer);
        });
        server.route("/ddpay/payCalc", r -> {
            Map<String, String> p = params(r);
            String oid = orderId(p);
            Long price = orderPrice(oid);
            if (price == null || p.get("calc") == null) {
                return json(error(101, "unknown order " + oid));
            }
            Map<String, Object> calc = GSON.fromJson(p.get("calc"), new TypeToken<Map<String, Object>>() { }.getType());
            long total = BALANCE.getOrDefault(String.valueOf(p.get("token")), 0L);
            long used = ((Number) calc.getOrDefault("isBalanceChecked", 0)).intValue() == 1 ? Math.min(total, price) : 0;
            int channel = ((Number) calc.getOrDefault("payChannelId", 0)).intValue();
            calc.put("balanceAmount", used);
            Map<String, Object> trial = new LinkedHashMap<>();
            trial.put("calcVO", calc);
            trial.put("payVO", payVO(oid, price, used, channel, (String) calc.get("payChannelName")));
            Map<String, Object> answer = ok();
            answer.put("data", trial);
            return json(answer);
        });
        server.route("/ddpay/createPay", r -> {
            Map<String, String> p = params(r);
            String oid = orderId(p);
            Long price = orderPrice(oid);
            if (price == null || p.get("pay") == null) {
                return json(error(101, "unknown order " + oid));
            }
            String token = String.valueOf(p.get("token"));
            Map<String, Object> pay = GSON.fromJson(p.get("pay"), new TypeToken<Map<String, Object>>() { }.getType());
            long balancePart = 0;
            long channelPart = 0;
            int channel = 0;
            for (Map<String, Object> line : (List<Map<String, Object>>) pay.getOrDefault("payDetailList", new ArrayList<>())) {
                int id = ((Number) line.get("channelId")).intValue();
                long amount = ((Number) line.get("amount")).longValue();
                if (id == 0) {
                    balancePart += amount;
                } else {
                    channel = id;
                    channelPart += amount;
                }
            }
            if (balancePart + channelPart != price) {
                return json(error(3012, "the amounts do not add up to the order's price"));
            }
            if (balancePart > BALANCE.getOrDefault(token, 0L)) {
                return json(error(3009, "the balance is not enough"));
            }
            if (channelPart == 0) {
                // paid in full from the balance
                BALANCE.put(token, BALANCE.getOrDefault(token, 0L) - balancePart);
                PAY_STATUS.put(oid, 1);
                return json(error(3001, "paid"));
            }
            // the rest goes through the channel's app, which answers this server, never the app; the order stays unpaid
            Map<String, Object> extra = channelParams(oid, channelPart, channel);
            if (extra == null) {
                return json(error(3012, "channel " + channel + " is not offered"));
            }
            Map<String, Object> answer = ok();
            answer.put("data", extra);
            return json(answer);
        });
        // the old pay SDK's prepay (top-up) page: its offer and channels, a top-up order, and the order's status
        server.route("/web_wallet/external/component/prepay/detail", r -> {
            Map<String, Object> answer = ok();
            answer.putAll((Map<String, Object>) prepay().get("page"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : channels()) {
                if (((List<?>) prepay().get("channels")).contains(c.get("channel_id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("channelID", ((Number) c.get("channel_id")).intValue());
                    item.put("channelName", c.get("name"));
                    item.put("selectStatus", list.isEmpty());
                    list.add(item);
                }
            }
            answer.put("payChannels", list);
            return json(answer);
        });
        server.route("/web_wallet/external/component/prepay/recharge", r -> {
            Map<String, String> p = params(r);
            Map<String, Object> order = GSON.fromJson(p.getOrDefault("params", "{}"), new TypeToken<Map<String, Object>>() { }.getType());
            long amount = ((Number) order.getOrDefault("amount", 0)).longValue();
            int channel = ((Number) order.getOrDefault("channelId", 0)).intValue();
            if (amount <= 0) {
                return json(error(101, "no amount to top up"));
            }
            String oid = "prepay-" + Integer.toHexString((p.get("token") + amount + System.nanoTime()).hashCode());
            Map<String, Object> extra = ((List<?>) prepay().get("channels")).contains((double) channel)
                    ? channelParams(oid, amount, channel) : null;
            if (extra == null) {
                return json(error(3012, "channel " + channel + " is not offered"));
            }
            // the order stays unpaid: the channel's app answers this server, never the app
            Map<String, Object> answer = ok();
            answer.put("order_id", oid);
            answer.put("polling_times", prepay().get("polling_times"));
            answer.put("polling_frequency", prepay().get("polling_frequency"));
            answer.put("params", extra);
            return json(answer);
        });
        server.route("/web_wallet/external/card/recharge/result/query", r -> {
            Map<String, Object> answer = ok();
            answer.put("status", PAY_STATUS.getOrDefault(params(r).get("order_id"), 0));
            return json(answer);
        });
        // the old cashier's coupons for the payment page, a page at a time ("paging": {"page", "size"})
        server.route("/ddpay/getAvailableCoupons", r -> {
            Map<String, Object> paging = GSON.fromJson(params(r).getOrDefault("paging", "{}"),
                    new TypeToken<Map<String, Object>>() { }.getType());
            int page = ((Number) paging.getOrDefault("page", 1)).intValue();
            int size = ((Number) paging.getOrDefault("size", 10)).intValue();
            List<?> all = (List<?>) ddpay().get("coupons");
            int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
            Map<String, Object> answer = ok();
            answer.put("data", all.subList(from, Math.min(all.size(), from + size)));
            return json(answer);
        });
        server.route("/ddpay/queryPay", r -> {
            Map<String, String> p = params(r);
            String oid = orderId(p);
            Long price = orderPrice(oid);
            if (price == null) {
                return json(error(101, "unknown order " + oid));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", PAY_STATUS.getOrDefault(oid, 0));
            result.put("price", price);
            Map<String, Object> answer = ok();
            answer.put("data", result);
            return json(answer);
        });
        server.route("/web_wallet/passenger/withholdSign/channel/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : channels()) {
                Map<String, Object> item = new LinkedHashMap<>(c);
                String id = String.valueOf(((Number) c.get("channel_id")).intValue());
                item.put("channel_id", Integer.parseInt(id));
                item.put("sign_status", SIGN_STATUS.getOrDefault(id, 0));
                list.add(item);
            }
            Map<String, Object> answer = ok();
            answer.put("data", list);
            return json(answer);
        });
    }

    /** What is left to pay after the balance, and how: the balance line (channel 0) and the chosen channel's line. */
    private static Map<String, Object> payVO(String oid, long price, long balance, int channel, String channelName) {
        long cost = price - balance;
        List<Map<String, Object>> lines = new ArrayList<>();
        if (balance > 0) {
            lines.add(payLine(0, "Balance", balance));
        }
        if (cost > 0 && channel != 0) {
            lines.add(payLine(channel, channelName, cost));
        }
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("remark", oid);
        pay.put("payDetailList", lines);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("cost", cost);
        vo.put("payText", cost == 0 ? "Pay from the balance" : "Pay " + money(cost));
        vo.put("pay", pay);
        return vo;
    }

    private static Map<String, Object> homeItem(String name, String value, String desc, String link) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("value", value);
        item.put("desc", desc);
        item.put("linkUrl", link);
        return item;
    }

    private static String money(long fen) {
        return fen / 100 + "." + String.format("%02d", fen % 100);
    }

    private static Map<String, Object> payLine(int channel, String name, long amount) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("channelId", channel);
        line.put("name", name);
        line.put("amount", amount);
        return line;
    }

    /** The order id in the old cashier's "order" field (JSON). */
    private static String orderId(Map<String, String> p) {
        try {
            Map<String, Object> order = GSON.fromJson(p.get("order"), new TypeToken<Map<String, Object>>() { }.getType());
            return order == null ? null : String.valueOf(order.get("oid"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An order's price in cents from the data file, null for an unknown order. */
    @SuppressWarnings("unchecked")
    private static Long orderPrice(String oid) {
        Object price = ((Map<String, Object>) ddpay().get("orders")).get(oid);
        return price == null ? null : ((Number) price).longValue();
    }

    /** What a channel's app is started with for an order (WeChat's pay request, Alipay's pay string); null for others. */
    private static Map<String, Object> channelParams(String oid, long amount, int channel) {
        Map<String, Object> extra = new LinkedHashMap<>();
        if (channel == 127) {
            extra.put("appid", ddpay().get("wx_app_id"));
            extra.put("partnerid", ddpay().get("wx_partner_id"));
            extra.put("prepayid", "wx" + Integer.toHexString((oid + amount).hashCode()));
            extra.put("noncestr", Long.toHexString(System.nanoTime()));
            extra.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            extra.put("package", "Sign=WXPay");
            extra.put("sign", Integer.toHexString(extra.toString().hashCode()).toUpperCase());
        } else if (channel == 128) {
            extra.put("pay_string", "out_trade_no=" + oid + "&total_fee=" + amount / 100.0);
        } else {
            return null;
        }
        return extra;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> prepay() {
        return (Map<String, Object>) data().get("prepay");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ddpay() {
        return (Map<String, Object>) data().get("ddpay");
    }

    /** The wallet's modules (coupons, insurance, payment methods), each with what it holds now. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> walletModules() {
        List<Map<String, Object>> modules = new ArrayList<>();
        for (Map<String, Object> m : (List<Map<String, Object>>) wallet().get("main")) {
            Map<String, Object> module = new LinkedHashMap<>(m);
            Object kind = module.remove("kind");
            if ("coupons".equals(kind)) {
                module.put("moduleDesc", coupons().size() + " available");
            } else if ("insurance".equals(kind)) {
                module.put("moduleDesc", ((List<?>) wallet().get("insurance")).size() + " policies");
            } else {
                int signed = 0;
                for (Map<String, Object> c : signChannels()) {
                    signed += signStatusOf(((Number) c.get("channel_id")).intValue()) == 1 ? 1 : 0;
                }
                module.put("moduleDesc", signed + " password-free");
            }
            modules.add(module);
        }
        return modules;
    }

    private static Map<String, Object> walletEntry(int id, String name, String value, String url) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("name", name);
        entry.put("value", value);
        entry.put("url", url);
        return entry;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> wallet() {
        return (Map<String, Object>) data().get("wallet");
    }

    /** The user's coupons that have not expired yet (expiry dates in the data file, checked against today). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> coupons() {
        List<Map<String, Object>> out = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (Map<String, Object> c : (List<Map<String, Object>>) wallet().get("coupons")) {
            java.time.LocalDate expires = java.time.LocalDate.parse(String.valueOf(c.get("expires")));
            if (!expires.isBefore(today)) {
                Map<String, Object> item = new LinkedHashMap<>(c);
                item.remove("expires");
                List<Map<String, Object>> desc = new ArrayList<>();
                Map<String, Object> until = new LinkedHashMap<>();
                until.put("text", "Valid until " + expires);
                desc.add(until);
                item.put("desc", desc);
                out.add(item);
            }
        }
        return out;
    }

    /** A wallet list page: one module with the entries, or no module when there are none. */
    private static Map<String, Object> walletPage(String title, String module, List<Map<String, Object>> items) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("title", title);
        List<Map<String, Object>> list = new ArrayList<>();
        if (!items.isEmpty()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("moduleName", module);
            m.put("moduleDesc", String.valueOf(items.size()));
            m.put("moduleItems", items);
            list.add(m);
        }
        page.put("list", list);
        Map<String, Object> answer = ok();
        answer.put("data", page);
        return answer;
    }

    private static int signStatusOf(Object channelId) {
        return SIGN_STATUS.getOrDefault(String.valueOf(channelId), 0);
    }

    /** The withhold channels of the sign list with their sign state, the auto-pay switches and the insurance entry. */
    private static Map<String, Object> signList() {
        List<Map<String, Object>> list = new ArrayList<>();
        String def = DEFAULT_CHANNEL.get("user");
        for (Map<String, Object> c : signChannels()) {
            Map<String, Object> item = new LinkedHashMap<>(c);
            String id = String.valueOf(((Number) c.get("channel_id")).intValue());
            item.put("channel_id", Integer.parseInt(id));
            item.put("sign_status", signStatusOf(id));
            item.put("default_flag", id.equals(def) && signStatusOf(id) == 1 ? 1 : 0);
            item.put("item_clickable", true);
            list.add(item);
        }
        List<Map<String, Object>> autoPay = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) data().get("auto_pay")) {
            Map<String, Object> item = new LinkedHashMap<>(a);
            item.put("closed", AUTO_PAY_CLOSED.getOrDefault(String.valueOf(a.get("id")), false));
            autoPay.add(item);
        }
        Map<String, Object> answer = ok();
        answer.put("sign_list", list);
        answer.put("auto_pay_list", autoPay);
        answer.put("insurance", data().get("insurance"));
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> signChannels() {
        return (List<Map<String, Object>>) data().get("sign_channels");
    }

    private static Map<String, Object> signChannelOf(String id) {
        for (Map<String, Object> c : signChannels()) {
            if (String.valueOf(((Number) c.get("channel_id")).intValue()).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> channelOf(String id) {
        if (signChannelOf(id) != null) {
            return signChannelOf(id);
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) ((Map<String, Object>) data().get("global_pay_methods")).get("channels")) {
            if (String.valueOf(((Number) c.get("channel_id")).intValue()).equals(id)) {
                return c;
            }
        }
        for (Map<String, Object> c : channels()) {
            if (String.valueOf(((Number) c.get("channel_id")).intValue()).equals(id)) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> channels() {
        return (List<Map<String, Object>>) data().get("channels");
    }

    private static Map<String, Object> data() {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/backend/data/pay.json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's query, form or JSON body fields, as strings. */
    private static Map<String, String> params(BackendServer.Request r) {
        Map<String, String> out = new LinkedHashMap<>();
        form(r.query, out);
        String body = r.bodyText().trim();
        if (body.startsWith("{")) {
            Map<String, Object> m = GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : m.entrySet()) {
                Object v = e.getValue();
                out.put(e.getKey(), v instanceof Double && (Double) v == Math.floor((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v));
            }
        } else {
            form(body, out);
        }
        return out;
    }

    private static void form(String text, Map<String, String> out) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.get(k) != null) {
                return p.get(k);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> globalCard(String index) {
        for (Map<String, Object> card : (List<Map<String, Object>>) data().get("global_cards")) {
            if (card.get("card_index").equals(index)) {
                return card;
            }
        }
        return null;
    }

    private static Map<String, Object> withdraw(int code, String msg) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("code", code);
        content.put("frontMsg", msg);
        Map<String, Object> answer = ok();
        answer.put("content", content);
        return answer;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", 0);
        m.put("errmsg", "");
        return m;
    }

    private static Map<String, Object> error(int errno, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("errmsg", msg);
        return m;
    }

    private static BackendServer.Response json(Object o) {
        return BackendServer.Response.json(GSON.toJson(o));
    }
}
