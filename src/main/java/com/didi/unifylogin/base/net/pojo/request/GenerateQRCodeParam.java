package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GenerateQRCodeParam extends BaseParam {

    public GenerateQRCodeParam(Context context) {
        this(context, -1);
    }

    public GenerateQRCodeParam(Context context, int scene) {
        super(context, scene);
    }
}
