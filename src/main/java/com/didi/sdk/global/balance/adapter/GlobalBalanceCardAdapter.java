/*
 * Shows each balance account as a card in a RecyclerView, with its currency symbol, amount and a
 * transaction-detail link. updateAccounts replaces the shared accounts list from a page response
 * and redraws every card. Each CardViewHolder reads that list by position when it is bound. A tap
 * on the detail link passes the account's BalanceDetail and its position to the registered
 * OnDetailClickListener.
 */
package com.didi.sdk.global.balance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.global.balance.model.bean.BalanceAccount;
import com.didi.sdk.global.balance.model.bean.BalanceDetail;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didi.sdk.payment.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GlobalBalanceCardAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The adapter owns this list and updateAccounts refills it in place; getItemCount and every
     * holder's bind read it, so any change to it needs a matching notify call.
     */
    public List<BalanceAccount> accounts = new ArrayList<>();
    public GlobalBalanceCardAdapter.OnDetailClickListener listener;

    public GlobalBalanceCardAdapter(Context context) {
        this.context = context;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView symbolText;
        public TextView valueText;
        public TextView transDetailText;
        /**
         * Read once from the inflated layout, so a recycled holder can put back the layout's own
         * text when an account has no description.
         */
        private CharSequence defaultTransDetailText;

        public CardViewHolder(View view) {
            super(view);
            symbolText = view.findViewById(R.id.tv_balance_symbol);
            valueText = view.findViewById(R.id.tv_balance_value);
            transDetailText = view.findViewById(R.id.tv_balance_trans_detail);
            defaultTransDetailText = transDetailText.getText();
        }

        /**
         * position indexes accounts directly. An account with no detail only hides the detail link
         * and returns before the symbol and value views are set.
         */
        public void bind(final int position) {
            BalanceAccount account = accounts.get(position);
            final BalanceDetail detail = account.balanceDetail;
            if (null == detail) {
                transDetailText.setVisibility(View.GONE);
                return;
            }
            transDetailText.setVisibility(View.VISIBLE);
            symbolText.setText(detail.currencySymbol);
            // The enabled state follows isActive, so inactive accounts are drawn in the views'
            // disabled state.
            symbolText.setEnabled(account.isActive);
            valueText.setText(detail.value);
            valueText.setEnabled(account.isActive);
            if (!TextUtils.isEmpty(detail.transDetailDesc)) {
                transDetailText.setText(detail.transDetailDesc);
            } else {
                transDetailText.setText(defaultTransDetailText);
            }
            // The listener field is read at click time, so setListener still applies to cards
            // bound before it was called. The detail and position are the ones captured at bind
            // time.
            transDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetailClick(detail, position);
                    }
                }
            });
        }
    }

    /**
     * pageResponse.data.allEntries must be non-null, because ArrayList.addAll throws
     * NullPointerException on a null collection. Three entries give three cards.
     */
    public void updateAccounts(BalancePageResponse pageResponse) {
        accounts.clear();
        accounts.addAll(pageResponse.data.allEntries);
        notifyDataSetChanged();
    }

    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are left unbound.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_balance_cardview, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public interface OnDetailClickListener {
        void onDetailClick(BalanceDetail detail, int accountIndex);
    }
}
