package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

/**
 * Stand-in for the QQ wallet open-pay SDK's pay request (vendor SDK that no registry serves).
 */
public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(serialNumber);
    }
}
