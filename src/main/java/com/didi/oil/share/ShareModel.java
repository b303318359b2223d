/*
 * Parses a share configuration from JSON with Gson into a list of channels, each pairing a type
 * string with that channel's payload (link, text, image, icon, phone and an optional ext block).
 * ShareModule stores the result of parse and later walks the channel list, comparing each channel
 * type with these constants.
 */
package com.didi.oil.share;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ShareModel implements Serializable {
    /**
     * Channel type names. ShareModule compares SAVE_PICTURE with ChannelModel.type, ignoring case.
     */
    public static final String SHARE_FACEBOOK = "shareFacebook";
    public static final String SHARE_FB_MESSENGER = "shareFBMessenger";
    public static final String SHARE_LINE = "shareLine";
    public static final String SHARE_WHATSAPP = "shareWhatsApp";
    public static final String SHARE_TWITTER = "shareTwitter";
    public static final String SHARE_EMAIL = "shareEmail";
    public static final String SHARE_SMS = "shareSMS";
    public static final String COPY_LINK = "copyLink";
    public static final String SAVE_PICTURE = "savePicture";
    public static final String SHARE_WEIXIN_APPMSG = "shareWeixinAppmsg";
    public static final String SHARE_WEIXIN_TIMELINE = "shareWeixinTimeline";
    public static final String SHARE_QQ_APPMSG = "shareQqAppmsg";
    public static final String SHARE_QZONE = "shareQzone";
    public static final String SHARE_ALIPAY_FRIENDS = "shareAlipayFriends";
    public static final String SHARE_ALIPAY_LIFE = "shareAlipayLife";
    public static final String SHARE_PAGE_REFRESH = "sharePageRefresh";
    public static final String SHARE_DIDI_TRIBE = "shareDidiTribe";

    /**
     * Filled from the JSON array under "buttons"; it stays null when that key is absent or parse
     * fails, and ShareModule treats a null list as no configuration.
     */
    @SerializedName("buttons")
    public List<ChannelModel> channelModels;

    public static class ChannelModel implements Serializable {
        @SerializedName("type")
        public String type;
        @SerializedName("data")
        public ChannelData data;
    }

    public static class ChannelData implements Serializable {
        /**
         * These three start as empty strings, so they stay non-null when the JSON leaves their
         * keys out, because Gson runs the implicit no-arg constructor.
         */
        @SerializedName("url")
        public String share_url = "";
        @SerializedName("title")
        public String share_title = "";
        @SerializedName("content")
        public String share_content = "";
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("base64ImageStr")
        public String base64ImageStr;
        @SerializedName("ext")
        public Ext ext;
        @SerializedName("icon")
        public String icon;
        @SerializedName("phone")
        public String phone;
        @SerializedName("type")
        public String type;
    }

    public static class Ext implements Serializable {
        @SerializedName("appId")
        public String appId;
        /**
         * A primitive, so it is 0 when the key is absent.
         */
        @SerializedName("miniprogramType")
        public int miniprogramType;
        @SerializedName("path")
        public String path;
    }

    /**
     * Turns the object back into a string so Gson can read it. Any exception, including a null
     * argument, yields an empty model whose channelModels is null, so callers never get null back.
     */
    public static ShareModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), ShareModel.class);
        } catch (Exception e) {
            return new ShareModel();
        }
    }
}
