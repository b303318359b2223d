/*
 * Feeds a list of BaseItem rows into RecyclerView, one WalletFinanceServiceSmallItemViewHolder per
 * row inflated from the small finance service item layout. setItems copies the caller's list into
 * the adapter's own list and triggers a full rebind, and each bind passes the item to the holder
 * with hiding always off.
 */
package com.didi.payment.wallet.china.wallet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.view.viewholder.WalletFinanceServiceSmallItemViewHolder;

import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WalleFinanceServiceSmallItemAdapter extends RecyclerView.Adapter<WalletFinanceServiceSmallItemViewHolder> {
    public List<BaseItem> items;

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(WalletFinanceServiceSmallItemViewHolder holder, int i) {
        // Passes false as the second argument, so this adapter never asks its rows to hide their
        // content.
        holder.bind(items.get(i), false);
    }

    @Override
    public WalletFinanceServiceSmallItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WalletFinanceServiceSmallItemViewHolder viewHolder;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.wallet_main_fragment_finance_service_small_item, parent, false);
        viewHolder = new WalletFinanceServiceSmallItemViewHolder(root);
        return viewHolder;
    }

    public void setItems(List<BaseItem> items) {
        // Unlike the sibling adapters, a null or empty argument is swapped for an empty list
        // instead of returning, so the steps below clear every row and notify the view.
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
        }
        // The backing list is only created on the first call and reused afterwards, so clear and
        // addAll keep the same list instance.
        if (this.items == null) {
            this.items = new ArrayList<>(items.size());
        }
        this.items.clear();
        // Copies the caller's elements, so later changes to the caller's list do not change what
        // is shown until setItems is called again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
