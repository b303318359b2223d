/*
 * Connects web payment to login and the hybrid engine, on the main scheduler. It installs a
 * DelegateHolder delegate that checks for a session, starts login and builds token parameters. It
 * then watches activity lifecycles. When the payment proxy activity is created, it swaps
 * FusionEngine's static business agent for one with a fixed user agent. When that activity is
 * destroyed, it registers the bridge module again and restores a plain WebBridgeConfig. Because
 * the swap writes a private static field by reflection, it affects the whole process.
 */
package app.launcher.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.oil.hybrid.FusionModule;
import com.didi.onehybrid.FusionEngine;
import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.crash.ActivityLifecycleAdapter;
import app.fusion.setting.FusionBusinessSetting;
import app.task.AbstractTask;
import app.user.LoginManager;
import app.webview.WebBridgeConfig;
import pay.base.config.DelegateHolder;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 网页支付
 */
public class PayWebViewTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        DelegateHolder.Delegate delegate = new DelegateHolder.Delegate() {
            @Override
            public boolean isAvailable(Context context) {
                // Available means a login session exists. The context argument is not used.
                return LoginManager.getInstance().hasSession();
            }

            @Override
            public void launch(Context context) {
                LoginManager.getInstance().login(context, null);
            }

            @Override
            public HashMap<String, Object> buildParams(Context context) {
                // A new map on each call. The token is read at call time, so it matches the login
                // state at that moment.
                HashMap<String, Object> params = new HashMap<>();
                params.put("lang", "zh-CN");
                params.put("token", LoginManager.getInstance().getToken());
                return params;
            }
        };
        DelegateHolder.setDelegate(delegate);

        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            // Compared by exact string equality against the fully qualified class name, so
            // subclasses are not matched.
            public static final String PROXY_ACTIVITY = "com.didi.universal.pay.sdk.web.WebProxyActivity";

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String clazz = activity.getComponentName().getClassName();
                if (PROXY_ACTIVITY.equals(clazz)) {
                    //注入userAgent配置
                    FusionBusinessSetting setting = new WebBridgeConfig() {
                        @Override
                        public String getBusinessUA() {
                            return "_didigsui_6.0.14_473";
                        }
                    };
                    // The static agent is replaced for every FusionEngine user, not only for this
                    // activity, until the destroy callback restores it.
                    injectBusinessAgent(PayWebViewTask.this, setting);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String clazz = activity.getComponentName().getClassName();
                if (PROXY_ACTIVITY.equals(clazz)) {
                    // The module is registered again before the agent is reset to a fresh
                    // WebBridgeConfig.
                    FusionEngine.registerModule("DidiBridgeAdapter", FusionModule.class);
                    injectBusinessAgent(PayWebViewTask.this, new WebBridgeConfig());
                }
            }
        });
        AppLog.log("oil==launcher", "launcher==" + PayWebViewTask.class.getSimpleName());
    }

    // 通过反射替换FusionEngine中的sBusinessAgent
    private void setBusinessAgent(FusionBusinessSetting setting) {
        // Any failure, such as the field not existing, is printed and leaves the current agent
        // unchanged.
        try {
            Class aop = Class.forName("com.didi.onehybrid.FusionEngine");
            Field field = aop.getDeclaredField("sBusinessAgent");
            field.setAccessible(true);
            field.set(null, setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that the anonymous callback uses, passing PayWebViewTask.this, to reach
     * the private instance method. It dereferences the instance, so the instance must not be null.
     */
    public static void injectBusinessAgent(PayWebViewTask instance, FusionBusinessSetting setting) {
        instance.setBusinessAgent(setting);
    }
}
