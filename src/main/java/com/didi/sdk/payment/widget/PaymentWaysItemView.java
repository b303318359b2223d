/*
 * A single payment-channel row. Each constructor inflates its layout and looks up the icon, name,
 * extra-text and checkbox views. setItemInfo then fills the icon, name and check state from an
 * ExtChannelInfo and keeps that object for getItemInfo.
 */
package com.didi.sdk.payment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.ExtChannelInfo;

/**
 * 支付方式列表项控件
 */
@Deprecated
public class PaymentWaysItemView extends RelativeLayout {
    public CheckBox checkBox;
    public TextView nameView;
    public TextView extraView;
    public ImageView iconView;
    public ExtChannelInfo itemInfo;

    public PaymentWaysItemView(Context context) {
        super(context);
        initViews(context);
    }

    public PaymentWaysItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.one_payment_pay_ways_item, this, true);
        iconView = (ImageView) view.findViewById(R.id.payway_image);
        nameView = (TextView) view.findViewById(R.id.payway_name);
        extraView = (TextView) view.findViewById(R.id.payway_extra);
        // The checkbox is found by tag rather than id, so the layout must tag it
        // "payway_checkbox".
        checkBox = (CheckBox) view.findViewWithTag("payway_checkbox");
    }

    public boolean getCheckboxState() {
        return checkBox.isChecked();
    }

    public ExtChannelInfo getItemInfo() {
        return itemInfo;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * itemInfo must be non-null, because its fields are read directly. Glide loads the icon into
     * iconView asynchronously. The checkbox is checked only when isLatestPayed is exactly "1".
     * extraView is not filled here.
     */
    public void setItemInfo(ExtChannelInfo itemInfo) {
        this.itemInfo = itemInfo;
        Glide.with(getContext()).load(itemInfo.icon).into(iconView);
        nameView.setText(itemInfo.channelName);
        checkBox.setChecked("1".equals(itemInfo.isLatestPayed));
    }
}
