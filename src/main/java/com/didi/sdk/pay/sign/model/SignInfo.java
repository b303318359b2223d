/*
 * Holds one signing item as Gson fills it from the server's snake_case JSON keys, on top of the
 * fields inherited from PayBaseResponse. It has no logic, and because it is Serializable it can
 * also go through Java serialization.
 */
package com.didi.sdk.pay.sign.model;

import com.didi.sdk.pay.base.PayBaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 签约项信息
 */
@Deprecated
public class SignInfo extends PayBaseResponse implements Serializable {

    public static final int ERROR_CODE_UNKNOWN = -1000;

    /**
     * FLAG_DISABLED and FLAG_ENABLED name the values 0 and 1; defaultFlag is an int that can be
     * compared with them.
     */
    public static final int FLAG_DISABLED = 0;

    public static final int FLAG_ENABLED = 1;

    /**
     * 活动消息
     */
    @SerializedName("activity_msg")
    public String activityMsg;

    /**
     * 按钮消息
     */
    @SerializedName("button_msg")
    public String buttonMsg;

    /**
     * 按钮名称
     */
    @SerializedName("button_title")
    public String buttonTitle;

    @SerializedName("card_no")
    public String cardNo;

    /**
     * 弹窗消息
     */
    @SerializedName("dialog_msg")
    public String dialogMsg;

    /**
     * 弹窗标题
     */
    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("holder_name")
    public String holderName;

    /**
     * 图标地址
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * 提示文本
     */
    @SerializedName("notice_msg")
    public String noticeMsg;

    /**
     * The annotation stands before the doc comment but still applies to the field, so the JSON key
     * channel_name fills title.
     */
    @SerializedName("channel_name")
    /**
     * 签约项名称
     */
    public String title;

    /**
     * 签约子类型
     */
    @SerializedName("card_type")
    public String cardType;

    /**
     * An int field stays 0 when its key is missing from the reply, so 0 cannot be told apart from
     * an absent channel.
     */
    @SerializedName("channel_id")
    public int channelId;

    @SerializedName("expiry_date")
    public String expiryDate;


    @SerializedName("plan_id")
    public String planId;

    /**
     * 是否可点击的Item
     */
    @SerializedName("itemClickable")
    public boolean itemClickable = true;

    /**
     * 签约ID
     */
    @SerializedName("sign_no")
    public String signNo;

    /**
     * 签约状态
     */
    @SerializedName("sign_status")
    public int signStatus;

    /**
     * 详情
     */
    public String detailInfo;

    /**
     * 默认标记
     */
    @SerializedName("default_flag")
    public int defaultFlag;

    @SerializedName("device_no_flag")
    public String deviceNoFlag;

    /**
     * 外部签约ID
     */
    @SerializedName("out_sign_no")
    public String outSignNo;

    /**
     * 签约来源
     */
    @SerializedName("sign_source")
    public int signSource;
}
