/*
 * Places a phone call through the PhoneService from ServiceLoader and reports the outcome to
 * script as a code and a string.
 */
package com.didi.hummerx.comp;

import android.annotation.SuppressLint;
import android.content.Context;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.phone.PhoneService;
import com.didi.ph.serviceloader.ServiceLoader;

import app.engine.core.Callback2;

@Component("Phone")
public class HMXPhone {

    public Context context;

    public HMXPhone(Context context) {
        this.context = context;
    }

    @JsMethod("call")
    @SuppressLint("CheckResult")
    public void call(String phoneNumber, final Callback2 callback) {
        // Success is reported as code 0 with the service's string, and failure with the service's
        // own code and message, so script checks the first argument for 0. The callback runs on
        // the service's callback thread.
        ServiceLoader.a(PhoneService.class).call(context, phoneNumber, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.call(0, s);
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.call(i, s);
                }
            }
        });
    }

}
