/*
 * The China add-card calls to the wallet's card service, created by CardNetModel.service() for its
 * server URL. Every method shares one setup: the HashMap is sent as the body, encoded by
 * PayJsonConverter. Each answer is parsed by NetworkInterceptor into the callback's type and
 * delivered on the main thread. Each method names its own @BasePath next to the interface's card
 * path. BindCardModel uses bindCard and queryBind.
 */
package internal.app.payment.creditcard.china.net;

import com.didi.payment.creditcard.china.model.bean.PollResult;
import com.didi.payment.creditcard.china.model.bean.SignResult;
import com.didi.payment.creditcard.china.unionpay.SignStatus;
import com.didi.payment.creditcard.china.unionpay.country.CreditCardCountryListResponse;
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

/**
 * The wallet's bank-card calls of the China add-card flow: the SMS code (send, check), the bind with the code, the
 * bind's state and the countries a phone may come from. Callbacks come on the main thread.
 */
@BasePath("/web_wallet/passenger/card")
public interface UnionPayRpcService extends RpcService {

    /**
     * Asks the wallet to send the SMS code; the answer is parsed as SignStatus.
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/verifycode/send")
    void sendVerifyCode(@FormField("") @ParamKey("") HashMap<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

    /**
     * Checks the SMS code the user entered; like the send call, it answers with SignStatus.
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/verifycode/check")
    void checkVerifyCode(@FormField("") @ParamKey("") HashMap<String, Object> params,
                         @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

    /**
     * Carries the fields built by BindCardModel.bindCard; the answer is a SignResult.
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/bind")
    void bindCard(@FormField("") @ParamKey("") HashMap<String, Object> params,
                  @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callback);

    /**
     * Carries card_id and polling_times from BindCardModel.pollBindStatus; the answer is a
     * PollResult.
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/bind/query")
    void queryBind(@FormField("") @ParamKey("") HashMap<String, Object> params,
                   @CallbackThread(ThreadType.MAIN) ResponseCallback<PollResult> callback);

    /**
     * Fetches the countries offered for the phone number, as a CreditCardCountryListResponse.
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/country/list")
    void countryList(@FormField("") @ParamKey("") HashMap<String, Object> params,
                     @CallbackThread(ThreadType.MAIN) ResponseCallback<CreditCardCountryListResponse> callback);
}
