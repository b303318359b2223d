package com.didi.sdk.onehotpatch.wrapper;

public final class R {
    public static final class drawable {
        public static final int lanvalio_divider_horizontal = 2131231288;
        public static final int lanvalio_divider_vertical = 2131231289;
    }

    public static final class id {
        public static final int check = 2131296657;
        public static final int clear = 2131296681;
        public static final int content = 2131296717;
        public static final int copy = 2131296729;
        public static final int downloaded_version = 2131296922;
        public static final int enable_log = 2131296962;
        public static final int export = 2131297009;
        public static final int installed_version = 2131297225;
        public static final int installing_version = 2131297226;
        public static final int loaded_version = 2131297583;
        public static final int local_patch = 2131297589;
        public static final int ota = 2131297816;
        public static final int patch_detail = 2131297833;
        public static final int restart = 2131297951;
        public static final int running_time = 2131298040;
        public static final int sdk_version = 2131298077;
    }

    public static final class layout {
        public static final int lanvalio_debug_layout = 2131493110;
    }

    public static final class string {
        public static final int app_name = 2131820694;
        public static final int delete_tips = 2131820837;
        public static final int download_fail_message = 2131821025;
        public static final int lanvalio_app_running_time = 2131821079;
        public static final int lanvalio_check = 2131821080;
        public static final int lanvalio_clear = 2131821081;
        public static final int lanvalio_copy = 2131821082;
        public static final int lanvalio_detail = 2131821083;
        public static final int lanvalio_downloaded = 2131821084;
        public static final int lanvalio_enable_log = 2131821085;
        public static final int lanvalio_export_data = 2131821086;
        public static final int lanvalio_installing = 2131821087;
        public static final int lanvalio_loaded = 2131821088;
        public static final int lanvalio_mock_ota = 2131821089;
        public static final int lanvalio_restart_app = 2131821090;
        public static final int lanvalio_restarting = 2131821091;
        public static final int lanvalio_sdk_version = 2131821092;
        public static final int lanvalio_status = 2131821093;
        public static final int lanvalio_version = 2131821094;
        public static final int lanvalio_waiting_load = 2131821095;
        public static final int local_patch = 2131821134;
        public static final int permission_desp = 2131822031;
        public static final int progess_dialog_message = 2131822047;
        public static final int tips = 2131822437;
    }
}
