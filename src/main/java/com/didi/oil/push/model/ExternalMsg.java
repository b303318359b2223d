/*
 * Gson model of an external push message: title, content, a link type, a text-to-speech flag and
 * an optional link whose url jumpToLink opens with RouteUtil on the application context. It is
 * Serializable, so the nested link type is Serializable too.
 */
package com.didi.oil.push.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.thanos.cf.RouteUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import lib.base.app.context.ContextProvider;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.io.Serializable;

/**
 * 外部推送消息
 */
public class ExternalMsg implements Serializable {

    public static Logger logger = LoggerFactory.getLogger("PushHelper");

    @SerializedName("version")
    public String version;

    /**
     * 消息标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 消息内容
     */
    @SerializedName("content")
    public String content;

    /**
     * Mapped from "linkType"; a missing key leaves the int default 0.
     */
    @SerializedName("linkType")
    public int linkType;

    /**
     * playTts carries on only when this is 1.
     */
    @SerializedName("playtts")
    public int playTTS;

    /**
     * Declared with the raw LinkContent type, so Gson reads data with T unknown, giving maps,
     * lists, strings or doubles.
     */
    @SerializedName("linkContent")
    public LinkContent linkContent;

    /**
     * An inner, non-static class, so each instance is tied to an enclosing ExternalMsg.
     */
    public class LinkContent<T> implements Serializable {
        @SerializedName("url")
        public String url;
        /**
         * 推送携带的数据
         */
        @SerializedName("data")
        public T data;

        @NonNull
        @Override
        public String toString() {
            // Gson serialises the fields of this link and returns them as the text.
            return new Gson().toJson(this);
        }
    }

    public void playTts() {
        if (playTTS != 1) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    public void jumpToLink() {
        // Does nothing unless a link with a non-empty url was parsed.
        if (linkContent == null || TextUtils.isEmpty(linkContent.url)) {
            return;
        }

        logger.info("portal: ", this);

        RouteUtil.jump(ContextProvider.getApplicationContext(), linkContent.url);

    }
}
