package ext.lib.pay.api;

/** Hears a travel order's information, as JSON. */
public interface OrderInfoCallback {
    void onOrderInfo(String orderJson);
}
