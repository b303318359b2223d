package com.didi.pay.model;

import java.io.Serializable;

/**
 * A card sign that the cashier asks for: the channel, the bind type, the order and its business line, and the
 * terminal (7 is the international app).
 */
public class VisaSignParam implements Serializable {
    public int terminalId;
    public int channelId;
    public int bindType;
    public String oid;
    public int bid;
}
