package com.didi.sdk.messagecenter.dispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.ExternalMessage;

import push.intercept.PushDispatcherManager;

/**
 * Opened by a tap on a push notification (NotificationHelper's content intent): hands the message on as a click, through
 * the same interceptors as any push, to the subscribers of its push type (PushHelper opens the message's link), and
 * closes.
 */
public class DispatchMsgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String message = extras.getString("message");
            String pushType = extras.getString("push_type");
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(pushType)) {
                PushDispatcherManager.getInstance().dispatch(getApplicationContext(), message, pushType,
                        ExternalMessage.Action.CLICK);
            }
        }
        finish();
    }
}
