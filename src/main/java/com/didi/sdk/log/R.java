package com.didi.sdk.log;

public final class R {
	public static final class string {
		public static final int app_name = 0x7f110096;
	}
	public static final class color {
		public static final int bg_half_transparent = 0x7f06005f;
		public static final int white = 0x7f060349;
	}
	public static final class dimen {
        public static final int top_bar_tab_more_item_img_width = 0x7f0703f7;

	}
}
