/*
 * Adapts SignRepository onto a SignListService built from the context, passing every callback
 * through unchanged. Both sign-info methods call setDefaultChannel, the fetch variant with empty
 * extra params. Both status methods call getSignStatus, the fetch variant with fastQuery false.
 */
package wallet.sign;

import android.content.Context;

import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;

import app.service.SignRepository;
import org.foundation.kit.rpc.RpcService;
import signlist.api.SignListService;
import signlist.api.SignListServiceImpl;

public class SignServiceWrapper implements SignRepository {

    /**
     * Created once in the constructor and shared by every method.
     */
    public SignListService signService;

    public SignServiceWrapper(Context context) {
        signService = new SignListServiceImpl(context);
    }

    @Override
    public void querySignInfo(int channelId, String extraParams, RpcService.ResponseCallback<SignInfo> callback) {
        signService.setDefaultChannel(channelId, extraParams, callback);
    }

    @Override
    public void querySignStatus(boolean fastQuery, RpcService.ResponseCallback<SignStatus> callback) {
        signService.getSignStatus(fastQuery, callback);
    }

    @Override
    public void fetchSignInfo(int channelId, RpcService.ResponseCallback<SignInfo> callback) {
        signService.setDefaultChannel(channelId,"", callback);
    }

    @Override
    public void fetchSignStatus(RpcService.ResponseCallback<SignStatus> callback) {
        signService.getSignStatus(false, callback);
    }

}
