/*
 * Starts a card-binding sign flow through CardSignHelper, using the "bind_type" parameter or 4
 * when that key is absent.
 */
package app.alipay;

import android.app.Activity;
import android.content.Context;

import pay.base.util.ParamMap;
import app.pay.sign.CardSignHelper;

import java.util.Map;

public class BindAccountMethod extends PayMethod2 {

    public BindAccountMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        ParamMap pm = new ParamMap(params);
        int bindType;
        if (pm.has("bind_type")) {
            // The -1 default applies only when the key is present but ParamMap cannot read it as
            // an int.
            bindType = pm.getInt("bind_type", -1);
        } else {
            bindType = 4;
        }
        CardSignHelper.signWithBindType((Activity) context, bindType, callback);
    }
}
