/*
 * Static factory that returns each service interface backed by a concrete implementation; every
 * call builds a new object, and only the sign repository needs a Context.
 */
package app.service;

import android.content.Context;

import app.component.payment.agreement.internal.launch.LauncherImpl;
import wallet.sign.SignServiceWrapper;
import wallet.sign.WalletServiceImpl;

public class ServiceFactory {

    /**
     * Throws on construction, so the class can only be used through its static methods.
     */
    public ServiceFactory() {
        throw new RuntimeException(ServiceFactory.class.getSimpleName() + " should not be instantiated");
    }

    public static Launcher createPaymentService() {
        return new LauncherImpl();
    }

    public static FeatureHost createWalletService() {
        return new WalletServiceImpl();
    }

    public static SignRepository createBankService(Context context) {
        return new SignServiceWrapper(context);
    }
}
