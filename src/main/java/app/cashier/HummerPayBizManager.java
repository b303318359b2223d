/*
 * Connects a cashier view to the caller's result callbacks and pushes pay parameters into the view
 * and into the shared pay manager. Each constructor builds the parameter map, either from a
 * parameter object's declared fields read by reflection or from a given map, stores a converted
 * copy with CallbackHolder, then injects the map and a result handler into the view. The handler
 * maps view result codes onto the result callback or, if that is unset, the status callback.
 * Static owner fields record which instance last set the shared parameters and the router intent
 * interceptor, so onDestroy only clears state it still owns.
 */
package app.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.pay.HummerPayParam;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import app.pay.web.PayWebRouterProvider;
import app.pay.sign.CallbackHolder;
import app.pay.sign.PayParamsConverter;
import base.common.util.Logger;
import pay.base.util.ParamMap;

public class HummerPayBizManager implements PayBridge {
    public static final String[] PARAM_KEYS = {"token","orderID", "productLine", "type", "area", "terminalId"};
    public static final String TAG = "HummerPayBizManager";
    public PayStatusCallback payListener;
    public ResultCallback resultCallback;
    public Context context;
    public PayView viewCallback;
    public ParamMap bizParams;
    /**
     * Instance that last injected parameters into the shared pay manager; onDestroy compares
     * against it by identity.
     */
    private static HummerPayBizManager sParamsOwner;
    /**
     * Instance that last installed the router intent interceptor through setIntentProvider.
     */
    private static HummerPayBizManager sInterceptorOwner;

    public HummerPayBizManager(Context context, HummerPayParam param, PayView viewCallback) {
        this.viewCallback = viewCallback;
        this.context = context;
        this.bizParams = new ParamMap(toFieldMap(param));
        // The converted parameters are flattened by reflection once more, so CallbackHolder
        // receives field names as keys.
        CallbackHolder.setCallback(new ParamMap(toFieldMap(PayParamsConverter.toUniversalPayParams(bizParams))));
        setUp();
        injectBizParams();
    }

    public HummerPayBizManager(Context context, Map<String, Object> params, PayView viewCallback) {
        this.viewCallback = viewCallback;
        this.context = context;

        this.bizParams = new ParamMap(params);
        CallbackHolder.setCallback(new ParamMap(toFieldMap(PayParamsConverter.toUniversalPayParams(bizParams))));
        setUp();
        injectBizParams();
    }

    /**
     * Copies each declared field of the object's own class, private and static ones included, into
     * a name-to-value map; inherited fields are left out, an unreadable field is stored as null,
     * and a null object throws at getClass.
     */
    private Map<String, Object> toFieldMap(Object object) {
        Map<String, Object> resultMap = new HashMap<>();
        Class<?> aClass = object.getClass();
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            String key = field.getName();
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            resultMap.put(key, value);
        }
        return resultMap;
    }

    private void setUp() {
    }

    private void injectBizParams() {
        this.viewCallback.setResultListener(resultHandler);
        Logger.info("HummerPay", TAG, "inject keys " + bizParams.getMap().keySet());
        this.viewCallback.setParams(this.bizParams.getMap());
        HummerPayManager.getInstance().setParams(this.bizParams.getMap());
        // Recorded last, so this instance's onDestroy knows it owns the shared parameters; a later
        // manager overwrites the owner.
        sParamsOwner = this;
    }

    public PayResultListener resultHandler = new PayResultListener() {
        @Override
        public void onResult(int code, String msg, Object data) {
            // The result callback takes priority: when both are set, the status callback is never
            // called.
            if (resultCallback != null) {
                // Data is serialized with Gson for the result callback, so null data becomes the
                // string "null".
                String sdata = new Gson().toJson(data);
                // View code 0 becomes 2 with a cancel message, 1 stays 1 with a success message,
                // and 2 becomes 3 with a failure message; e.g. a view result of 2 reaches the
                // callback as 3.
                switch (code) {
                    case 0:
                        resultCallback.onResult(2, "支付取消", sdata);
                        break;
                    case 1:
                        resultCallback.onResult(1, "支付成功", sdata);
                        break;
                    case 2:
                        resultCallback.onResult(3, "支付失败", sdata);
                        break;
                    default:
                        Logger.warn("HummerPay", TAG, "Unknown code: " + code);
                        break;
                }
            } else if (payListener != null) {
                switch (code) {
                    case 0:
                        payListener.onCancel();
                        break;
                    case 1:
                        payListener.onSuccess();
                        break;
                    case 2:
                        // Only the failure path forwards code and message, and the code passed
                        // here is always 2.
                        payListener.onFailure(code, msg);
                        break;
                    default:
                        Logger.warn("HummerPay", TAG, "Unknown code: " + code);
                        break;
                }
            } else {
                Logger.warn("HummerPay", TAG, "PayListener not assigned, result will ignore, code: " + code);
            }
        }
    };

    private void sendEnterpriseBroadcast() {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.didi.pay.enterprise");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void setStatusCallback(PayStatusCallback statusCallback) {
        this.payListener = statusCallback;
    }

    @Override
    public void setIntentProvider(final IntentProvider provider) {
        sInterceptorOwner = this;
        // Set through a static method, so it applies beyond this instance; sInterceptorOwner
        // records this manager as the one that set it.
        PayWebRouterProvider.setInterceptor(new PayWebRouterProvider.IntentInterceptor() {
            @Override
            public Intent modifyIntent(Intent intent, int requestCode) {
                return provider.provide(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result sends the local broadcast; the request code and returned data are not
        // inspected.
        if (resultCode == Activity.RESULT_OK) {
            sendEnterpriseBroadcast();
        }
    }

    @Override
    public void onDestroy() {
        // Clears shared singleton state only if this manager was the last to set it.
        if (sParamsOwner == this) {
            sParamsOwner = null;
            HummerPayManager.getInstance().release();
        }
        if (sInterceptorOwner == this) {
            sInterceptorOwner = null;
            PayWebRouterProvider.clearInterceptor();
        }
    }

    /**
     * Creates an instance through the type's no-argument constructor and sets each non-static,
     * non-final declared field to the map value with the same name; an absent key sets null, which
     * throws for a primitive field, as does a value of the wrong type.
     */
    public Object buildObject(Map<String, Object> params, Class<?> type) throws Exception {
        Object result = type.newInstance();
        Field[] fields = result.getClass().getDeclaredFields();
        for (Field field : fields) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers))
                continue;
            field.setAccessible(true);
            field.set(result, params.get(field.getName()));
        }
        return result;
    }
}
