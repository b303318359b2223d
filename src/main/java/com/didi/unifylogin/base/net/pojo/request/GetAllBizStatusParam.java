/*
 * Adds only a ticket to the BaseParam fields; setTicket returns this so it can chain right after
 * the constructor.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GetAllBizStatusParam extends BaseParam {

    public String ticket;

    public GetAllBizStatusParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public GetAllBizStatusParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

}
