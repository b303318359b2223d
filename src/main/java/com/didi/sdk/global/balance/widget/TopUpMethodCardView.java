/*
 * Shows one top-up method as a card inflated from a layout: setPayMethodItemInfo fills the name
 * and the offer line, and setSelectStyle and setIsSelected each store one field and then redraw
 * the trailing mark from both fields together. The mark is the arrow for CLICK, or the check for
 * CHECK only while isSelected is true, so an unselected CHECK card shows neither.
 */
package com.didi.sdk.global.balance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.payment.R;

import e.g.pay.service.balance.topup.PayMethodItem;

/**
 * The card of a top-up method on the balance page: its name and offer, and at its end either a check mark (the
 * method in use, STYLE.CHECK) or an arrow (tap to choose another, STYLE.CLICK).
 */
public class TopUpMethodCardView extends LinearLayout {

    public enum STYLE {
        CLICK, CHECK
    }

    public TextView nameView;
    public TextView discountView;
    public ImageView checkView;
    public ImageView arrowView;
    public PayMethodItem item;
    /**
     * Marks are redrawn only by setSelectStyle and setIsSelected, so until one of them runs the
     * arrow and check keep the visibility the layout gives them, whatever this default says.
     */
    public STYLE style = STYLE.CHECK;
    public boolean isSelected;

    public TopUpMethodCardView(Context context) {
        this(context, null);
    }

    public TopUpMethodCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_topup_method_card, this, true);
        nameView = findViewById(R.id.tv_topup_method_name);
        discountView = findViewById(R.id.tv_topup_method_discount);
        checkView = findViewById(R.id.iv_topup_method_check);
        arrowView = findViewById(R.id.iv_topup_method_arrow);
    }

    public void setPayMethodItemInfo(PayMethodItem item) {
        this.item = item;
        // A null item blanks the name and hides the offer instead of failing; the null is still
        // stored, so getPayMethodItemInfo returns null afterwards.
        nameView.setText(item == null ? "" : item.channelName);
        String discount = item == null ? null : item.discountMainDesc;
        discountView.setText(discount);
        // A null or empty offer is hidden with GONE, so the card takes no room for it.
        discountView.setVisibility(TextUtils.isEmpty(discount) ? GONE : VISIBLE);
    }

    public PayMethodItem getPayMethodItemInfo() {
        return item;
    }

    public void setSelectStyle(STYLE style) {
        this.style = style;
        refreshMark();
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
        refreshMark();
    }

    private void refreshMark() {
        arrowView.setVisibility(style == STYLE.CLICK ? VISIBLE : GONE);
        // Example: CHECK with isSelected false hides both marks; CLICK shows the arrow and hides
        // the check whatever isSelected is.
        checkView.setVisibility(style == STYLE.CHECK && isSelected ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the name follows the enabled state; the offer and the marks keep theirs.
        nameView.setEnabled(enabled);
    }

}
