package com.didi.payment.wallet.china.signlist.server.bean;

import java.io.Serializable;

/**
 * One withhold type: the channel and sign scene it signs with; selected is "1" for the chosen one.
 */
public class TypeList implements Serializable {
    public String options;
    public int channelId;
    public String signScene;
    public String selected = "0";
}
