package com.didi.sdk.logging.api;

public final class R {
	public static final class attr {
		public static final int font = 0x7f040225;
		public static final int fontProviderAuthority = 0x7f040227;
		public static final int fontProviderCerts = 0x7f040228;
		public static final int fontProviderFetchStrategy = 0x7f040229;
		public static final int fontProviderFetchTimeout = 0x7f04022a;
		public static final int fontProviderPackage = 0x7f04022b;
		public static final int fontProviderQuery = 0x7f04022c;
		public static final int fontStyle = 0x7f04022e;
		public static final int fontWeight = 0x7f040230;

	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 0x7f050000;
	}
	public static final class color {
		public static final int notification_action_color_filter = 0x7f060260;
		public static final int notification_icon_bg_color = 0x7f060261;
		public static final int ripple_material_light = 0x7f0602f8;
		public static final int secondary_text_default_material_light = 0x7f060305;
	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 0x7f0700ce;
		public static final int compat_button_inset_vertical_material = 0x7f0700cf;
		public static final int compat_button_padding_horizontal_material = 0x7f0700d0;
		public static final int compat_button_padding_vertical_material = 0x7f0700d1;
		public static final int compat_control_corner_material = 0x7f0700d2;
		public static final int notification_action_icon_size = 0x7f070342;
		public static final int notification_action_text_size = 0x7f070343;
		public static final int notification_big_circle_margin = 0x7f070344;
		public static final int notification_content_margin_start = 0x7f070345;
		public static final int notification_large_icon_height = 0x7f070346;
		public static final int notification_large_icon_width = 0x7f070347;
		public static final int notification_main_column_padding_top = 0x7f070348;
		public static final int notification_media_narrow_margin = 0x7f070349;
		public static final int notification_right_icon_size = 0x7f07034a;
		public static final int notification_right_side_padding_top = 0x7f07034b;
		public static final int notification_small_icon_background_padding = 0x7f07034c;
		public static final int notification_small_icon_size_as_large = 0x7f07034d;
		public static final int notification_subtext_size = 0x7f07034e;
		public static final int notification_top_pad = 0x7f07034f;
		public static final int notification_top_pad_large_text = 0x7f070350;
	}
	public static final class drawable {
		public static final int notification_action_background = 0x7f0803b5;
		public static final int notification_bg = 0x7f0803b6;
		public static final int notification_bg_low = 0x7f0803b7;
		public static final int notification_bg_low_normal = 0x7f0803b8;
		public static final int notification_bg_low_pressed = 0x7f0803b9;
		public static final int notification_bg_normal = 0x7f0803ba;
		public static final int notification_bg_normal_pressed = 0x7f0803bb;
		public static final int notification_icon_background = 0x7f0803bc;
		public static final int notification_template_icon_bg = 0x7f0803bd;
		public static final int notification_template_icon_low_bg = 0x7f0803be;
		public static final int notification_tile_bg = 0x7f0803bf;
		public static final int notify_panel_notification_icon_bg = 0x7f0803c0;
	}
	public static final class id {
		public static final int action_container = 0x7f090052;
		public static final int action_divider = 0x7f090054;
		public static final int action_image = 0x7f090055;
		public static final int action_text = 0x7f09005e;
		public static final int actions = 0x7f09005f;
		public static final int async = 0x7f09008f;
		public static final int blocking = 0x7f0900b7;
		public static final int chronometer = 0x7f09019c;
		public static final int forever = 0x7f090336;
		public static final int icon = 0x7f090388;
		public static final int icon_group = 0x7f09038b;
		public static final int info = 0x7f0903c3;
		public static final int italic = 0x7f0903cd;
		public static final int line1 = 0x7f0904c0;
		public static final int line3 = 0x7f0904c1;
		public static final int normal = 0x7f0905d1;
		public static final int notification_background = 0x7f0905d6;
		public static final int notification_main_column = 0x7f0905d8;
		public static final int notification_main_column_container = 0x7f0905d9;
		public static final int right_icon = 0x7f0906b3;
		public static final int right_side = 0x7f0906b4;
		public static final int text = 0x7f0907f2;
		public static final int text2 = 0x7f0907f3;
		public static final int time = 0x7f090813;
		public static final int title = 0x7f09081a;
	}
	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 0x7f0a0021;
	}
	public static final class layout {
		public static final int notification_action = 0x7f0c01b4;
		public static final int notification_action_tombstone = 0x7f0c01b5;
		public static final int notification_template_custom_big = 0x7f0c01bc;
		public static final int notification_template_icon_group = 0x7f0c01bd;
		public static final int notification_template_part_chronometer = 0x7f0c01c1;
		public static final int notification_template_part_time = 0x7f0c01c2;
	}
	public static final class string {
		public static final int status_bar_notification_info_overflow = 0x7f11073b;
	}
	public static final class style {
		public static final int TextAppearance_Compat_Notification = 0x7f1201a7;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f1201a8;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201aa;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f1201ad;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f1201af;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f1202a1;
		public static final int Widget_Compat_NotificationActionText = 0x7f1202a2;
	}
	public static final class styleable {
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int FontFamily_fontProviderSystemFontFamily = 6;
		public static final int[] FontFamily = { 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d };
		public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040225, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f0405ec };
	}
}
