/*
 * Runs the NFC identity-card reading flow and reports each step. init stores the application
 * context, and startEid requires it, so init must run before startEid. startEid validates the
 * config, logs event 10000000, checks for an NFC adapter and initialises the SDK core. On success
 * it goes through startFlow to startVerification. That step fetches a session id when the config
 * has none, then queries the guide and launches EidActivity with the caller's callback. Failures
 * go through logFailure or logSessionFailure, which call the callback and report event 30000000.
 * The static startTime, set by startEid, is shared by every buildLogParam call for costTime.
 */
package eid.flow;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.text.TextUtils;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.NetworkUtils;
import com.didichuxing.security.eid.EidData;
import com.didichuxing.security.eid.EidFusionModule;
import com.didichuxing.security.eid.R;
import com.didichuxing.security.eid.activity.EidActivity;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.GuideParam;
import com.didichuxing.security.eid.bean.GuideResult;
import com.didichuxing.security.eid.bean.SessionIdResult;
import com.didichuxing.security.eid.report.EidLogParam;

import eid.risk.api.EidRiskApi;
import eid.config.host.ApiHostConfig;
import eid.sdk.core.EidSdkCore;
import eid.report.log.EidLogReporter;
import device.info2.PackageUtils;
import lib.kit.base.ContextHolder;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import veltefen.idocr.api.callback.ResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * eid对外开放的核心类
 */

public class EidManager {

    /**
     * 错误码定义
     */
    public static class ErrorCode {
        //成功结果码
        public static final ErrorCode SUCCESS = new ErrorCode(100000, "读取成功");
        //读卡失败
        public static final ErrorCode CARD_READ_FAILED = new ErrorCode(700100, "读卡失败");
        //主动退出
        public static final ErrorCode USER_EXIT = new ErrorCode(700101, "主动退出");
        //NFC不支持
        public static final ErrorCode NFC_UNSUPPORTED = new ErrorCode(700102, "设备不支持NFC");
        //参数错误无法打开
        public static final ErrorCode PARAM_ERROR = new ErrorCode(700103, "参数错误无法打开");
        //本机网络不可用
        public static final ErrorCode NETWORK_UNAVAILABLE = new ErrorCode(700104, "本机网络不可用");
        //网络请求异常
        public static final ErrorCode NETWORK_ERROR = new ErrorCode(700105, "网络异常");
        //读卡时需要识别二代身份证
        public static final ErrorCode NEED_ID_CARD = new ErrorCode(700106, "请贴放二代身份证原件");
        //解析失败无法打开
        public static final ErrorCode PARSE_FAILED = new ErrorCode(700107, "解析失败无法打开");
        //操作超时
        public static final ErrorCode TIMEOUT = new ErrorCode(700108, "操作超时");
        //读卡失败，eid初始化失败时回调
        public static final ErrorCode CARD_READ_ERROR = new ErrorCode(700109, "读卡失败");

        /**
         * SUCCESS's 100000 is the only server code that fetchSessionId and fetchGuide accept as
         * success. Any other server code is wrapped in a new ErrorCode and passed on unchanged.
         */
        public final int code;
        public final String message;

        public ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 上下文
     */
    public static Context appContext;
    /**
     * 打点参数,耗时计算
     */
    public static long startTime;
    /**
     * 外部跳转回调
     */
    public static SchemeOpener opener;

    /**
     * sdk初始化方法
     *
     * @param context 上下文
     */
    public static void init(final Context context) {
        // Once appContext is set, later calls return early and skip module registration. A null
        // context leaves appContext null, so the next call registers again and startEid still
        // throws.
        if (appContext != null) {
            return;
        }
        if (context != null) {
            // Keeps the application context rather than the argument, so a passed Activity is not
            // held in a static field.
            ContextHolder.init(appContext = context.getApplicationContext());
        }
        // Registers EidFusionModule under the name SecurityEidModule.
        FusionEngine.registerModule("SecurityEidModule", EidFusionModule.class);
    }

    /**
     * sdk 状态，是否支持，作为预留位置
     *
     * @return 始终为true
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * 申请sessionid，网络不可用时直接失败
     * 申请失败使用 logSessionFailure 打点并向合作方返回错误码，申请成功向合作方返回sessionid
     *
     * @param context  上下文
     * @param param    参数包含firstbizcode，bizcode，token
     * @param callback 申请结果回调
     */
    @Deprecated
    public static void requestSessionId(final Context context, final EidSessionIdParam param, final SessionCallback callback) {
        // Null arguments throw instead of calling back, because logSessionFailure reads param's
        // fields without a check.
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        if (param == null) {
            throw new NullPointerException("param is null");
        }

        // Lets this entry point work even if init never ran, since the HTTP client and helpers may
        // need the holder's context.
        if (ContextHolder.getContext() == null) {
            ContextHolder.init(context.getApplicationContext());
        }

        //网络状态获取逻辑，如果网络不可用则执行回调，终止流程
        if (!NetworkUtils.isNetworkAvailable(context)) {
            logSessionFailure(context, callback, param, ErrorCode.NETWORK_UNAVAILABLE, "申请sessionid接口：网络不可用");
            return;
        }

        fetchSessionId(context, param, callback);
    }

    /**
     * 检测流程，检测成功后执行eid流程，结果返回接入方，检测失败后执行相关错误码回调
     *
     * @param config   参数包含firstbizcode，bizcode，token，sessionid
     * @param callback 结果回调
     */
    public static void startEid(final EidConfig config, final EidCallback callback) {
        //检查 appcontext 的配置
        if (appContext == null) {
            // Setup mistakes throw. Bad config values are reported through the callback below.
            throw new IllegalStateException("eid not init");
        }

        //结果回调，不得为空
        if (callback == null) {
            throw new NullPointerException("callback is null");
        }

        //检测参数是否合规，如果不合规，则返回上层错误码，结束流程
        if (config == null || TextUtils.isEmpty(config.token) || TextUtils.isEmpty(config.bizcode)) {
            // An empty EidConfig is passed when config is null, so logFailure can read its fields.
            // The report then carries null values.
            logFailure(appContext, callback, config != null ? config : new EidConfig(), ErrorCode.PARAM_ERROR, "参数错误无法打开");
            return;
        }
        //方法执行标记时间
        startTime = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();
        params.put("firstBizcode", config.firstBizcode);
        // The start event is reported before the NFC check, so a device without NFC produces both
        // a start report and a failure report.
        EidLogReporter.getInstance().report(buildLogParam(appContext, 10000000, config.sessionId, config.bizcode, config.token, params));

        // The default adapter is null only when the device has no NFC hardware. NFC that is
        // present but switched off passes this check.
        if (NfcAdapter.getDefaultAdapter(appContext) == null) {
            logFailure(appContext, callback, config, ErrorCode.NFC_UNSUPPORTED, "设备不支持NFC");
            return;
        }

        //先初始化eid，成功后进入流程
        EidSdkCore.init(appContext, new ResultCallback() {
            @Override
            public void onSuccess() {
                startFlow(appContext, config, callback);
            }

            @Override
            public void onFailed(int code) {
                //-13010 按网络异常处理
                if (code == -13010) {
                    notifyFailure(appContext, callback, config, ErrorCode.NETWORK_ERROR, code + ",eid初始化失败");
                } else {
                    notifyFailure(appContext, callback, config, ErrorCode.CARD_READ_ERROR, code + ",eid初始化失败");
                }
            }
        });
    }

    /**
     * Stored statically. Nothing in this class reads it.
     */
    public static void setOpener(SchemeOpener scheme) {
        opener = scheme;
    }

    /**
     * 各种错误码的封装和回调，避免调用重复逻辑
     *
     * @param context  上下文
     * @param callback eid回调
     * @param config   参数
     * @param error    错误码
     * @param logMsg   log信息
     */
    public static void logFailure(Context context, EidCallback callback, EidConfig config, ErrorCode error, String logMsg) {
        // The callback gets the public ErrorCode message, while the report gets the more detailed
        // logMsg. config must not be null because its fields are read without a check.
        if (callback != null) {
            callback.onEidData(new EidData(error.code, error.message));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("firstBizcode", config.firstBizcode);
        params.put("code", error.code);
        params.put("message", logMsg);
        EidLogParam log = buildLogParam(context, 30000000, config.sessionId, config.bizcode, config.token, params);
        EidLogReporter.getInstance().report(log);
    }

    /**
     * 错误码回调实现，可以从申请sessionid接口返回失败时，通知调用方
     *
     * @param context  上下文参数
     * @param callback 申请sessionid的回调
     * @param param    申请接口需要的参数
     * @param error    返回的错误码
     * @param logMsg   需要打印log
     */
    public static void logSessionFailure(Context context, SessionCallback callback, EidSessionIdParam param, ErrorCode error, String logMsg) {
        if (callback != null) {
            callback.onFail(error.code, error.message);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("firstBizcode", param.firstBizcode);
        params.put("code", error.code);
        params.put("message", logMsg);
        // No session exists yet on this path, so the report's sessionId is an empty string.
        EidLogParam log = buildLogParam(context, 30000000, "", param.bizcode, param.token, params);
        EidLogReporter.getInstance().report(log);
    }

    /**
     * 获取sessionid方法，打开页面时先拿sessionid再打开页面
     *
     * @param context  上下文
     * @param param    申请sessionid使用的参数
     * @param callback 将申请的结果或错误，返回给调用者
     */
    public static void fetchSessionId(final Context context, final EidSessionIdParam param, final SessionCallback callback) {
        // A new client is built per request against ApiHostConfig.host.
        EidRiskApi api = new HttpClientFactory(context).createService(EidRiskApi.class, ApiHostConfig.host);
        api.applySessionId(param, new HashMap<String, Object>(), new RpcService.ResponseCallback<SessionIdResult>() {
            @Override
            public void onSuccess(SessionIdResult result) {
                // With no callback the result is dropped, and no failure is reported.
                if (callback == null) {
                    return;
                }
                if (result == null || result.data == null) {
                    logSessionFailure(context, callback, param, ErrorCode.PARSE_FAILED, "申请sessionid接口：解析异常");
                    return;
                }

                // A server code N with message M reaches onFail as (N, M). The log text also
                // carries both values.
                if (result.data.code != ErrorCode.SUCCESS.code) {
                    logSessionFailure(context, callback, param, new ErrorCode(result.data.code, result.data.message), "申请sessionid接口：" + result.data.code + ", " + result.data.message);
                    return;
                }
                callback.onSessionId(result.data.sessionId);

            }

            @Override
            public void onFailure(IOException e) {
                // An IOException maps to NETWORK_ERROR, and the exception text goes only into the
                // report.
                if (callback != null) {
                    logSessionFailure(context, callback, param, ErrorCode.NETWORK_ERROR, "申请sessionid接口：" + e);
                }

            }
        });
    }

    /**
     * TYPE_NONE and any unknown value return 0, which is then handed to setIcon.
     */
    public static int getLoadingDrawable(int type) {
        if (EidConfig.TYPE_HXZ == type) {
            return R.drawable.eid_loading_hxz;
        }
        if (EidConfig.TYPE_RIDER == type) {
            return R.drawable.eid_loading_hxz_rider;
        }
        return 0;
    }

    public static EidLogParam buildLogParam(Context context, int appevt, String sessionId, String bizcode, String token, Map<String, Object> detail) {
        EidLogParam param = new EidLogParam();
        param.eventId = String.valueOf(appevt);
        param.sessionId = sessionId;
        param.bizCode = bizcode;
        param.token = token;
        param.appPac = PackageUtils.getAppPackage(context);
        param.appVer = PackageUtils.getAppVersion(context);
        // If startEid has not run in this process, startTime is 0, so costTime is the current
        // epoch milliseconds.
        param.costTime = System.currentTimeMillis() - startTime;
        // A null detail leaves eventDetail unset.
        if (detail != null) {
            param.eventDetail = JsonUtils.toJson(detail);
        }
        return param;
    }

    public static void startVerification(final Context context, final EidConfig config, final EidCallback callback) {
        // One loading dialog is shared by both branches and their callbacks. It is dismissed in
        // onFail or in fetchGuide's handlers.
        final DiSafetyLoading load = new DiSafetyLoading(context).setIcon(getLoadingDrawable(config.loadingType));
        // An empty sessionId means a session id is fetched first and the guide is queried
        // afterwards. Otherwise the guide is queried directly.
        if (TextUtils.isEmpty(config.sessionId)) {

            //申请sessionid构造申请结构体
            EidSessionIdParam param = new EidSessionIdParam();
            param.firstBizcode = config.firstBizcode;
            param.bizcode = config.bizcode;
            param.token = config.token;
            SessionCallback sessionCallback = new SessionCallback() {
                @Override
                public void onSessionId(String sessionId) {
                    // Writes the new id back into the caller's config, so later reports and the
                    // activity's StartParam carry it.
                    config.sessionId = sessionId;
                    startGuide(context, config, callback, load);
                }

                @Override
                public void onFail(int code, String message) {
                    load.dismiss();
                    // Converts the session failure into an EidCallback result. logSessionFailure
                    // has already reported once, so this call adds a second report, with event
                    // 30000000.
                    notifyFailure(context, callback, config, new ErrorCode(code, message), "sessionid接口：" + code + ", " + message);
                }
            };

            //网络状态获取逻辑，如果网络不可用则执行回调，终止流程
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // Goes through sessionCallback.onFail, so the caller's EidCallback receives
                // NETWORK_UNAVAILABLE. load.dismiss then runs on a dialog that was never shown.
                logSessionFailure(context, sessionCallback, param, ErrorCode.NETWORK_UNAVAILABLE, "申请sessionid接口：网络不可用");
                return;
            }

            // The dialog appears only after the network check passes.
            load.show();
            fetchSessionId(context, param, sessionCallback);
        } else {
            //网络状态获取逻辑，如果网络不可用则执行回调，终止流程
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // With a session id already present, the network failure is reported straight to
                // the EidCallback without a session report.
                logFailure(context, callback, config, ErrorCode.NETWORK_UNAVAILABLE, "guide接口: 网络不可用");
                return;
            }
            load.show();
            fetchGuide(context, config, callback, load);
        }

    }

    /**
     * Entry point for the SDK-init success path. It delegates to startVerification, so both names
     * follow the same route.
     */
    public static void startFlow(final Context context, final EidConfig config, final EidCallback callback) {
        startVerification(context, config, callback);
    }

    /**
     * Thin alias for logFailure, used by asynchronous handlers.
     */
    public static void notifyFailure(Context context, EidCallback callback, EidConfig config, ErrorCode error, String logMsg) {
        logFailure(context, callback, config, error, logMsg);
    }

    public static void notifySessionFailure(Context context, SessionCallback callback, EidSessionIdParam param, ErrorCode error, String logMsg) {
        logSessionFailure(context, callback, param, error, logMsg);
    }

    /**
     * Reached after a session id has been obtained. The dialog already shown by startVerification
     * is passed on, so fetchGuide can dismiss it.
     */
    public static void startGuide(final Context context, final EidConfig config, final EidCallback callback, final DiSafetyLoading load) {
        fetchGuide(context, config, callback, load);
    }

    public static void fetchGuide(final Context context, final EidConfig config, final EidCallback callback, final DiSafetyLoading load) {
        GuideParam param = new GuideParam();
        param.firstBizcode = config.firstBizcode;
        param.bizcode = config.bizcode;
        // The guide query carries the session id but not the token. The token goes only to
        // EidActivity below.
        param.sessionId = config.sessionId;
        EidRiskApi api = new HttpClientFactory(context).createService(EidRiskApi.class, ApiHostConfig.host);
        api.queryGuide(param, new HashMap<String, Object>(), new RpcService.ResponseCallback<GuideResult>() {
            @Override
            public void onSuccess(GuideResult result) {
                // Dismissed before any branch, so the dialog closes whatever the outcome.
                load.dismiss();
                if (result == null || result.data == null) {
                    notifyFailure(context, callback, config, ErrorCode.PARSE_FAILED, "guide接口: 解析异常");
                    return;
                }
                if (result.data.code != ErrorCode.SUCCESS.code) {
                    notifyFailure(context, callback, config, new ErrorCode(result.data.code, result.data.message), "guide接口: " + result.data.code + "," + result.data.message);
                    return;
                }

                EidActivity.StartParam cParam = new EidActivity.StartParam();
                cParam.sessionId = config.sessionId;
                cParam.bizcode = config.bizcode;
                cParam.firstBizcode = config.firstBizcode;
                cParam.token = config.token;
                // A hasProtocol of 0 sets noProtocol to true, and any other value sets it to
                // false.
                cParam.noProtocol = result.data.result.hasProtocol == 0;
                cParam.protocolText = result.data.result.protocolText;
                cParam.protocolTextUrl = result.data.result.protocolTextUrl;
                cParam.warningText = result.data.result.guideText.warningText;
                cParam.title = result.data.result.guideText.title;
                cParam.loadingType = config.loadingType;
                // The caller's callback is handed to EidActivity, which delivers the final result
                // of a successful guide step.
                EidActivity.start(context, cParam, callback);
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures of the guide request map to NETWORK_ERROR, with the exception
                // text in the log message.
                load.dismiss();
                notifyFailure(context, callback, config, ErrorCode.NETWORK_ERROR, "guide接口：" + e);
            }
        });
    }
}
