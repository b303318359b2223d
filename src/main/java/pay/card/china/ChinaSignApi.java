/*
 * Remote calls for signing a card in the China flow; each method delivers its result
 * asynchronously through an RpcService.ResponseCallback rather than a return value.
 */
package pay.card.china;

import com.didi.payment.creditcard.china.model.bean.PollResult;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.payment.creditcard.china.model.bean.SignConfig;
import com.didi.payment.creditcard.china.model.bean.SignResult;

import org.foundation.kit.rpc.RpcService;
public interface ChinaSignApi {

    void fetchSignConfig(RpcService.ResponseCallback<SignConfig> callback);

    void fetchPublicKey(RpcService.ResponseCallback<PublicKeyInfo> callback);

    void requestSign(int channelId, String cardNo, String idNo, String name, int bindCardStep, int token, RpcService.ResponseCallback<SignResult> callback);

    /**
     * Takes an int token, the same type requestSign receives, when asking for a sign result.
     */
    void pollSignResult(int token, RpcService.ResponseCallback<PollResult> callback);
}
