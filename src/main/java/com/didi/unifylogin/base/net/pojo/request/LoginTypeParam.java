package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class LoginTypeParam extends BaseParam {

    public LoginTypeParam(Context context) {
        this(context, -1);
    }

    public LoginTypeParam(Context context, int scene) {
        super(context, scene);
    }
}
