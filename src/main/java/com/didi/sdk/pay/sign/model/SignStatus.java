/*
 * Gson maps the wallet's sign JSON onto these fields by their @SerializedName keys; keys absent
 * from the answer leave Java defaults, 0 for ints and null for objects and lists.
 */
package com.didi.sdk.pay.sign.model;

import com.didi.sdk.pay.base.PayBaseResponse;
import com.google.gson.annotations.SerializedName;

import e.g.w0.c0.f.model.IconInfo;

import java.util.ArrayList;

/**
 * The signed channels (withholdSignInfo) or one channel's sign outcome (withholdPollingQuery: 1 signed,
 * 2 failed, 4 signed, others pending). SignManager fills the per-channel slots from the list.
 */
public class SignStatus extends PayBaseResponse {

    @SerializedName("sign_status")
    public int status;

    @SerializedName("hint_msg")
    public String hintMsg;

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_msg")
    public String dialogMsg;

    @SerializedName("default_flag")
    public int defaultFlag;

    @SerializedName("default_channel")
    public String defaultChannel;

    @SerializedName("prompt_info")
    public IconInfo promptInfo;

    /**
     * Null when the answer has no sign_list key.
     */
    @SerializedName("sign_list")
    public ArrayList<SignInfo> signInfoArrayList;

    /**
     * These slots are transient, so Gson neither reads nor writes them, and Java serialization of
     * this Serializable answer drops them; they hold values only once they are set in memory.
     */
    public transient SignInfo signInfo_weixin;
    public transient SignInfo signInfoAlipay;
    public transient SignInfo signInfoDefault;
    public transient SignInfo signInfoBank;
    public transient SignInfo signInfoQQ;
    public transient SignInfo signInfoCreditCard;
    public transient SignInfo signInfoPaypal;
}
