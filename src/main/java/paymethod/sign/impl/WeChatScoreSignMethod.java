/*
 * Runs the external app's pay-after-use signing flow. sign resolves the app id and sends a sign
 * request that carries the id only for bind type 13. launchScoreSign then registers a bridge,
 * checks that it is verifiable and ready to sign, and starts signing with the returned URL. The
 * SignParam stored in sign is reused on resume, when the pending flag makes finishSignWithMessage
 * run once with the sign scene. release unregisters the bridge if one was created.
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

import device.info2.PackageUtils;
import app.core.paybase.method.open.callback.PayResultCallback;

/**
 *
 * 微信先享后付签约
 *
 */
public class WeChatScoreSignMethod extends BaseSignChannel implements SignChannel {
    public PayBridge wxApi;
    public boolean cancel = false;
    public String appId;
    public SignParam signParam;
    /**
     * Holds the constructor's context for the package-name check in resolveAppId.
     */
    public Context appContext;

    public WeChatScoreSignMethod(Context context) {
        super(context);
        this.appContext = context;
        channelCode = 194;
    }

    @Override
    public void sign(@NonNull Fragment fragment, @NonNull SignParam param, PayResultCallback callback) {
        this.callback = callback;
        signParam = param;
        // Must run before requestSign, since the id may be sent with the request and is registered
        // later in launchScoreSign.
        appId = resolveAppId(param.appId);

        // the app id is only sent along for bind type 13
        String signAppId = null;
        if (13 == param.bindType) {
            signAppId = appId;
        }

        signManager.requestSign(param.channelId, param.bindType, signAppId, null, param.signScene, new SignController.SignCallback() {
            @Override
            public void onSignSuccess(SignResult signResult) {
                launchScoreSign(signResult);
            }

            @Override
            public void onSignFailure(int errorNo, String errorMsg) {
                onError(errorNo, errorMsg);
            }
        });
    }

    private void launchScoreSign(@NonNull SignResult signResult) {
        // Set before the checks, so the next resume ends the flow even after error -7 or -8.
        cancel = true;
        wxApi = PayFactory.createWxPayBridge(context);
        wxApi.registerApp(appId);
        if (!wxApi.isVerifiable()) {
            onError(-7, context.getString(R.string.paymethod_dialog_wexin_not_install));
            return;
        }
        // A bridge that is verifiable but not ready to sign gives error -8 with the
        // version-too-low message.
        if (!wxApi.isSignReady()) {
            onError(-8, context.getString(R.string.paymethod_dialog_wexin_version_low));
            return;
        }
        wxApi.zffSign("wxpayScoreEnable", signResult.signUrl);
    }

    @Override
    public void onActivityResume() {
        if (cancel) {
            cancel = false;
            // signParam is non-null here, because cancel only becomes true after sign has stored
            // it.
            finishSignWithMessage(0, signParam.signScene);
        }
    }

    @Override
    public void setChannelState(int state) {

    }

    // uses the mini app's id when running inside the mini passenger package
    private String resolveAppId(String appIdFromParam) {
        // A non-empty id from the params wins; otherwise the mini app id is used when the package
        // name matches the given one, else the default id.
        if (!TextUtils.isEmpty(appIdFromParam)) {
            return appIdFromParam;
        } else {
            if (appContext != null && !TextUtils.isEmpty(PackageUtils.getPackageName(appContext)) && "com.didi.mini.passenger".equals(PackageUtils.getPackageName(appContext))) {
                return "YOUR_WECHAT_MINI_APP_ID";
            } else {
                return "YOUR_WECHAT_APP_ID";
            }
        }
    }


    @Override
    public void release() {
        super.release();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }
}
