/*
 * Prepares the cashier at startup: init checks the host package, installs the bundles, then runs
 * the registered create callback.
 */
package app.pay.sign;

import android.content.Context;

import com.didi.payment.base.view.webview.PayBaseWebActivity;

import e.g.cashier.callback.CreateCallback;
import lib.core.foundation.spi.RouterInitializer;

public class CashierBootstrap {

    public static void installBundles(Context context) {
        // apply bundle versions
        MaitInstaller.applyVersions(context);
        // 出行类收银台bundle
        MaitInstaller.installBundle(context, MaitInstaller.TRAVEL_BUNDLE_ID, MaitInstaller.travelVersion, MaitInstaller.TRAVEL_PATH);
        // 网约车收银台bundle
        MaitInstaller.installBundle(context, MaitInstaller.NETCAR_BUNDLE_ID, MaitInstaller.netcarVersion, MaitInstaller.NETCAR_PATH);
        // 通用收银台bundle
        MaitInstaller.installBundle(context, MaitInstaller.GENERAL_BUNDLE_ID, MaitInstaller.generalVersion, MaitInstaller.GENERAL_PATH);
        // 预付收银台bundle
        MaitInstaller.installBundle(context, MaitInstaller.PREPAY_BUNDLE_ID, MaitInstaller.prepayVersion, MaitInstaller.PREPAY_PATH);

    }

    /**
     * A null context returns at once. The package check and the bundle installs use the
     * application context, while onCreate receives the context exactly as passed.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The boolean result is discarded; the call matters because verifyPackage throws for the
        // one rejected package, which stops init before any bundle is installed.
        isSupported(context.getApplicationContext());
        // install
        installBundles(context.getApplicationContext());
        // init
        CreateCallback createCallback = RouterInitializer.load(CreateCallback.class).filter("alias_cashier").get();
        // The lookup may find no callback for the alias, in which case creation is skipped.
        if (createCallback != null) {
            createCallback.onCreate(context);
        }
    }

    public static boolean isSupported(Context context) {
        return VersionChecker.verifyPackage(context);
    }

    public static void setWebTitle(String title){
        PayBaseWebActivity.w = title;
    }
}
