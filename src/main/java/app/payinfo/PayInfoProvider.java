package app.payinfo;

import android.content.Context;

/** The cashier's order information: its pay status, and the pay result when it is pushed. */
public interface PayInfoProvider {
    void queryPayInfo(Context context, String orderId, String productId, PayInfoCallback callback);
}
