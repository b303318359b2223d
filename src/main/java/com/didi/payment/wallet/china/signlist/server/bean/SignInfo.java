package com.didi.payment.wallet.china.signlist.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One withhold (password-free) channel of the sign list: its title and icon, whether it is signed (signStatus 0 not
 * signed, 1 signed, 4 card bound but not opened) and whether it is the default (defaultFlag 1).
 */
public class SignInfo extends BaseResponse {
    @SerializedName("channel_id")
    public int channelId;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("channel_desc")
    public String channelDesc;
    public String title;
    public String icon;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("sign_status")
    public int signStatus;
    @SerializedName("default_flag")
    public int defaultFlag;
    @SerializedName("card_no")
    public String cardNo;
    @SerializedName("sign_scene")
    public String signScene;
    @SerializedName("item_clickable")
    public boolean itemClickable = true;
    public boolean isSelect;
    @SerializedName("sub_notice_desc")
    public String subNoticeDesc;
    @SerializedName("upgrade_button_msg")
    public String upgradeButtonMsg;
    @SerializedName("upgrade_sign_scene")
    public String upgradeSignScene;
    @SerializedName("upgrade_channel_id")
    public int upgradeChannelId;
    @SerializedName("protocol_url")
    public String protocolUrl;
    @SerializedName("activity_msg")
    public String activityMsg;
    @SerializedName("notice_msg")
    public String noticeMsg;
    @SerializedName("button_msg")
    public String buttonMsg;
    @SerializedName("dialog_msg")
    public String dialogMsg;
    public withholdTypeOptions withholdTypeOptions;
}
