/*
 * Carries the main list page's payload as a WalletInfo in the data field of an RpcBase response.
 */
package com.didi.payment.wallet.china.wallet.model;

import com.didi.payment.wallet.china.wallet.entity.WalletInfo;
import com.didi.sdk.fastframe.entity.RpcBase;

/**
 * The wallet's main list page.
 */
public class RpcWalletMainListModel extends RpcBase {
    public WalletInfo data;
}
