/*
 * Handles sign requests by passing the pay type and a bind kind to CardSignHelper, using the
 * context as the Activity it needs.
 */
package app.alipay;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import app.pay.sign.CardSignHelper;

public class BindCardPayMethod extends PayMethod2 {

    public BindCardPayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        // Bind kind 4 is the default when params is null or has no bindType key.
        int bind = 4;
        if (params != null && params.containsKey("bindType")) {
            bind = (int) params.get("bindType");
        }
        CardSignHelper.signWithChannel((Activity) context, type, bind, callback);
    }
}
