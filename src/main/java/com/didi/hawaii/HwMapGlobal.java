/*
 * Holds process-wide map session values (token, uid, urbo, app version and phone number) as public
 * static strings, each with a static getter and setter. Nothing in this class assigns them, so
 * each stays null until outside code sets it. Because the fields are public, they can also be
 * written directly without going through the setters.
 */
package com.didi.hawaii;

import androidx.annotation.Keep;

/**
 * 天基地图static数据存放
 * <p>
 * 此类用于存放天基地图中需要使用的static数据
 * 包括：token、uid，此字段需要外部设置；
 * 以及urbo、版本号、手机号
 */
@Keep
public class HwMapGlobal {
    // 用户信息
    public static String token;
    public static String uid;

    public static String urbo;

    // 版本号
    public static String appVersion;

    // 手机号
    public static String phoneNum;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        HwMapGlobal.token = token;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        HwMapGlobal.uid = uid;
    }

    public static String getPhoneNum() {
        return phoneNum;
    }

    public static void setPhoneNum(String phoneNum) {
        HwMapGlobal.phoneNum = phoneNum;
    }

    public static String getUrbo() {
        return urbo;
    }

    public static void setUrbo(String urbo) {
        HwMapGlobal.urbo = urbo;
    }

    /**
     * 与 {@link #setUrbo(String)} 写入同一字段
     */
    public static void setCityId(String cityId) {
        HwMapGlobal.urbo = cityId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String appVersion) {
        HwMapGlobal.appVersion = appVersion;
    }

}
