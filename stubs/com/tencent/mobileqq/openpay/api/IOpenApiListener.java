package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet open-pay SDK (vendor SDK that no registry serves): told the reply that QQ sent back.
 */
public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
