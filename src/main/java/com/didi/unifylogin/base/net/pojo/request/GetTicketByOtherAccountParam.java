package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetTicketByOtherAccountParam extends BaseParam {

    public GetTicketByOtherAccountParam(Context context) {
        this(context, -1);
    }

    public GetTicketByOtherAccountParam(Context context, int scene) {
        super(context, scene);
    }
}
