package e.g.cashier.config;

import com.didi.pay.activity.HummerOneCarExternalActivity;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.pay.activity.UniversalDispatchActivity;

import app.cashier.PayInfoService;
import app.payinfo.PayInfoProvider;
import ext.lib.router.core.RouterInitializer;

/**
 * The cashier's routes and services, as the router's build step would list them from the route and service
 * annotations (that step does not run in this build): the router loads this table when it is first used.
 */
public final class CashierRouteTable {

    private CashierRouteTable() {
    }

    public static void register() {
        RouterInitializer.registerService(PayInfoProvider.class, null, PayInfoService.class);
        RouterInitializer.registerPage(CashierRoutes.HUMMER_GENERAL_PATH, HummerPayActivity.class);
        RouterInitializer.registerPage(CashierRoutes.HUMMER_PREPAY_PATH, HummerPayActivity.class);
        RouterInitializer.registerPage(CashierRoutes.HUMMER_TRAVEL_PATH, HummerOneCarExternalActivity.class);
        RouterInitializer.registerPage(CashierRoutes.UNIVERSAL_DISPATCH_PATH, UniversalDispatchActivity.class);
    }
}
