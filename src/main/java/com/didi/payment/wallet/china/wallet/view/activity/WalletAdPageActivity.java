/*
 * Full-screen activity that walks the user through three cover images, one per tap, and then
 * closes. showIfNeeded launches it only when neither a static flag nor a stored preference says it
 * was already shown. onCreate shows the first cover, and each click on adContainer advances
 * pageIndex, which picks the image and its margins. Font scaling is reset on creation and whenever
 * the configuration reports a non-default scale.
 */
package com.didi.payment.wallet.china.wallet.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.R;

import payment.base.util.SpUtil;
import app.util.DisplayUtil;
import app.wallet.util.DimenUtils;

public class WalletAdPageActivity extends FragmentActivity implements View.OnClickListener {

    public static final String COVER_AD_SHOW_KEY = "is_cover_ad_show";

    public RelativeLayout adContainer;
    public ImageView coverImage;
    public int pageIndex = 0;

    /**
     * Reuses the image view's current RelativeLayout params so layout rules from the XML are kept.
     * It falls back to full-width, wrap-content params only when none are set.
     */
    private RelativeLayout.LayoutParams getCoverLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        return layoutParams;
    }

    private void layoutCoverPage1() {
        RelativeLayout.LayoutParams layoutParams = getCoverLayoutParams();
        layoutParams.topMargin = DimenUtils.dp2px(this, 77.0F);
        layoutParams.leftMargin = DimenUtils.dp2px(this, 6.0F);
        layoutParams.rightMargin = DimenUtils.dp2px(this, 6.0F);
        coverImage.setLayoutParams(layoutParams);
    }

    private void layoutCoverPage2() {
        RelativeLayout.LayoutParams layoutParams = getCoverLayoutParams();
        layoutParams.topMargin = DimenUtils.dp2px(this, 41.0F);
        layoutParams.leftMargin = DimenUtils.dp2px(this, 16.0F);
        layoutParams.rightMargin = DimenUtils.dp2px(this, 16.0F);
        coverImage.setLayoutParams(layoutParams);
    }

    private void layoutCoverPage3() {
        RelativeLayout.LayoutParams layoutParams = getCoverLayoutParams();
        layoutParams.topMargin = DimenUtils.dp2px(this, 179.0F);
        layoutParams.leftMargin = DimenUtils.dp2px(this, 16.0F);
        layoutParams.rightMargin = DimenUtils.dp2px(this, 16.0F);
        coverImage.setLayoutParams(layoutParams);
    }

    /**
     * Static, so it resets when the process restarts; after that, the preference under
     * COVER_AD_SHOW_KEY is what stops the cover from reappearing.
     */
    public static boolean coverAdShown;

    public static void showIfNeeded(Activity activity) {
        if (coverAdShown) {
            return;
        }

        if (SpUtil.getBoolean(activity, COVER_AD_SHOW_KEY, false)) {
            return;
        }

        // Both markers are set right after startActivity, before the user has seen any page, so
        // leaving early still counts as shown.
        Intent intent = new Intent(activity, WalletAdPageActivity.class);
        activity.startActivity(intent);
        SpUtil.putBoolean(activity, COVER_AD_SHOW_KEY, true);
        coverAdShown = true;
    }

    /**
     * pageIndex starts at 0 and onCreate makes the first call. Creation therefore shows cover 1,
     * the first click shows cover 2 and the second shows cover 3. The third click brings pageIndex
     * to 4 and finishes the activity.
     */
    public void showNextCover() {
        pageIndex++;
        if (pageIndex == 1) {
            coverImage.setImageResource(R.drawable.wallet_main_fragment_cover1);
            layoutCoverPage1();
        } else if (pageIndex == 2) {
            coverImage.setImageResource(R.drawable.wallet_main_fragment_cover2);
            layoutCoverPage2();
        } else if (pageIndex == 3) {
            coverImage.setImageResource(R.drawable.wallet_main_fragment_cover3);
            layoutCoverPage3();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        showNextCover();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets any non-default font scale so the page keeps the scale applied in onCreate.
        if (newConfig.fontScale != 1) {
            DisplayUtil.resetFontScale(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the reset is in place before the layout is inflated.
        DisplayUtil.resetFontScale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_ad_page);
        coverImage = findViewById(R.id.ivCover);
        adContainer = findViewById(R.id.adContainer);
        adContainer.setOnClickListener(this);
        showNextCover();
    }
}
