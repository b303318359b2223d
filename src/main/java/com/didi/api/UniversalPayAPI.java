/*
 * Public entry points for the cashier screens. Each launcher serializes UniversalPayParamsAPI to
 * JSON, starts a route with it in the universal_pay_params extra, and turns the returned intent
 * into a callback. Launchers on the Hummer routes (travel, general and prepay cashier) store their
 * listener in mCallBack and report a code, a message and a parsed extra map. Launchers on the
 * dispatch and prepay routes call onSuccess or onCancel on a DebugLogView instead. Other methods
 * close screens registered under router aliases, fetch order info or run init through router-built
 * services, and rebuild CashierSession.sessionId from hashed colors.
 */
package com.didi.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.api.util.CheckNullUtil;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import e.g.cashier.callback.Marker;
import e.g.cashier.config.CashierSession;
import e.g.util.hash.CrcHasher;
import ext.lib.pay.api.CashierCallback;
import ext.lib.pay.api.DebugLogView;
import ext.lib.pay.api.LightEvent;
import ext.lib.pay.api.OrderInfoCallback;
import ext.lib.pay.api.PayInitService;
import ext.lib.router.callback.RouterCallback;
import ext.lib.router.callback.RouterResult;
import ext.lib.router.core.RouterInitializer;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 收银台对外接口
 */
@Keep
public class UniversalPayAPI implements Serializable {

    public static final String MODULE = "PayAPI";

    /**
     * Router alias whose service classes closePaymentActivity looks up.
     */
    private static final String PAYMENT_ACTIVITY = "CASHIER_PAYMENT_ACTIVITY";

    /**
     * Router alias used the same way by closePrepayActivity.
     */
    private static final String PREPAY_ACTIVITY = "CASHIER_PREPAY_ACTIVITY";

    /**
     * Shared by startPrepayActivity and startPaymentActivity. The only difference in what they
     * send is isPrepay, which startPrepayActivity sets to true.
     */
    private static final String CASHIER_UNIVERSALPAY_DISPATCH = "/cashier/universalpay/dispatch";

    private static final String CASHIER_TRAVEL_CASHIER = "/cashier/hummer/travel";

    /**
     * Route used by startGuarantyActivity, which sends isGuaranty set to true.
     */
    private static final String CASHIER_UNIVERSAL_PREPAY = "/cashier/universal/prepay";

    /**
     * Static and shared by the three Hummer launchers. Each one assigns it before starting its
     * route. The result handlers read this field when the result arrives, not their own listen
     * argument.
     */
    public static CashierCallback mCallBack = null;

    private static final String CASHIER_GENERAL_HUMMER = "/cashier/hummer/general";

    /**
     * Route for startPrepayCashier, which sends isPrepay set to true.
     */
    private static final String CASHIER_PREPAY_HUMMER = "/cashier/hummer/prepay";

    /**
     * 参数检查
     *
     * @param universalPayParams 通用收银台参数
     */
    public static boolean checkRequiredParams(Context activity, UniversalPayParamsAPI universalPayParams,
                                              DebugLogView listen) {
        // Returns exactly what CheckNullUtil.checkArrayEmpty gives for the context, params and
        // listener.
        if (!CheckNullUtil.checkArrayEmpty(activity, universalPayParams, listen)) {
            return false;
        }
        return true;
    }

    /**
     * 参数检查
     *
     * @param universalPayParams 通用收银台参数
     */
    public static boolean checkRequiredParams(Fragment activity, UniversalPayParamsAPI universalPayParams,
                                              DebugLogView listen) {
        // Same check as the Context overload, with a Fragment as the first argument.
        if (!CheckNullUtil.checkArrayEmpty(activity, universalPayParams, listen)) {
            return false;
        }
        return true;
    }

    /**
     * 关闭支付订单激活页面
     */
    public static void closePaymentActivity() {
        // The router returns the classes registered as Marker services under this alias. If there
        // are none, the method does nothing.
        List clazzList = RouterInitializer.buildService(Marker.class).setAlias(PAYMENT_ACTIVITY).getServiceClasses();
        if (null == clazzList || clazzList.isEmpty()) {
            return;
        }
        // One try wraps the whole loop. The first class that has no public closeActivity method,
        // or whose call throws, ends the loop, and later classes are not visited. The exception is
        // only printed.
        try {
            // The raw list is cast unchecked. A non-Class element throws ClassCastException here,
            // which the catch below handles.
            for (Class<?> clazz : (List<Class<?>>) clazzList) {
                // Null entries are skipped without ending the loop.
                if (clazz == null) {
                    continue;
                }
                Method method = clazz.getMethod("closeActivity");
                method.invoke(clazzList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭 预付款 激活页面
     */
    public static void closePrepayActivity() {
        // Same steps as closePaymentActivity, for the prepay alias.
        List clazzList = RouterInitializer.buildService(Marker.class).setAlias(PREPAY_ACTIVITY).getServiceClasses();
        if (null == clazzList || clazzList.isEmpty()) {
            return;
        }
        try {
            for (Class<?> clazz : (List<Class<?>>) clazzList) {
                if (clazz == null) {
                    continue;
                }
                Method method = clazz.getMethod("closeActivity");
                method.invoke(clazzList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取出行订单信息，结果通过回调返回
     *
     * @param orderId orderId
     * @param cb      cb
     */
    public static void getTravelOrderInfo(Context context, String orderId, String businessName, OrderInfoCallback cb) {
        // The service is cast and used with no null check, so a LightEvent service must be
        // registered before this is called. The order info arrives through cb.
        LightEvent orderInfoService = (LightEvent) RouterInitializer.buildService(LightEvent.class).getService();
        orderInfoService.getTravelOrderInfo(context, orderId, businessName, cb);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Does nothing when no PayInitService is registered.
        PayInitService paySodiInit = (PayInitService) RouterInitializer.buildService(PayInitService.class).getService();
        if (paySodiInit != null) {
            paySodiInit.init(context);
        }

    }

    /**
     * 采用Hummer渲染的出行收银台
     *
     * @param activity 调用上下文
     * @param params   调用UI界面所需要的参数
     * @param listen   调用结果回调
     */
    public static void startTravelCashier(final Context activity, UniversalPayParamsAPI params, final CashierCallback listen) {
        if (checkRequiredParams(activity, params, listen)) {
            return;
        }
        // Stored before launch because the result handler below calls mCallBack, not listen.
        mCallBack = listen;
        Gson gson = new Gson();
        // The whole params object becomes one JSON string carried in the universal_pay_params
        // extra.
        String travelParams = gson.toJson(params);
        RouterInitializer.build(CASHIER_TRAVEL_CASHIER)
                .putExtra("universal_pay_params", travelParams)
                .start(activity, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onResult(@NonNull RouterResult result) {
                        // Adds nothing to the default handling of the routing result.
                        super.onResult(result);
                    }

                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        // A null result intent produces no callback at all, so the caller is never
                        // notified in that case.
                        if (data == null) {
                            return;
                        }
                        if (requestCode == Activity.RESULT_OK) {
                            // A missing code extra defaults to 2, the same code the other branch
                            // reports with its cancellation message.
                            int code = data.getIntExtra("code", 2);
                            String msg = data.getStringExtra("msg");
                            String extra = data.getStringExtra("extra");
                            try {
                                Type type = new TypeToken<HashMap<String, Object>>() {
                                }.getType();
                                // Gson returns null for a null string, so a missing extra gives a
                                // null map. Malformed JSON throws and is handled below.
                                HashMap<String, Object> payParams = new Gson().fromJson(extra, type);
                                mCallBack.onResult(code, msg, payParams);
                            } catch (Exception e) {
                                // On a parse failure the code and message are still delivered,
                                // with an empty map.
                                mCallBack.onResult(code, msg, new HashMap<String, Object>());
                            }

                        } else {
                            // Reports code 2 with a fixed cancellation message and an empty map.
                            mCallBack.onResult(2,
                                    "支付取消",
                                    new HashMap<String, Object>());
                        }
                    }
                });

    }


    /**
     * 采用Hummer渲染的通用收银台
     */
    public static void startGeneralCashier(final Context activity, UniversalPayParamsAPI params, final CashierCallback listen) {
        if (checkRequiredParams(activity, params, listen)) {
            return;
        }
        // Same flow as startTravelCashier, on the general Hummer route. This replaces any callback
        // stored by another Hummer launch.
        mCallBack = listen;
        Gson gson = new Gson();
        String paramsStr = gson.toJson(params);
        RouterInitializer.build(CASHIER_GENERAL_HUMMER)
                .putExtra("universal_pay_params", paramsStr)
                .start(activity, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onResult(@NonNull RouterResult result) {
                        super.onResult(result);
                    }

                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        if (data == null) {
                            return;
                        }
                        if (requestCode == Activity.RESULT_OK) {
                            int code = data.getIntExtra("code", 2);
                            String msg = data.getStringExtra("msg");
                            String extra = data.getStringExtra("extra");
                            try {
                                Type type = new TypeToken<HashMap<String, Object>>() {
                                }.getType();
                                // As in startTravelCashier, a missing extra gives a null map and
                                // unparsable JSON falls back to an empty map.
                                HashMap<String, Object> payParams = new Gson().fromJson(extra, type);
                                mCallBack.onResult(code, msg, payParams);
                            } catch (Exception e) {
                                mCallBack.onResult(code, msg, new HashMap<String, Object>());
                            }

                        } else {
                            mCallBack.onResult(2,
                                    "支付取消",
                                    new HashMap<String, Object>());
                        }
                    }
                });
    }


    /**
     * 通用收银台预付款
     *
     * @param activity 当前activity
     * @param params   参数
     * @param listen   回调
     */
    public static void startPrepayActivity(final Context activity, UniversalPayParamsAPI params, final DebugLogView listen) {
        if (checkRequiredParams(activity, params, listen)) {
            return;
        }
        // Sets the flag on the caller's own params object. It stays set after this call and is
        // included in the JSON below.
        params.isPrepay = true;
        Gson gson = new Gson();
        String paramStr = gson.toJson(params);
        RouterInitializer.build(CASHIER_UNIVERSALPAY_DISPATCH)
                .putExtra("universal_pay_params", paramStr)
                .start(activity, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onResult(@NonNull RouterResult result) {
                        super.onResult(result);
                    }

                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        if (data == null) {
                            return;
                        }
                        if (requestCode == Activity.RESULT_OK) {
                            // Only code 1 counts as success. Any other value, including the
                            // default 2 when the extra is absent, calls onCancel.
                            int code = data.getIntExtra(IntentKeys.codeKey, 2);
                            if (code == 1) {
                                listen.onSuccess();
                            } else {
                                listen.onCancel();
                            }
                        } else {
                            listen.onCancel();
                        }
                    }
                });
    }

    /**
     * 通用收银台保证金
     *
     * @param activity           当前activity
     * @param universalPayParams 参数
     * @param listen             回调
     */
    public static void startGuarantyActivity(final Context activity, UniversalPayParamsAPI universalPayParams, final DebugLogView listen) {
        if (checkRequiredParams(activity, universalPayParams, listen)) {
            return;
        }
        // Changes the caller's params the same way startPrepayActivity does, here with isGuaranty.
        universalPayParams.isGuaranty = true;
        Gson gson = new Gson();
        String universalPayStr = gson.toJson(universalPayParams);
        RouterInitializer.build(CASHIER_UNIVERSAL_PREPAY)
                .putExtra("universal_pay_params", universalPayStr)
                .start(activity, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onResult(@NonNull RouterResult result) {
                        super.onResult(result);
                    }

                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        if (data == null) {
                            return;
                        }
                        if (requestCode == Activity.RESULT_OK) {
                            // Same mapping: code 1 calls onSuccess and every other code calls
                            // onCancel.
                            int code = data.getIntExtra(IntentKeys.codeKey, 2);
                            if (code == 1) {
                                listen.onSuccess();
                            } else {
                                listen.onCancel();
                            }
                        } else {
                            listen.onCancel();
                        }
                    }
                });
    }

    /**
     * 采用Hummer渲染的预付款收银台
     *
     * @param activity 当前activity
     * @param params   参数
     * @param listen   回调
     */
    public static void startPrepayCashier(final Context activity, UniversalPayParamsAPI params, final CashierCallback listen) {
        if (checkRequiredParams(activity, params, listen)) {
            return;
        }
        // Replaces the shared callback that the handler below reads.
        mCallBack = listen;
        // Set on the caller's object before serialization, so the flag is carried in the JSON.
        params.isPrepay = true;
        Gson gson = new Gson();
        String paramsStr = gson.toJson(params);
        RouterInitializer.build(CASHIER_PREPAY_HUMMER)
                .putExtra("universal_pay_params", paramsStr)
                .start(activity, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onResult(@NonNull RouterResult result) {
                        super.onResult(result);
                    }

                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        if (data == null) {
                            return;
                        }
                        if (requestCode == Activity.RESULT_OK) {
                            int code = data.getIntExtra("code", 2);
                            String msg = data.getStringExtra("msg");
                            String extra = data.getStringExtra("extra");
                            try {
                                Type type = new TypeToken<HashMap<String, Object>>() {
                                }.getType();
                                // A missing extra gives a null map, and unparsable JSON falls back
                                // to an empty map.
                                HashMap<String, Object> payParams = new Gson().fromJson(extra, type);
                                mCallBack.onResult(code, msg, payParams);
                            } catch (Exception e) {
                                mCallBack.onResult(code, msg, new HashMap<String, Object>());
                            }

                        } else {
                            mCallBack.onResult(2,
                                    "支付取消",
                                    new HashMap<String, Object>());
                        }
                    }
                });
    }

    /**
     * 由模块名、来源及颜色列表的哈希生成新的 sessionId
     *
     * @param colors 需要加的颜色
     */
    public static void traceColor(String sessionId, String moduleName, String sourceTrace, List<String> colors, String color) {
        // Null or empty colors leave CashierSession.sessionId unchanged.
        if (colors == null || colors.isEmpty()) return;

        TextUtils.isEmpty(sessionId);
        String extraColor = "";
        int cardColorLen = 0;
        // Hashes each color in list order and appends the hashes. cardColorLen keeps the length of
        // the first non-empty hash, because a zero length leaves it open for the next one.
        for (String ec : colors) {
            String res = CrcHasher.hash(ec);
            extraColor += res;
            if (cardColorLen == 0)
                cardColorLen = res.length();
        }

        // Example: moduleName M, sourceTrace S and two colors hashing to h1 and h2, with h1 of
        // length 8, give M + S + "8" + h1 + h2. The result replaces the global session id.
        CashierSession.sessionId = moduleName + sourceTrace + cardColorLen + extraColor;

    }

    /**
     * 通用收银台支付
     *
     * @param activity 调用上下文
     * @param params   调用UI界面所需要的参数
     * @param listen   调用结果回调
     */
    public static void startPaymentActivity(final Context activity, UniversalPayParamsAPI params, final DebugLogView listen) {
        if (checkRequiredParams(activity, params, listen)) {
            return;
        }
        // Unlike startPrepayActivity, no flag is set here, so params is sent as given on the
        // shared dispatch route.
        Gson gson = new Gson();
        String paramStr = gson.toJson(params);
        RouterInitializer.build(CASHIER_UNIVERSALPAY_DISPATCH)
                .putExtra("universal_pay_params", paramStr)
                .start(activity, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onResult(@NonNull RouterResult result) {
                        super.onResult(result);
                    }

                    @Override
                    public void onActivityResult(int requestCode, @Nullable Intent data) {
                        if (data == null) {
                            return;
                        }
                        if (requestCode == Activity.RESULT_OK) {
                            // Code 1 calls onSuccess. Any other code, or a missing one, calls
                            // onCancel.
                            int code = data.getIntExtra(IntentKeys.codeKey, 2);
                            if (code == 1) {
                                listen.onSuccess();
                            } else {
                                listen.onCancel();
                            }
                        } else {
                            listen.onCancel();
                        }
                    }
                });
    }

    /**
     * Names of extras in the result intents. codeKey matches the literal "code" that the Hummer
     * handlers read directly.
     */
    public static class IntentKeys {
        public static final String msgKey = "msg";

        public static final String codeKey = "code";

        public static final String payStatusKey = "payStatus";

        public static final String oidKey = "oid";

        public static final String blockTypeKey = "blockType";

        public static final String downgradeKey = "downgrade";

    }
}
