package com.didi.hawaii.libdebugwatcher;

public final class R {

    public static final class string {

        public static final int app_name=2131820694;


    }

    public static final class drawable {
        public static final int navi_marker_location=2131231661;


    }
}
