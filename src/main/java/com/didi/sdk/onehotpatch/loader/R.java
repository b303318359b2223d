package com.didi.sdk.onehotpatch.loader;

public final class R {
    public static final class string {
        public static final int app_name = 2131820694;
        public static final int delete_tips = 2131820837;
        public static final int download_fail_message = 2131821025;
        public static final int permission_desp = 2131822031;
        public static final int progess_dialog_message = 2131822047;
        public static final int tips = 2131822437;
    }
}
