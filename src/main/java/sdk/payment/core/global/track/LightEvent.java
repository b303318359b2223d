/*
 * Sends the pay-method page's analytics events through Omega.trackEvent, each tracker with its own
 * fixed event name. Every tracker except the card-switch one builds its attributes with attrs, so
 * those events carry the same three keys: entrance, item_type and card_num. The page-show and
 * close trackers pass zeros for item type and card count, so those two attributes are always 0 for
 * them. The card-switch event carries its own code and card_num pair.
 */
package sdk.payment.core.global.track;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Analytics of the pay-method page: the entrance, the item's type and the number of added cards. */
public final class LightEvent {

    private LightEvent() {
    }

    public static void trackPageShow(Context context, int entrance) {
        // Nothing has been tapped when the page shows, so item_type and card_num both go out as 0.
        Omega.trackEvent("gp_paymethod_sw", attrs(entrance, 0, 0));
    }

    public static void trackCloseClick(Context context, int entrance) {
        Omega.trackEvent("gp_paymethod_close_ck", attrs(entrance, 0, 0));
    }

    public static void trackCardClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_card_ck", attrs(entrance, itemType, addCount));
    }

    public static void trackBalanceClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_balance_ck", attrs(entrance, itemType, addCount));
    }

    public static void trackHelpClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_help_ck", attrs(entrance, itemType, addCount));
    }

    public static void trackCashClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_cash_ck", attrs(entrance, itemType, addCount));
    }

    public static void trackAgreementClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_agreement_ck", attrs(entrance, itemType, addCount));
    }

    public static void trackCardActionClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_card_action_ck", attrs(entrance, itemType, addCount));
    }

    public static void trackCardDetailClick(Context context, int entrance, int itemType, int addCount) {
        Omega.trackEvent("gp_paymethod_card_detail_ck", attrs(entrance, itemType, addCount));
    }

    /** code: 0/1 switched (1 while loading), 2/3 refused. */
    public static void trackCardSwitch(Context context, int code, int count) {
        // Only code and card_num are sent here; entrance and item_type are left out, unlike the
        // other events of this page.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("code", code);
        attrs.put("card_num", count);
        Omega.trackEvent("gp_paymethod_switch_ck", attrs);
    }

    /**
     * Makes a new map on each call, so events never share an attribute map. For example, attrs(2,
     * 1, 3) gives entrance=2, item_type=1 and card_num=3, each boxed as an Integer.
     */
    private static Map<String, Object> attrs(int entrance, int itemType, int addCount) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("entrance", entrance);
        attrs.put("item_type", itemType);
        attrs.put("card_num", addCount);
        return attrs;
    }
}
