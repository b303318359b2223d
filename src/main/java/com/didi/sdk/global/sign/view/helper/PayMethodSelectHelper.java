package com.didi.sdk.global.sign.view.helper;

import android.content.Context;
import android.view.View;

import com.didi.sdk.global.sign.widget.PayMethodCardView;
import com.didi.sdk.payment.R;

import payment.method.model.PayMethodItem;

import java.util.List;

/** Selecting one pay method of a page, or turning a switchable one on and off. */
public final class PayMethodSelectHelper {

    public enum SwitchResult {
        SUCCESS,
        /** The item is still loading and cannot be switched. */
        LOADING
    }

    private PayMethodSelectHelper() {
    }

    /** The tapped item becomes the only selected one. */
    public static void selectItem(View v, PayMethodItem info, List<PayMethodCardView> cards) {
        for (PayMethodCardView card : cards) {
            PayMethodItem item = card.getPayMethodItemInfo();
            item.isSelected = item == info;
            card.setPayMethodItemInfo(item);
        }
    }

    public static SwitchResult switchItem(View v, PayMethodItem info, List<PayMethodCardView> cards) {
        if (info.isLoading) {
            return SwitchResult.LOADING;
        }
        info.isSelected = !info.isSelected;
        for (PayMethodCardView card : cards) {
            if (card.getPayMethodItemInfo() == info) {
                card.setPayMethodItemInfo(info);
            }
        }
        return SwitchResult.SUCCESS;
    }

    public static String getSwitchMessage(Context context, SwitchResult result) {
        return context.getString(R.string.one_payment_global_net_toast_loading);
    }
}
