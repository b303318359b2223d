package com.tencent.mobileqq.openpay.data.base;

/**
 * Stand-in for the QQ wallet open-pay SDK's reply (vendor SDK that no registry serves): the result code and message.
 */
public class BaseResponse {

    public int retCode = -9999999;
    public String retMsg;
}
