package com.didi.thanos.weex.manager;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences of module downloads (the context they are kept in is set at engine start). */
public final class ModuleDownloadSP {

    private static SharedPreferences sp;

    private ModuleDownloadSP() {
    }

    public static void initContext(Context context) {
        sp = context.getSharedPreferences("thanos_module_download", Context.MODE_PRIVATE);
    }

    public static SharedPreferences get() {
        return sp;
    }
}
