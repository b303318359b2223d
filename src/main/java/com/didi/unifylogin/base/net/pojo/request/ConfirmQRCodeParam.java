package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class ConfirmQRCodeParam extends BaseParam {

    public ConfirmQRCodeParam(Context context) {
        this(context, -1);
    }

    public ConfirmQRCodeParam(Context context, int scene) {
        super(context, scene);
    }
}
