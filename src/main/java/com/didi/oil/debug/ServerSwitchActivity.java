/*
 * Debug screen that shows the active server mode, lets the user pick one of four servers, and
 * displays build details. onCreate reads the mode from EnvManager into envMode before setupViews
 * runs, because both the mode label and the switch check depend on it. Each server button calls
 * switchEnv with its mode number. switchEnv compares that number with envMode, stores the new
 * mode, and asks the user to confirm a logout.
 */
package com.didi.oil.debug;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.didi.oil.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.thanos.weex.debug.DebugSwitch;
import com.weldavel.biz_core.ui.activity.BaseActivity;

import app.ui.util.EnvManager;
import app.ui.topbar.TopBarView;
import app.user.LoginManager;
import thanos.dialog.CustomDialog;

/**
 * 切换服务器环境的调试入口
 */
public class ServerSwitchActivity extends BaseActivity {
    /**
     * Holds the active server mode read from EnvManager. The labels below map 1 to release, 2 to
     * sandbox, 3 to test and 4 to dev.
     */
    public int envMode;

    /**
     * Supplies the top bar, using the dev_entrance string as its title.
     */
    @Override
    public View onCreateTopBar3(ViewGroup parent) {
        return new TopBarView(parent, this, getResources().getString(R.string.dev_entrance)).getRootView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_switch);
        envMode = EnvManager.getInstance().getServerMode();
        setupViews();
    }

    private void setupViews() {
        TextView currentModeTxt = findViewById(R.id.current_mode);
        // The case order does not matter. Any mode outside 1 to 4 shows the fixed text 未知 in place
        // of a mode name.
        switch (envMode) {
            case 1:
                currentModeTxt.setText(String.format(getString(R.string.now_state), getString(R.string.release_mode)));
                break;
            case 2:
                currentModeTxt.setText(String.format(getString(R.string.now_state), getString(R.string.sandbox_mode)));
                break;
            case 4:
                currentModeTxt.setText(String.format(getString(R.string.now_state), getString(R.string.dev_mode)));
                break;
            case 3:
                currentModeTxt.setText(String.format(getString(R.string.now_state), getString(R.string.test_mode)));
                break;
            default:
                currentModeTxt.setText(String.format(getString(R.string.now_state), "未知"));
                break;
        }

        TextView onlineApiDc = findViewById(R.id.online_api_content_dc);
        // Each server row shows its base address through the dc_api format. Its button passes the
        // matching mode number, which is 1 for this row.
        onlineApiDc.setText(getString(R.string.dc_api, "https://api.example"));
        findViewById(R.id.switch_online_button).setOnClickListener(v -> {
            switchEnv(1, getString(R.string.switch_to_release));
        });

        TextView sandboxApiDc = findViewById(R.id.sandbox_api_content_dc);
        sandboxApiDc.setText(getString(R.string.dc_api, "https://api-pre.example"));
        findViewById(R.id.switch_sandbox_button).setOnClickListener(v -> {
            switchEnv(2, getString(R.string.switch_to_sandbox));
        });

        TextView testApiDc = findViewById(R.id.test_api_content_dc);
        testApiDc.setText(getString(R.string.dc_api, "http://gw-test.internal.example"));
        findViewById(R.id.switch_test_button).setOnClickListener(v -> {
            switchEnv(3, getString(R.string.switch_to_test));
        });

        TextView devApiDc = findViewById(R.id.dev_api_content_dc);
        devApiDc.setText(getString(R.string.dc_api, "http://gw-dev.internal.example"));
        findViewById(R.id.switch_dev_button).setOnClickListener(v -> {
            switchEnv(4, getString(R.string.switch_to_dev));
        });

        // Shows the environment name from EnvManager and then hands the button to DebugSwitch.
        Button btThanosTest = findViewById(R.id.btn_thanos_test);
        btThanosTest.setText("Thanos Env:" + EnvManager.getEnvName());
        DebugSwitch.attachView(btThanosTest);

        TextView versionInfo = findViewById(R.id.version_info);
        // Build details are formatted into product_version_info, and the package name and a branch
        // note are then appended as extra lines.
        String versionTxt = getString(R.string.product_version_info, "3.25.0", 1203250001, "2606121008");
        versionInfo.setText(versionTxt);
        versionInfo.append("\ncom.didi.oil");
        versionInfo.append("\nmaster dac9239 change img");
    }

    private void switchEnv(int serverMode, String toastText) {
        // Picking the mode that is already active only shows a toast; nothing is stored and no
        // logout follows.
        if (envMode == serverMode) {
            ToastHelper.showShortCompleted(this, toastText);
            return;
        }

        // The new mode is stored before the dialog is shown, so it stays saved even if the confirm
        // button is never pressed.
        envMode = serverMode;
        EnvManager.getInstance().setServerMode(envMode);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText(toastText);
        // Confirming dismisses the dialog and then logs the user out through LoginManager.
        dialog.setSubmitButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            LoginManager.getInstance().logout(this, null);
        });
        dialog.show();
    }
}
