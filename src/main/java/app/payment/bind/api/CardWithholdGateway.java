/*
 * Declares the four card-binding network calls a presenter depends on, so CardWithholdApi can be
 * swapped for another implementation. Every call reports its result only through the given
 * callback, not through a return value.
 */
package app.payment.bind.api;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;

import org.foundation.kit.rpc.RpcService;
@Deprecated
public interface CardWithholdGateway {

    /**
     * pollingTimes is sent to the server as given; callers in this package pass the current
     * attempt number.
     */
    void pollSignStatus(DidiCreditCardData.Param param, int channelId, int pollingTimes,
                        RpcService.ResponseCallback<SignStatus> callback);

    void verifyCode(String verifyCode, String md, String paRes, RpcService.ResponseCallback<RpcBase> callback);

    void queryPublicKey(DidiCreditCardData.Param param, int channelId, RpcService.ResponseCallback<PublicKeyInfo> callback);


    void bindCard(DidiCreditCardData.Param param, String bankcardInfo, String riskInfo,
                  String encryptKey, RpcService.ResponseCallback<SignResult> callback);

}
