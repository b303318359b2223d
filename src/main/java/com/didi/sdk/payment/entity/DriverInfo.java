package com.didi.sdk.payment.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The driver shown on the payment page, the fee lines of the order, and an optional link (title and URL).
 */
public class DriverInfo implements Serializable {
    public String name;
    public String avatar;
    public String subtitle;
    public int d_expand;
    public ArrayList<PayDetail> detail;
    public String linkTitle;
    public String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    /** One fee line: its name, its price text, and whether it has a prompt (1). */
    public static class PayDetail implements Serializable {
        public String d_name;
        public String d_price;
        public int d_extra;

        public boolean getExtra() {
            return d_extra == 1;
        }
    }
}
