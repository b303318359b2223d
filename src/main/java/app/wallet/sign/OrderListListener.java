/*
 * Dialog confirm handler that opens the order list page through the router, using the activity of
 * the view held by the cancellation callback's presenter.
 */
package app.wallet.sign;

import app.core.payment.base.view.DialogUtil.DialogCallback;
import com.app.router.core.RouterInitializer;

public class OrderListListener implements DialogCallback {

    private final CancelSignCallback callback;

    public OrderListListener(CancelSignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        RouterInitializer.create("OneTravel://router/page/orderlist").open(callback.presenter.getView().getActivity());
    }
}
