package com.didi.ph.foundation.service.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.ph.foundation.service.callback.Callback;

/**
 * Stand-in for the platform foundation SDK's phone service implementation (outside code): opens the dialer with the
 * number and answers the number; an empty number or no dialer answers a failure (-1).
 */
public class DialPhoneService implements PhoneService {

    @Override
    public void call(Context context, String phoneNumber, Callback<String> callback) {
        if (TextUtils.isEmpty(phoneNumber)) {
            callback.onFail(-1, "empty phone number");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            callback.onSuccess(phoneNumber);
        } catch (RuntimeException e) {
            callback.onFail(-1, e.toString());
        }
    }
}
