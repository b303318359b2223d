package com.didi.payment.wallet.china.web;

import com.didi.pay.web.WebActivityIntent;

/**
 * Opens a wallet web page (such as the survey after a cancelled agreement) in the pay web page, which answers its
 * action.
 */
public class WalletWebActivityIntent extends WebActivityIntent {

    public static final String ACTION = "com.didi.payment.wallet.china.web.OPEN";

    public WalletWebActivityIntent() {
        super("WALLET");
        setAction(ACTION);
    }
}
