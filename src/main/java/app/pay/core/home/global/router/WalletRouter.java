package app.pay.core.home.global.router;

import android.app.Activity;

/**
 * The pages the global wallet hands on to its host: the bind page and the detail page of the enterprise channel
 * (152), opened for a result. The host registers it; with none registered, those taps do nothing.
 */
public abstract class WalletRouter {

    private static volatile WalletRouter router;

    public static WalletRouter get() {
        return router;
    }

    public static void register(WalletRouter walletRouter) {
        router = walletRouter;
    }

    public abstract void openBind(Activity activity, int requestCode);

    public abstract void openDetail(Activity activity, int requestCode);
}
