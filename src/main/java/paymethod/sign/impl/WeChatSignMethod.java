/*
 * Opens the external app's signing flow. sign chooses the app id and sends a sign request, and on
 * success launchSign registers a bridge from PayFactory, checks that it is verifiable and
 * supported, and passes it the returned sign URL. On the next resume finishSign runs once, and
 * release unregisters the bridge if one was created.
 */
package paymethod.sign.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.pay.api.PayBridge;
import app.pay.api.PayFactory;
import app.sign.channel.SignChannel;
import app.sign.channel.SignController;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.paymethod.server.bean.SignResult;

import app.core.paybase.method.open.callback.PayResultCallback;

/**
 * 封装微信签约过程，这里签约就是指开通
 *
 */
public class WeChatSignMethod extends BaseSignChannel implements SignChannel {

    //微信
    public PayBridge wxApi;
    public boolean cancelPending = false;
    public String appId;

    public WeChatSignMethod(Context context) {
        super(context);
        channelCode = 133;
    }

    @Override
    public void sign(@NonNull Fragment fragment, @NonNull SignParam param, PayResultCallback callback) {
        this.callback = callback;
        // An empty or null appId in the params falls back to the default id.
        if (!TextUtils.isEmpty(param.appId)) {
            appId = param.appId;
        } else {
            appId = "YOUR_WECHAT_APP_ID";
        }
        // the app id is only sent along for bind type 13
        String signAppId = null;
        // For any other bind type the request carries a null app id.
        if (13 == param.bindType) {
            signAppId = appId;
        }
        signManager.requestSign(param.channelId, param.bindType, signAppId, null, param.signScene, new SignController.SignCallback() {
            @Override
            public void onSignSuccess(SignResult signResult) {
                launchSign(signResult);
            }

            @Override
            public void onSignFailure(int errorNo, String errorMsg) {
                onError(errorNo, errorMsg);
            }
        });
    }

    private void launchSign(@NonNull SignResult signResult) {
        // Set before the checks, so the next resume calls finishSign even after error -7 or -8.
        cancelPending = true;
        wxApi = PayFactory.createWxPayBridge(context);
        wxApi.registerApp(appId);
        if (!wxApi.isVerifiable()) {
            onError(-7, context.getString(R.string.paymethod_dialog_wexin_not_install));
            return;
        }
        // Error -7 means the bridge could not be verified; -8 means it is verifiable but not
        // supported, and it shows the version-too-low message.
        if (!wxApi.isSupported()) {
            onError(-8, context.getString(R.string.paymethod_dialog_wexin_version_low));
            return;
        }
        wxApi.sign(signResult.signUrl);
    }

    @Override
    public void onActivityResume() {
        // The flag is cleared before finishing, so further resumes do nothing until another
        // launch.
        if (cancelPending) {
            cancelPending = false;
            finishSign();
        }
    }

    @Override
    public void setChannelState(int state) {
    }

    @Override
    public void release() {
        super.release();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }
}
