package com.didi.payment.wallet.china.signlist.server.bean;

import java.io.Serializable;

/**
 * The account-insurance entry at the end of the sign list (shown when isShow is 1; check 1 when already insured).
 */
public class Insurance implements Serializable {
    public int isShow;
    public int check;
    public String iconUrl;
    public String arrowUrl;
    public String richText;
    public String textUrl;
}
