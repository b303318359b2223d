/*
 * Reports the global wallet's actions as Omega events. The load, the top-up tip's show, confirm
 * and cancel, and the add dialog's show and close each send a fixed event name. The four add
 * choices all send one shared click event, and its channel_id attribute tells them apart.
 */
package app.pay.core.home.global.track;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the global wallet's actions: the load, the mobile top-up tip and the add-pay-method dialog (with the
 * place it was opened from and the number of linked cards).
 */
public final class WalletTracker {

    private WalletTracker() {
    }

    public static void trackWalletLoaded(Context context) {
        Omega.trackEvent("gp_wallet_loaded");
    }

    public static void trackTopUpTipShown(Context context) {
        Omega.trackEvent("gp_wallet_topup_tip_sw");
    }

    public static void trackTopUpTipConfirm(Context context) {
        Omega.trackEvent("gp_wallet_topup_tip_confirm_ck");
    }

    public static void trackTopUpTipCancel(Context context) {
        Omega.trackEvent("gp_wallet_topup_tip_cancel_ck");
    }

    public static void trackAddDialogShown(Context context) {
        Omega.trackEvent("gp_wallet_add_sw");
    }

    public static void trackAddDialogClosed(Context context) {
        Omega.trackEvent("gp_wallet_add_close_ck");
    }

    /**
     * Example: trackAddCardClick(ctx, 2, 3) sends gp_wallet_add_ck with channel_id 150, source 2
     * and card_num 3.
     */
    public static void trackAddCardClick(Context context, int source, int cardCount) {
        trackAdd(150, source, cardCount);
    }

    public static void trackChannel152Click(Context context, int source, int cardCount) {
        trackAdd(152, source, cardCount);
    }

    public static void trackChannel182Click(Context context, int source, int cardCount) {
        trackAdd(182, source, cardCount);
    }

    public static void trackChannel183Click(Context context, int source, int cardCount) {
        trackAdd(183, source, cardCount);
    }

    /**
     * Shared by the four add clicks. A new attribute map is built for each event, so no values
     * carry over from one event to the next.
     */
    static void trackAdd(int channelId, int source, int cardCount) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("channel_id", channelId);
        attrs.put("source", source);
        attrs.put("card_num", cardCount);
        Omega.trackEvent("gp_wallet_add_ck", attrs);
    }
}
