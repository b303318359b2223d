package sdk.payment.core.global.sign.view.util;

import android.content.Context;
import android.view.View;

import com.didi.sdk.global.sign.widget.PayMethodCardView;

import payment.method.model.PayMethodItem;

import java.util.List;

/** Card state shared by the pay-method pages. */
public final class PayMethodViewHelper {

    private PayMethodViewHelper() {
    }

    /** A tapped card has been seen: its new-item mark goes. */
    public static void onItemClick(Context context, View v, PayMethodItem item) {
        item.hotPointFlag = 0;
        if (v instanceof PayMethodCardView) {
            ((PayMethodCardView) v).setPayMethodItemInfo(item);
        }
    }

    /** Redraws each card from its item (selection, mark). */
    public static void updateCards(Context context, List<PayMethodCardView> cards) {
        if (cards == null) {
            return;
        }
        for (PayMethodCardView card : cards) {
            card.setPayMethodItemInfo(card.getPayMethodItemInfo());
        }
    }
}
