package paymethod.sign.impl;

import android.content.Context;

import app.core.paybase.method.open.callback.PayCallback;
import app.core.paybase.method.open.callback.PayResultCallback;
import app.sign.channel.SignController;

/**
 * What the channel sign methods share: the channel's code, the sign's callback and the wallet's sign flow
 * (SignController). A method asks the wallet for the sign page and opens it in the channel's app; back in the app,
 * finishSign asks the wallet how the sign ended and tells the callback.
 */
public abstract class BaseSignChannel {

    public final Context context;
    public int channelCode;
    public PayResultCallback callback;
    public final SignController signManager;

    public BaseSignChannel(Context context) {
        this.context = context;
        this.signManager = new SignController(context);
    }

    /** The sign could not go on: the callback hears the code and the reason. */
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onResult(code, msg, null);
        }
    }

    /** Polls the wallet for the channel's sign state and tells the callback how it ended. */
    public void finishSign() {
        finishSignWithMessage(0, "");
    }

    /** As finishSign, for the sign's bank parameter and scene. */
    public void finishSignWithMessage(int cmbParam, String signScene) {
        signManager.startPolling(channelCode, cmbParam, signScene, new PayCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (callback != null) {
                    callback.onResult(code, msg, data);
                }
            }
        });
    }

    public void notifyResult(int code, String msg, PayCallback payCallback) {
        if (payCallback != null) {
            payCallback.onResult(code, msg, null);
        }
    }

    public void notifyError(int code, String msg, PayCallback payCallback) {
        notifyResult(code, msg, payCallback);
    }

    public void release() {
        signManager.destroy();
    }
}
