package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class QRCodeBaseParam extends BaseParam {

    public QRCodeBaseParam(Context context) {
        this(context, -1);
    }

    public QRCodeBaseParam(Context context, int scene) {
        super(context, scene);
    }
}
