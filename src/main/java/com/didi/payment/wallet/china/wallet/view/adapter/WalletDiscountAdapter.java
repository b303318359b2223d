/*
 * Feeds a list of BaseItem discount rows into RecyclerView, one WalletDiscountItemViewHolder per
 * row inflated from the discount item layout. setItems copies the caller's elements into a backing
 * list that is made once and reused, then rebinds everything, while null or empty input is ignored
 * and the current rows are kept. Every bind passes false, so discount rows are never asked to hide
 * their content.
 */
package com.didi.payment.wallet.china.wallet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.view.viewholder.WalletDiscountItemViewHolder;

import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletDiscountAdapter extends RecyclerView.Adapter<WalletDiscountItemViewHolder> {
    public List<BaseItem> items;

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public int getItemViewType(int i) {
        // Only the default type is used, so all rows are inflated from the same layout.
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(WalletDiscountItemViewHolder holder, int i) {
        holder.bind(items.get(i), false);
    }

    @Override
    public WalletDiscountItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WalletDiscountItemViewHolder viewHolder;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.wallet_main_fragment_discount_item, parent, false);
        viewHolder = new WalletDiscountItemViewHolder(root);
        return viewHolder;
    }

    public void setItems(List<BaseItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            // Made only on the first call with data; later calls clear and refill this same list.
            this.items = new ArrayList<>(items.size());
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
