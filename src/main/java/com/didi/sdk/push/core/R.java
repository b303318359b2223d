package com.didi.sdk.push.core;

public final class R {
	
	public static final class string{
		public static final int app_name = 2131820694;
	}
	
    public static final class id{

        public static final int refresh_btn = 2131297939;

        public static final int copy_button = 2131296730;


        public static final int start_push = 2131298218;
        public static final int stop_push = 2131298227;
        public static final int push_state = 2131297907;
        public static final int show_push_window = 2131298155;
        public static final int push_log = 2131297906;
        public static final int log_activity = 2131297590;
        public static final int info = 2131297219;
        public static final int log_infos = 2131297591;
        public static final int scroll_view = 2131298074;

    }

    public static final class layout{


        public static final int activity_check_state = 2131492916;
        public static final int activity_print_log = 2131492938;
        public static final int window_push_state = 2131493613;
    }

}
