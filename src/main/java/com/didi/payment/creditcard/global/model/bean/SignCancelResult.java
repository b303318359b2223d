/*
 * Gson-mapped answer to unlinking a card: errno, errmsg and the text under hint_msg.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignCancelResult implements Serializable {
    @SerializedName("errno")
    public int errNo;
    @SerializedName("errmsg")
    public String errMsg;
    @SerializedName("hint_msg")
    public String hingMsg;
}
