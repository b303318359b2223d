package com.didi.payment.paymethod.open.param;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.feature.DidiAddCardData;

import java.io.Serializable;

/**
 * A withhold (password-free) sign request: the pay channel, how it binds, and for a card the add-card data.
 */
public class SignParam implements Serializable {
    public int channelId;
    public int bindType;
    public DidiAddCardData.Param creditCardParam;
    public DidiGlobalAddCardData.AddCardParam globalCreditCardParam;
    /** 1 for the bank app's (CMB) sign, else 0. */
    public int cmbParam;
    public String signScene;
    /** The channel app's id (WeChat, QQ) the sign goes through; the method's own id when empty. */
    public String appId;
    public java.util.HashMap<String, String> extra;
    /** The texts of a credit-pay (161) sign page. */
    public com.didi.payment.paymethod.server.bean.SignInfo creditPayParam;
}
