package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetIdentityParam extends BaseParam {

    public GetIdentityParam(Context context) {
        this(context, -1);
    }

    public GetIdentityParam(Context context, int scene) {
        super(context, scene);
    }
}
