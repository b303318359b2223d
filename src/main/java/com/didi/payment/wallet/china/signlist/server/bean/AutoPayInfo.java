package com.didi.payment.wallet.china.signlist.server.bean;

import java.io.Serializable;

/**
 * An auto-pay switch below the sign list (id "1" travel card, "2" cash-back).
 */
public class AutoPayInfo implements Serializable {
    public String id;
    public String title;
    public String iconUrl;
    public boolean closed;
}
