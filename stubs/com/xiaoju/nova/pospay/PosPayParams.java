package com.xiaoju.nova.pospay;

/**
 * Stand-in for the POS-terminal pay SDK (a device SDK that no registry serves): the order handed to the terminal.
 */
public class PosPayParams {
    public String outTradeId;
    public String orderId;
    public int payAmount;
    public String qrCode;
}
