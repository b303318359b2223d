/*
 * Hosts a login flow opened through a data URI that carries a QR code sign. It reads the first
 * qr_code_sign query value and adds it to the messenger. It finishes when the flow ends, or right
 * away when no URI is present. The login state is fixed to QR confirmation and the scene to
 * undefined.
 */
package com.didi.unifylogin.entrance;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import app.login.util.LoginLogUtils;

import java.util.List;

public class AuthorizeActivity extends AbsLoginBaseActivity {

    public String qrCodeSign;

    @Override
    public FragmentMessenger createMessenger() {
        // Adds the stored sign to the base messenger; the sign stays null when the URI had no
        // qr_code_sign parameter.
        return super.createMessenger().withQrCodeSign(qrCodeSign);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a data URI the activity finishes right after creation.
        if(intent != null && intent.getData() != null) {
            LoginLogUtils.log(appContext + " intent data: " + intent.getData());
            // Only the first of any repeated qr_code_sign values is used, and it is assigned
            // before super.onCreate runs.
            List<String> qrCodeSigns = intent.getData().getQueryParameters("qr_code_sign");
            if(qrCodeSigns != null && qrCodeSigns.size() > 0) {
                qrCodeSign = qrCodeSigns.get(0);
            }
            super.onCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            finish();
        }
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CONFIRM_QRC;
    }

    @Override
    public LoginScene getLoginScene() {
        return LoginScene.SCENE_UNDEFINED;
    }

    @Override
    public void onFlowFinish(int step, FragmentMessenger msg) {
        LoginLogUtils.log(appContext + " onFlowFinish result: " + step);
        finish();
    }

    @Override
    public void onCancel() {

    }
}
