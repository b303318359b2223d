/*
 * Shows the first NFC-reading screen: a permission panel, a title, detail text, a card image
 * centred by its right margin, and a read button styled from the server's view colours. Read and
 * back clicks go to the GuideActionListener's onCapture and onClose, while EidGuideController
 * fills the texts, toggles the panel and loads the example image.
 */
package eid.guide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import guide.view.GuideActionListener;
import guide.view.HintView;
import app.view.util.ColorUtils2;
import com.didichuxing.dfbasesdk.utils.ImageLoader;

public class EidPermissionView extends HintView implements View.OnClickListener {

    public View permissionLayout;
    public TextView titleText;
    public TextView contentText;
    public Button readButton;
    public ImageView idCardView;
    /**
     * These are set in initViews and stay 0 if that calculation throws.
     */
    public float screenWidth;
    public float idCardWidth;
    public float idCardMargin;

    @Override
    public int getLayout() {
        return R.layout.jalnovel_eid_activity_layout;
    }

    @Override
    public void initViews(Activity activity, GuideActionListener actionListener) {
        super.initViews(activity, actionListener);
        permissionLayout = findView(R.id.ly_permission);
        titleText =
                (TextView) findView(R.id.tv_title);
        contentText = (TextView) findView(R.id.tv_content);
        View backButton = findView(R.id.iv_back);
        backButton.setOnClickListener(this);
        readButton = (Button) findView(R.id.tv_read_idcard);
        readButton.setOnClickListener(this);
        readButton.setVisibility(View.VISIBLE);
        idCardView = (ImageView) findView(R.id.iv_idcard);
        idCardView.setVisibility(View.VISIBLE);
        // Any failure in measuring or in the layout-params cast is swallowed, leaving the layout's
        // own margin.
        try {
            Display tempDm = activity.getWindowManager().getDefaultDisplay();
            screenWidth = tempDm.getWidth();
            idCardWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
            idCardMargin = (screenWidth - idCardWidth) / 2;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) idCardView.getLayoutParams();
            // Adding 0.5 before truncating rounds to the nearest pixel: 240.0 gives 240, and 240.6
            // gives 241.
            layoutParams.rightMargin = (int) (idCardMargin + 0.5f);
            idCardView.setLayoutParams(layoutParams);
        } catch (Throwable t) {
        }
    }

    public void setPermissionVisible(boolean visible) {
        permissionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_default_page_title));
        } else {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_read_idcard == id) {
            listener.onCapture();
        } else if (R.id.iv_back == id) {
            listener.onClose();
        }
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        // The button background is a gradient from the start colour to the end colour; viewColor
        // is dereferenced without a null check.
        Drawable backgroundDrawable = ColorUtils2.createGradient(viewColor.gradientStartColor,
                viewColor.gradientEndColor);
        readButton.setBackground(backgroundDrawable);
    }

    @Override
    public void showExampleImage(String url) {
        // 加载图片
        ImageLoader.with(activity).load(url).into(idCardView);
    }

    @Override
    public void setDetailText(String text) {
        // An empty or null text falls back to the default prepare-card string.
        if (TextUtils.isEmpty(text)) {
            contentText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_please_prepare_idcard));
        } else {
            contentText.setText(text);
        }
    }


}
