/*
 * Holds the prepay page content as Gson maps it from JSON: headline and description text, pay
 * button, agreement and contract text, the contract link and the list of pay channels. The two
 * channel id constants and the NO_CHANNEL sentinel let the activity compare ids.
 */
package com.didi.sdk.payment.prepay.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 渠道数据
 */
@Deprecated
public class ChannelData extends RpcBase {

    public static final int WX_CHANNEL_ID = 127;

    public static final int ALI_CHANNEL_ID = 128;

    /**
     * Sentinel for "no channel chosen". The pay button does nothing while the selection holds this
     * value.
     */
    public static final int NO_CHANNEL = -1;

    @SerializedName("title")
    public String title;

    /**
     * The JSON key "activityDoc" fills the description line under the title.
     */
    @SerializedName("activityDoc")
    public String desc;

    @SerializedName("payBtnText")
    public String payBtnText;

    @SerializedName("agreeText")
    public String agreeText;

    @SerializedName("contractText")
    public String contractText;

    @SerializedName("contractLink")
    public String contractLink;

    @SerializedName("payChannels")
    public ArrayList<Channel> payChannels;

    public class Channel implements Serializable {

        @SerializedName("channelID")
        public int id;

        @SerializedName("icon")
        public String iconUrl;

        @SerializedName("channelName")
        public String name;

        /**
         * Marks the server's preselected channel. Only the first rendered channel with this flag
         * is adopted, and only while nothing is chosen yet.
         */
        @SerializedName("selectStatus")
        public boolean selected;
    }
}
