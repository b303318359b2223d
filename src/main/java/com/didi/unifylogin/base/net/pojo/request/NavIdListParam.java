package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class NavIdListParam extends BaseParam {

    public NavIdListParam(Context context) {
        this(context, -1);
    }

    public NavIdListParam(Context context, int scene) {
        super(context, scene);
    }
}
