package com.didi.payment.wallet.china.wallet.model;

import com.didi.payment.wallet.china.wallet.entity.WalletMain;
import com.didi.sdk.fastframe.entity.RpcBase;

/**
 * The wallet home: assets, finance services, discounts and ads.
 */
public class RpcWalletMainModel extends RpcBase {
    public WalletMain data;
}
