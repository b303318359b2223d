package com.didi.payment.paymethod.open.param;

import java.io.Serializable;

/**
 * A request to cancel a withhold (password-free) agreement or to unbind a card (cmbParam 2) of a channel.
 */
public class CancelSignParam implements Serializable {
    public int channelId;
    public int cmbParam;
    public String signScene;
    /** The PayPal account (channel 182) whose agreement is cancelled. */
    public String email;
}
