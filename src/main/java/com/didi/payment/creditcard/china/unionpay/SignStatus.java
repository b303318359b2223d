/*
 * Gson model of the response to sign and verify-code requests; errNo and errMsg, which callers
 * check, come from BaseResponse, and extraValueMap carries the pay_token.
 */
package com.didi.payment.creditcard.china.unionpay;

import com.didi.payment.creditcard.china.model.bean.BaseResponse;
import com.google.gson.annotations.SerializedName;

import internal.app.payment.creditcard.china.unionpay.ExtraValueMap;

public class SignStatus extends BaseResponse {
    /**
     * The set* fields are booleans mapped from JSON keys of the same names; they are not setter
     * methods.
     */
    @SerializedName("setRpcStatus")
    public boolean setRpcStatus;
    @SerializedName("setErrorNo")
    public boolean setErrorNo;
    @SerializedName("setErrorMsg")
    public boolean setErrorMsg;
    @SerializedName("innerErrMsg")
    public String innerErrMsg;
    @SerializedName("setInnerErrMsg")
    public boolean setInnerErrMsg;
    @SerializedName("extraValueMapSize")
    public int extraValueMapSize;
    @SerializedName("extraValueMap")
    public ExtraValueMap extraValueMap;
    @SerializedName("setExtraValueMap")
    public boolean setExtraValueMap;
}
