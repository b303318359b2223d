package com.didi.payment.wallet.china.wallet.view.viewholder;

import android.view.View;

/**
 * A discount tile of the wallet home (icon, name, note); a tap opens its link.
 */
public class WalletDiscountItemViewHolder extends WalletFinanceServiceSmallItemViewHolder {

    public WalletDiscountItemViewHolder(View itemView) {
        super(itemView);
    }
}
