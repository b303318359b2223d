/*
 * Request parameters that add a business id, sent as biz_id, and a ticket to the BaseParam fields;
 * each setter returns this so calls can chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ActiveBizAccountParam extends BaseParam {

    @SerializedName("biz_id")
    public int bizId;
    public String ticket;

    public ActiveBizAccountParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public ActiveBizAccountParam setBizId(int bizId) {
        this.bizId = bizId;
        return this;
    }

    public ActiveBizAccountParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
