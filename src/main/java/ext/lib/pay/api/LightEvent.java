package ext.lib.pay.api;

import android.content.Context;

/** The service that looks up a travel order for the cashier. */
public interface LightEvent {
    void getTravelOrderInfo(Context context, String orderId, String businessName, OrderInfoCallback callback);
}
