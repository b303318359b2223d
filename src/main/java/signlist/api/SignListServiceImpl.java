/*
 * Builds the request parameters for the four sign-list operations and sends them through a
 * SignRpcService proxy created once in the constructor. Most calls start from
 * CommonParams.getParams(context) and add their own keys. getSignStatus instead assembles a new
 * map and copies only the token from the common set. Results arrive only through the
 * ResponseCallback passed in, since no method returns a value. getFamilySignStatus is served by
 * the queryChannelList endpoint, while each other method goes to the RPC method of the same name.
 */
package signlist.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.wallet.china.signlist.server.bean.BaseResponse;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignStatus;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;

import paybase.util.ApiHostConfig;
import base.common.util.CommonParams;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.HttpClientFactory;
import device.info2.PackageUtils;

import java.util.HashMap;

/**
 * SignListService实现类
 */
public class SignListServiceImpl implements SignListService {
    /**
     * Request keys written into the parameter maps below. KEY_CITY_ID is used only by
     * getSignStatus.
     */
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_SIGN_SCENE = "sign_scene";

    public static final String KEY_CITY_ID = "fcityid";
    public static final String KEY_CARD_CATEGORY = "cardCategory";
    public static final String KEY_CLOSE = "close";
    public static final String KEY_AUTH = "auth";
    public static final String KEY_CHECK_INSURANCE = "checkInsurance";
    /**
     * Host used when ApiHostConfig yields no host.
     */
    public static final String DEFAULT_BASE_URL = "https://pay.example";

    /**
     * Built once in the constructor. All four calls share this proxy and the base URL fixed there.
     */
    public SignRpcService service;
    public Context context;

    public SignListServiceImpl(Context context) {
        this.context = context;
        // A null or empty host falls back to DEFAULT_BASE_URL, so the proxy is always created with
        // a non-empty base.
        String baseUrl = ApiHostConfig.getHost(context);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DEFAULT_BASE_URL;
        }
        service = new HttpClientFactory(context).create(SignRpcService.class, baseUrl);
    }

    /**
     * Called once per request. setDefaultChannel, setAutopay and getFamilySignStatus put their own
     * keys into the map this returns.
     */
    private HashMap<String, Object> getCommonParams() {
        return CommonParams.getParams(context);
    }

    @Override
    public void setDefaultChannel(int channelId, String sceneId, RpcService.ResponseCallback<SignInfo> callback) {
        HashMap<String, Object> params = getCommonParams();
        // channel_id is always sent. sign_scene is added only when sceneId is non-empty, so null
        // and "" both leave it out.
        params.put(KEY_CHANNEL_ID, channelId);
        if (!TextUtils.isEmpty(sceneId)) {
            params.put(KEY_SIGN_SCENE, sceneId);
        }
        service.setDefaultChannel(params, callback);
    }

    @Override
    public void getSignStatus(boolean needQuerySign, RpcService.ResponseCallback<SignStatus> callback) {
        HashMap<String, Object> params = getCommonParams();
        // This is a separate map instead of the common one. Only token is carried over from it;
        // version, language, suuid, trip city, country and trip_country are read individually.
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("appversion", PackageUtils.getAppVersion(context));
        commonParams.put("token", params.get("token"));
        commonParams.put("lang", PackageUtils.getLang(context));
        commonParams.put("suuid", PackageUtils.getSuuid(context));
        // The trip city id is sent under the key fcityid.
        commonParams.put(KEY_CITY_ID, CommonParams.getInt(context, "trip_city_id"));
        commonParams.put("country", CommonParams.getString(context, "country"));
        commonParams.put("trip_country", CommonParams.getString(context, "trip_country"));
        service.querySignStatus(commonParams, callback);
    }

    @Override
    public void setAutopay(String withholdType, boolean checked, RpcService.ResponseCallback<BaseResponse> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put(KEY_CARD_CATEGORY, withholdType);
        // "0" keeps autopay on, "1" closes it
        params.put(KEY_CLOSE, checked ? "0" : "1");
        service.setAutopay(params, callback);
    }

    @Override
    public void getFamilySignStatus(String auth, boolean checkInsurance, RpcService.ResponseCallback<FamilySignStatus> callback) {
        HashMap<String, Object> params = getCommonParams();
        // checkInsurance is sent as an int (true becomes 1, false becomes 0). bind_type is 21 on
        // every call.
        params.put(KEY_CHECK_INSURANCE, checkInsurance ? 1 : 0);
        params.put("bind_type", 21);
        // auth is added only when non-empty, so a null or "" auth sends no auth key at all.
        if (!TextUtils.isEmpty(auth)) {
            params.put(KEY_AUTH, auth);
        }

        // Family sign status comes from the withholdSign channel list endpoint.
        service.queryChannelList(params, callback);
    }
}
