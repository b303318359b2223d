package com.didi.one.prirerex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import toggle.ToggleConfig;
import toggle.Logger;
import toggle.ToggleManager;

public class DispatcherActivity extends Activity {
    public static final String TOGGLE_KEY = "didinet_diagnosis_toggle";
    public static final String TAG  = DispatcherActivity.class.getSimpleName();
    public boolean isAllowed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // The toggle is marked used only after it reports enabled.
        ToggleConfig config = ToggleManager.getInstance().getConfig();
        isAllowed = config.getToggle(TOGGLE_KEY).isEnabled();

        Logger.log(TAG, String.format("isAllow => [%s]", isAllowed));
        if (isAllowed) {
            config.getToggle(TOGGLE_KEY).markUsed();
            handleDeepLink(intent);
        }

        finish();
    }

    private void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            return;
        }

        String scheme = uri.getScheme();
        String schemeMsg = "scheme -> " + scheme;
        // The scheme is compared case-insensitively, while the host must equal "diagnosis"
        // exactly. The null check is needed because a switch on a null String throws.
        if ("didinet".equalsIgnoreCase(scheme)) {
            String action = uri.getHost();
            if (action == null) {
                return;
            }
            switch (action) {
                case "diagnosis":
                    handleOpenIntent(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleOpenIntent(Intent intent) {
        Uri uri = intent.getData();
        String path = uri.getPath();
        String pathMsg = "path=" + path;
        if ("/open".equals(path)) {
            String ip = uri.getQueryParameter("ip");
            String port = uri.getQueryParameter("port");
            String msg = String.format("ip=[%s],port=[%s]", ip, port);

            startActivity(new Intent(this, DiagnosisActivity.class));
        }
    }

}
