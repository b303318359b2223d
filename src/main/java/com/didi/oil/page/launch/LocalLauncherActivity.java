/*
 * Launch screen that decides between the privacy dialog and the main page. An instance that is not
 * the task root finishes at once. Otherwise a stored agreement version of 0 shows the dialog, and
 * any other value goes straight to enterMain. Both dialog choices store a version, 1 on reject and
 * 2 on accept, and both then enter the main page, so rejecting does not block the app.
 */
package com.didi.oil.page.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.energy.privacy.task.PrivacyWebActivity;
import com.didi.oil.R;
import com.didi.oil.page.home.MainActivity;

import app.statusbar.HomeInitializer;
import privacy.consent.PrivacyDialogCallback;
import privacy.consent.PrivacyManager;
import app.net.model.AppInfo2;
import device.info2.PackageUtils;

public class LocalLauncherActivity extends AppCompatActivity {
    /**
     * Built once when the class is loaded, with the app's version name appended as the last query
     * value.
     */
    public static final String privacyUrl = "https://page.example/driver-activity-biz/baichuan-policy-agreement/index.html?mode=2&bc_scene=app_launch&lang=zh-CN&bc_appid=YOUR_APP_ID&appversion="
            + PackageUtils.getVersionName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 本地起始页
         */
        if (!isTaskRoot()) {
            finish();
            return;
        }

        /**
         *  检测隐私政策版本
         */
        int agreementVersion = PrivacyManager.getInstance().getStoredAgreementVersion();
        if (agreementVersion == 0) {
            showPrivacyDialog();
        }else{
            enterMain();
        }

    }

    /**
     * Runs HomeInitializer before starting MainActivity, turns off the transition animation and
     * finishes this activity so it is not left in the back stack.
     */
    private void enterMain(){
        HomeInitializer homeInitializer = new  HomeInitializer(LocalLauncherActivity.this);
        homeInitializer.init();
        startActivity(new Intent(LocalLauncherActivity.this,MainActivity.class));
        overridePendingTransition(0,0);
        finish();
    }

    private void showPrivacyDialog(){
        AppInfo2 appInfo = new AppInfo2();
        appInfo.setCode(50058697);
        appInfo.setTitle(getString(R.string.privacy_dialog_title));
        appInfo.setToken(getString(R.string.privacy_agree));
        appInfo.setMessage(getString(R.string.privacy_refuse));
        appInfo.setUrl(getString(R.string.privacy_content));
        appInfo.setName(getString(R.string.privacy_link));

        PrivacyManager.getInstance().showPrivacyDialog("app_launch", appInfo, LocalLauncherActivity.this, new PrivacyDialogCallback() {

            @Override
            public void onReject() {
                PrivacyManager.getInstance().saveAgreementVersion(1);
                enterMain();
            }

            @Override
            public void onAccept() {
                PrivacyManager.getInstance().saveAgreementVersion(2);
                enterMain();
            }

            @Override
            public void onShow() {
                // onShow opens the policy page in PrivacyWebActivity using privacyUrl, titled with
                // the dialog title.
                PrivacyWebActivity.start(LocalLauncherActivity.this, privacyUrl, getString(R.string.privacy_dialog_title));
            }
        });
    }


}
