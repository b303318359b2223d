package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet open-pay SDK's pay reply (vendor SDK that no registry serves).
 */
public class PayResponse extends BaseResponse {
    public String apiName;
    public String serialNumber;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
