package com.didi.sdk.global.balance.model.bean;

/** The default way to top up an account: its channel, the top-up page and the legal terms page. */
public class TopUpMethodDetail {

    public int channelId;

    public String channelName;

    public String channelIcon;

    public String discountMainDesc;

    public String discountSubDesc;

    public boolean hasMoreTopUpMethod;

    public String title;

    public String legalTermsTitle;

    public String legalTermsUrl;

    public String topUpDesc;

    public String topUpUrl;
}
