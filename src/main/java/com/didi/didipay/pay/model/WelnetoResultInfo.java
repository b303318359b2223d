/*
 * Serializable model of a trade result whose fields Gson fills from JSON using the SerializedName
 * keys. Most fields are strings that their getters return unchanged. order_info_list and
 * pay_type_detail arrive as JSON text, and their getters parse that text again with a new Gson on
 * every call. Being Serializable, an instance can travel in intents and bundles; the result page
 * reads it from a state model's info map.
 */
package com.didi.didipay.pay.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class WelnetoResultInfo implements Serializable {
    @SerializedName("trade_id")
    public String tradeId;
    @SerializedName("out_trade_no")
    public String outTradeNo;
    @SerializedName("trade_type")
    public String tradeType;
    @SerializedName("trade_mode")
    public String tradeMode;
    @SerializedName("trade_status")
    public String tradeStatus;
    @SerializedName("open_id")
    public String openId;
    /**
     * A primitive long, so it stays 0 when the JSON has no total_amount.
     */
    @SerializedName("total_amount")
    public long totalAmount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("attach")
    public String attach;
    @SerializedName("finish_time")
    public String finishTime;
    @SerializedName("bank_name")
    public String bank_name;
    @SerializedName("bank_phone")
    public String bank_phone;
    @SerializedName("error_msg")
    public String errorMsg;
    @SerializedName("can_refund")
    public String canRefund;
    @SerializedName("discount_desc")
    public String discountDesc;
    /**
     * Stored as raw JSON text; getOrderInfoList parses it only when called.
     */
    @SerializedName("order_info_list")
    public String orderInfoList;
    @SerializedName("sign")
    public String sign;
    @SerializedName("sign_type")
    public String signType;
    @SerializedName("sign_sn")
    public String signSn;

    @SerializedName("pay_type_detail")
    public String payTypeDetail;

    public String getTradeId() {
        return tradeId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeMode() {
        return tradeMode;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getOpenId() {
        return openId;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAttach() {
        return attach;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    @SerializedName("pay_info")
    public String payInfo = "";

    public String getPayInfo() {
        return payInfo;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    /**
     * Parses the stored text into rows of key/value entries; for example, text holding two inner
     * arrays gives a list of two lists. A null field yields null, and malformed JSON throws from
     * Gson.
     */
    public List<List<WelnetoKeyValueInfo>> getOrderInfoList() {
        Gson gson = new Gson();
        return gson.fromJson(orderInfoList, new TypeToken<List<List<WelnetoKeyValueInfo>>>(){}.getType());
    }

    /**
     * Parsed the same way as getOrderInfoList; a null field yields null.
     */
    public List<PayTypeDetail> getPayTypeDetail() {
        Gson gson = new Gson();
        return gson.fromJson(payTypeDetail, new TypeToken<List<PayTypeDetail>>(){}.getType());
    }

    public String getSignSn() {
        return signSn;
    }

    /**
     * Leaves out the sign, sign type, sign serial and bank fields, and prints orderInfoList as its
     * raw JSON text.
     */
    @Override
    public String toString() {
        return "WelnetoResultInfo{" +
                "tradeId='" + tradeId + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", tradeType='" + tradeType + '\'' +
                ", tradeMode='" + tradeMode + '\'' +
                ", tradeStatus='" + tradeStatus + '\'' +
                ", openId='" + openId + '\'' +
                ", totalAmount=" + totalAmount +
                ", currency='" + currency + '\'' +
                ", attach='" + attach + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", payTypeDetail='" + payTypeDetail + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", canRefund='" + canRefund + '\'' +
                ", payInfo='" + payInfo + '\'' +
                ", discountDesc='" + discountDesc + '\'' +
                ", orderInfoList=" + orderInfoList +
                '}';
    }
}
