/*
 * Builds the parameters for each sign request on top of CommonParams for this context, adding the
 * app version and channel_id. The requests go through one SignRpc proxy created in the constructor
 * against PayUrlConfig.baseUrl, and the shared callback gets the parsed answer.
 */
package app.pay.payment.method.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.paymethod.server.bean.SignCancelResult;
import com.didi.payment.paymethod.server.bean.SignResult;
import com.didi.payment.paymethod.server.bean.SignStatus;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;

import java.util.HashMap;

import app.payment.util.PayUrlConfig;
import base.common.util.CommonParams;
import device.info2.PackageUtils;

/**
 * SignRepository over the wallet's sign calls: bizType and srcId name the channel, scene its bind type (sign) or
 * the bank-app flag (poll), uniquePId the sign scene; the user's token and the app's version go along.
 */
public class SignRepositoryImpl implements SignRepository {

    public final Context context;
    public final SignRpc rpc;

    public SignRepositoryImpl(Context context) {
        this.context = context;
        // The proxy is built once here and reused for all three requests.
        this.rpc = new HttpClientFactory(context).create(SignRpc.class, PayUrlConfig.baseUrl);
    }

    /**
     * sign_scene is sent only when non-empty. requestSign passes null, so it never carries one.
     */
    private HashMap<String, Object> baseParams(int channelId, String signScene) {
        HashMap<String, Object> params = CommonParams.getParams(context);
        params.put("appversion", PackageUtils.getAppVersion(context));
        params.put("channel_id", channelId);
        if (!TextUtils.isEmpty(signScene)) {
            params.put("sign_scene", signScene);
        }
        return params;
    }

    @Override
    public void requestSign(int bizType, int scene, String accountId, String packageId, String contract,
                            RpcService.ResponseCallback<SignResult> callback) {
        // bizType goes out as channel_id and scene as bind_type.
        HashMap<String, Object> params = baseParams(bizType, null);
        params.put("bind_type", scene);
        params.put("return_url", "payreturn://" + PackageUtils.getSchemeHost() + "_sign_back");
        // The optional fields are left out when null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(accountId)) {
            params.put("account_id", accountId);
        }
        if (!TextUtils.isEmpty(packageId)) {
            params.put("package_id", packageId);
        }
        if (!TextUtils.isEmpty(contract)) {
            params.put("contract", contract);
        }
        rpc.requestSign(params, callback);
    }

    @Override
    public void cancelSign(int srcId, int channelId, String uniquePId, RpcService.ResponseCallback<SignCancelResult> callback) {
        // srcId goes out as cancel_type, and uniquePId as sign_scene when it is non-empty.
        HashMap<String, Object> params = baseParams(channelId, uniquePId);
        params.put("cancel_type", srcId);
        rpc.cancelSign(params, callback);
    }

    @Override
    public void querySignStatus(int bizType, int pollingTimes, int scene, String uniquePId, RpcService.ResponseCallback<SignStatus> callback) {
        // The poll sends its attempt count as polling_times and scene as cmb_param.
        HashMap<String, Object> params = baseParams(bizType, uniquePId);
        params.put("polling_times", pollingTimes);
        params.put("cmb_param", scene);
        rpc.querySignStatus(params, callback);
    }
}
