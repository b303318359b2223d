/*
 * Builds request parameters on top of CardNetModel's base parameters, sends them through its
 * service and relays the answer to the caller's callback. requestVerifyCode asks for an SMS code.
 * The action id in its answer must then go into submitVerifyCode, together with the typed code and
 * the CVV.
 */
package internal.app.payment.creditcard.china.unionpay;

import android.content.Context;

import com.didi.payment.creditcard.china.unionpay.SignStatus;

import java.util.HashMap;

import internal.app.payment.creditcard.china.net.CardNetModel;
import internal.foundation.net.service.NetService;

/**
 * Asks the wallet to text a verification code to the card's phone, and checks a code for a pay token.
 */
public class SignModel extends CardNetModel {

    public SignModel(Context context) {
        super(context, null);
    }

    public void requestVerifyCode(String cardNo, String phone, String countryCode, String countryName, String cardDate,
                                  String cvv, String cardId, String countryId, NetService.Callback<SignStatus> callback) {
        // Parameters are added to the map that baseParams returns, so they sit beside the shared
        // ones; null values are put as given.
        HashMap<String, Object> params = baseParams();
        params.put("card_no", cardNo);
        params.put("phone", phone);
        params.put("country_calling_code", countryCode);
        params.put("country_name", countryName);
        params.put("card_date", cardDate);
        params.put("cvv", cvv);
        params.put("card_id", cardId);
        params.put("country_id", countryId);
        service().sendVerifyCode(params, new Relay<SignStatus>(callback) {
        });
    }

    public void submitVerifyCode(String actionId, String code, String cvv, NetService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = baseParams();
        // actionId comes from the extraValueMap.action_id of the requestVerifyCode answer.
        params.put("action_id", actionId);
        params.put("verify_code", code);
        params.put("cvv", cvv);
        service().checkVerifyCode(params, new Relay<SignStatus>(callback) {
        });
    }
}
