package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;

/**
 * The bank-card entry of the wallet home: its text, how many cards are linked, an optional notice, where it leads (type and url)
 * and its tracking event.
 */
public class WalletBindCardItem implements Serializable {
    public String cardMsg;
    public int cardCount;
    public boolean naturalHasBindCard;
    public int cardJumpType;
    public String cardJumpUrl;
    public boolean isShowMsg;
    public String msgContent;
    public String eventId;
}
