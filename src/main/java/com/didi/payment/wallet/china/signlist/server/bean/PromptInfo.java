package com.didi.payment.wallet.china.signlist.server.bean;

import java.io.Serializable;

/**
 * A one-time notice shown above the sign list.
 */
public class PromptInfo implements Serializable {
    public String message;
    public String iconUrl;
}
