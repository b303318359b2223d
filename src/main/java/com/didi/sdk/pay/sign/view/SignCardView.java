/*
 * Shows one signing item as a row with an icon, content text, status text, an optional detail line
 * and an arrow. Each constructor inflates the same layout into this view and caches the child
 * views, so the setters can be called any time after construction. Each setter changes one child
 * directly.
 */
package com.didi.sdk.pay.sign.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.sdk.payment.R;

/**
 * 签约项选项卡View
 */
@Deprecated
public class SignCardView extends LinearLayout {

    public ImageView iconView;

    public TextView contentView;

    public TextView statusInfoView;

    public TextView detailInfoView;

    public View arrowIconView;

    public SignCardView(Context context) {
        super(context);
        initViews(context);
    }

    public SignCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SignCardView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view, so the lookups below search its own children.
        View root = LayoutInflater.from(context).inflate(R.layout.one_payment_v_pay_sign_card, this, true);
        iconView = root.findViewById(R.id.sign_card_icon);
        contentView = root.findViewById(R.id.sign_card_content);
        statusInfoView = root.findViewById(R.id.sign_card_status_info);
        detailInfoView = root.findViewById(R.id.sign_card_detail_info);
        arrowIconView = root.findViewById(R.id.sign_card_arrow_icon);
    }

    /**
     * 设置签约状态内容
     *
     * @param content 状态内容
     * @param color   状态颜色
     */
    public void setCardStatusInfo(String content, int color) {
        statusInfoView.setText(content);
        statusInfoView.setTextColor(color);
    }

    /**
     * 设置箭头图标可见性
     *
     * @param visibility 可见性
     */
    public void setCardArrowIconVisibility(int visibility) {
        arrowIconView.setVisibility(visibility);
    }

    /**
     * 设置签约内容
     *
     * @param content 内容
     */
    public void setCardContent(String content) {
        contentView.setText(content);
    }

    /**
     * 设置签约详情
     *
     * @param detail 详情
     */
    public void setCardDetailInfo(CharSequence detail) {
        // Null or empty detail hides the line; GONE also frees its space, so no empty gap remains.
        if (detail == null || TextUtils.isEmpty(detail.toString())) {
            detailInfoView.setVisibility(GONE);
        } else {
            detailInfoView.setText(detail);
            detailInfoView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置签约图标
     *
     * @param iconResId 图标资源
     */
    public void setCardIcon(int iconResId) {
        // The resource overload sets the drawable at once, while the URL overload below fills the
        // icon later.
        iconView.setImageResource(iconResId);
    }

    /**
     * 设置签约图标
     *
     * @param iconUrl 图标地址
     */
    public void setCardIcon(String iconUrl) {
        // Glide loads the image in the background and sets it on iconView when it arrives, with
        // the request tied to this view's context.
        Glide.with(getContext()).load(iconUrl).into(iconView);
    }
}
