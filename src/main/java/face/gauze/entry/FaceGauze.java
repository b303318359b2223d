/*
 * Entry point for face-occlusion risk checks, holding its configuration and one pending
 * ResultListener in static fields shared by all calls. startRecognition first asks CysaRoSdk
 * whether allow-list entry "2" applies; if so it runs SdkAccess.collect and translates the
 * returned code into a ResultListener code, otherwise it falls back to initialize. initialize
 * copies the config into the static fields read by the getters and reports CODE_INVALID_CONFIG
 * when validation fails. reportResult and deliverResult fire the pending listener once and then
 * clear it.
 */
package face.gauze.entry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.CollectResult;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.diface.gauze.DiFaceGauzeConfig;

import vendor.platform.safety.core.ResultCallback;
import vendor.platform.security.access.SdkAccess;

import lib.kit.base.ContextHolder;

import cysaro.sdk.CysaRoSdk;

import org.json.JSONObject;

/**
 * DESC：人脸遮挡图片风控调用入口
 */
public final class FaceGauze {

    /**
     * Set by initialize and read through the getters; they keep the last config's values until
     * initialize runs again.
     */
    public static int style;
    public static String host;
    public static boolean debugMode;
    public static String debugEnv;
    /**
     * The single pending listener; a later initialize, or a startRecognition call with a non-null
     * listener, replaces it.
     */
    public static ResultListener resultListener;

    // 外部调用接口，一般调用这个就可以了
    public static void launch(@NonNull DiFaceGauzeConfig config, ResultListener listener) {
        initialize(config, listener);
    }

    public static String getDebugEnv() {
        return debugEnv;
    }

    public static String getHost() {
        return host;
    }

    public static int getStyle() {
        return style;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 回调一次，会自动释放引用，调用方不需要手动移除
     */
    public static void deliverResult(int stateCode) {
        if (null != resultListener) {
            resultListener.onResult(stateCode);
            resultListener = null;
        }
    }

    /**
     * 由底层SDK直接上报结果
     */
    public static void reportResult(int stateCode) {
        // Same one-shot rule as deliverResult: a second report before a new listener is stored is
        // dropped.
        if (null != resultListener) {
            resultListener.onResult(stateCode);
            resultListener = null;
        }
    }

    // 初始化参数
    public static void initialize(@NonNull DiFaceGauzeConfig config,
                                  @NonNull ResultListener listener) {
        // Static state is overwritten before any checks, so even an invalid config replaces the
        // previous host, style and debug settings.
        ContextHolder.init(config.getContext());
        debugMode = config.isDebug();
        debugEnv = config.getDebugEnv();
        host = config.getHost();
        style = config.getStyle();
        SystemUtil.init(config.getContext());
        resultListener = listener;

        // With no listener there is no one to tell about validity, so the method returns after
        // storing the config.
        if (resultListener == null) {
            return;
        }

        if (config != null && config.validate()) {
            return;
        }

        // Called directly on the listener rather than through reportResult, so the listener stays
        // stored afterwards.
        resultListener.onResult(ResultListener.CODE_INVALID_CONFIG);
    }

    public static final void startRecognition(
            @NonNull final DiFaceGauzeConfig config,
            @NonNull final ResultListener listener) {

        // 判断是否在白名单内
        if (CysaRoSdk.isInAllowList("2")) {
            //在白名单内，才走face快照采集
            if (null != listener) {
                // The listener passed in replaces any that is still pending from an earlier call.
                resultListener = listener;
            }

            // A non-numeric biz code makes Integer.parseInt throw here to the caller before
            // collection starts; an empty camera permission text is replaced by the built-in
            // default.
            SdkAccess.collect(new JalnoVelParam.ParamBuilder()
                .setBizCode(Integer.parseInt(config.getBizCode()))
                .setCameraPermissionInstructions(TextUtils.isEmpty(config.getCameraPermissionInstructions())? "用于人脸识别，确认用户身份" : config.getCameraPermissionInstructions())
                .setOneId(config.getSessionId())
                .setToken(config.getToken())
                .setBizType(BIZ_TYPE.TYPE_MASK)
                .setHost(config.getHost())
                .setStyle(config.getStyle())
                .build(), new ResultCallback() {
                @Override
                public void onResult(CollectResult result) {
                    JSONObject jsonResult = new JSONObject();
                    try {
                        jsonResult.put("code", result.code);
                        jsonResult.put("message", result.message);
                        jsonResult.put("result", result.result);

                        // Maps collector codes onto ResultListener codes; for example 700004 and
                        // 700005 both end as CODE_CANCELLED (112). On 100000 the status from the
                        // result body is passed through as-is, and a null body reports nothing,
                        // leaving the listener pending.
                        if (result.code == 100000) {
                            // 遮挡检测成功
                            if (null != result.result) {
                                reportResult(result.result.optInt("status"));
                            }
                        } else if (result.code == 700001) {
                            // 相机权限被拒绝
                            reportResult(ResultListener.CODE_CAMERA_DENIED);
                        } else if (result.code == 700002) {
                            // 风控超时
                            reportResult(ResultListener.CODE_TIMEOUT);
                        } else if (result.code == 700003) {
                            // 参数错误
                            reportResult(ResultListener.CODE_INVALID_CONFIG);
                        } else if (result.code == 700004 || result.code == 700005) {
                            // 用户取消/不可用状态取消
                            reportResult(ResultListener.CODE_CANCELLED);
                        } else if (result.code == 800000){
                            // 不在白名单里，走老流程
                            launch(config, listener);
                        } else {
                            // 其它失败
                            reportResult(ResultListener.CODE_FAILED);
                        }

                    } catch (Throwable e) {
                        // Any exception while building the JSON or notifying the listener is only
                        // printed, so in that case the listener may receive no result.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //不在白名单内，走老流程
            initialize(config, listener);
        }
    }
}
