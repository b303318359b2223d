package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;
/**
 * The passport's answer to the request of the same name.
 */
public class NavIdListResponse extends BaseResponse {

    @SerializedName("app_data")
    public AllBizStatusData.AppData mAppData;
}
