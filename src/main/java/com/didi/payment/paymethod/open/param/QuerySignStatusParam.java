package com.didi.payment.paymethod.open.param;

import java.io.Serializable;

/**
 * A request for the sign state of a channel after its sign page.
 */
public class QuerySignStatusParam implements Serializable {
    public int channelId;
    public int cmbParam;
    public String signScene;
}
