package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class SignInByFaceParam extends BaseParam {

    public SignInByFaceParam(Context context) {
        this(context, -1);
    }

    public SignInByFaceParam(Context context, int scene) {
        super(context, scene);
    }
}
