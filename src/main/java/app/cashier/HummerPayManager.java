/*
 * Holds one shared pay manager that sets up the script engine for the cashier and stores the
 * current pay parameters. initSdk runs once: it registers the widget classes scripts may use and a
 * callback that, when the engine reports it is initialized, binds native pay and verify functions,
 * registers modules and installs scripts, then it starts the engine. The bound functions read the
 * shared params field at call time, so setParams must run before scripts call them. release clears
 * those parameters along with the pay and verify contexts that initWithActivity sets.
 */
package app.cashier;

import pay.storage.StorageModule;
import pay.tracker.TrackerModule;
import pay.hummer.logger.LoggerModule;
import pay.hummer.context.ContextModule;
import app.pay.hummer.PayHummerModule;
import e.g.o0.d.bridge.modules.ApolloModule;
import e.g.o0.d.bridge.modules.NetworkModule;
import e.g.o0.d.push.PushModule;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.didi.pay.widget.Button;
import com.didi.pay.widget.Image;
import com.didi.pay.widget.ScrollYogaView;
import com.didi.pay.widget.Text;
import com.didi.pay.widget.UPActivityIndicator;
import com.didi.pay.widget.UPAnimateImageView;
import com.didi.pay.widget.UPLoadingView;
import com.didi.pay.widget.UPScrollView;
import com.didi.pay.widget.UPSuccessView;
import com.didi.pay.widget.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.upay.UPPayMethods;
import app.upay.UPPayVerify;
import hummer.engine.JsEngine;
import app.core.hybrid.bridge.callback.JsCallback;
import app.hummer.runtime.callback.function.ItemFactory;
import app.bridge.script.ScriptInstaller;
import base.common.track.ErrorTracker;
import base.common.util.Logger;
import pay.hummer.HummerInitCallback;
import pay.hummer.HummerManager;
import pay.util.DiagnosticUtil;
import pay.util.RavenTracker;
import configcenter.ConfigCenter;
public class HummerPayManager {

    public static final String TAG = "HummerPay";
    public static final String TAG_SHORT = "HummerPay";
    public static final String MODULE_NAME = "hummer_pay";
    /**
     * Set on the first initSdk call and not reset by this class, so each later call returns early.
     */
    public boolean initialized = false;
    /**
     * Read by the bound script functions on every call; null before setParams and after release.
     */
    public Map<String, Object> params;

    public HummerPayManager() {
    }

    public static HummerPayManager getInstance() {
        return HummerPayHolder.getInstance();
    }

    /**
     * Holder class whose static field is created when the holder is first used, giving one shared
     * instance.
     */
    public static class HummerPayHolder {
        public static final HummerPayManager INSTANCE = new HummerPayManager();

        public static HummerPayManager getInstance() {
            return INSTANCE;
        }
    }

    private void bindPayMethods(JsEngine context) {
        if (context == null) return;
        // Scripts call this with an argument map and a callback: values[0] is cast to a Map,
        // values[1] to a JsCallback, and the current params are passed along.
        context.registerFunction("UPPayMethods.call", new ItemFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public Object call(Object... values) {
                // Any exception, a bad cast or too few arguments included, is logged and reported
                // instead of reaching the engine; the function always returns null.
                try {
                    UPPayMethods.callMethod((Map) values[0], (JsCallback) values[1], params);
                } catch (Exception e) {
                    Logger.error(TAG, TAG_SHORT, "invoke UPPayMethods.call error.", e);
                    ErrorTracker.getInstance()
                            .event("CATCHED_EXCEPTION", "invoke UPPayMethods.call error.", "")
                            .withError(e).report();
                    RavenTracker.trackError2("HummerPay_registerJSFunction_UPPayMethods_call", DiagnosticUtil.getStackTraceString(e));
                }
                return null;
            }
        });
    }

    private void bindVerifyMethods(JsEngine context) {
        if (context == null) return;
        context.registerFunction("UPPayVerify.call", new ItemFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public Object call(Object... values) {
                try {
                    UPPayVerify.showVerifyDialog((Map) values[0], (JsCallback) values[1], params);
                } catch (Exception e) {
                    Logger.error(TAG, TAG_SHORT, "invoke UPPayVerify.call error.", e);
                    ErrorTracker.getInstance()
                            .event("CATCHED_EXCEPTION", "invoke UPPayVerify.call error.", "")
                            .withError(e).report();
                    RavenTracker.trackError2("HummerPay_registerJSFunction_UPPayVerify_call", DiagnosticUtil.getStackTraceString(e));
                }
                return null;
            }
        });


        // Unlike the two other bound calls, this one passes no pay parameters; its errors reuse
        // the verify call's log message but report under their own error name.
        context.registerFunction("UPPayVerify.getOpenid", new ItemFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public Object call(Object... values) {
                try {
                    UPPayVerify.getOpenid((Map) values[0], (JsCallback) values[1]);
                } catch (Exception e) {
                    Logger.error(TAG, TAG_SHORT, "invoke UPPayVerify.call error.", e);
                    ErrorTracker.getInstance()
                            .event("CATCHED_EXCEPTION", "invoke UPPayVerify.call error.", "")
                            .withError(e).report();
                    RavenTracker.trackError2("HummerPay_registerJSFunction_UPPayVerify_getOpenid", DiagnosticUtil.getStackTraceString(e));
                }
                return null;
            }
        });
    }


    /**
     * 初始化 Activity 相关的 SDK 代码
     */
    public void initWithActivity(Activity activity) {
        Logger.info(TAG, TAG_SHORT, "initWithActivity...");
        // Both the pay and verify helpers receive the activity; release clears them through
        // clearContexts and clearContext.
        UPPayMethods.pushContext(activity);
        UPPayVerify.setContext(activity);
    }

    /**
     * 初始化支付相关的 SDK 代码
     */
    public void initSdk(Application context) {
        if (initialized) {
            Logger.warn(TAG, TAG_SHORT, "inited, abort.");
            return;
        }
        // The flag is set before the engine is started, so a second call made during init is also
        // rejected.
        this.initialized = true;
        List<Class> exportClass = new ArrayList<>();
        exportClass.add(Image.class);
        exportClass.add(Button.class);
        exportClass.add(Text.class);
        exportClass.add(View.class);
        exportClass.add(UPActivityIndicator.class);
        exportClass.add(UPAnimateImageView.class);
        exportClass.add(UPLoadingView.class);
        exportClass.add(UPScrollView.class);
        exportClass.add(UPSuccessView.class);
        exportClass.add(ScrollYogaView.class);
        Logger.info(TAG, TAG_SHORT, "addExportClass");
        // Widget classes and the init callback are both registered ahead of init, which is called
        // last.
        HummerManager.getInstance().registerJsClasses(exportClass);
        // Runs when the engine reports initialization and receives the engine that functions and
        // modules are bound to.
        HummerManager.getInstance().setCallback(new HummerInitCallback() {
            @Override
            public void onInitialized(JsEngine context) {
                Logger.info(TAG, TAG_SHORT, "register custom JSContext");
                HummerPayManager.this.bindPayMethods(context);
                HummerPayManager.this.bindVerifyMethods(context);
                // the scripts' storage, event, log and app-context modules, the wallet's functions, and network, remote settings and push
                context.registerModule(new StorageModule());
                context.registerModule(new TrackerModule());
                context.registerModule(new LoggerModule());
                context.registerModule(new ContextModule());
                context.registerModule(new PayHummerModule());
                context.registerModule(new NetworkModule());
                context.registerModule(new ApolloModule());
                context.registerModule(new PushModule());
                // Scripts are installed only after every function and module above is registered.
                ScriptInstaller.installScripts(context);
            }
        });
        HummerManager.getInstance().init(context);
    }

    /**
     * Returns false for a null context or when the remote toggle is off; the context is used for
     * nothing beyond the null check.
     */
    public boolean isSupported(Context context) {
        if (context == null) {
            Logger.info(TAG, TAG_SHORT, "context can not be null");
            return false;
        }
        if (!ConfigCenter.getToggle("Unipay_NetCar_China_Android_Switch").allow()) {
            Logger.info(TAG, TAG_SHORT, "apollo config not support");
            return false;
        }
        return true;
    }

    /**
     * Called from a biz manager's onDestroy while it still owns the parameters; bound functions
     * called afterwards receive null params.
     */
    public void release() {
        UPPayMethods.clearContexts();
        UPPayVerify.clearContext();
        params = null;
    }

    /**
     * Stores the map reference as given, so later changes to that map are seen by the bound
     * functions.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
