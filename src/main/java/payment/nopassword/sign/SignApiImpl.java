/*
 * Turns the page Param into request parameter maps and sends each through a freshly created
 * WithholdRpc service. Signing, polling and channel listing share the token, app version, datatype
 * and suuid fields from buildBaseParams and add originId only when it is non-empty. verifyCode
 * builds its own map: a JSON string of the code and channel next to the token.
 */
package payment.nopassword.sign;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.nopassword.entity.SignChannelModel;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.google.gson.Gson;

import app.payment.util.PayUrlConfig;
import device.info2.PackageUtils;
import app.payment.sdk.base.model.BaseModel;
import org.foundation.kit.rpc.RpcService;
import payment.nopassword.rpc.WithholdRpc;

import java.util.HashMap;

@Deprecated
public class SignApiImpl extends BaseModel implements SignApi {
    public SignApiImpl(Context context) {
        super(context);
    }

    /**
     * A null param gives an empty map. Otherwise token is sent as its String.valueOf text and
     * appversion comes from the installed package's version name.
     */
    private HashMap<String, Object> buildBaseParams(DIdiNoPasswordData.Param param) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        if (param != null) {
            paramHashMap.put("token", String.valueOf(param.token));
            paramHashMap.put("appversion", PackageUtils.getVersionName(getContext()));
            paramHashMap.put("datatype", 1);
            paramHashMap.put("suuid",param.suuid);
        }
        return paramHashMap;
    }

    @Override
    public void verifyCode(DIdiNoPasswordData.Param param, String payload, int channelId, RpcService.ResponseCallback<RpcBase> callback) {
        // Skips buildBaseParams. code and channelId are serialized by Gson into one JSON string
        // under params, sent next to the raw token.
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("code", payload);
        bodyParams.put("channelId", channelId);

        final String paramsString = new Gson().toJson(bodyParams);
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("token", param.token);
        paramHashMap.put("params", paramsString);

        createService(WithholdRpc.class, PayUrlConfig.baseUrl).verifyWithhold(paramHashMap, callback);
    }

    @Override
    public void signWithhold(DIdiNoPasswordData.Param param, int channelId, RpcService.ResponseCallback<SignResult> callback) {
        HashMap<String, Object> paramHashMap = buildBaseParams(param);
        // Adds bind_type from the param and the chosen channel as channel_id to the base fields.
        paramHashMap.put("bind_type", param.bindType);
        paramHashMap.put("channel_id", channelId);
        // originId is added only when non-empty, the same rule the polling and channel-list calls
        // follow.
        if (!TextUtils.isEmpty(param.originId)){
            paramHashMap.put("originId", param.originId);
        }
        // Each call creates a new service instance against PayUrlConfig.baseUrl instead of keeping
        // one in a field.
        createService(WithholdRpc.class, PayUrlConfig.baseUrl).withholdSign(paramHashMap, callback);
    }

    @Override
    public void pollSignStatus(DIdiNoPasswordData.Param param, int chainId, int pollingIndex, RpcService.ResponseCallback<SignStatus> callback) {
        HashMap<String, Object> paramHashMap = buildBaseParams(param);
        paramHashMap.put("channel_id", chainId);
        // pollingIndex is 1 on the first poll, and the presenter increments it on each retry.
        paramHashMap.put("polling_times", pollingIndex);
        if (!TextUtils.isEmpty(param.originId)){
            paramHashMap.put("originId", param.originId);

        }
        createService(WithholdRpc.class, PayUrlConfig.baseUrl).withholdPollingQuery(paramHashMap, callback);
    }

    @Override
    public void queryChannels(DIdiNoPasswordData.Param param, RpcService.ResponseCallback<SignChannelModel> callback) {
        HashMap<String, Object> paramHashMap = buildBaseParams(param);
        if (!TextUtils.isEmpty(param.originId)){
            paramHashMap.put("originId", param.originId);
        }
        createService(WithholdRpc.class, PayUrlConfig.baseUrl).queryChannelList(paramHashMap, callback);
    }
}
