package com.didi.payment.paymethod.server.bean;

import java.io.Serializable;

/**
 * The texts shown on a channel's sign page.
 */
public class SignInfo implements Serializable {
    public int channelId;
    public String activityMsg;
    public String noticeMsg;
    public String buttonMsg;
}
