/*
 * Runs a web-page signing flow. sign asks the inherited signManager to query signing data, and on
 * success openSignPage waits for the event listener's onSuccess callback before opening the
 * returned URLs through H5Navigator. The page's outcome comes back through setChannelState, which
 * either ends the flow or reports an error; resume events are ignored.
 */
package paymethod.sign.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.pay.api.PayFactory;
import app.sign.channel.SignChannel;
import app.sign.channel.SignController;

import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.paymethod.server.bean.SignResult;

import lib.shared.payment.base.web.H5Navigator;
import lib.shared.payment.base.web.SignPageParams;
import app.core.paybase.method.open.callback.PayResultCallback;
import pay.callback.PayResultListener;

/**
 * 引导用户去Webview页签约结果
 * 
 *
 */
public class H5SignMethod extends BaseSignChannel implements SignChannel {
    /**
     * Kept from sign so that the page opened later in openSignPage is attached to the same
     * fragment.
     */
    public Fragment fragment;

    public H5SignMethod(Context context) {
        super(context);
        channelCode = 162;
    }

    @Override
    public void sign(@NonNull Fragment fragment, @NonNull SignParam param, PayResultCallback callback) {
        // Stored before the query starts, because both the success and the failure path run after
        // sign has returned.
        this.fragment = fragment;
        this.callback = callback;
        signManager.querySign(param.channelId, param.bindType, new SignController.SignCallback() {
            @Override
            public void onSignSuccess(SignResult signResult) {
                openSignPage(signResult);
            }

            @Override
            public void onSignFailure(int errorNo, String errorMsg) {
                onError(errorNo, errorMsg);
            }
        });
    }

    private void openSignPage(@NonNull final SignResult signResult) {
        PayFactory.createEventListener().onSuccess(new PayResultListener() {
            @Override
            public void onResult() {
                SignPageParams params = new SignPageParams();
                params.fragment = fragment;
                params.url = signResult.signUrl;
                params.signParam = signResult.signParam;
                params.cancelUrl = signResult.cancelUrl;
                params.backUrl = signResult.backUrl;
                // The same value as the channelCode set in the constructor.
                params.requestCode = 162;
                H5Navigator.open(params);
            }
        });
    }

    @Override
    public void onActivityResume() {
        //do nothing
    }

    @Override
    public void setChannelState(int state) {
        // A state of -1 finishes the signing, 0 reports error -2 with an empty message, and any
        // other value is ignored.
        if (-1 == state) {
            finishSign();
        } else if (0 == state) {
            onError(-2, "");
        }
    }
}
