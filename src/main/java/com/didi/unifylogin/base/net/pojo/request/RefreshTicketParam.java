package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class RefreshTicketParam extends BaseParam {

    public RefreshTicketParam(Context context) {
        this(context, -1);
    }

    public RefreshTicketParam(Context context, int scene) {
        super(context, scene);
    }
}
