/*
 * Describes one payment channel offered to the user. The "last paid" mark is kept as the string
 * "1" or "0", with boolean accessors around it. PaymentInfo uses this mark to record which channel
 * is currently selected.
 */
package com.didi.sdk.payment.entity;

import java.io.Serializable;

/**
 * 渠道信息
 */
@Deprecated
public class ExtChannelInfo implements Serializable {

    public static final int CHANNEL_ID_128 = 128;

    public static final int CHANNEL_ID_125 = 125;

    public static final int CHANNEL_ID_127 = 127;

    public static final int CHANNEL_ID_135 = 135;

    public static final int CHANNEL_ID_132 = 132;

    public int channelID;
    public String channelName;
    public String isLatestPayed;
    public String icon;

    public boolean isLatestPayed() {

        // Only the exact string "1" counts as true; null, "0" or any other value gives false.
        return "1".equals(isLatestPayed);
    }

    public void setLatestPayed(boolean latestPayed) {

        isLatestPayed = latestPayed ? "1" : "0";
    }

    @Override
    public String toString() {

        return "ExtChannelInfo{" + "channelID=" + channelID + ", channelName='" + channelName + '\''
                + ", isLatestPayed='" + isLatestPayed + '\'' + ", icon='" + icon + '\'' + '}';
    }
}
