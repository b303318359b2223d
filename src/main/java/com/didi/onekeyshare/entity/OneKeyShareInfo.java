/*
 * A serializable bundle of data for sharing to a single platform. The text fields default to empty
 * strings, while url, the image fields and ext start as null. toString prints every field except
 * imageShowData.
 */
package com.didi.onekeyshare.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class OneKeyShareInfo implements Serializable {
    /**
     * Starts as UNKNOWN rather than null, so an unconfigured instance still has a platform to
     * compare against.
     */
    public SharePlatform platform = SharePlatform.UNKNOWN;
    public String        title    = "";
    public String        content  = "";
    public String        url;
    public String        imageUrl;
    public String        imagePath;
    /**
     * Bitmap is not Serializable, so imageData and imageShowData must be null whenever an instance
     * goes through Java serialization.
     */
    public Bitmap        imageData;
    public String        phone = "";
    public String        smsMessage = "";
    public String        customName = "";
    public String        type = "";
    public ExtInfo       ext;

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_MINI_APP = "miniApp";

    public Bitmap        imageShowData;

    @Override
    public String toString() {
        return "OneKeyShareInfo{" +
                "platform=" + platform +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", imageData=" + imageData +
                ", phone='" + phone + '\'' +
                ", smsMessage='" + smsMessage + '\'' +
                ", customName='" + customName + '\'' +
                ", type='" + type + '\'' +
                ", ext=" + ext +
                '}';
    }

    /**
     * Nested extra data, itself serializable so it can travel inside the outer object. Its
     * toString is what the outer toString prints for ext, and the outer one prints null when ext
     * is unset.
     */
    public static class ExtInfo implements Serializable{
        public String appId;
        public String path;
        public int miniprogramType;

        @Override
        public String toString() {
            return "ExtInfo{" +
                    "appId='" + appId + '\'' +
                    ", path='" + path + '\'' +
                    ", miniprogramType=" + miniprogramType +
                    '}';
        }
    }
}
