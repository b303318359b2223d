/*
 * Sends the card-sign requests to the wallet and hands each reply to the caller's callback on the
 * main thread. Every call starts from the shared params map (session token, the card channel,
 * addCardFrom) and then adds its own fields; requestSign and pollSignResult also carry the
 * caller's token under pay_token. The class keeps nothing between calls, so it neither enforces
 * nor tracks the order in which the caller runs config, key, sign and poll.
 */
package pay.card.impl;

import android.content.Context;

import com.didi.payment.creditcard.china.model.bean.PollResult;
import com.didi.payment.creditcard.china.model.bean.SignConfig;
import com.didi.payment.creditcard.china.model.bean.SignResult;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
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
import app.payment.util.PayUrlConfig;
import base.common.util.CommonParams;
import pay.card.china.ChinaSignApi;

/**
 * The China card sign over the wallet's withhold calls (card channel): the sign settings, the channel's key, the sign
 * and its polling. addCardFrom says where the card add started and goes with each call.
 */
public class ChinaSignApiImpl extends BaseModel implements ChinaSignApi {

    /**
     * The annotations set how each call travels: PayJsonConverter encodes the map,
     * NetworkInterceptor parses the reply and the callback runs on the main thread. Each method's
     * path sits under this interface's base path.
     */
    @BasePath("/web_wallet/passenger")
    public interface ChinaSignRpc extends RpcService {
        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/card/sign/config")
        void fetchSignConfig(@FormField("") @ParamKey("") Map<String, Object> params,
                             @CallbackThread(ThreadType.MAIN) ResponseCallback<SignConfig> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/withhold/v1/channel/key/query")
        void fetchPublicKey(@FormField("") @ParamKey("") Map<String, Object> params,
                            @CallbackThread(ThreadType.MAIN) ResponseCallback<PublicKeyInfo> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/withholdSign")
        void requestSign(@FormField("") @ParamKey("") Map<String, Object> params,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callback);

        @ResponseParser(NetworkInterceptor.class)
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("/withholdPollingQuery")
        void pollSignResult(@FormField("") @ParamKey("") Map<String, Object> params,
                            @CallbackThread(ThreadType.MAIN) ResponseCallback<PollResult> callback);
    }

    /** The card channel. */
    private static final int CHANNEL_CARD = 150;

    /**
     * Fixed for the life of the instance and sent as add_card_from in every request.
     */
    private final String addCardFrom;

    public ChinaSignApiImpl(Context context, String addCardFrom) {
        super(context);
        this.addCardFrom = addCardFrom;
    }

    /**
     * PayUrlConfig.baseUrl is read again on every call, because nothing is cached here.
     */
    private ChinaSignRpc rpc() {
        return createRpc(ChinaSignRpc.class, PayUrlConfig.baseUrl);
    }

    /**
     * A new map each time, so a field one caller adds, such as card_no, never reaches another
     * request.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", CommonParams.getParam(getContext(), "token"));
        params.put("channel_id", CHANNEL_CARD);
        params.put("add_card_from", addCardFrom);
        return params;
    }

    @Override
    public void fetchSignConfig(RpcService.ResponseCallback<SignConfig> callback) {
        rpc().fetchSignConfig(params(), callback);
    }

    @Override
    public void fetchPublicKey(RpcService.ResponseCallback<PublicKeyInfo> callback) {
        rpc().fetchPublicKey(params(), callback);
    }

    @Override
    public void requestSign(int channelId, String cardNo, String idNo, String name, int bindCardStep, int token,
                            RpcService.ResponseCallback<SignResult> callback) {
        Map<String, Object> params = params();
        // Replaces the channel_id that params() set, so a sign goes to the channel the caller
        // names rather than always to the card channel.
        params.put("channel_id", channelId);
        params.put("card_no", cardNo);
        params.put("id_no", idNo);
        params.put("name", name);
        params.put("bind_card_step", bindCardStep);
        // The int token goes under pay_token, and pollSignResult sends its token under the same
        // key.
        params.put("pay_token", token);
        rpc().requestSign(params, callback);
    }

    @Override
    public void pollSignResult(int token, RpcService.ResponseCallback<PollResult> callback) {
        Map<String, Object> params = params();
        params.put("pay_token", token);
        rpc().pollSignResult(params, callback);
    }
}
