/*
 * Gson fills this from the cancel-check answer. It carries its own errno and errmsg instead of
 * extending BaseResponse, and every field comes from a snake_case key.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a linked card can be unlinked (errno 10602) and the confirm dialog's texts.
 */
public class SignCancelCheckResult implements Serializable {
    @SerializedName("errno")
    public int errNo;
    @SerializedName("errmsg")
    public String errMsg;
    /**
     * The confirm dialog's text, an FAQ line and its link.
     */
    @SerializedName("dialog_content")
    public String dialogContent;
    @SerializedName("dialog_faq_tip")
    public String dialogFaqTip;
    @SerializedName("dialog_faq_url")
    public String dialogFaqUrl;
    @SerializedName("out_trade_id")
    public String outTradeId;
    @SerializedName("encode_oid")
    public String encodeOid;
    @SerializedName("product_id")
    public String productId;
}
