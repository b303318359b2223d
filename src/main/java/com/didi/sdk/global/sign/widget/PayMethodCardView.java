/*
 * Builds a vertical row of three text views in code and fills them from a PayMethodItem. The row's
 * selected state mirrors item.isSelected; PayMethodSelectHelper changes that flag and then calls
 * setPayMethodItemInfo again to redraw the row.
 */
package com.didi.sdk.global.sign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.method.model.PayMethodItem;

/** One row of the pay-method page: the method's name, its subtitle and value. */
public class PayMethodCardView extends LinearLayout {

    public TextView titleView;
    public TextView subtitleView;
    public TextView infoView;
    public PayMethodItem item;

    public PayMethodCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        infoView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
        addView(infoView);
    }

    public void setPayMethodItemInfo(PayMethodItem item) {
        this.item = item;
        if (item == null) {
            // On null the item is stored, but the views keep the previous item's text and the row
            // keeps its selected state.
            return;
        }
        titleView.setText(item.displayName);
        subtitleView.setText(item.subtitle);
        // An empty subtitle or info line is hidden; the title is always shown, even when empty.
        subtitleView.setVisibility(TextUtils.isEmpty(item.subtitle) ? GONE : VISIBLE);
        infoView.setText(item.info);
        infoView.setVisibility(TextUtils.isEmpty(item.info) ? GONE : VISIBLE);
        // The View selected state also passes to the three children, so state-based colours or
        // backgrounds can follow the item.
        setSelected(item.isSelected);
    }

    public PayMethodItem getPayMethodItemInfo() {
        return item;
    }

    public void setMethodClickListener(View.OnClickListener listener) {
        // The listener is set on the whole row, so a tap anywhere on it counts.
        setOnClickListener(listener);
    }
}
