/*
 * Handles the card channels' three entry points, each answering through the given ResultCallback.
 * doSign fills a VisaSignParam from the call's values, using number() to default anything missing
 * or unreadable, and passes it to CardSignHelper. doPay answers 8 at once. pay3dsAuth first
 * registers a one-shot receiver, then starts the 3-D Secure service; only a success broadcast
 * leads on to authenticate, with the AuthSpec that authSpec builds from the call's values. Both
 * signing and authentication cast the context to Activity, so this method must be created with an
 * Activity.
 */
package com.didi.pay.method;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brirara.android.UsdkThreeDS2ServiceImpl;

import com.didi.pay.model.VisaSignParam;

import java.util.HashMap;
import java.util.Map;

import org.garmeza.threeds.core.AuthCallback;
import org.garmeza.threeds.core.AuthSpec;
import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.PurchaseInfo;
import org.garmeza.threeds.core.ui.UiCustomization;

import app.alipay.PayMethod2;
import app.alipay.ResultCallback;
import app.pay.sign.CardSignHelper;

/**
 * Pay method of the card channels (150, master 192). A sign binds a card for the order (CardSignHelper.signVisaCard:
 * the add-card page, terminal 7 the global one); card checkout itself is not part of this app, so a payment through
 * it is answered as not supported (8) and nothing is paid.
 */
public class VisaPayMethod extends PayMethod2 {

    public VisaPayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        VisaSignParam param = new VisaSignParam();
        param.channelId = type;
        // The bind type is set to 4 before the null check, so a sign with no values still goes out
        // as bind type 4; the terminal and bid then stay 0 and oid stays null.
        param.bindType = 4;
        if (params != null) {
            param.terminalId = number(params.get("terminalId"), 0);
            param.bindType = number(params.get("bindType"), 4);
            param.bid = number(params.get("bid"), 0);
            Object oid = params.get("oid");
            param.oid = oid == null ? null : String.valueOf(oid);
        }
        CardSignHelper.signVisaCard((Activity) context, param, callback);
    }

    /**
     * Reads a call value as an int: a Number such as 7.0 gives 7, the text "7" gives 7, while null
     * or text such as "7.5" or "abc" gives the fallback.
     */
    private static int number(Object value, int otherwise) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? otherwise : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    @Override
    public void doPay(Map<String, Object> params, ResultCallback callback) {
        callback.onResult(8, "channel not supported", null);
    }

    /**
     * Action 14: the card holder's 3-D Secure authentication of the order's card. The 3-D Secure service starts
     * (its answer comes as the ACTION_INITIALIZED broadcast), then authenticates the card; a service that does not
     * start, or an authentication that fails, answers 1 with the reason.
     */
    @Override
    public void pay3dsAuth(final Map<String, Object> params, final ResultCallback callback) {
        final UsdkThreeDS2ServiceImpl service = new UsdkThreeDS2ServiceImpl();
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The receiver unregisters itself before doing anything else, so it handles a
                // single initialization answer.
                broadcasts.unregisterReceiver(this);
                if (!intent.getBooleanExtra(UsdkThreeDS2ServiceImpl.KEY_SUCCESS, false)) {
                    callback.onResult(1, intent.getStringExtra(UsdkThreeDS2ServiceImpl.KEY_ERROR_TYPE), null);
                    return;
                }
                // Authentication runs only after a successful initialization; success answers 0
                // with the service's transStatus under "transStatus".
                service.authenticate(authSpec(params), new AuthCallback() {
                    @Override
                    public void success(String transactionId, String transStatus) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("transStatus", transStatus);
                        callback.onResult(0, null, data);
                    }

                    @Override
                    public void error(String transactionId, Exception e) {
                        callback.onResult(1, e == null ? null : e.getMessage(), null);
                    }
                });
            }
        };
        // The receiver is registered before initialize is called, so an answer broadcast while
        // initialize runs still reaches it.
        broadcasts.registerReceiver(receiver, new IntentFilter(UsdkThreeDS2ServiceImpl.ACTION_INITIALIZED));
        try {
            service.initialize(context, new ConfigParameters(), null, new UiCustomization());
        } catch (RuntimeException e) {
            // If initialize throws, no broadcast is handled, so the receiver is removed here and
            // the failure is answered as 1 with the exception's message.
            broadcasts.unregisterReceiver(receiver);
            callback.onResult(1, e.getMessage(), null);
        }
    }

    /**
     * Payment authentication is always on, and the authorization headers are always an empty map.
     * Without call values, the card, URLs, amount and currency stay null; only the purchase info
     * and the activity are set.
     */
    private AuthSpec authSpec(Map<String, Object> params) {
        AuthSpec spec = new AuthSpec();
        PurchaseInfo purchase = new PurchaseInfo();
        spec.setPaymentAuthentication(true);
        spec.setAuthorizationHeaders(new HashMap<String, String>());
        if (params != null) {
            spec.setCardId(text(params.get("cardId")));
            spec.setAuthURL(text(params.get("authUrl")));
            spec.setSupportedVersionsURL(text(params.get("supportedVersionsUrl")));
            purchase.amount = text(params.get("amount"));
            purchase.currency = text(params.get("currency"));
        }
        spec.setPurchaseInfo(purchase);
        spec.setCurrentActivity((Activity) context);
        return spec;
    }

    /**
     * Turns a value into text, keeping null as null, so a Double 100.0 becomes "100.0".
     */
    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
