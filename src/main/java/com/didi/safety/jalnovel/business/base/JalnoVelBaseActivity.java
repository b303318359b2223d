/*
 * A step page that starts from launchPage, which puts a DetectParam into the intent. onCreate
 * reads that param back along with the running UploadBusiness from JalnoVel. Subclasses supply the
 * presenter and view through createPresenter and createView, and may hook onPageReady and
 * applyTabletLayout. onCreate runs them in the order presenter, view, onPageReady, content view,
 * tablet layout, then presenter.onShow, and afterwards the presenter receives back presses,
 * resume, pause and destroy. A missing param or business ends the collection with
 * ResultCode.StateError and closes the page before any presenter exists.
 */
package com.didi.safety.jalnovel.business.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import e.g.v0.a.detectdialog.UploadBusiness;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.ui.capture.UploadPresenter;
import lib.safety.sdk.onesdk.business.base.BasePresenter;
import lib.safety.sdk.onesdk.business.base.BaseView;

/**
 * The base of the collect SDK's step pages: it reads the step's DetectParam, has the page create
 * its presenter and view for the running business, shows the view and hands the page's life to
 * the presenter.
 */
public abstract class JalnoVelBaseActivity extends FragmentActivity {
    public static final String EXTRA_PARAM = "detect_param";

    public DetectParam guideConfig;
    public BasePresenter presenter;
    public BaseView view;

    public static void launchPage(Context context, DetectParam param, Class<? extends Activity> page) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_PARAM, param);
        // A non-activity context such as the application context has no task to start in, and
        // without NEW_TASK startActivity throws there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public abstract BasePresenter createPresenter(@NonNull UploadBusiness business, @NonNull UploadPresenter parent);

    public abstract BaseView createView(@NonNull UploadBusiness business, @NonNull UploadPresenter parent);

    public void onPageReady() {
    }

    public void applyTabletLayout(BaseView baseView, boolean isTablet) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the page was started without launchPage's extra.
        guideConfig = (DetectParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        UploadBusiness business = JalnoVel.getListener();
        if (guideConfig == null || business == null) {
            // Reports the failure to the collection first, so the caller learns why before the
            // page closes.
            JalnoVel.finishWithCode(ResultCode.StateError);
            finish();
            return;
        }
        UploadPresenter parent = business.getPresenter();
        presenter = createPresenter(business, parent);
        // While the page shows, it is the business's page (its upload view).
        if (parent != null && presenter.getView() != null) {
            parent.attachView(presenter.getView());
        }
        view = createView(business, parent);
        // Runs after the view exists but before it is set as content, so a subclass can still
        // adjust it.
        onPageReady();
        setContentView(view.getRoot());
        // A smallest width of 600dp or more counts as a tablet: a 360dp phone passes false, an
        // 800dp tablet true.
        applyTabletLayout(view, getResources().getConfiguration().smallestScreenWidthDp >= 600);
        presenter.onShow();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the page closes on back only if the presenter finishes it.
        presenter.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter stays null when onCreate returned early, which is why the lifecycle callbacks
        // check it.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is released before the activity's own teardown.
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
