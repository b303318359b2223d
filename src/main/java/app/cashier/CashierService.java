/*
 * Registers a startup service that, on init, stores the context, runs a package check, installs
 * four script bundles and notifies a routed creation callback. The stored context is a static
 * field shared by all callers, so getAppContext returns null until init or setAppContext has run.
 */
package app.cashier;

import android.content.Context;

import com.didi.drouter.annotation.Service;

import app.pay.sign.MaitInstaller;
import app.pay.sign.VersionChecker;
import e.g.cashier.callback.CreateCallback;
import app.module.service.InitService;
import app.router.api.RouterInitializer;

@Service(function = InitService.class)
public class CashierService implements InitService {

    public static Context appContext;

    public static void loadBundles(Context appContext) {
        // Runs before the four installs, which each read one of MaitInstaller's version fields.
        MaitInstaller.applyVersions(appContext);
        MaitInstaller.installBundle(appContext, "463581", MaitInstaller.travelVersion, "JsBundles.cashier/travel");
        MaitInstaller.installBundle(appContext, "637415", MaitInstaller.netcarVersion, "JsBundles.cashier/netcar");
        MaitInstaller.installBundle(appContext, "591836", MaitInstaller.generalVersion, "JsBundles.cashier/general");
        MaitInstaller.installBundle(appContext, "613895", MaitInstaller.prepayVersion, "JsBundles.cashier/prepay");
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isSwitchEnabled(Context appContext) {
        return VersionChecker.verifyPackage(appContext);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    public void init(Context context) {
        setAppContext(context);
        isSwitchEnabled(context.getApplicationContext());
        CashierService.loadBundles(context.getApplicationContext());
        // The creation callback is only invoked when the alias lookup returns a non-null service.
        CreateCallback createCallback = RouterInitializer.getService(CreateCallback.class).alias("alias_cashier").build();
        if (createCallback != null) {
            createCallback.onCreate(context);
        }
    }
}
