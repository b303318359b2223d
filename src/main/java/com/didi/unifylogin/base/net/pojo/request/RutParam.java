/*
 * Carries a type string and a ticket for the request of the same name. Both go out under their
 * field names.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class RutParam extends BaseParam {

    public RutParam(Context context) {
        this(context, -1);
    }

    public RutParam(Context context, int scene) {
        super(context, scene);
    }

    public String type;
    public String ticket;

    /**
     * Both setters return this, so type and ticket can be set in one chain.
     */
    public RutParam setType(String type) {
        this.type = type;
        return this;
    }

    public RutParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
