/*
 * Starts app components for the home flow from a stored Context. init first calls a fixed series
 * of static initialisers in the written order. It then registers task objects on an AppLauncher
 * builder and starts it, with ModuleInitTask added through addLastTask instead of addTask. Calling
 * init again repeats every call.
 */
package app.statusbar;

import android.content.Context;

import com.didi.oil.location.LocationTask;
import com.didi.oil.push.PushHelper;
import com.didi.thanos.cf.CFThanosManager;

import app.init.AppInit;
import app.launch2.AppLauncher;
import app.launcher.task.ActivityTrackTask;
import app.launcher.task.AnalyticsInitTask;
import app.launcher.task.ChannelInitTask;
import app.launcher.task.ConfigInitTask;
import app.launcher.task.DnsInitTask;
import app.launcher.task.DoKitInitTask;
import app.launcher.task.FusionBridgeInitTask;
import app.launcher.task.LocationSetupTask;
import app.launcher.task.LoginInfoTask;
import app.launcher.task.ModuleInitTask;
import app.launcher.task.NetworkInitTask;
import app.launcher.task.PayWebViewTask;
import app.launcher.task.PlatformBridgeInitTask;
import app.launcher.task.SchemeInterceptorConfig;
import app.launcher.task.SecurityInitTask;
import app.launcher.task.StorageInitTask;
import app.launcher.task.SystemUtilInitTask;
import app.launcher.task.ThirdPartyInitTask;
import app.launcher.task.WechatRegisterTask;
import app.login.LogoutHelper;
import thanos.bridge.ThanosContextImpl;

public class HomeInitializer {

    public Context context;

    public HomeInitializer(Context context) {
        this.context = context;
    }

    /**
     * Reordering these direct calls changes which components are set up before which others.
     * AppInit is the only one given the stored context; CFThanosManager gets a fresh
     * ThanosContextImpl instead.
     */
    public void init() {
        FusionBridgeInitTask.init();
        StorageInitTask.init();
        LogoutHelper.startLogout();
        LocationSetupTask.init();
        DnsInitTask.init();
        CFThanosManager.init(new ThanosContextImpl());
        PushHelper.init();
        AppInit.init(this.context);
        LocationTask.init();
        SchemeInterceptorConfig.init();
        // Tasks are handed to the builder in this order, and start() is called on the built chain
        // right away.
        new AppLauncher.Builder()
                .addTask(new LoginInfoTask())
                .addTask(new PayWebViewTask())
                .addTask(new SystemUtilInitTask())
                .addTask(new AnalyticsInitTask())
                .addTask(new DoKitInitTask())
                .addTask(new ThirdPartyInitTask())
                .addTask(new WechatRegisterTask())
                .addTask(new ActivityTrackTask())
                .addTask(new SecurityInitTask())
                .addTask(new PlatformBridgeInitTask())
                .addTask(new ChannelInitTask())
                .addTask(new ConfigInitTask())
                .addTask(new NetworkInitTask())
                .addLastTask(new ModuleInitTask())
                .start();
    }

}
