package com.didi.didipay.pay.model.pay;

import java.io.Serializable;

/**
 * What an in-house wallet web page is opened with: its kind, its url and the user's ticket.
 */
public class DidipayWebParams implements Serializable {
    public PageType pageType = PageType.OTHER;
    public String url;
    public String ticket;
}
