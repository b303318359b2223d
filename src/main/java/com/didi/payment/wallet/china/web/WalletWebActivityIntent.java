package com.didi.payment.wallet.china.web;

import com.didi.pay.web.WebActivityIntent;

/**
 * Opens a wallet web page (such as the survey after a cancelled agreement) in the wallet's web page
 * (WalletWebProxyActivity answers its action), which takes the page's URL as "url".
 */
public class WalletWebActivityIntent extends WebActivityIntent {

    public static final String ACTION = "com.didi.payment.wallet.china.web.OPEN";
    public static final String EXTRA_URL = "url";

    public WalletWebActivityIntent() {
        super("WALLET");
        setAction(ACTION);
    }

    @Override
    public void setWebUrl(String url) {
        putExtra(EXTRA_URL, url);
    }
}
