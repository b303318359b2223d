/*
 * Shows asset detail rows, each with a name, a value and an optional description, and can mask
 * them behind HIDDEN_TEXT. bind keeps the raw value and description as view tags, and
 * bindValueView and bindDescView read those tags back to choose between the real text and the
 * mask, with a text size picked for whichever string ends up shown. setHidden stores the flag that
 * onBindViewHolder passes to every holder and rebinds all rows. setItems ignores null or empty
 * input and keeps the rows it already has.
 */
package com.didi.payment.wallet.china.wallet.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;

import foundation.util.collection.CollectionUtils;
import wallet.bindcard.WalletClickDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产详情信息列表
 */
public class WalletAssetDetailItemAdapter extends RecyclerView.Adapter<WalletAssetDetailItemAdapter.AssetDetailItemViewHolder> {
    /**
     * Static and shared by every instance; getHiddenText returns it for display, and the size
     * helpers compare against it to give the mask the same size as a number.
     */
    public static String HIDDEN_TEXT = "****";
    public List<BaseItem> items;
    /**
     * Holds only the holder made last, because onCreateViewHolder overwrites it on every call.
     */
    public AssetDetailItemViewHolder viewHolder;
    public static class AssetDetailItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;
        public TextView descView;

        public AssetDetailItemViewHolder(View itemView) {
            super(itemView);
            // Every row gets a WalletClickDecorator listener, and bind stores the bound item as
            // the row's tag.
            itemView.setOnClickListener(new WalletClickDecorator());
            nameView = itemView.findViewById(R.id.tvName);
            valueView = itemView.findViewById(R.id.tvValue);
            descView = itemView.findViewById(R.id.tvDesc);
        }

        public void bind(BaseItem item, boolean isHidden) {
            itemView.setTag(item);
            nameView.setText(item.getName());
            // The tag must be set before bindValueView, which reads the value from this tag rather
            // than from the item.
            valueView.setTag(item.getValue());
            bindValueView(isHidden);
            // An empty description only hides the view; its tag keeps whatever an earlier bind
            // stored there, and bindDescView below still reads it, though the view stays GONE.
            if (TextUtils.isEmpty(item.getDesc())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setText(item.getDesc());
                descView.setTag(item.getDesc());
                descView.setVisibility(View.VISIBLE);
            }
            // Runs after the visibility choice, so a visible description is first given its real
            // text and is then masked here when hidden.
            bindDescView(isHidden);
        }

        private void bindValueView(boolean hidden) {
            String value = (String) valueView.getTag();
            // Only values starting with a digit are masked. For example, "128.00" shows "****" in
            // grey, while a text value stays visible in black even when hidden. An empty value
            // clears the value view's text and resets its size and colour.
            if (hidden && !TextUtils.isEmpty(value) && Character.isDigit(value.charAt(0))) {
                valueView.setText(WalletAssetDetailItemAdapter.getHiddenText());
                valueView.setTextSize(getValueTextSize(itemView.getContext(), WalletAssetDetailItemAdapter.getHiddenText()));
                valueView.setTextColor(itemView.getContext().getResources().getColor(R.color.wallet_asset_detail_item_hidden_grey));
            } else {
                valueView.setText(value);
                valueView.setTextSize(getValueTextSize(itemView.getContext(), value));
                valueView.setTextColor(itemView.getContext().getResources().getColor(R.color.pay_base_black));
            }
        }

        /**
         * Unlike the value, any non-empty description is masked when hidden, whether or not it
         * starts with a digit, and its colour is never changed; an empty tag leaves the view as it
         * is.
         */
        private void bindDescView(boolean hidden) {
            String value = (String) descView.getTag();
            if (!TextUtils.isEmpty(value)) {
                if (hidden) {
                    descView.setText(WalletAssetDetailItemAdapter.getHiddenText());
                    descView.setTextSize(getDescTextSize(itemView.getContext(), WalletAssetDetailItemAdapter.getHiddenText()));
                } else {
                    descView.setText(value);
                    descView.setTextSize(getDescTextSize(itemView.getContext(), value));
                }
            }
        }

        /**
         * Gives 14sp to an empty value, the mask or a value starting with a digit, and 12sp to
         * anything else; for example "128.00" and "****" give 14, and "Pending" gives 12.
         */
        private float getValueTextSize(Context context, String value) {
            if (TextUtils.isEmpty(value)) {
                return 14;
            }
            if (value.equals(WalletAssetDetailItemAdapter.getHiddenText()) || Character.isDigit(value.charAt(0))) {
                return 14;
            }
            return 12; // 12sp
        }

        /**
         * Uses the same rule as the value size, two sp smaller: 12 for empty, the mask or a
         * leading digit, and 10 otherwise.
         */
        private float getDescTextSize(Context context, String value) {
            if (TextUtils.isEmpty(value)) {
                return 12;
            }
            if (value.equals(WalletAssetDetailItemAdapter.getHiddenText()) || Character.isDigit(value.charAt(0))) {
                return 12;
            }
            return 10; // 10sp
        }
    }

    public static String getHiddenText() {
        return HIDDEN_TEXT;
    }

    /**
     * Read on every bind; change it through setHidden so the visible rows are rebound.
     */
    public boolean hidden = false;
    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(WalletAssetDetailItemAdapter.AssetDetailItemViewHolder holder, int i) {
        // Each bind applies the adapter-wide hidden flag, so rows recycled after setHidden pick up
        // the new state too.
        holder.bind(items.get(i), hidden);
    }

    @Override
    public AssetDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.wallet_main_fragment_asset_item, parent, false);
        viewHolder = new AssetDetailItemViewHolder(itemView);
        return viewHolder;
    }

    public void setItems(List<BaseItem> items) {
        // Null or empty input returns at once, so the previous rows stay on screen and no notify
        // is sent.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>(items.size());
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setHidden(boolean hidden) {
        // notifyDataSetChanged rebinds every row, so masking switches on or off for the whole list
        // at once.
        this.hidden = hidden;
        notifyDataSetChanged();
    }
}
