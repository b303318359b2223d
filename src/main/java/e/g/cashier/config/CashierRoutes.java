/*
 * Holds fixed route keys for activities and router path strings, grouped by purpose; being final,
 * none can change at runtime.
 */
package e.g.cashier.config;

public class CashierRoutes {

    public static final String PREPAY_ACTIVITY = "CASHIER_PREPAY_ACTIVITY";
    /**
     * Differs from PREPAY_ACTIVITY only by its suffix, so the two are distinct keys.
     */
    public static final String PREPAY_JAVA_ACTIVITY = "CASHIER_PREPAY_ACTIVITY_Java";
    public static final String PAYMENT_ACTIVITY = "CASHIER_PAYMENT_ACTIVITY";

    public static final String ALIAS_CASHIER = "alias_cashier";
    public static final String HUMMER_GENERAL_PATH = "/cashier/hummer/general";   // 通用支付
    public static final String HUMMER_PREPAY_PATH  = "/cashier/hummer/prepay";    // 预付费
    public static final String HUMMER_TRAVEL_PATH  = "/cashier/hummer/travel";

    public static final String DISPATCH_ACTIVITY    = "CASHIER_DISPATCH_ACTIVITY";
    /**
     * Paths begin with a slash, unlike the activity keys, which are bare upper-case names.
     */
    public static final String UNIVERSAL_DISPATCH_PATH = "/cashier/universalpay/dispatch";  // 统一化分发层路由
    public static final String UNIVERSAL_PREPAY_PATH = "/cashier/universal/prepay";         // 统一预付费路由

    public static final String TRAVEL_ORDER_INFO_PATH = "/router/travel/order/info/util";
}
