package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class AllBizStatusResponse extends BaseResponse {

    public AllBizStatusData data;

    public AllBizStatusData getData() {
        return data;
    }
}
