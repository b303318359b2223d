package com.didi.thirdpartylogin;

public final class R {
    public static final class string {
        public final static int app_name = 2131820694;
    }
}
