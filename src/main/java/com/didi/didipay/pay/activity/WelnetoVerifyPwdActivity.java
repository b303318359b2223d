/*
 * Presents payment password verification as a full-width sheet anchored to the bottom of the
 * screen. Its content view and behavior come from a VerifyPwdPresenter built from the intent's
 * page parameters. The activity forwards creation, destroy, back-press and activity-result events
 * to that presenter, and closes at once if the presenter provides no view.
 */
package com.didi.didipay.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.didipay.R;
import com.didi.didipay.pay.model.pay.DDPSDKVerifyPwdPageParams;
import com.didi.didipay.pay.presenter.impl.VerifyPwdPresenter;
import com.didi.didipay.pay.util.WelnetoCache;
import com.didi.didipay.pay.util.RavenUtils;
import com.didi.didipay.pay.util.ViewUtil;

/**
 * 验证支付密码页面
 */
public class WelnetoVerifyPwdActivity extends Activity {
    public static final String EXTRA_PAGE_PARAMS = "extraPageParams";

    public View mRootView;

    public VerifyPwdPresenter verifyPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API level 26 the orientation is left unspecified; on every other level it is locked
        // to portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        DDPSDKVerifyPwdPageParams pageParams = (DDPSDKVerifyPwdPageParams) getIntent().getSerializableExtra(EXTRA_PAGE_PARAMS);
        verifyPresenter = new VerifyPwdPresenter(this, pageParams);
        verifyPresenter.onCreate();
        View currView = (View) verifyPresenter.getView();
        // If the presenter has no view, the page finishes before any content is set, and mRootView
        // stays null.
        if (currView == null) {
            finish();
            return;
        }
        setContentView(currView);
        mRootView = currView;
        // Matching the parent width, wrapping the content height and bottom gravity together make
        // the window a bottom sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // Touches outside the sheet do not dismiss it.
        setFinishOnTouchOutside(false);
        initRaven();
        // The slide-in animation pairs with the slide-out animation applied in finish.
        overridePendingTransition(R.anim.welneto_anim_bottom_in, 0);
        ViewUtil.setLayoutParams(this, currView);
    }

    private void initRaven() {
        RavenUtils.init(getApplication());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewUtil.setLayoutParams(this, mRootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared WelnetoCache whenever this page is destroyed.
        WelnetoCache.getInstance().resetCache();
        if (verifyPresenter != null) {
            verifyPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first and normally finishes the page; the presenter is told
        // afterward.
        super.onBackPressed();
        if (verifyPresenter != null) {
            verifyPresenter.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the closing transition uses the slide-out animation.
        overridePendingTransition(0, R.anim.welneto_anim_bottom_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (verifyPresenter != null) {
            verifyPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
