package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class DeleteAccountParam extends BaseParam {

    public DeleteAccountParam(Context context) {
        this(context, -1);
    }

    public DeleteAccountParam(Context context, int scene) {
        super(context, scene);
    }
}
