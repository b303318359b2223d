package com.didi.sdk.payment.wallet.net.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.wallet.entity.WalletInfo;

/**
 * The wallet's answer to the entries query: errno/errmsg and the page's entries.
 */
public class RpcWallet extends RpcBase {
    public WalletInfo data;
}
