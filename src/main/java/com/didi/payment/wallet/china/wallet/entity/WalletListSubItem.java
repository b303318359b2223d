package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;
import java.util.List;
import java.util.HashMap;

/**
 * An entry of a wallet module (a coupon, a policy): its texts and pictures, its value, up to two descriptions, the
 * page it opens and its tracking event.
 */
public class WalletListSubItem implements Serializable {
    /** How the main page lays the entry out: 1 (default) a row, 2 and 3 the larger cards. */
    public int template;
    public String name;
    public String subName;
    public String icon;
    public String bgImg;
    public boolean hotPoint;
    public ValueModel value;
    public List<ValueModel> desc;
    public String url;
    public String eventId;
    public HashMap<String, Object> eventParams;

    /** A text with an optional icon. */
    public static class ValueModel implements Serializable {
        public String text;
        public String icon;
    }
}
