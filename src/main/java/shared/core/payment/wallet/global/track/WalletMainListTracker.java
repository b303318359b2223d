/*
 * Sends the global wallet page's analytics events through Omega.trackEvent. Most trackers send a
 * fixed event name with no attributes, so they differ only in that string. The six numbered
 * channel trackers all send the single event gp_wallet_paymethod_ck. That event is told apart by
 * its channel_id attribute and also carries the caller's source and card count.
 */
package shared.core.payment.wallet.global.track;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the global wallet page: its display, the taps on its sections and the pay methods tapped (with the
 * place and the number of linked cards).
 */
public final class WalletMainListTracker {

    private WalletMainListTracker() {
    }

    /**
     * Event names here are the only thing that separates these trackers, so check the string
     * rather than the method name when reusing one.
     */
    public static void trackPageShow(Context context) {
        Omega.trackEvent("gp_wallet_sw");
    }

    public static void trackClose(Context context) {
        Omega.trackEvent("gp_wallet_close_ck");
    }

    public static void trackTitleChanged(Context context) {
        Omega.trackEvent("gp_wallet_banner_ck");
    }

    public static void trackUrlChanged(Context context) {
        Omega.trackEvent("gp_wallet_balance_help_ck");
    }

    public static void trackShareUrl(Context context) {
        Omega.trackEvent("gp_wallet_balance_ck");
    }

    public static void trackNavigate(Context context) {
        Omega.trackEvent("gp_wallet_addpay_ck");
    }

    public static void trackShowToast(Context context) {
        Omega.trackEvent("gp_wallet_paymethod_help_ck");
    }

    public static void trackDiscount(Context context) {
        Omega.trackEvent("gp_wallet_discount_ck");
    }

    public static void trackRefill(Context context) {
        Omega.trackEvent("gp_wallet_refill_ck");
    }

    public static void trackTopUp(Context context) {
        Omega.trackEvent("gp_wallet_topup_ck");
    }

    /**
     * Each numbered tracker fixes the channel id from its own name. For example,
     * trackChannel152(ctx, 1, 3) sends channel_id=152, source=1 and card_num=3.
     */
    public static void trackChannel150(Context context, int source, int cardCount) {
        trackChannel(150, source, cardCount);
    }

    public static void trackChannel152(Context context, int source, int cardCount) {
        trackChannel(152, source, cardCount);
    }

    public static void trackChannel153(Context context, int source, int cardCount) {
        trackChannel(153, source, cardCount);
    }

    public static void trackChannel154(Context context, int source, int cardCount) {
        trackChannel(154, source, cardCount);
    }

    public static void trackChannel182(Context context, int source, int cardCount) {
        trackChannel(182, source, cardCount);
    }

    public static void trackChannel183(Context context, int source, int cardCount) {
        trackChannel(183, source, cardCount);
    }

    /**
     * Shared by all six channel trackers. It makes a new map on each call and puts the card count
     * under the same card_num key that the pay-method page's events use.
     */
    private static void trackChannel(int channelId, int source, int cardCount) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("channel_id", channelId);
        attrs.put("source", source);
        attrs.put("card_num", cardCount);
        Omega.trackEvent("gp_wallet_paymethod_ck", attrs);
    }
}
