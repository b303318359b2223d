/*
 * Enumerates the share targets. Each one carries a numeric code, a name string, two string
 * resource ids for display, a view id and a drawable id. The two static lookups map a name or a
 * code back to a constant. Both fall back to UNKNOWN when nothing matches, so neither ever returns
 * null.
 */
package com.didi.onekeyshare.entity;

import androidx.annotation.StringRes;

import cn.sharesdk.onekeyshare.R;

public enum SharePlatform {

    /**
     * Codes are not contiguous (1, 2, 7, 8 and 14 to 19), so fromValue has to list each code used
     * here.
     */
    WXCHAT_PLATFORM(
            1,
            "Wechat",
            R.string.display_info_wechat_session_alias,
            R.string.display_info_wechat_session_productname,
            R.id.tone_share_wx_friends_id,
            R.drawable.tone_share_btn_weixin_friends_selector
    ),

    WXMOMENTS_PLATFORM(
            2,
            "WechatMoments",
            R.string.display_info_wechat_timeline_alias,
            R.string.display_info_wechat_timeline_productname,
            R.id.tone_share_wx_moments_id,
            R.drawable.tone_share_btn_weixin_moments_selector
    ),

    SYSTEM_MESSAGE(
            7,
            "SYSTEM_MESSAGE",
            R.string.display_info_sms_alias,
            R.string.display_info_sms_productname,
            R.id.tone_share_sys_msg_id,
            R.drawable.tone_share_btn_message_selector),

    /**
     * From here on, every constant, UNKNOWN included, passes one string resource as both alias and
     * productName.
     */
    REFRESH_ICON(
            8,
            "page_refresh",
            R.string.page_refresh,
            R.string.page_refresh,
            R.id.tone_share_refresh_id,
            R.drawable.tone_share_icon_refresh),

    EMAIL_PLATFORM(
            14,
            "Email",
            R.string.email_alias,
            R.string.email_alias,
            R.id.tone_share_email_id,
            R.drawable.tone_share_icon_email_normal),
    COPY_LINK(
            15,
            "COPY_LINK",
            R.string.copy_link,
            R.string.copy_link,
            R.id.tone_share_copy_link_id,
            R.drawable.tone_share_icon_copy_link_normal),
    SAVE_PICTURE(
            16,
            "SAVE_PICTURE",
            R.string.save_picture,
            R.string.save_picture,
            R.id.tone_share_save_picture_id,
            R.drawable.tone_shape_save_picture_btn_selector),
    DIDI_TRIBE(
            17,
            "DIDI_TRIBE",
            R.string.didi_tribe,
            R.string.didi_tribe,
            R.id.tone_share_didi_tribe,
            R.drawable.tone_shape_didi_tribe_btn_selector),
    DRIVERS_CIRCLE(18, "DRIVERS_CIRCLE", R.string.drivers_circle, R.string.drivers_circle, R.id.tone_share_drivers_circle, R.drawable.tone_share_icon_drivers_circle_selector),
    DIDI_TRIBE_INTERNAL_CHAT(
            19,
            "DIDI_TRIBE_INTERNAL_CHAT",
            R.string.didi_tribe_internal_chat,
            R.string.didi_tribe_internal_chat,
            R.id.tone_share_didi_tribe_internal_chat,
            R.drawable.tone_shape_didi_tribe_internal_chat_btn_selector),
    /**
     * The fallback constant has code -1, an empty name, and -1 in place of a view id and a
     * drawable id, which is not a usable resource id, so callers need to handle UNKNOWN before
     * using those two.
     */
    UNKNOWN(
            -1,
            "",
            R.string.unknow,
            R.string.unknow,
            -1,
            -1
    ),
    ;

    public int value = 0;
    public String platformName;
    public int alias;
    public int productName;
    public int platformId;
    public int resId;

    SharePlatform(int value, String platformName, @StringRes int alias, @StringRes int productName, int platformId, int resId) {
        this.value = value;
        this.platformName = platformName;
        this.alias = alias;
        this.productName = productName;
        this.platformId = platformId;
        this.resId = resId;
    }

    /**
     * Calls equals on each constant's name, so a null argument matches nothing and yields UNKNOWN.
     * Matching is case-sensitive, so "page_refresh" gives REFRESH_ICON while "Page_Refresh" gives
     * UNKNOWN. A new constant has to be added to this chain by hand.
     */
    public static SharePlatform fromPlatformName(String platformName) {
        if (WXCHAT_PLATFORM.platformName.equals(platformName)) {
            return WXCHAT_PLATFORM;
        } else if (WXMOMENTS_PLATFORM.platformName.equals(platformName)) {
            return WXMOMENTS_PLATFORM;
        } else if (SYSTEM_MESSAGE.platformName.equals(platformName)) {
            return SYSTEM_MESSAGE;
        } else if (REFRESH_ICON.platformName.equals(platformName)) {
            return REFRESH_ICON;
        } else if (EMAIL_PLATFORM.getPlatformName().equals(platformName)) {
            return EMAIL_PLATFORM;
        } else if (COPY_LINK.getPlatformName().equals(platformName)) {
            return COPY_LINK;
        } else if (SAVE_PICTURE.getPlatformName().equals(platformName)) {
            return SAVE_PICTURE;
        } else if (DIDI_TRIBE.getPlatformName().equals(platformName)) {
            return DIDI_TRIBE;
        } else if (DRIVERS_CIRCLE.getPlatformName().equals(platformName)) {
            return DRIVERS_CIRCLE;
        } else if (DIDI_TRIBE_INTERNAL_CHAT.getPlatformName().equals(platformName)) {
            return DIDI_TRIBE_INTERNAL_CHAT;
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Maps a numeric code back to its constant; for example, 16 gives SAVE_PICTURE, while 3 or -1
     * give UNKNOWN. Like fromPlatformName, this switch has to be extended for each new constant.
     */
    public static SharePlatform fromValue(int value) {
        switch (value) {
            case 1:
                return WXCHAT_PLATFORM;
            case 2:
                return WXMOMENTS_PLATFORM;
            case 7:
                return SYSTEM_MESSAGE;
            case 8:
                return REFRESH_ICON;
            case 14:
                return EMAIL_PLATFORM;
            case 15:
                return COPY_LINK;
            case 16:
                return SAVE_PICTURE;
            case 17:
                return DIDI_TRIBE;
            case 18:
                return DRIVERS_CIRCLE;
            case 19:
                return DIDI_TRIBE_INTERNAL_CHAT;
            default:
                return UNKNOWN;
        }
    }

    public int getValue() {
        return value;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getAlias() {
        return alias;
    }

    public int getProductName() {
        return productName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getResId() {
        return resId;
    }
}
