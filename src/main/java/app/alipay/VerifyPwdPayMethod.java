/*
 * Runs the SDK password check for the verify request. It reports 0 with an optional token, 1 on
 * failure or a null code, and 2 on cancel.
 */
package app.alipay;

import android.content.Context;

import com.didi.didipay.pay.DiDiPayCompleteCallBack;
import com.didi.didipay.pay.DiDiPaySDK;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.model.pay.DDPSDKVerifyPwdPageParams;

import java.util.HashMap;
import java.util.Map;

import base.common.util.CommonParams;
import pay.base.util.ParamMap;

public class VerifyPwdPayMethod extends PayMethod2 {

    public VerifyPwdPayMethod(int type, Context context) {
        super(type, context);
    }

    /**
     * Runs the callback directly without posting to the main thread, and carries data instead of a
     * message.
     */
    private void callResult(final int code, final Map<String, Object> data, final ResultCallback callback) {
        if (callback != null) {
            callback.onResult(code,null, data);
        }
    }

    @Override
    public void verify(Map<String, Object> params, final ResultCallback callback) {
        final DDPSDKVerifyPwdPageParams params2 = new DDPSDKVerifyPwdPageParams();
        ParamMap paramMap = new ParamMap(params);
        // A token key in params takes priority over the token common parameter.
        if (paramMap.containsKey("token")) {
            params2.token = paramMap.getString("token", "");
        } else {
            String token = CommonParams.getParam(context, "token");
            params2.token = token;
        }

        DiDiPaySDK.verifyPassword(context, params2, new DiDiPayCompleteCallBack() {
            @Override
            public void onComplete(DDPSDKCode ddpsdkCode, String s, Map map) {
                // A null code counts as failure.
                if (ddpsdkCode == null || ddpsdkCode.getCode() == DDPSDKCode.DDPSDKCodeFail.getCode()) {
                    callResult(1, null, callback);
                } else if(ddpsdkCode.getCode() == DDPSDKCode.DDPSDKCodeSuccess.getCode()) {
                    Map<String, Object> data = null;
                    ParamMap paramMap = new ParamMap(map);
                    // On success the data map is built only when the SDK returns a token;
                    // otherwise data stays null.
                    if (paramMap.containsKey("token")) {
                        data = new HashMap<>();
                        data.put("token", paramMap.getString("token", ""));
                    }
                    callResult(0, data, callback);
                } else if(ddpsdkCode.getCode() == DDPSDKCode.DDPSDKCodeCancel.getCode()) {
                    callResult(2, null, callback);
                }
            }
        });
    }
}
