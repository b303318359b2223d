package com.didi.payment.wallet.china.wallet.view.viewholder;

import android.view.View;

/**
 * A finance service row of the wallet home's new look (same content, its own layout).
 */
public class WalletFinanceServiceExperimentItemViewHolder extends WalletFinanceServiceItemViewHolder {

    public WalletFinanceServiceExperimentItemViewHolder(View itemView) {
        super(itemView);
    }
}
