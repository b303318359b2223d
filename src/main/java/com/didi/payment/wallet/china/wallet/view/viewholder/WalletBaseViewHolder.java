package com.didi.payment.wallet.china.wallet.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the wallet home's lists; masked hides the amounts (the user's eye switch).
 */
public abstract class WalletBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public WalletBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, boolean masked);
}
