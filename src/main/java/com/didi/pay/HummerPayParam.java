/*
 * Serializable holder of public fields for one payment request, with defaults of "home" for the
 * page name, "0" for the bottom safe area and an empty terminal string.
 */
package com.didi.pay;

import java.io.Serializable;

public class HummerPayParam implements Serializable {
    public String pageName = "home";
    public String safeAreaBottom = "0";
    public String businessContent;
    public String outTradeID;
    public String orderID;
    public String signType;
    public String sign;
    public Object payInfo;
    public Object tradeInfo;
    public String wxAppID;
    public String alipayAppID;
    public String out_token;
    public String tcTerminal = "";
    public String token;
    public String welnetoChannelId;
    public int type;
    public int v6x_version;
    public int area;
    public int productLine;
    public int terminalId;
}
