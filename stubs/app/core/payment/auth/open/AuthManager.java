package app.core.payment.auth.open;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.auth.open.feature.param.VerifyParam;
import com.didi.sdk.pay.cashier.PayDialogFacade;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;

import app.core.payment.auth.open.feature.callback.VerifyCallback;
import app.core.payment.auth.open.feature.callback.VerifyResultListener;
import pay.config.PayConfig;

/**
 * Stand-in for the maker's payment identity-verification service (its entry, not in this app). A verify opens the
 * app's own verify dialog, the cashier's (PayDialogFacade.showVerifyDialog: the product line's channels, the
 * channel's app, then the wallet's identity check), and reports how it ended; without a FragmentActivity to host the
 * dialog it fails. The openid lookup has no counterpart in the app and always fails.
 */
public class AuthManager {

    public static final int ERROR_UNAVAILABLE = -1;

    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void verify(Activity activity, VerifyParam param, final VerifyResultListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            if (listener != null) {
                listener.onFailure(0, ERROR_UNAVAILABLE);
            }
            return;
        }
        PayDialogFacade.PayVerifyParam verifyParam = new PayDialogFacade.PayVerifyParam();
        verifyParam.productLine = param.productLine;
        PayDialogFacade.showVerifyDialog(((FragmentActivity) activity).getSupportFragmentManager(), verifyParam,
                new PayDialogFragment.ErrorListener() {
                    int channelId;
                    String code = "";

                    @Override
                    public void onError(int channelId, String errorCode) {
                        // the verified channel and the value it was verified with
                        this.channelId = channelId;
                        this.code = errorCode;
                    }

                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess(channelId, code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (listener != null) {
                            listener.onFailure(channelId, PayConfig.errNetwork);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (listener != null) {
                            listener.onFailure(channelId, PayConfig.errCancel);
                        }
                    }

                    @Override
                    public void refresh() {
                        if (listener != null) {
                            listener.onFailure(channelId, PayConfig.errIdentityMismatch);
                        }
                    }
                });
    }

    public void getOpenid(Activity activity, String app, int productLine, VerifyCallback callback) {
        if (callback != null) {
            callback.onFailure("verification not available");
        }
    }
}
