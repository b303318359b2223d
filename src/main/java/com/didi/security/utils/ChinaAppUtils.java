/*
 * Holds a shared static list for Xiaomi info and a Xiaomi check, so callers must handle a null
 * result.
 */
package com.didi.security.utils;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * APP工具类
 */
@Keep
public class ChinaAppUtils {

    /**
     * 小米信息缓存
     */
    public static final ArrayList<String> mXiaomiSecDataInfo = new ArrayList<String>();

    /**
     * 小米安全检查，当前始终返回 null
     */
    @Keep
    public static String checkSecByXiaomi(Context context) {

        return null;

    }

}
