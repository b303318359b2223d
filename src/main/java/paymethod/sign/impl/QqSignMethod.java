/*
 * Opens an external app's binding flow. sign picks the app id and queries signing data, then
 * launchSign registers that id with a provider from PayFactory, checks that the provider can be
 * verified, and hands it the returned sign URL. When the user returns, onActivityResume calls
 * finishSign once, and release unregisters the provider if one was created.
 */
package paymethod.sign.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.pay.api.PayFactory;
import app.pay.api.PayProvider;
import app.sign.channel.SignChannel;
import app.sign.channel.SignController;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.paymethod.server.bean.SignResult;

import app.core.paybase.method.open.callback.PayResultCallback;

/**
 * 封装QQ签约过程，这里签约就是指开通
 *
 */
public class QqSignMethod extends BaseSignChannel implements SignChannel {
    //QQ
    public PayProvider qqApi;
    /**
     * Set when a launch starts and cleared on the next resume, so finishSign runs once per launch
     * even if the activity resumes again.
     */
    public boolean cancelPending = false;
    public String appId;

    public QqSignMethod(Context context) {
        super(context);
        channelCode = 144;
    }

    @Override
    public void sign(@NonNull Fragment fragment, @NonNull SignParam param, PayResultCallback callback) {
        this.callback = callback;
        // An empty or null appId in the params falls back to the default id.
        if (!TextUtils.isEmpty(param.appId)) {
            appId = param.appId;
        } else {
            appId = "YOUR_QQ_APP_ID";
        }
        signManager.querySign(param.channelId, param.bindType, new SignController.SignCallback() {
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
        // Set before the check, so the next resume reaches finishSign even after error -9.
        cancelPending = true;
        //签约请求
        qqApi = PayFactory.createProvider(context);
        qqApi.registerApp(appId);
        if (!qqApi.isVerifiable()) {
            onError(-9, context.getString(R.string.paymethod_dialog_qq_not_install));
            return;
        }
        qqApi.bindContext(context, signResult.signUrl);
    }

    @Override
    public void onActivityResume() {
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
        // qqApi stays null when the query failed or launchSign never ran, so there is nothing to
        // unregister.
        if (qqApi != null) {
            qqApi.unregisterApp();
        }
    }
}
