package com.alibaba.weex.plugin.loader;

import android.content.Context;

/** Stand-in for the Weex plugin loader, which registers modules listed by annotation processing at build time; this build generates no such list, so there is nothing to load. */
public class WeexPluginContainer {
    public static void loadAll(Context context) {
    }
}
