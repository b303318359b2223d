/*
 * Binds one finance service row: its constructor finds the name, amount and note views and
 * attaches the click handler once, and bind fills them for each item. The item is kept as the
 * row's tag so the shown row and its data stay paired when the view is recycled. Masking swaps a
 * non-empty amount for stars.
 */
package com.didi.payment.wallet.china.wallet.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;

import wallet.bindcard.WalletClickDecorator;

/**
 * A finance service of the wallet home: its name, amount (hidden while masked) and note; a tap opens its link.
 */
public class WalletFinanceServiceItemViewHolder extends WalletBaseViewHolder<BaseItem> {

    static final String MASK = "****";

    public final TextView nameView;
    public final TextView valueView;
    public final TextView descView;

    public WalletFinanceServiceItemViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tvName);
        valueView = itemView.findViewById(R.id.tvValue);
        descView = itemView.findViewById(R.id.tvDesc);
        itemView.setOnClickListener(new WalletClickDecorator());
    }

    @Override
    public void bind(BaseItem item, boolean masked) {
        // Set on every bind, so after recycling the tag is always the item now shown.
        itemView.setTag(item);
        nameView.setText(item.getName());
        // Only a non-empty value is masked: "12.50" with masked shows "****", while a null or
        // empty value stays blank rather than showing stars.
        valueView.setText(masked && !TextUtils.isEmpty(item.getValue()) ? MASK : item.getValue());
        descView.setText(item.getDesc());
    }
}
