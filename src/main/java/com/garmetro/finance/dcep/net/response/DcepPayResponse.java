package com.garmetro.finance.dcep.net.response;

import java.io.Serializable;

/** The pay SDK's answer to a pay request or result query: trade status, message, the wallet link to open. */
public class DcepPayResponse implements Serializable {
    public int tradeStatus;
    public String bizMsg;
    public String wakeUpUrl;
}
