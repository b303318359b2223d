package com.didi.payment.creditcard.china.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The China card sign's settings: which card fields the bind needs and the agreement to show.
 */
public class SignConfig extends BaseResponse {
    @SerializedName("need_id_no")
    public boolean needIdNo;
    @SerializedName("need_name")
    public boolean needName;
    @SerializedName("protocol_url")
    public String protocolUrl;
}
