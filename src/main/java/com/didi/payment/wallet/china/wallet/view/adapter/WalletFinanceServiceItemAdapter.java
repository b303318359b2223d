package com.didi.payment.wallet.china.wallet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.view.viewholder.WalletBaseViewHolder;
import com.didi.payment.wallet.china.wallet.view.viewholder.WalletFinanceServiceExperimentItemViewHolder;
import com.didi.payment.wallet.china.wallet.view.viewholder.WalletFinanceServiceItemViewHolder;

import app.util.PromptStateManager;
import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows finance service rows and masks them when the user has chosen to hide sensitive
 * information. The masked flag is read from PromptStateManager in the constructor and again in
 * refreshMasked, and it is passed to every holder's bind. The experiment flag, fixed at
 * construction, chooses one layout and holder class for all rows. setItems copies non-empty input
 * into a reused backing list and rebinds, and it ignores null or empty input.
 */
public class WalletFinanceServiceItemAdapter extends RecyclerView.Adapter<WalletBaseViewHolder<BaseItem>> {
    public List<BaseItem> items;

    public Context context;
    /**
     * A snapshot of the sensitive-info setting, not a live view of it; after that setting changes,
     * call refreshMasked or rows keep their old masking.
     */
    public boolean masked;
    /**
     * The default is always replaced by the constructor argument.
     */
    public boolean experiment = false;

    public WalletFinanceServiceItemAdapter(@NonNull Context context, boolean experiment) {
        this.context = context;
        this.experiment = experiment;
        this.masked = PromptStateManager.getInstance().isSensitiveInfoHidden(context);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    /**
     * Reads the setting again with the stored context and rebinds all rows, so on-screen and
     * recycled holders both get the new mask state.
     */
    public void refreshMasked() {
        this.masked = PromptStateManager.getInstance().isSensitiveInfoHidden(context);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WalletBaseViewHolder<BaseItem> holder, int i) {
        // Holders receive the same masked value whichever of the two holder classes built them.
        holder.bind(items.get(i), masked);
    }

    @Override
    public WalletBaseViewHolder<BaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Declared with the raw base type so that either subclass can be assigned and returned as
        // WalletBaseViewHolder<BaseItem>.
        WalletBaseViewHolder viewHolder;
        // The branch depends on the adapter-wide experiment flag, not on viewType; since
        // getItemViewType returns the default, every row in one adapter uses the same holder
        // class.
        if (experiment) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View root = inflater.inflate(R.layout.wallet_main_fragment_finance_service_experiment_item, parent, false);
            viewHolder = new WalletFinanceServiceExperimentItemViewHolder(root);
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View root = inflater.inflate(R.layout.wallet_main_fragment_finance_service_item, parent, false);
            viewHolder = new WalletFinanceServiceItemViewHolder(root);
        }
        return viewHolder;
    }

    public void setItems(List<BaseItem> items) {
        // Null or empty input leaves the current rows and sends no notify, unlike refreshMasked,
        // which always rebinds.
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
}
