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
}
