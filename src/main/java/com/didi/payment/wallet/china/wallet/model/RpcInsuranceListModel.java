/*
 * Carries the insurance page's payload as a WalletInfo in the data field of an RpcBase response.
 */
package com.didi.payment.wallet.china.wallet.model;

import com.didi.payment.wallet.china.wallet.entity.WalletInfo;
import com.didi.sdk.fastframe.entity.RpcBase;

/**
 * The user's insurance page.
 */
public class RpcInsuranceListModel extends RpcBase {
    public WalletInfo data;
}
