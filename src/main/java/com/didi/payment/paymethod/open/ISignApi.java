package com.didi.payment.paymethod.open;

import android.app.Activity;
import android.content.Context;

import com.didi.payment.paymethod.open.param.CancelSignParam;
import com.didi.payment.paymethod.open.param.QuerySignStatusParam;
import com.didi.payment.paymethod.open.param.SignParam;

import app.core.paybase.method.open.callback.PayCallback;
import app.core.paybase.method.open.callback.PayResultCallback;

/**
 * The withhold (password-free) sign operations of a channel: sign, cancel, and ask the state after signing.
 */
public interface ISignApi {

    void sign(Activity activity, SignParam param, PayResultCallback callback);

    void cancelSign(Context context, CancelSignParam param, PayCallback callback);

    void querySignStatus(Context context, QuerySignStatusParam param, PayCallback callback);
}
