package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;
import java.util.List;
import java.util.HashMap;

/**
 * A module of a wallet list page (such as "Coupons"): its name and description, the page it opens, its tracking
 * event and its entries.
 */
public class WalletListItem implements Serializable {
    public String moduleName;
    public String moduleDesc;
    public String moduleUrl;
    public String moduleEventId;
    public String moduleKey;
    public HashMap<String, Object> moduleEventParams;
    public List<WalletListSubItem> moduleItems;
}
