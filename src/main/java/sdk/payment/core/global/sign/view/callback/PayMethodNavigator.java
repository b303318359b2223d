package sdk.payment.core.global.sign.view.callback;

/** Leaving the pay-method page, or going on from it. */
public interface PayMethodNavigator {

    void onClose();

    void onNavigate(String page);
}
