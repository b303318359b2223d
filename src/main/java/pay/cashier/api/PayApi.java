/*
 * Wraps pay endpoints under baseUrl behind a lazily created singleton. Each public method builds a
 * parameter map and adds a "token" entry from PayParamsHolder.getCountry. It then adds either the
 * enrichParams extras or a publicParam device token, and hands the map with the caller's callback
 * to the matching PayService method. PayService is generated by the HttpClientFactory from
 * PayClientHolder, and its callbacks are declared to run on the main thread. initContext has to be
 * called before the first getInstance, because the field holding the client reads the static
 * appContext while the instance is built.
 */
package pay.cashier.api;

import android.content.Context;

import com.didi.sdk.pay.cashier.model.ChannelLinkModel;
import com.didi.sdk.pay.cashier.model.ChannelModel;
import com.didi.sdk.pay.cashier.model.IdentityModel;
import com.didi.sdk.pay.cashier.model.RechargeChannelModel;
import com.didi.sdk.pay.cashier.model.RechargeModel;
import com.didi.sdk.pay.cashier.model.RechargeQueryModel;
import com.didi.sdk.pay.cashier.model.SignChannelModel;
import com.didi.sdk.pay.cashier.model.SignStatusModel;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import e.g.w0.pay.params.PayClientHolder;
import e.g.w0.pay.params.PayParamsHolder;
import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * baseUrl is read only once, in the constructor, so reassigning it after the singleton exists does
 * not change where requests go.
 */
@Deprecated
public class PayApi {
    // 主域名
    public static String baseUrl = "https://pay.example/web_wallet/";
    // 单例
    public static PayApi sInstance;
    // context
    public static Context appContext;

    // 通道网络请求cgi
    public final PayService service;

    /**
     * Synchronized, so concurrent first calls build only one instance. The client keeps the
     * context present at creation, while every request builder reads appContext afresh on each
     * call.
     */
    public static synchronized PayApi getInstance() {
        if (sInstance == null) {
            sInstance = new PayApi();
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the one passed in, so an activity given here is
     * not held; a null context throws NullPointerException.
     */
    public static void initContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * op_type values; verifyIdentity uses them to choose which key carries the queried value.
     */
    public static final int OP_TYPE_OPEN_ID = 1;
    public static final int OP_TYPE_AUTH_CODE = 2;
    public static final int OP_TYPE_OPEN_KEY = 3;

    /**
     * Instance field initializers run before the constructor body, so rpcClient already exists
     * when the constructor calls create. It receives whatever appContext holds at that moment,
     * which is null if initContext has not run.
     */
    public final HttpClientFactory rpcClient = PayClientHolder.getClient(appContext);

    public PayApi() {
        service = rpcClient.create(PayService.class, baseUrl);
    }

    /**
     * 渠道列表
     */
    public void getChannelList(int unifiedProductId, boolean isFromSign, RpcService.ResponseCallback<ChannelModel> callback) {
        // The map holds token and unifiedProductId as a string. Then enrichParams runs, and its
        // returned map replaces the local one.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        map = PayParamsHolder.getInstance().enrichParams(map, appContext);
        // When isFromSign is true, params gets the JSON string {"businessChannelList":[153]}, put
        // after enrichParams so it lands in the map that call returned. If building the JSON
        // throws, the trace is printed and the request still goes out without params.
        if (isFromSign) {
            try {
                JSONObject params = new JSONObject();
                JSONArray businessChannelsJsonArray = new JSONArray();
                businessChannelsJsonArray.put(153);
                params.put("businessChannelList", businessChannelsJsonArray);
                map.put(PARAMS, params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        service.getChannelList(map, callback);
    }

    /**
     * 校验身份
     */
    public void verifyIdentity(int channelId, int unifiedProductId, int type, String value, RpcService.ResponseCallback<IdentityModel> callback) {
        // Unlike the list and recharge requests, this map is not passed through enrichParams; the
        // device token goes under publicParam instead.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(CHANNEL_ID, String.valueOf(channelId));
        map.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        map.put(OP_TYPE, String.valueOf(type));
        // The value is stored under open_id, auth_code or open_key according to op_type. For any
        // other type, such as the -1 that ChannelActionHandler sends for an unknown channel,
        // op_type is still sent but the value is dropped.
        switch (type) {
            case OP_TYPE_OPEN_ID:
                map.put(OPEN_ID, value);
                break;
            case OP_TYPE_AUTH_CODE:
                map.put(AUTH_CODE, value);
                break;
            case OP_TYPE_OPEN_KEY:
                map.put(OPEN_KEY, value);
                break;
        }
        map.put(PUBLIC_PARAM, PayParamsHolder.getInstance().getDeviceToken(appContext));
        service.verifyIdentity(map, callback);
    }


    /**
     * 请求渠道签约的接口
     */
    public void bindChannel(int channelId, RpcService.ResponseCallback<ChannelLinkModel> callback) {
        // Only token, channel_id and publicParam are sent; like verifyIdentity, this request skips
        // enrichParams.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(CHANNEL_ID, String.valueOf(channelId));
        map.put(PUBLIC_PARAM, PayParamsHolder.getInstance().getDeviceToken(appContext));
        service.bindChannel(map, callback);
    }

    /**
     * 充值渠道列表
     */
    public void getRechargeChannels(int unifiedProductId, RpcService.ResponseCallback<RechargeChannelModel> callback) {
        // Same map as getChannelList without the sign-only params entry, sent to the recharge
        // channel list path.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        map = PayParamsHolder.getInstance().enrichParams(map, appContext);
        service.getRechargeChannels(map, callback);
    }

    /**
     * 充值结果查询 轮训
     */
    public void queryRechargeResult(String orderId, int mPollingCount, int channelId, RpcService.ResponseCallback<RechargeQueryModel> callback) {
        // polling_count is sent as a string but channel_id as the Integer itself, so the two reach
        // the body encoder with different types.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(POLLING_COUNT, String.valueOf(mPollingCount));
        map.put(ORDER_ID, orderId);
        map.put(CHANNEL_ID, channelId);
        map = PayParamsHolder.getInstance().enrichParams(map, appContext);
        service.queryRechargeResult(map, callback);
    }

    /**
     * 签约渠道列表
     */
    public void getSignChannels(int unifiedProductId, RpcService.ResponseCallback<SignChannelModel> callback) {
        // Built exactly like getRechargeChannels, but sent to the withhold channel list path.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        map = PayParamsHolder.getInstance().enrichParams(map, appContext);

        service.getSignChannels(map, callback);
    }

    /**
     * 充值
     */
    public void createRecharge(int cardType, int amount, int channelId, RpcService.ResponseCallback<RechargeModel> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", PayParamsHolder.getInstance().getCountry(appContext));
        map.put(CARD_TYPE, String.valueOf(cardType));
        map.put(AMOUNT, String.valueOf(amount));
        // CHANNEL_ID_KEY and CHANNEL_ID are both "channel_id", so this sets the same key as the
        // other requests. card_recharge_source is fixed at the Integer 2, while card_type and
        // amount are strings.
        map.put(CHANNEL_ID_KEY, String.valueOf(channelId));
        map.put(CARD_RECHARGE_SOURCE, 2);
        map = PayParamsHolder.getInstance().enrichParams(map, appContext);

        service.createRecharge(map, callback);
    }

    // 网络交互service
    public interface PayService extends RpcService {

        /**
         * 支付渠道列表
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("passenger/pay/channel/list")
        public Object getChannelList(@FormField("") @ParamKey("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<ChannelModel> callback);

        /**
         * 请求渠道签约的接口
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(DefaultCallAdapter.class)
        @BasePath("passenger/pay/channel/bind")
        public Object bindChannel(@FormField("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<ChannelLinkModel> callback);


        /**
         * 校验身份
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(DefaultCallAdapter.class)
        @BasePath("passenger/pay/channel/identity/verify")
        public Object verifyIdentity(@FormField("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<IdentityModel> callback);

        /**
         * 充值查询接口
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("external/card/recharge/result/query")
        Object queryRechargeResult(@FormField("") @ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RechargeQueryModel> callback);

        /**
         * 充值渠道列表
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("passenger/recharge/channel/list")
        Object getRechargeChannels(@FormField("") @ParamKey("") Map<String, Object> params,
                                   @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RechargeChannelModel> callback);

        /**
         * 签约渠道列表
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("passenger/pay/withhold/channel/list")
        public Object getSignChannels(@FormField("") @ParamKey("") Map<String, Object> params,
                                      @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<SignChannelModel> callback);

        /**
         * 充值接口
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("external/card/recharge")
        public Object createRecharge(@FormField("") @ParamKey("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) ResponseCallback<RechargeModel> callback);

        /**
         * 签约信息查询
         */
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        @BasePath("passenger/pay/withhold/sign/info")
        public Object querySignStatus(@FormField("") @ParamKey("") Map<String, Object> param, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<SignStatusModel> callback);

    }

    /**
     * 统一产品id
     */
    public static final String UNIFIED_PRODUCT_ID = "unifiedProductId";

    /**
     * 公共参数 业务参数
     */
    public static final String PARAMS = "params";

    /**
     * 渠道id
     */
    public static final String CHANNEL_ID = "channel_id";

    /**
     * 操作类型 1.openId 2.authCode 3.openKey
     */
    public static final String OP_TYPE = "op_type";

    /**
     * openId key
     */
    public static final String OPEN_ID = "open_id";

    /**
     * 授权码
     */
    public static final String AUTH_CODE = "auth_code";

    /**
     * openKey key
     */
    public static final String OPEN_KEY = "open_key";

    /**
     * 公共参数
     */
    public static final String PUBLIC_PARAM = "publicParam";

    /**
     * 申请 卡类型
     */
    public static final String CARD_TYPE = "card_type";

    /**
     * 充值金额
     */
    public static final String AMOUNT = "amount";

    /**
     * 申请 渠道id
     */
    public static final String CHANNEL_ID_KEY = "channel_id";

    /**
     * Card充值入口
     */
    public static final String CARD_RECHARGE_SOURCE = "card_recharge_source";

    /**
     * 第几次轮询
     */
    public static final String POLLING_COUNT = "polling_count";

    /**
     * 充值订单号
     */
    public static final String ORDER_ID = "order_id";

}
