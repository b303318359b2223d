package com.didi.payment.creditcard.china.model;

import java.io.Serializable;

/**
 * What the China add-card page is opened with: the order the card is bound for, the card form's config name, the
 * vendor ("master" for mode 192) and the texts and switches of the page.
 */
public class AddCardActivityParam implements Serializable {
    public int bindType;
    public String orderId;
    public String productLine;
    public boolean isSignAfterOrder;
    public String apolloName;
    public String domain;
    public String vendorType;
    public String protocolUrl;
    public String safeMsg;
    public String topTipsMsg;
    public boolean isSupportOcr;
}
