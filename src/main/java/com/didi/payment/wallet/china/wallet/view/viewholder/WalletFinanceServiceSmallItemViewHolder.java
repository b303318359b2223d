/*
 * Binds a small service tile: its constructor finds the icon, name and note views and attaches the
 * click handler once, and bind fills the texts and loads the icon from the item's URL. The item is
 * stored as the tag on each bind, keeping the recycled view paired with its current data.
 */
package com.didi.payment.wallet.china.wallet.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;

import wallet.bindcard.WalletClickDecorator;

/**
 * A small service tile of the wallet home (icon, name, note); a tap opens its link.
 */
public class WalletFinanceServiceSmallItemViewHolder extends WalletBaseViewHolder<BaseItem> {

    public final ImageView iconView;
    public final TextView nameView;
    public final TextView descView;

    public WalletFinanceServiceSmallItemViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.ivIcon);
        nameView = itemView.findViewById(R.id.tvName);
        descView = itemView.findViewById(R.id.tvDesc);
        itemView.setOnClickListener(new WalletClickDecorator());
    }

    @Override
    public void bind(BaseItem item, boolean masked) {
        itemView.setTag(item);
        nameView.setText(item.getName());
        descView.setText(item.getDesc());
        // Glide ties the load to the view's context, and into(iconView) replaces any earlier
        // pending load for this recycled view, so a stale icon does not land late.
        Glide.with(itemView.getContext()).load(item.getIconUrl()).into(iconView);
    }
}
