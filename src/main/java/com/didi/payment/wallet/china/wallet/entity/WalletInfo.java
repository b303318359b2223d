package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A wallet list page: its title, its modules and an optional ad above them.
 */
public class WalletInfo implements Serializable {
    public String title;
    public ArrayList<WalletListItem> list;
    public AdInfo adInfo;

    /** The ad's picture and the page it opens. */
    public static class AdInfo implements Serializable {
        public String image;
        public String url;
    }
}
