package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class SimpleParam extends BaseParam {

    public String ticket;

    public SimpleParam(Context context) {
        this(context, -1);
    }

    public SimpleParam(Context context, int scene) {
        super(context, scene);
    }

    /** The ticket. */
    public SimpleParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
