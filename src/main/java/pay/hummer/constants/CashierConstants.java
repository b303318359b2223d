/*
 * String constants for the cashier. namespace is the value HummerManager passes when it sets up
 * its script context. The others are a business id and page identifiers, each page kind in a
 * Hummer and a native variant.
 */
package pay.hummer.constants;

public class CashierConstants {
   public static final String namespace = "hummer_namespace_fin_cashier";
   public static final String bizId = "1190";
   public static final String prepayHummerPage = "universal_dispatch_activity_prepay_hummer";
   public static final String prepayNativePage = "universal_dispatch_activity_prepay_native";
   public static final String generalHummerPage = "universal_dispatch_activity_general_hummer";
   public static final String generalNativePage = "universal_dispatch_activity_general_native";
   public static final String travelHummerPage = "universal_dispatch_activity_travel_hummer";
   public static final String travelNativePage = "universal_dispatch_activity_travel_native";

}
