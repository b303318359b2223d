package com.didi.cons.util;

import java.io.Serializable;
import java.util.Map;

/** What a page hands the cashier: the signed order (sign, sign type, content), the trade and the user's tokens. */
public class UniversalPayParamsAPI implements Serializable {

    public String sign;
    public String signType;
    public String bizContent;
    public String outTradeId;
    public String outToken;
    public String payToken;
    public String wxAppid;
    public boolean isPrepay;
    public boolean isGuaranty;
    public String alipayAppId;
    public int type;
    public int bid;
    public String oid;
    public int terminalId;
    public String pageName;
    public Object payInfo;
    public Object tradeInfo;
    public boolean isNewPayView;
    public boolean isTrip;
    public Map<String, Object> extInfo;

    /** The page's extra order information, sent on with the rest. */
    public void setExtInfo(Map<String, Object> extInfo) {
        this.extInfo = extInfo;
    }
}
