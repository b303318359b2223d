/*
 * Starts the capture page with a DetectParam in its intent, then asks the running business for its
 * presenter, capture layer and tip layer, and wires the presenter to the layer when the layer is a
 * GuideView. If the param, the business or the capture layer is missing, the collect flow ends
 * with StateError and the page closes. Once set up, tip-layer buttons, back presses and the page's
 * lifecycle calls are all passed on to the capture layer.
 */
package com.didi.safety.onesdk.business.detect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import e.g.v0.a.detectdialog.GuideView;
import e.g.v0.a.detectdialog.UploadBusiness;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.ui.capture.OverlayView;
import jalnovel.ui.capture.TipView;
import jalnovel.ui.capture.UploadPresenter;
import sdk.safety.onesdk.core.ui.capture.TipListener;

/**
 * The capture page of a step: the running business's detection presenter, its capture layer
 * (which drives the device's engine) and its tip layer over the camera; the page's life and
 * buttons go to the capture layer.
 */
public class DetectActivity extends FragmentActivity implements TipListener {
    public static final String EXTRA_PARAM = "detect_param";

    public DetectParam param;
    public OverlayView overlay;
    public TipView tipView;

    public static void launchDetect(Context context, DetectParam param) {
        Intent intent = new Intent(context, DetectActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (DetectParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        UploadBusiness business = JalnoVel.getListener();
        // Both checks come before any view is made; the return keeps onCreate from going on with a
        // null param or business, and the capture layer stays null, which the lifecycle methods
        // below allow for.
        if (param == null || business == null) {
            JalnoVel.finishWithCode(ResultCode.StateError);
            finish();
            return;
        }
        UploadPresenter presenter = business.getPresenter();
        overlay = business.createOverlay(this, param, presenter);
        if (overlay == null) {
            JalnoVel.finishWithCode(ResultCode.StateError);
            finish();
            return;
        }
        // The presenter gets a view only when the capture layer is also a GuideView; otherwise
        // nothing is attached to it.
        if (presenter != null && overlay instanceof GuideView) {
            presenter.attachView((GuideView) overlay);
        }
        FrameLayout content = new FrameLayout(this);
        tipView = business.createTipView(param.cardIndex);
        if (tipView != null) {
            // A capture layer that hears the tip layer's buttons itself (the eID card's) gets them.
            tipView.initViews(this, overlay instanceof TipListener ? (TipListener) overlay : this);
            content.addView(tipView.getRoot());
        }
        setContentView(content);
        // setContentView runs first, so the capture layer starts with the page's content already
        // in place.
        overlay.onPageStart();
    }

    /**
     * Reached only when the tip layer was given this page as its listener; the close button acts
     * like a back press.
     */
    @Override
    public void onClose() {
        overlay.onBackPressed();
    }

    @Override
    public void onCapture() {
        overlay.onCollectAction();
    }

    @Override
    public void toggleVoice() {
        overlay.toggleVoice();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the page by itself; the capture
        // layer decides.
        overlay.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // overlay is null when onCreate ended early, and calling finish there still leads to
        // onDestroy, hence these checks.
        if (overlay != null) {
            overlay.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (overlay != null) {
            overlay.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (overlay != null) {
            // The capture layer is released before the activity's own teardown in super.onDestroy.
            overlay.onDestroy();
        }
        super.onDestroy();
    }
}
