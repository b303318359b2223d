/*
 * Sends the wallet's card requests: the withdraw steps that check a pending card (page, apply,
 * poll, verify), and the unlink check and unlink. Each public method builds a parameter map
 * holding the user's token and a card index, adds its own fields, and passes it to a newly created
 * CardRpcService. That service posts the map to the endpoint the method declares and hands the
 * parsed answer to the callback on the main thread. The class keeps no state between calls, and
 * the order of the withdraw steps is left to the caller.
 */
package app.pay.card.creditcard.global.api;

import android.content.Context;

import com.didi.payment.creditcard.global.model.bean.SignCancelCheckResult;
import com.didi.payment.creditcard.global.model.bean.SignCancelResult;
import com.didi.payment.creditcard.global.model.bean.WithdrawPageInfo;
import com.didi.payment.creditcard.global.model.bean.WithdrawPollResult;
import com.didi.payment.creditcard.global.model.bean.WithdrawResult;
import com.didi.payment.creditcard.global.model.bean.WithdrawVerifyResult;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.util.HashMap;
import java.util.Map;

import app.payment.sdk.base.model.BaseModel;
import base.common.util.CommonParams;
import wallet.constants.ApiConfig;

/**
 * The international wallet's card calls: the withdraw (small-charge) check of a pending card and the unlinking of a
 * card. Callbacks come on the main thread.
 */
public class SignApiClient extends BaseModel {

    /**
     * Each method names one path under the wallet's base URL. The map is encoded by
     * PayJsonConverter, the answer goes through NetworkInterceptor, and the callback runs on the
     * main thread because of the ThreadType.MAIN mark on that parameter.
     */
    public interface CardRpcService extends RpcService {
        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/card/withdraw/page")
        void fetchWithdrawPage(@FormField("") @ParamKey("") Map<String, Object> params,
                               @CallbackThread(ThreadType.MAIN) ResponseCallback<WithdrawPageInfo> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/card/withdraw/apply")
        void queryWithdraw(@FormField("") @ParamKey("") Map<String, Object> params,
                           @CallbackThread(ThreadType.MAIN) ResponseCallback<WithdrawResult> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/card/withdraw/poll")
        void pollWithdraw(@FormField("") @ParamKey("") Map<String, Object> params,
                          @CallbackThread(ThreadType.MAIN) ResponseCallback<WithdrawPollResult> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/card/withdraw/verify")
        void submitWithdrawVerify(@FormField("") @ParamKey("") Map<String, Object> params,
                                  @CallbackThread(ThreadType.MAIN) ResponseCallback<WithdrawVerifyResult> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/card/unbind/check")
        void checkCancelable(@FormField("") @ParamKey("") Map<String, Object> params,
                             @CallbackThread(ThreadType.MAIN) ResponseCallback<SignCancelCheckResult> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/web_wallet/international/external/card/unbind")
        void cancelSign(@FormField("") @ParamKey("") Map<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<SignCancelResult> callback);
    }

    public SignApiClient(Context context) {
        super(context);
    }

    /**
     * ApiConfig.init() runs before BASE_URL is read, on every request. createRpc then builds a new
     * service object for each call rather than keeping one.
     */
    private CardRpcService rpc() {
        ApiConfig.init();
        return createRpc(CardRpcService.class, ApiConfig.BASE_URL);
    }

    /**
     * Every request starts from this map: the token read from CommonParams for this context, plus
     * card_index. The unlink calls pass null, so card_index is present in the map with a null
     * value, which HashMap allows.
     */
    private Map<String, Object> params(String cardIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", CommonParams.getParam(getContext(), "token"));
        params.put("card_index", cardIndex);
        return params;
    }

    /**
     * Loads the withdraw page of the card; only the token and card_index are sent.
     */
    public void fetchWithdrawPage(String cardIndex, RpcService.ResponseCallback<WithdrawPageInfo> callback) {
        rpc().fetchWithdrawPage(params(cardIndex), callback);
    }

    /**
     * Asks for the withdraw (small charge) on the card; the parameters are the same as the page
     * request.
     */
    public void queryWithdraw(String cardIndex, RpcService.ResponseCallback<WithdrawResult> callback) {
        rpc().queryWithdraw(params(cardIndex), callback);
    }

    /**
     * Polls the withdraw state of the card; the caller decides how often and when to stop.
     */
    public void pollWithdraw(String cardIndex, RpcService.ResponseCallback<WithdrawPollResult> callback) {
        rpc().pollWithdraw(params(cardIndex), callback);
    }

    /**
     * Adds verify_code and pub_key to a fresh base map, so fields from an earlier call never carry
     * over.
     */
    public void submitWithdrawVerify(String cardIndex, String verifyCode, String pubkey,
                                     RpcService.ResponseCallback<WithdrawVerifyResult> callback) {
        Map<String, Object> params = params(cardIndex);
        params.put("verify_code", verifyCode);
        params.put("pub_key", pubkey);
        rpc().submitWithdrawVerify(params, callback);
    }

    /**
     * channel_id is boxed to an Integer in the map. card_index stays null because unlinking is
     * keyed by channel and oid.
     */
    public void checkCancelable(int channelId, String oid, RpcService.ResponseCallback<SignCancelCheckResult> callback) {
        Map<String, Object> params = params(null);
        params.put("channel_id", channelId);
        params.put("oid", oid);
        rpc().checkCancelable(params, callback);
    }

    /**
     * Same shape as checkCancelable, with pub_key in place of oid. The callback gets the
     * SignCancelResult.
     */
    public void cancelSign(int channelId, String pubkey, RpcService.ResponseCallback<SignCancelResult> callback) {
        Map<String, Object> params = params(null);
        params.put("channel_id", channelId);
        params.put("pub_key", pubkey);
        rpc().cancelSign(params, callback);
    }
}
