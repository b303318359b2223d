package com.didi.safety.jalnovel.business.guide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.R;
import com.didi.safety.jalnovel.business.base.JalnoVelBaseActivity;
import com.didichuxing.omega.sdk.Omega;

import e.g.v0.a.detectdialog.UploadBusiness;
import lib.safety.sdk.onesdk.business.base.BasePresenter;
import lib.safety.sdk.onesdk.business.base.BaseView;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.ui.capture.UploadPresenter;
import guide.view.GuidePresenter;
import guide.view.HintView;
import guide.view.HorizontalGuideView;
import guide.view.ResultPage;
import guide.view.VerticalGuideView;
import lib.safety.sdk.onesdk.common.LocaleUtils;
import jalnovel.core.JalnoVel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Guide screen shown before capture. Card orientation decides whether this class or the nested
 * horizontal subclass is launched.
 */
public class GuideActivity extends JalnoVelBaseActivity {

    public ResultPage guidePresenter;
    public HintView guideLayer;

    public static void start(Context context, DetectParam config) {
        // Vertical cards open this class and all others open HorizontalGuideActivity, so the two
        // layouts run as distinct activity classes.
        JalnoVelBaseActivity.launchPage(context, config, config.cardConfig.isVertical() ? GuideActivity.class : HorizontalGuideActivity.class);
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // Presenter and view are bound to each other only when both were created, so a missing
        // half skips binding instead of failing.
        if (guideLayer != null && guidePresenter != null) {
            guideLayer.bindPresenter(this, guidePresenter);
            guidePresenter.bindView(guideLayer);
        }
        Map<String, Object> params = new HashMap<>();
        // The guide-shown event carries ocr_type only for OCR flows. Other flows send just the
        // common params.
        if (guideConfig != null && guideConfig.bizType == BIZ_TYPE.TYPE_OCR) {
            params.put("ocr_type", guideConfig.cardConfig.cardName);
        }
        Omega.trackEvent("pub_sstg_jalnovel_guide_sw", JalnoVel.buildCommonParams(params));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            // Applies the SDK-configured locale before the base context is attached, so this
            // screen's resources resolve in that language.
            if (!(TextUtils.isEmpty(JalnoVel.getConfig().locale))) {
                Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
                Locale newLocale = LocaleUtils.toLocale(JalnoVel.getConfig().locale);
                // setLocale is used from API 24 and the locale field below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(newLocale);
                } else {
                    configuration.locale = newLocale;
                }
                // createConfigurationContext exists only from API 17. On older devices the
                // configured locale is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    super.attachBaseContext(newBase.createConfigurationContext(configuration));
                } else {
                    super.attachBaseContext(newBase);
                }
            } else {
                super.attachBaseContext(newBase);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public BasePresenter createPresenter(@NonNull UploadBusiness business, @NonNull UploadPresenter parent) {
        // A result page supplied by the business takes precedence over the default GuidePresenter.
        // It is stored so onPageReady can bind it.
        ResultPage customPresenter = business.createResultPage(this, guideConfig);
        if (customPresenter != null) {
            guidePresenter = customPresenter;
        } else {
            guidePresenter = new GuidePresenter(this, guideConfig);
        }
        return guidePresenter;
    }

    @Override
    public BaseView createView(@NonNull UploadBusiness business, @NonNull UploadPresenter parent) {
        // A business-supplied hint view wins. Otherwise the view follows card orientation,
        // matching the activity class chosen in start.
        HintView customView = business.createHintView(guideConfig.viewConfig);
        if (customView != null) {
            guideLayer = customView;
        } else if (guideConfig.cardConfig.isVertical()) {
            guideLayer = new VerticalGuideView();
        } else {
            guideLayer = new HorizontalGuideView();
        }
        return guideLayer;
    }

    @Override
    public void applyTabletLayout(BaseView baseView, boolean isTablet) {
        // Only horizontal OCR guides resize the outline. The view must sit in a ConstraintLayout
        // or the cast fails.
        if (BIZ_TYPE.TYPE_OCR == guideConfig.bizType && baseView instanceof HorizontalGuideView) {
            if (isTablet) {
                // The outline height is 40% of the parent on tablets and 70% on phones.
                float h = 0.4F;
                RelativeLayout iv_outline_rect = findViewById(R.id.iv_outline_rect);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_outline_rect.getLayoutParams();
                layoutParams.matchConstraintPercentHeight = h;
                // 2 is ConstraintLayout's MATCH_CONSTRAINT_PERCENT. Without it
                // matchConstraintPercentHeight is ignored.
                layoutParams.matchConstraintDefaultHeight = 2;
                iv_outline_rect.setLayoutParams(layoutParams);
            } else {
                float h = 0.7F;
                RelativeLayout iv_outline_rect = findViewById(R.id.iv_outline_rect);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_outline_rect.getLayoutParams();
                layoutParams.matchConstraintPercentHeight = h;
                layoutParams.matchConstraintDefaultHeight = 2;
                iv_outline_rect.setLayoutParams(layoutParams);
            }
        } else if (BIZ_TYPE.TYPE_CAR_FACE == guideConfig.bizType) {
            // getCurrentWindowMetrics needs API 30, so older devices keep the default window size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                int width = getWindowManager().getCurrentWindowMetrics().getBounds().width();
                attributes.width = width;
                if (isTablet) {
                    // On tablets the window is half the screen width and centered, e.g. a 1600 px
                    // wide screen gets an 800 px window.
                    attributes.width = width / 2;
                    attributes.gravity = Gravity.CENTER_HORIZONTAL;
                }
                getWindow().setAttributes(attributes);
            }
        }
    }

    public static class HorizontalGuideActivity extends GuideActivity {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with a non-null intent reaches the view, which receives the picked
        // URI and the raw result code.
        if (requestCode == 4 && data != null) {
            Uri uri = data == null ? null : data.getData();
            guideLayer.onImagePicked(uri, resultCode);
        }
    }
}
