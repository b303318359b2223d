/*
 * Builds the three kinds of payment manager, each from an Activity or a Fragment. Every builder
 * first runs checkRequiredParams and returns null if it reports a missing argument. Otherwise the
 * builder overwrites params.isPrepay for its flow, true for the prepay manager and false for the
 * payment and one-car managers, and passes the same params object to the new manager.
 * UniversalPayAPI's getPsngerManager and getPrepayManager delegate here, so their callers must
 * handle a null result.
 */
package com.didi.universal.pay.onecar.manager;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.didi.universal.pay.biz.ui.IUniversalPayView;
import com.didi.universal.pay.onecar.manager.impl.UniversalPayOneCarManager;
import com.didi.universal.pay.onecar.manager.impl.UniversalPayPsngerManager;
import com.didi.universal.pay.onecar.manager.impl.UniversalPrePayManager;
import com.didi.universal.pay.onecar.util.CheckNullUtil;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import thirdparty.pay.base.common.log.PayLogger;
import thirdparty.pay.base.common.track.ErrorTracker;
import thirdparty.pay.universal.core.biz.manager.IUniversalPayOneCarManager;
import thirdparty.pay.universal.core.biz.view.callback.IUniversalOneCarView;
import thirdparty.pay.universal.core.biz.view.callback.IUniversalPaymentView;
import thirdparty.pay.universal.core.biz.view.callback.IUniversalPrePayView;

@Keep
public class UniversalPayPsngerManagerFactory {
    /**
     * Differs from UniversalPayAPI.MODULE, so log entries and error events from these checks name
     * the factory as their module.
     */
    public static final String MODULE = "ManagerFactory";

    public static IUniversalPayPsngerManager getPaymentManager(Activity activity, UniversalPayParams params, IUniversalPaymentView callback) {
        if (checkRequiredParams(activity, params, callback)) {
            return null;
        }
        // Reset explicitly because getPrepayManager may already have set this flag on the same
        // params object. The manager is constructed only after the flag is written.
        params.isPrepay = false;
        return new UniversalPayPsngerManager(activity, params, callback);
    }

    public static IUniversalPayPsngerManager getPrepayManager(Activity activity, UniversalPayParams params, IUniversalPrePayView callback) {
        if (checkRequiredParams(activity, params, callback)) {
            return null;
        }
        params.isPrepay = true;
        return new UniversalPrePayManager(activity, params, callback);
    }

    /**
     * Returns the separate IUniversalPayOneCarManager type rather than IUniversalPayPsngerManager,
     * and UniversalPayAPI has no getter that calls it.
     */
    public static IUniversalPayOneCarManager getOneCarManager(Activity activity, UniversalPayParams params, IUniversalOneCarView callback) {
        if (checkRequiredParams(activity, params, callback)) {
            return null;
        }
        params.isPrepay = false;
        return new UniversalPayOneCarManager(activity, params, callback);
    }

    /**
     * Fragment overloads mirror the Activity ones, with the same flag values and null return, and
     * pass the Fragment itself to the manager constructor.
     */
    public static IUniversalPayPsngerManager getPaymentManager(Fragment fragment, UniversalPayParams params, IUniversalPaymentView callback) {
        if (checkRequiredParams(fragment, params, callback)) {
            return null;
        }
        params.isPrepay = false;
        return new UniversalPayPsngerManager(fragment, params, callback);
    }

    public static IUniversalPayPsngerManager getPrepayManager(Fragment fragment, UniversalPayParams params, IUniversalPrePayView callback) {
        if (checkRequiredParams(fragment, params, callback)) {
            return null;
        }
        params.isPrepay = true;
        return new UniversalPrePayManager(fragment, params, callback);
    }

    public static IUniversalPayOneCarManager getOneCarManager(Fragment fragment, UniversalPayParams params, IUniversalOneCarView callback) {
        if (checkRequiredParams(fragment, params, callback)) {
            return null;
        }
        params.isPrepay = false;
        return new UniversalPayOneCarManager(fragment, params, callback);
    }

    /**
     * Takes the view as IUniversalPayView, so every view callback type passed by the builders must
     * be assignable to it. Returns true on failure. The reported event uses the key "null_view"
     * where UniversalPayAPI uses "null_callBack", which, along with the module tag, tells a
     * factory-side failure from an API-side one.
     */
    public static boolean checkRequiredParams(Activity activity, UniversalPayParams params, IUniversalPayView callback) {
        if (CheckNullUtil.checkArrayEmpty(activity, params, callback)) {
            PayLogger.log("UniversalPay", MODULE, "required params could not be null.");
            ErrorTracker.getInstance().newEvent("PARAMS_ERROR", "required params is null", null)
                    .setThrowable(new IllegalArgumentException())
                    .setModule(MODULE).putBoolean("null_context", activity == null)
                    .putBoolean("null_params", params == null)
                    .putBoolean("null_view", callback == null)
                    .putString("params", params != null ? params.toString() : null)
                    .setLevel(1).report();
            return true;
        }
        return false;
    }

    /**
     * Fragment variant; here "null_context" reports a null Fragment.
     */
    public static boolean checkRequiredParams(Fragment fragment, UniversalPayParams params, IUniversalPayView callback) {
        if (CheckNullUtil.checkArrayEmpty(fragment, params, callback)) {
            PayLogger.log("UniversalPay", MODULE, "required params could not be null.");
            ErrorTracker.getInstance().newEvent("PARAMS_ERROR", "required params is null", null)
                    .setThrowable(new IllegalArgumentException())
                    .setModule(MODULE).putBoolean("null_context", fragment == null)
                    .putBoolean("null_params", params == null)
                    .putBoolean("null_view", callback == null)
                    .putString("params", params != null ? params.toString() : null)
                    .setLevel(1).report();
            return true;
        }
        return false;
    }
}
