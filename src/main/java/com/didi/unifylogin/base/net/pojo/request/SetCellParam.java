package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class SetCellParam extends BaseParam {

    public SetCellParam(Context context) {
        this(context, -1);
    }

    public SetCellParam(Context context, int scene) {
        super(context, scene);
    }
}
