package com.didi.safety.onesdk.business.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import e.g.v0.a.detectdialog.UploadBusiness;
import guide.view.GuideActionListener;
import guide.view.GuidePresenter;
import guide.view.HintView;
import guide.view.ResultPage;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.ui.capture.UploadPresenter;
import jalnovel.detectdialog.config.DetectParam;

/**
 * The guide page of a capture step: the running business's guide presenter (its own, or the
 * default GuidePresenter) over its hint layer; the layer's buttons go to the presenter.
 */
public class GuideActivity extends FragmentActivity implements GuideActionListener {
    public static final String EXTRA_PARAM = "detect_param";

    public DetectParam param;
    public ResultPage presenter;
    public HintView hintView;

    public static void start(Context context, DetectParam param) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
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
        if (param == null || business == null) {
            JalnoVel.finishWithCode(ResultCode.StateError);
            finish();
            return;
        }
        ResultPage custom = business.createResultPage(this, param);
        presenter = custom != null ? custom : new GuidePresenter(this, param);
        // While the guide page shows, it is the business's page (its upload view), as the capture page is later.
        UploadPresenter uploader = business.getPresenter();
        if (uploader != null && presenter.getView() != null) {
            uploader.attachView(presenter.getView());
        }
        hintView = business.createHintView(param.cardIndex);
        FrameLayout content = new FrameLayout(this);
        if (hintView != null) {
            hintView.initViews(this, this);
            content.addView(hintView.getRoot());
            presenter.attachView(hintView);
        }
        setContentView(content);
        presenter.onShow();
    }

    @Override
    public void onCapture() {
        presenter.onCapture();
    }

    @Override
    public void onClose() {
        presenter.onClose();
    }

    @Override
    public void toggleVoice() {
        presenter.toggleVoice();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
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
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
