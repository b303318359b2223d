package sdk.payment.core.global.sign.view;

import android.content.Context;
import android.widget.LinearLayout;

import payment.method.model.PayMethodItem;

import java.util.List;

/**
 * Fills a section of the pay-method page: the container is cleared, then one card per item
 * (hidden items are kept, not shown).
 */
public class PayMethodViewPresenter {

    public Context context;
    public PayMethodView<?> view;

    public PayMethodViewPresenter(Context context, PayMethodView<?> view) {
        this.context = context;
        this.view = view;
    }

    public void showPayMethods(LinearLayout container, List<PayMethodItem> items) {
        fill(container, items);
    }

    public void showPromotions(LinearLayout container, List<PayMethodItem> items) {
        fill(container, items);
    }

    private void fill(LinearLayout container, List<PayMethodItem> items) {
        view.clearPayMethods(container);
        if (items == null) {
            return;
        }
        for (PayMethodItem item : items) {
            view.addPayMethod(container, item, item != null && item.isVisible);
        }
    }
}
