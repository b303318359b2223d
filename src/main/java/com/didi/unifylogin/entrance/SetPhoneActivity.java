/*
 * Drives the set or confirm phone flow. onCreate reads the encrypted and desensitized cell from
 * the intent before super.onCreate, and a non-empty encrypted cell picks phone confirmation in the
 * retrieve scene and adds both cells to the messenger. On success the new cell is saved to the
 * login store and a toast is shown, and the bind-phone listener, setResult and finish all run
 * after 2000 ms. On any other result the listener is told to cancel and the activity finishes at
 * once. onDestroy clears the registered listener.
 */
package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import app.core.base.util.ThreadUtils;
import login.api.LoginConfig2;
import e.g.c1.listener.ListenerRegistry;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import e.g.c1.c.dialog.LoginDialogUtil;

public class SetPhoneActivity extends AbsLoginBaseActivity {

    /**
     * Set from the "encryptedCell" extra; null or empty selects the flows that start without a
     * known phone.
     */
    public String encryptedPhone;
    public String desensitizedPhone;

    @Override
    public FragmentMessenger createMessenger() {
        // Both cells are added only when the encrypted one is present; the desensitized cell alone
        // is ignored.
        if (!TextUtils.isEmpty(encryptedPhone)) {
            return super.createMessenger()
                    .setDesensitizedCell(desensitizedPhone)
                    .setEncryptedCell(encryptedPhone);
        }
        return super.createMessenger();
    }

    @Override
    public LoginState getInitState() {
        // Example: no encrypted cell with force login on gives STATE_PRE_SET_CELL, and with it off
        // gives STATE_NEW_PHONE.
        if (!TextUtils.isEmpty(encryptedPhone)) {
            return LoginState.STATE_CONFIRM_PHONE;
        } else if (LoginConfig2.getForceLogin()) {
            return LoginState.STATE_PRE_SET_CELL;
        } else {
            return LoginState.STATE_NEW_PHONE;
        }
    }

    @Override
    public LoginScene getInitScene() {
        if (!TextUtils.isEmpty(encryptedPhone)) {
            return LoginScene.SCENE_RETRIEVE;
        } else {
            return LoginScene.SCENE_SET_PHONE;
        }
    }

    @Override
    public void onFlowFinish(final int result, FragmentMessenger messenger) {
        LoginLogUtils.log(TAG + " onFlowFinish result: " + result);
        if (result == Activity.RESULT_OK) {
            LoginStore.getInstance().markCellChanged();
            LoginStore.getInstance().setPhone(messenger.getNewCell());
            LoginDialogUtil.showToastMsgShort(getApplicationContext(), getString(R.string.login_unify_set_cell_success));
            // Finish only after the success toast has been visible for a while
            final LoginListeners.BindPhoneListener listener = ListenerRegistry.getBindPhoneListener();
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(SetPhoneActivity.this);
                    }
                    // result and the listener are captured final for the delayed task; the listener
                    // call, setResult and finish all wait the 2000 ms.
                    setResult(result);
                    finish();
                }
            }, 2000);
            // The tracking event is sent at once, before the delayed task runs.
            TrackEvent changeSuccessEvent = new TrackEvent("tone_p_x_phoechge_sc");
            changeSuccessEvent.send();
        } else {
            if (ListenerRegistry.getBindPhoneListener() != null) {
                ListenerRegistry.getBindPhoneListener().onCancel();
            }
            setResult(result);
            finish();
        }
    }

    @Override
    public void onCancel() {
        LoginLogUtils.log(TAG + " onCancel");
        if (ListenerRegistry.getBindPhoneListener() != null) {
            ListenerRegistry.getBindPhoneListener().onCancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        desensitizedPhone = getIntent().getStringExtra("desensitizedCell");
        encryptedPhone = getIntent().getStringExtra("encryptedCell");
        // The fields are filled before super.onCreate so they are already set for any override it
        // calls.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delayed success task running after destroy still calls the listener it captured.
        ListenerRegistry.setBindPhoneListener(null);
    }
}
