package com.didichuxing.security.packeid;

import android.os.Build;

/** The eID appeal session request's data: the client it comes from. */
public class EidGuideParam {
    public static class DataJson {
        public String channel = "1";
        public String clientOS = "Android " + Build.VERSION.RELEASE;
    }
}
