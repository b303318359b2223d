/*
 * Builds request maps for the five prepay calls and sends each through a PrepayRpc service at
 * PayUrlConfig.baseUrl, passing the caller's callback through unchanged. When param is null, each
 * method returns without sending anything or calling the callback. The token always goes as a
 * top-level field. Depending on the endpoint, the other values go either as top-level fields or
 * inside a JSON string under "params".
 */
package app.payment.prepay.remote;

import android.content.Context;

import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;
import com.didi.sdk.payment.prepay.entity.PrepayStatus;
import com.google.gson.JsonObject;

import org.foundation.kit.rpc.RpcService;
import device.info2.PackageUtils;
import app.payment.sdk.base.model.BaseModel;
import app.sdk.payment.business.prepay.rpc.PrepayRpc;
import app.payment.util.PayUrlConfig;

import java.util.HashMap;

/**
 * 行程抵消项支付实现类
 */
@Deprecated
public class PrepayRequesterImpl extends BaseModel implements PrepayRequester {

    /**
     * Sent as card_recharge_source with every createRecharge request; no other method here uses
     * it.
     */
    public final int cardRechargeSource = 300;

    public PrepayRequesterImpl(Context context) {
        super(context);
    }


    @Override
    public void pollPrepayStatus(DidiPrepayData.Param param, String orderId, int channelId, int pollingCount, RpcService.ResponseCallback<PrepayStatus> callback) {
        // A null param returns before the callback is invoked, so a caller waiting on that
        // callback gets no result at all.
        if (param == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("token", param.token);
        hashMap.put("order_id", orderId);
        hashMap.put("channel_id", channelId);
        // The presenter passes its poll index here, starting at 1 and rising by one per retry.
        hashMap.put("polling_count", pollingCount);

        getService(PrepayRpc.class, PayUrlConfig.baseUrl).queryRechargeResult(hashMap, callback);
    }

    @Override
    public void queryChannels(DidiPrepayData.Param param, Context context, RpcService.ResponseCallback<ChannelData> callback) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("token", param.token);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("card_type", param.cardType);
        jsonObject.addProperty("appversion", PackageUtils.getVersionName(context));
        // Tag "combo" maps to recharge_type "1"; any other tag, including null, gives "0".
        // createRecharge repeats this rule.
        if ("combo".equals(param.tag)) {
            jsonObject.addProperty("recharge_type", "1");
        } else {
            jsonObject.addProperty("recharge_type", "0");
        }
        hashMap.put("params", jsonObject.toString());

        getService(PrepayRpc.class, PayUrlConfig.baseUrl).queryPayInDetail(hashMap, callback);
    }

    @Override
    public void createRecharge(DidiPrepayData.Param param, int channelId, Context context, RpcService.ResponseCallback<PrepayData> callback) {

        if (param == null) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("token", param.token);
        // Here card_type and appversion are top-level fields, while queryChannels puts them inside
        // params.
        hashMap.put("card_type", param.cardType);
        // Amount is sent in hundredths of sum: 12.5 becomes 1250. The product is rounded to the
        // nearest whole unit.
        hashMap.put("amount", Math.round(param.sum * 100));
        hashMap.put("channel_id", channelId);
        hashMap.put("appversion", PackageUtils.getVersionName(context));
        hashMap.put("card_recharge_source", cardRechargeSource);

        JsonObject jsonObject = new JsonObject();
        if ("combo".equals(param.tag)) {
            jsonObject.addProperty("recharge_type", "1");
        } else {
            jsonObject.addProperty("recharge_type", "0");
        }
        // Only recharge_type goes inside the JSON params string for this endpoint.
        hashMap.put("params", jsonObject.toString());

        getService(PrepayRpc.class, PayUrlConfig.baseUrl).createRecharge(hashMap, callback);
    }

    @Override
    public void queryPrepayDetail(DidiPrepayData.Param param, Context context, RpcService.ResponseCallback<ChannelData> callback) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("token", param.token);

        JsonObject jsonObject = new JsonObject();
        // This endpoint spells the key appVersion, while queryChannels and createRecharge send
        // appversion.
        jsonObject.addProperty("appVersion", PackageUtils.getVersionName(context));

        hashMap.put("params", jsonObject.toString());

        getService(PrepayRpc.class, PayUrlConfig.baseUrl).queryPrepayDetail(hashMap, callback);
    }

    @Override
    public void createUnifiedRecharge(DidiPrepayData.Param param, int channelId, Context context, RpcService.ResponseCallback<PrepayData> callback) {

        if (param == null) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("token", param.token);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comboType", param.comboType);
        // This is the same hundredths conversion as createRecharge, but placed inside params as a
        // number rather than as a top-level field.
        jsonObject.addProperty("amount", Math.round(param.sum * 100));
        jsonObject.addProperty("channelId", channelId);
        jsonObject.addProperty("appVersion", PackageUtils.getVersionName(context));
        hashMap.put("params", jsonObject.toString());
        // unifiedProductId goes outside params, alongside token, and carries the param's
        // businessId.
        hashMap.put("unifiedProductId", param.businessId);

        getService(PrepayRpc.class, PayUrlConfig.baseUrl).createPrepayRecharge(hashMap, callback);
    }

}
