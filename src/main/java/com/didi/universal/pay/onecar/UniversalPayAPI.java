/*
 * Static entry points start the payment selection, withholding (prepay) and guarantee screens from
 * either an Activity or a Fragment, close the first two, and hand out manager objects through
 * UniversalPayPsngerManagerFactory. Each start method first runs checkRequiredParams, which logs
 * and reports an error event and makes the caller return early. Otherwise the method marks the
 * params for the chosen flow, packs them into an Intent under "universal_pay_params" and starts
 * the target activity through ActivityResultHelper. The returned result is turned into a call of
 * PayCallback.onSuccess or onCancel.
 */
package com.didi.universal.pay.onecar;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.didi.universal.pay.onecar.manager.IUniversalPayPsngerManager;
import com.didi.universal.pay.onecar.manager.UniversalPayPsngerManagerFactory;
import com.didi.universal.pay.onecar.util.CheckNullUtil;
import com.didi.universal.pay.onecar.view.act.UniversalDispatchActivity;
import com.didi.universal.pay.onecar.view.act.UniversalPaymentActivity;
import com.didi.universal.pay.onecar.view.act.UniversalPrePayActivity;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import thirdparty.pay.base.common.log.PayLogger;
import thirdparty.pay.base.common.result.ActivityResultHelper;
import thirdparty.pay.base.common.track.ErrorTracker;
import thirdparty.pay.universal.core.biz.view.callback.IUniversalPaymentView;
import thirdparty.pay.universal.core.biz.view.callback.IUniversalPrePayView;

import java.io.Serializable;

/**
 * 统一支付入口
 * <p>
 * UniversalPayAPI.java
 */
@Keep
public class UniversalPayAPI implements Serializable {
    /**
     * Module tag written into both the PayLogger entry and the ErrorTracker event when a
     * required-argument check fails.
     */
    public static final String MODULE = "PayAPI";

    /**
     * 展示支付选择页
     */
    public static void startPaymentActivity(Activity activity, final UniversalPayParams params, final IUniversalPayPsngerManager.PayCallback callback) {
        // checkRequiredParams returns true on failure, so a true result means stop: the error is
        // already logged and reported, and the callback is never invoked in this case.
        if (checkRequiredParams(activity, params, callback)) {
            return;
        }
        Intent intent = new Intent();
        // The params reach the started activity as an extra under this key. No flow flag is set
        // here, unlike the prepay and guarantee starters, so isPrepay and isGuaranty keep whatever
        // values the caller's object already holds.
        intent.putExtra("universal_pay_params", params);
        // Payment selection goes through UniversalDispatchActivity rather than
        // UniversalPaymentActivity directly; the prepay starter uses the same dispatcher.
        intent.setClass(activity, UniversalDispatchActivity.class);
        ActivityResultHelper.fromActivity(activity).startForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                // The first argument is compared with RESULT_OK despite its name. Success needs
                // both RESULT_OK and a "code" extra of 1. A missing extra falls back to 2, so
                // RESULT_OK with no "code" ends in onCancel, as does any other result code.
                if (requestCode == Activity.RESULT_OK) {
                    int resultCode = data.getIntExtra("code", 2);
                    if (resultCode == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 关闭支付选择页
     */
    public static void closePaymentActivity() {
        // Delegates to a static method of UniversalPaymentActivity, so the caller passes no
        // Activity reference.
        UniversalPaymentActivity.closeActivity();
    }

    /**
     * 展示代扣选择页
     */
    public static void startPrepayActivity(Activity activity, final UniversalPayParams params, final IUniversalPayPsngerManager.PayCallback callback) {
        if (checkRequiredParams(activity, params, callback)) {
            return;
        }
        // Set before putExtra so the flag is part of the params sent to the dispatcher; the change
        // also stays on the caller's object after this method returns.
        params.isPrepay = true;
        Intent intent = new Intent();
        intent.putExtra("universal_pay_params", params);
        intent.setClass(activity, UniversalDispatchActivity.class);
        ActivityResultHelper.fromActivity(activity).startForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == Activity.RESULT_OK) {
                    int resultCode = data.getIntExtra("code", 2);
                    if (resultCode == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 关闭代扣选择页
     */
    public static void closePrepayActivity() {
        // Closes through UniversalPrePayActivity, which is also the screen the guarantee starter
        // opens directly.
        UniversalPrePayActivity.closeActivity();
    }

    /**
     * 展示担保页
     */
    public static void startGuarantyActivity(Activity activity, final UniversalPayParams params, final IUniversalPayPsngerManager.PayCallback callback) {
        if (checkRequiredParams(activity, params, callback)) {
            return;
        }
        // Only isGuaranty is set; isPrepay keeps whatever value the caller's params hold.
        params.isGuaranty = true;
        Intent intent = new Intent();
        intent.putExtra("universal_pay_params", params);
        // Unlike the other two starters, the guarantee flow skips UniversalDispatchActivity and
        // opens UniversalPrePayActivity itself.
        intent.setClass(activity, UniversalPrePayActivity.class);
        ActivityResultHelper.fromActivity(activity).startForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == Activity.RESULT_OK) {
                    int resultCode = data.getIntExtra("code", 2);
                    if (resultCode == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Passes straight to the factory, which returns null when its own required-argument check
     * fails and otherwise sets isPrepay to true on the params.
     */
    public static IUniversalPayPsngerManager getPrepayManager(Activity activity, UniversalPayParams params, IUniversalPrePayView callback) {
        return UniversalPayPsngerManagerFactory.getPrepayManager(activity, params, callback);
    }

    /**
     * Same delegation as getPrepayManager, but the factory sets isPrepay to false, and it may
     * likewise return null.
     */
    public static IUniversalPayPsngerManager getPsngerManager(Activity activity, UniversalPayParams params, IUniversalPaymentView callback) {
        return UniversalPayPsngerManagerFactory.getPaymentManager(activity, params, callback);
    }

    /*************************************以下方法可以兼容Fragment作为入口调用********************************************************/

    /**
     * 展示支付选择页
     */
    public static void startPaymentActivity(Fragment fragment, final UniversalPayParams params, final IUniversalPayPsngerManager.PayCallback callback) {
        if (checkRequiredParams(fragment, params, callback)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("universal_pay_params", params);
        // The Fragment's context is used only to build the explicit Intent; the launch itself goes
        // through ActivityResultHelper.fromFragment instead of an Activity.
        intent.setClass(fragment.getContext(), UniversalDispatchActivity.class);
        ActivityResultHelper.fromFragment(fragment).startForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                // Same mapping as the Activity variant: onSuccess only for RESULT_OK with a "code"
                // extra of 1, and onCancel for everything else.
                if (requestCode == Activity.RESULT_OK) {
                    int resultCode = data.getIntExtra("code", 2);
                    if (resultCode == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 展示代扣选择页
     */
    public static void startPrepayActivity(Fragment fragment, final UniversalPayParams params, final IUniversalPayPsngerManager.PayCallback callback) {
        if (checkRequiredParams(fragment, params, callback)) {
            return;
        }
        // As in the Activity variant, the flag is written to the caller's object before it is
        // placed in the Intent.
        params.isPrepay = true;
        Intent intent = new Intent();
        intent.putExtra("universal_pay_params", params);
        intent.setClass(fragment.getContext(), UniversalDispatchActivity.class);
        ActivityResultHelper.fromFragment(fragment).startForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == Activity.RESULT_OK) {
                    int resultCode = data.getIntExtra("code", 2);
                    if (resultCode == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 展示担保页
     */
    public static void startGuarantyActivity(Fragment fragment, final UniversalPayParams params, final IUniversalPayPsngerManager.PayCallback callback) {
        if (checkRequiredParams(fragment, params, callback)) {
            return;
        }
        params.isGuaranty = true;
        Intent intent = new Intent();
        intent.putExtra("universal_pay_params", params);
        // The guarantee flow again bypasses the dispatcher, here with the Fragment's context.
        intent.setClass(fragment.getContext(), UniversalPrePayActivity.class);
        ActivityResultHelper.fromFragment(fragment).startForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == Activity.RESULT_OK) {
                    int resultCode = data.getIntExtra("code", 2);
                    if (resultCode == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Fragment counterparts of the manager getters, with the same null return when the check
     * fails.
     */
    public static IUniversalPayPsngerManager getPrepayManager(Fragment fragment, UniversalPayParams params, IUniversalPrePayView callback) {
        return UniversalPayPsngerManagerFactory.getPrepayManager(fragment, params, callback);
    }

    public static IUniversalPayPsngerManager getPsngerManager(Fragment fragment, UniversalPayParams params, IUniversalPaymentView callback) {
        return UniversalPayPsngerManagerFactory.getPaymentManager(fragment, params, callback);
    }

    /**
     * Returns true when checkArrayEmpty flags the three arguments, which tells the caller to
     * abort. The event records which of the three was null. It includes the params toString output
     * only when params exists, so toString is never called on a null params.
     */
    public static boolean checkRequiredParams(Activity activity, UniversalPayParams params, IUniversalPayPsngerManager.PayCallback callback) {
        if (CheckNullUtil.checkArrayEmpty(activity, params, callback)) {
            PayLogger.log("UniversalPay", MODULE, "required params could not be null.");
            ErrorTracker.getInstance().newEvent("PARAMS_ERROR", "required params is null", null)
                    .setThrowable(new IllegalArgumentException())
                    .setModule(MODULE).putBoolean("null_context", activity == null)
                    .putBoolean("null_params", params == null)
                    .putBoolean("null_callBack", callback == null)
                    .putString("params", params != null?params.toString():null)
                    .setLevel(1).report();
            return true;
        }
        return false;
    }

    /**
     * Fragment overload with the same reporting; here the "null_context" flag tracks the Fragment.
     */
    public static boolean checkRequiredParams(Fragment fragment, UniversalPayParams params, IUniversalPayPsngerManager.PayCallback callback) {
        if (CheckNullUtil.checkArrayEmpty(fragment, params, callback)) {
            PayLogger.log("UniversalPay", MODULE, "required params could not be null.");
            ErrorTracker.getInstance().newEvent("PARAMS_ERROR", "required params is null", null)
                    .setThrowable(new IllegalArgumentException())
                    .setModule(MODULE).putBoolean("null_context", fragment == null)
                    .putBoolean("null_params", params == null)
                    .putBoolean("null_callBack", callback == null)
                    .putString("params", params != null?params.toString():null)
                    .setLevel(1).report();
            return true;
        }
        return false;
    }

}
