/*
 * Title bar that can show a small red dot at the top right of its right-hand text area. Each
 * constructor runs setupTitleBar after the parent constructor has run. The dot ImageView is built
 * on the first showRedpoint and is then only toggled between visible and gone.
 */
package com.didi.payment.wallet.china.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.didi.payment.wallet.R;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import app.wallet.util.DimenUtils;

public class RedpointAbleCommonTitleBar extends CommonTitleBar {

    public ImageView redpointView;

    public RedpointAbleCommonTitleBar(Context context) {
        super(context);
        setupTitleBar();
    }

    public RedpointAbleCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTitleBar();
    }

    public RedpointAbleCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTitleBar();
    }

    public RedpointAbleCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupTitleBar();
    }

    /**
     * Gives the right text view 16dp of end padding and hides the divider line.
     */
    private void setupTitleBar() {
        getRightTextView().setPaddingRelative(0, 0, DimenUtils.dp2px(getContext(), 16.0F), 0);
        setTitleBarLineVisible(View.GONE);
    }

    /**
     * Does nothing before the first showRedpoint, because the dot does not exist yet.
     */
    public void hideRedpoint() {
        if (redpointView != null) {
            redpointView.setVisibility(View.GONE);
        }
    }

    public void showRedpoint() {
        if (redpointView == null) {
            redpointView = new ImageView(getContext());
            redpointView.setBackground(null);
            redpointView.setImageResource(R.drawable.wallet_item_redpoint);
            // The dot is 7dp square, pinned 2dp from the top and 12dp from the right of the right
            // text view's RelativeLayout parent.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DimenUtils.dp2px(getContext(), 7.0F), DimenUtils.dp2px(getContext(), 7.0F));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.topMargin = DimenUtils.dp2px(getContext(), 2.0F);
            lp.rightMargin = DimenUtils.dp2px(getContext(), 12.0F);

            redpointView.setLayoutParams(lp);
            ViewParent parent = getRightTextView().getParent();
            // If that parent is not a RelativeLayout, the dot is created but never attached. Later
            // calls only change its visibility, so it stays off screen.
            if (parent instanceof RelativeLayout) {
                ((RelativeLayout) parent).addView(redpointView, lp);
                getRightTextView().setPaddingRelative(0, 0, DimenUtils.dp2px(getContext(), 16.0F), 0);
            }

        } else {
            redpointView.setVisibility(View.VISIBLE);
        }
    }
}
