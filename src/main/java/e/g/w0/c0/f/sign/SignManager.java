/*
 * Sends withholding-agreement requests (sign, cancel, status query, polling, guide counting,
 * default channel) through an RPC interface whose methods each post a parameter map to one path
 * under a wallet base URL. Every request starts from buildParams, which fills static device ids on
 * first use, signs the common fields and lets the params holder enrich the map. The calling method
 * then adds its own keys and passes the map and the caller's callback to the service. Callbacks
 * run on the main thread. A second service on a roaming base URL, when one is configured, serves
 * only querySignStatus.
 */
package e.g.w0.c0.f.sign;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.pay.base.PayBaseResponse;
import com.didi.sdk.pay.sign.model.SignCancelResult;
import com.didi.sdk.pay.sign.model.SignGuide;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.RpcService.ResponseCallback;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.codec.NetworkInterceptor;
import device.info2.PackageUtils;
import app.payment.util.PayUrlConfig;
import app.payment.util.RoamingWalletUrl;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import e.g.w0.pay.params.PayClientHolder;
import e.g.w0.pay.params.PayConstants;
import e.g.w0.pay.params.PayParamsHolder;
import app.base.util.AppIdUtil;
import app.push.sdk.util.HashUtils;
import app.sdk.core.utils.SignUtils;
import app.common.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SignManager {

	public static final Logger LOGGER = LoggerFactory.getLogger(SignManager.class);

    /**
     * Evaluated once when the class loads, so later changes to PayUrlConfig.baseUrl do not reach
     * it. The constructor uses whatever value this field holds when it runs.
     */
    public static String WALLET_BASE_URL = PayUrlConfig.baseUrl + "/web_wallet/passenger";

    public final Context context;
	public final SignService signService;
    public final HttpClientFactory rpcClient;
    /**
     * Null unless a roaming wallet URL was non-empty at construction. Only querySignStatus
     * consults it.
     */
    public SignService hostSignService;

	/**
	 * Static, so every instance shares it. initDeviceInfo fills it lazily and it is kept for the
	 * life of the process.
	 */
	public static String deviceId = "";
	public static String uuid = "";
	public static final int INVALID_VALUE = -1;

	public SignManager(Context context) {
		this.context = context;
        rpcClient = PayClientHolder.getClient(context);
        // The default service always exists. The roaming service below is added only when a
        // roaming URL is available.
        signService = rpcClient.createService(SignService.class, WALLET_BASE_URL);
        // The roaming URL is read only here, so a URL that appears after construction is never
        // picked up by this instance.
        String baseUrl = RoamingWalletUrl.getRoamingWalletUrl(context);
        if (!TextUtils.isEmpty(baseUrl)) {
            String hostWalletBaseUrl = baseUrl + "/web_wallet/passenger";
            hostSignService = rpcClient.createService(SignService.class, hostWalletBaseUrl);
        }
	}

	/**
	 * Returns the common field set that every request in this class starts from. Keys that callers
	 * add after this returns are not covered by sig.
	 */
	public static HashMap<String, Object> buildParams(Context context) {
		// This must run first so that uuid is filled before it is put into the map. On the very
		// first call it computes both static ids.
		initDeviceInfo(context);
        HashMap<String, Object> params = new HashMap<>();
		params.put("terminal_id", 1);
		params.put("token", PayParamsHolder.getInstance().getCountry(context));
		params.put("vcode", String.valueOf(PackageUtils.getVersionCode(context)));
		params.put("version", PackageUtils.getVersionName(context));
		params.put("appversion", PackageUtils.getVersionName(context));
		params.put("suuid", PackageUtils.getSuuid(context));
		params.put("channel", "0");
		params.put("datatype", "1");
		// Hashes the app id joined with a constant key, lowercases the hash and adds a fixed
		// literal prefix, so the value is the same for a given app id on every call.
		params.put("cancel", "test" + HashUtils.hash(AppIdUtil.getAppId() + PayConstants.signKey).toLowerCase());
		// The signature covers the map as it stands at this point: the nine entries from
		// terminal_id to cancel. uuid, fcityid, whatever enrichParams adds and every key a caller
		// adds later fall outside it, so moving a put above or below this call changes the signed
		// content.
		params.put("sig", SignUtils.sign(params));
		params.put("uuid", uuid);
		params.put("fcityid", PayParamsHolder.getInstance().getRegionCode());
		// Callers put their own keys on the map returned here, so its final contents depend on
		// enrichParams.
		return PayParamsHolder.getInstance().enrichParams(params, context);
	}

	/**
	 * Synchronized so that concurrent first calls do not race while filling the two shared ids.
	 * Each id is computed only while it is empty. uuid is a hash of the suuid twice and the device
	 * id, each behind a numbered prefix. Once uuid is set it is never recomputed, even if deviceId
	 * was still empty when uuid was built.
	 */
	public synchronized static void initDeviceInfo(Context context) {
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = PackageUtils.getDeviceId(context);
		}

		if (TextUtils.isEmpty(uuid)) {
			uuid = HashUtils.hash("1_" + PackageUtils.getSuuid(context) + "2_" + PackageUtils.getSuuid(context) + "3_"
					+ deviceId);

		}
	}

	/**
	 * Sends a cancel request for one channel. plan_id is sent only when planId is non-null, and
	 * action_type only when actionType is non-zero, so the 0 from cancelSign leaves the key out
	 * rather than sending "0".
	 */
	public void cancelSignWithAction(int channelId, String planId, int actionType, final ResponseCallback<SignCancelResult> callback) {

		final HashMap<String, Object> params = buildParams(context);
		params.put("token", PayParamsHolder.getInstance().getCountry(context));
		params.put("channel_id", String.valueOf(channelId));

		if (planId != null) {
			params.put("plan_id", String.valueOf(planId));
		}

		if (actionType != 0) {
			params.put("action_type", String.valueOf(actionType));
		}

		signService.withholdCancel(params, callback);
	}

    public void cancelSign(int channelId, String planId, final ResponseCallback<SignCancelResult> callback) {
        cancelSignWithAction(channelId, planId, 0, callback);
    }

	/**
	 * Requests a sign URL. The keys differ from the parameter names: appVersion is sent as
	 * bind_type, bizType as channel_id and returnUrl, when non-null, as plan_id. The SignResult
	 * carries the signUrl that PayChannelHelper.openWeixinSignPage hands to the WeChat SDK.
	 */
	public void sign(int appVersion, int bizType, int productLine, String returnUrl, final ResponseCallback<SignResult> callback) {
        HashMap<String, Object> params = buildParams(context);
        params.put("token", PayParamsHolder.getInstance().getCountry(context));
            params.put("bind_type", String.valueOf(appVersion));
            params.put("channel_id", String.valueOf(bizType));
		if (returnUrl != null) {
            params.put("plan_id", String.valueOf(returnUrl));
        }
		signService.withholdSign(params, callback);
	}

	/**
	 * Sends only the common fields. The request goes to the roaming host when hostSignService
	 * exists and otherwise to the default wallet service; both use the same /withholdSignInfo
	 * path.
	 */
	public void querySignStatus(final ResponseCallback<SignStatus> callback) {
        HashMap<String, Object> params = buildParams(context);
		if(hostSignService != null){
			hostSignService.queryWithholdSignInfoAlt(params, callback);
		} else {
			signService.queryWithholdSignInfoAlt(params, callback);
		}
	}

    /**
     * Queries the same path, but always through the default service. On success it sorts the
     * returned records into per-channel fields and then passes the same result object on. Failures
     * are forwarded unchanged.
     */
    public void querySignStatusDetailed(final ResponseCallback<SignStatus> callback) {
        HashMap<String, Object> params = buildParams(context);
        params.put("token", PayParamsHolder.getInstance().getCountry(context));
        signService.queryWithholdSignInfo(params, new ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus result) {
                // Records are scanned only when errNo is 0 and the list is non-empty. Otherwise
                // the result reaches the caller with its per-channel fields as the parser left
                // them.
                if (result.errNo == 0 && result.signInfoArrayList != null && result.signInfoArrayList.size() > 0) {
                    // The checks are independent, so one record can fill both its channel field
                    // and signInfoDefault. For example, a record with channelId 150 and
                    // defaultFlag 1 sets both signInfoCreditCard and signInfoDefault. When channel
                    // ids repeat or several records have defaultFlag 1, the last matching record
                    // in the list wins.
                    for (SignInfo bindInfo : result.signInfoArrayList) {
                        if (bindInfo.channelId == 133) {//微信路由对象
                            result.signInfo_weixin = bindInfo;
                        }

                        if (bindInfo.channelId == 134) {//支付宝路由对象
                            result.signInfoAlipay = bindInfo;
                        }

                        if (bindInfo.defaultFlag == 1) {//默认路由对象
                            result.signInfoDefault = bindInfo;
                        }

                        if (bindInfo.channelId == 136) {// 银联路由对象
                            result.signInfoBank = bindInfo;
                        }

                        if (bindInfo.channelId == 144) {// QQ对象
                            result.signInfoQQ = bindInfo;
                        }

						if (bindInfo.channelId == 150) {//信用卡对象
							result.signInfoCreditCard = bindInfo;
						}

						if (bindInfo.channelId == 152) {//Paypal对象
							result.signInfoPaypal = bindInfo;
						}
                    }
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

	/**
	 * Polls for the sign outcome. task is sent as polling_times and interval as channel_id.
	 * returnUrl goes out as plan_id when non-null, returnUrlAlipay as alipay_user_id only when
	 * non-empty, and action_type only when non-zero.
	 */
	public void pollSignStatusWithAction(int task, int interval, String returnUrl, String returnUrlAlipay, int actionType, final ResponseCallback<SignStatus> callback) {
    	final HashMap<String, Object> params = buildParams(context);
		params.put("token", PayParamsHolder.getInstance().getCountry(context));
		params.put("polling_times", String.valueOf(task));
		params.put("channel_id", String.valueOf(interval));
		
		if (returnUrl != null) {
			params.put("plan_id", String.valueOf(returnUrl));
		}
		
		if(!StringUtils.isEmpty(returnUrlAlipay)) {
			params.put("alipay_user_id", returnUrlAlipay);
		}

		if(actionType != 0) {
		    params.put("action_type", String.valueOf(actionType));
        }
		
		signService.pollWithholdQuery(params, callback);
	}

	/**
	 * Same request as pollSignStatusWithAction with actionType 0, so no action_type key is sent.
	 */
	public void pollSignStatus(int task, int interval, String returnUrl, String returnUrlAlipay, final ResponseCallback<SignStatus> callback) {
		pollSignStatusWithAction(task, interval, returnUrl, returnUrlAlipay, 0, callback);
	}

	/**
	 * Records a guide display. product_line is added only when type is 2 and isDefault is
	 * non-zero: type 2 with isDefault 3 sends product_line "3", while type 1 with isDefault 3
	 * sends no product_line. type_value always goes out as channel_id.
	 */
	public void recordGuideWithProductLine(int type, int type_value, final int isDefault, final ResponseCallback<PayBaseResponse> callback) {
		HashMap<String,Object> params = buildParams(context);

		params.put("token", PayParamsHolder.getInstance().getCountry(context));

		if(isDefault != 0 && type == 2){
			params.put("product_line", String.valueOf(isDefault));
		}

		params.put("channel_id", String.valueOf(type_value));

		signService.recordGuideCount(params,callback);

	}

    /**
     * Posts to the same recordGuideCount path as recordGuideWithProductLine, but sends
     * product_line taken from type and no channel_id.
     */
    public void recordGuideForProductLine(final int type, final ResponseCallback<PayBaseResponse> callback) {
		HashMap<String,Object> params = buildParams(context);

		params.put("token", PayParamsHolder.getInstance().getCountry(context));

		params.put("product_line", String.valueOf(type));

					params.put("datatype", "1");

		signService.recordGuideCount(params,callback);

	}

	/**
	 * Asks the server to make channel the default channel; the callback receives the SignInfo
	 * parsed from the reply.
	 */
	public void setDefaultChannel(int channel, final ResponseCallback<SignInfo> callback) {
		HashMap<String,Object> params = buildParams(context);

		params.put("token", PayParamsHolder.getInstance().getCountry(context));

		params.put("channel_id", String.valueOf(channel));

    	signService.setDefaultChannelRequest(params, callback);
	}

    /**
     * A connect timeout of 30 * 1000 applies to every method. Each method posts the params map to
     * its own path under the base URL the service was created with. The body is encoded and the
     * reply parsed through the named codec classes, and the callback runs on the main thread.
     */
    @ConnectTimeout(connectTimeout = 30 * 1000)
	public interface SignService extends RpcService {

		/**
		 * Shares its path with queryWithholdSignInfo. querySignStatus uses this method, so its
		 * callback gets the status without the per-channel sorting.
		 */
		@BasePath("/withholdSignInfo")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
		Object queryWithholdSignInfoAlt(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

        @BasePath("/withholdSign")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        Object withholdSign(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callback);

        @BasePath("/withholdCancel")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        Object withholdCancel(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignCancelResult> callback);

        @BasePath("/withholdSignInfo")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        Object queryWithholdSignInfo(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

        @BasePath("/withholdPollingQuery")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        Object pollWithholdQuery(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

        @BasePath("/canShowGuide")
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        Object canShowGuide(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignGuide> callback);

		@BasePath("/logShowGuide")
		@ResponseParser(NetworkInterceptor.class)
		@BodyEncoder(PayJsonConverter.class)
		Object logShowGuide(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<PayBaseResponse> callback);

		/**
		 * Both recordGuide methods in this class send through this path.
		 */
		@BasePath("/recordGuideCount")
		@ResponseParser(NetworkInterceptor.class)
		@BodyEncoder(PayJsonConverter.class)
		Object recordGuideCount(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<PayBaseResponse> callback);

		@ResponseParser(NetworkInterceptor.class)
		@BodyEncoder(PayJsonConverter.class)
		@BasePath("/setDefaultChannel")
		Object setDefaultChannelRequest(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignInfo> callback);
    }
}
