package com.taobao.weex.base;

import android.content.Context;

/** Stand-in for the Weex SDK: asks the host whether a foldable screen is split. */
public interface DevicesNeedListener {
    boolean shouldSplit(Context context);
}
