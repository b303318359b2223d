package com.didi.ph.foundation.service.phone;

import android.content.Context;

import com.didi.ph.foundation.service.callback.Callback;

/** Stand-in for the platform foundation SDK's phone service (outside code): calls a number. */
public interface PhoneService {
    void call(Context context, String phoneNumber, Callback<String> callback);
}
