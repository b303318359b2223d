/*
 * Token request whose ddfp field is read from DeviceIdHelper.getImei() once, after the BaseParam
 * constructor has run.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import e.g.c1.c.security.DeviceIdHelper;

import java.io.Serializable;

public class RequestTokenParam extends BaseParam implements Serializable {

    public String ddfp;

    public RequestTokenParam(Context context, int source) {
        super(context, source);

        ddfp = DeviceIdHelper.getImei();
    }
}
