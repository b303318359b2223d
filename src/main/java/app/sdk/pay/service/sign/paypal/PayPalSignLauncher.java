package app.sdk.pay.service.sign.paypal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.payment.paymethod.open.param.SignParam;

import app.core.paybase.method.open.PaymentApiProvider;
import app.core.paybase.method.open.callback.PayResultCallback;

/**
 * The PayPal sign (channel 183): the wallet's sign page, polled until the wallet reports it signed.
 * The page's outcome reaches the caller through the wallet's sign state, which the list reloads.
 */
public final class PayPalSignLauncher {

    private PayPalSignLauncher() {
    }

    public static void open(Activity activity, int requestCode) {
        openFromActivity(activity, requestCode, false);
    }

    public static void openFromFragment(Fragment fragment, int requestCode, boolean showLoading) {
        openFromActivity(fragment.getActivity(), requestCode, showLoading);
    }

    public static void openFromActivity(Activity activity, int requestCode, boolean showLoading) {
        SignParam param = new SignParam();
        param.channelId = 183;
        param.bindType = 1;
        PaymentApiProvider.getInstance().sign(activity, param, new PayResultCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
            }
        });
    }
}
