/*
 * Both requests start from CardNetModel.baseParams (token, suuid, appversion), add the
 * constructor's channel id, and go out through service(). Each answer is handed to the caller's
 * NetService.Callback by an anonymous Relay subclass, which carries the answer type SignResult or
 * PollResult. UnionPayRpcService delivers these callbacks on the main thread.
 */
package internal.app.payment.creditcard.china.net;

import android.content.Context;

import com.didi.payment.creditcard.china.model.bean.PollResult;
import com.didi.payment.creditcard.china.model.bean.SignResult;

import java.util.HashMap;

import internal.foundation.net.service.NetService;

/**
 * Binds a bank card with the SMS code the wallet sent (the card under the entry's AES key, that key under the wallet's
 * RSA key) and asks for the bind's state.
 */
public class BindCardModel extends CardNetModel {

    /**
     * Sent as channel_id with both the bind and the status query.
     */
    private final int channelId;

    public BindCardModel(Context context, String serverUrl, int channelId) {
        super(context, serverUrl);
        this.channelId = channelId;
    }

    public void bindCard(int bindType, String cardId, String cardInfo, String encryptCardNo, String bankCode,
                         int cardOrg, int cardType, String actionId, String code, String cvv, String encryptKey,
                         NetService.Callback<SignResult> callback) {
        HashMap<String, Object> params = baseParams();
        params.put("channel_id", channelId);
        params.put("bind_type", bindType);
        params.put("card_id", cardId);
        params.put("card_info", cardInfo);
        params.put("card_no", encryptCardNo);
        params.put("bank_code", bankCode);
        params.put("card_org", cardOrg);
        params.put("card_type", cardType);
        params.put("action_id", actionId);
        params.put("verify_code", code);
        // Sends only whether a CVV was given; the CVV text itself is not put into the map.
        params.put("cvv_present", cvv != null && !cvv.isEmpty());
        params.put("encrypt_key", encryptKey);
        // The empty braces make the Relay subclass that keeps SignResult known to the parser.
        service().bindCard(params, new Relay<SignResult>(callback) {
        });
    }

    public void pollBindStatus(String cardId, int times, NetService.Callback<PollResult> callback) {
        HashMap<String, Object> params = baseParams();
        params.put("channel_id", channelId);
        params.put("card_id", cardId);
        // The caller's attempt count is passed through unchanged.
        params.put("polling_times", times);
        service().queryBind(params, new Relay<PollResult>(callback) {
        });
    }
}
