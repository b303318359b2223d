/*
 * Runs one password check from opening to its single answer. onCreate must run first: it builds
 * the view and its fields, starts WelnetoVerifyHttpManager with the page parameters and fetches
 * the key, which PreferencesUtil stores. Typing the sixth digit sends a verify request. Every way
 * the sheet ends goes through complete, whose flag lets only the first result reach DiDiPaySDK.
 */
package com.didi.didipay.pay.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.didipay.R;
import com.didi.didipay.pay.DiDiPaySDK;
import com.didi.didipay.pay.model.WelnetoEncKey;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.model.pay.DDPSDKVerifyPwdPageParams;
import com.didi.didipay.pay.net.WelnetoVerifyHttpManager;
import com.didi.didipay.pay.net.response.DidipayVerifyBaseResponse;
import com.didi.didipay.pay.util.PreferencesUtil;
import com.didi.didipay.pay.util.WelnetoCovertUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay-password sheet: when it opens it asks the wallet for the password key, takes the six digits, has the wallet
 * check them (WelnetoVerifyHttpManager, the digits under that key) and ends the check through DiDiPaySDK.complete:
 * success when the wallet accepts the password; a refusal shows the wallet's reason and clears the digits; leaving
 * the sheet is a cancel.
 */
public class VerifyPwdPresenter {

    /**
     * The check fires only when the text length equals this exactly; a length of 5 or 7 sends
     * nothing.
     */
    static final int PASSWORD_LENGTH = 6;

    private final Activity activity;
    private final DDPSDKVerifyPwdPageParams pageParams;
    private View view;
    private EditText input;
    private TextView error;
    private View loading;
    /**
     * Set by the first complete call, so a later back, close or destroy reports nothing more.
     */
    private boolean completed;

    public VerifyPwdPresenter(Activity activity, DDPSDKVerifyPwdPageParams pageParams) {
        this.activity = activity;
        // A missing parameter object becomes an empty one, so the manager's init never gets null
        // and its fields read as null.
        this.pageParams = pageParams == null ? new DDPSDKVerifyPwdPageParams() : pageParams;
    }

    public void onCreate() {
        view = LayoutInflater.from(activity).inflate(R.layout.welneto_verify_pwd, null);
        input = view.findViewById(R.id.welneto_pwd_input);
        error = view.findViewById(R.id.welneto_pwd_error);
        loading = view.findViewById(R.id.welneto_pwd_loading);
        // Close reports cancel before finishing, so the onDestroy that follows finds completed set
        // and adds nothing.
        view.findViewById(R.id.welneto_pwd_close).setOnClickListener(v -> {
            complete(DDPSDKCode.DDPSDKCodeCancel, "cancel", new HashMap<>());
            activity.finish();
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    verify(s.toString());
                }
            }
        });
        // The shared manager is started with this page's parameters before the key request; the
        // later verify goes through the same instance.
        WelnetoVerifyHttpManager.getInstance().init(activity, pageParams);
        WelnetoVerifyHttpManager.getInstance().getPsdEncryptKey(new WelnetoVerifyHttpManager.VerifyPwdCallback() {
            @Override
            public void onSuccess(DidipayVerifyBaseResponse response) {
                // A key answer without data leaves the stored key as it was.
                if (response.data != null) {
                    PreferencesUtil.getInstance(activity).setPublicKey(
                            WelnetoCovertUtils.convertJsonToObj(response.data, WelnetoEncKey.class));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed key fetch only shows the message; the sheet stays open and digits can
                // still be entered.
                showError(errorMsg);
            }
        });
    }

    private void verify(String password) {
        // The spinner stays on and the old error stays hidden while the request runs; both
        // callbacks turn the spinner off.
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        WelnetoVerifyHttpManager.getInstance().verifyPassword(password, new WelnetoVerifyHttpManager.VerifyPwdCallback() {
            @Override
            public void onSuccess(DidipayVerifyBaseResponse response) {
                loading.setVisibility(View.GONE);
                Map<String, Object> data = new HashMap<>();
                if (response.data != null) {
                    // The payload is passed on as its JSON text under "data"; without a payload
                    // the map stays empty.
                    data.put("data", response.data.toString());
                }
                complete(DDPSDKCode.DDPSDKCodeSuccess, "", data);
                activity.finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                loading.setVisibility(View.GONE);
                // Clearing the field fires afterTextChanged with length 0, which sends nothing, so
                // the user types the six digits again.
                input.setText("");
                showError(errorMsg);
            }
        });
    }

    private void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            error.setText(message);
            error.setVisibility(View.VISIBLE);
        }
    }

    private void complete(DDPSDKCode code, String message, Map<String, Object> data) {
        if (!completed) {
            completed = true;
            DiDiPaySDK.complete(code, message, data);
        }
    }

    public Object getView() {
        return view;
    }

    /**
     * Reports cancel without finishing the activity; closing it is left to the host.
     */
    public void onBackPressed() {
        complete(DDPSDKCode.DDPSDKCodeCancel, "cancel", new HashMap<>());
    }

    /**
     * After a success, close or back, completed is already set and this reports nothing.
     */
    public void onDestroy() {
        // a sheet closed any other way is a cancel
        complete(DDPSDKCode.DDPSDKCodeCancel, "cancel", new HashMap<>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the sheet starts no other page, so no result comes back to it
    }
}
