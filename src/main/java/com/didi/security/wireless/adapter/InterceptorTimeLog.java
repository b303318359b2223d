/*
 * Builds an optional per-request timing record for a security interceptor and reports it as an
 * analytics event. create consults the remote config "wsg_time_interceptor" and returns an
 * instance only when allow is 1, a random draw falls within the sampling rate, and the URL path
 * matches a configured keyword. Callers fill timings through the setters on that instance and then
 * call track, which drops records whose intercept time is below the configured threshold. Both
 * create and track swallow every Throwable, so callers must expect null from create.
 */
package com.didi.security.wireless.adapter;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.security.wireless.SecurityLib;
import com.didi.security.wireless.adapter.apollo.WsgTimeInterceptorApolloConfig;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;

import foundation.common.config.remote.center.ConfigCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * WsgTimeInterceptor 拦截耗时上报对象
 */
public class InterceptorTimeLog {

    /**
     * One shared Gson instance serializes the Data of every record in track.
     */
    public static Gson gson = new Gson();

    public Data data = new Data();

    @Keep
    public static class Data {
        public String api;                // api, 去掉协议头与 query 之后的部分
        public long intercept_time;       // 拦截耗时
        public long sign_time;            // 签名耗时
        public int is_collect_wsgenv;     // 是否上报 wsgenv
        public int is_downgrade_wsgenv;   // 是否降级采集 wsgenv
        public long wsgenv_time;          // 获取 wsgenv 耗时
        public SignDetail sign_detail;    // 签名耗时明细

        /**
         * Allocating SignDetail up front lets the four sign-detail setters write into it without
         * creating it.
         */
        public Data() {
            this.sign_detail = new SignDetail();
        }
    }

    @Keep
    public static class SignDetail {
        public long prepareSign;              // 签名准备阶段耗时
        public long doSign;                   // 签名耗时
        public long getBodyByte;              // 请求 body 获取耗时
        public int request_body_len;          // 请求 body 大小
    }

    // 拦截耗时阈值, 低于该值不上报
    public long interceptTimeThreshold = 0;

    public static InterceptorTimeLog create(String url) {
        try {
            // A missing context or an empty URL disables reporting, because the config lookup
            // below needs the context.
            if (SecurityWrapper.context == null || TextUtils.isEmpty(url)) {
                return null;
            }

            // 获取 wsg_time_interceptor 配置
            ConfigCenter.IFeatureConfig configValue = ConfigCenter.getInstance(SecurityWrapper.context).getConfig("wsg_time_interceptor");
            if (!(configValue instanceof WsgTimeInterceptorApolloConfig)) {
                return null;
            }
            WsgTimeInterceptorApolloConfig apolloConfig = (WsgTimeInterceptorApolloConfig) configValue;
            if (apolloConfig.bean == null || 1 != apolloConfig.bean.allow) {
                return null;
            }

            // 判断采样率
            if (new Random().nextDouble() > apolloConfig.bean.rate) {
                return null;
            }

            // 处理接口关键字
            if (TextUtils.isEmpty(apolloConfig.bean.api_keyword)) {
                return null;
            }
            String apiPath = extractPath(url);
            // A keyword value of "order, pay" yields ["order", "pay"]. An empty entry, as in
            // "a,,b", matches every path, because contains("") is true.
            String[] keywords = splitTrimmed(apolloConfig.bean.api_keyword, ",");
            if (!matchesKeyword(keywords, apiPath)) {
                return null;
            }

            // 创建 InterceptorTimeLog 返回
            InterceptorTimeLog interceptorTimeLog = new InterceptorTimeLog();
            if (interceptorTimeLog.data != null) {
                interceptorTimeLog.data.api = apiPath;
            }
            // The threshold is copied onto the instance so that track can filter records without
            // reading the config again.
            interceptorTimeLog.interceptTimeThreshold = apolloConfig.bean.intercept_time_threshold;
            return interceptorTimeLog;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public void track() {
        if (this.data == null) {
            return;
        }
        // 判断拦截耗时阈值
        if (this.data.intercept_time < interceptTimeThreshold) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("rid", SecurityLib.getRid());
            params.put("sdkversion", "5.50.1");
            params.put("flavor", "china");
            // The message field carries the whole Data object as JSON, with sign_detail nested
            // inside it.
            params.put("message", gson.toJson(this.data));
            Omega.trackEvent("tech_wsg_time_interceptor", params);
        } catch (Throwable ignored) {
        }
    }

    public void setInterceptTime(long interceptTime) {
        if (this.data != null) {
            this.data.intercept_time = interceptTime;
        }
    }

    public void setSignTime(long signTime) {
        if (this.data != null) {
            this.data.sign_time = signTime;
        }
    }

    public void setIsCollectWsgenv(int isCollectWsgenv) {
        if (this.data != null) {
            this.data.is_collect_wsgenv = isCollectWsgenv;
        }
    }

    public void setIsDowngradeWsgenv(int isDowngradeWsgenv) {
        if (this.data != null) {
            this.data.is_downgrade_wsgenv = isDowngradeWsgenv;
        }
    }

    public void setWsgenvTime(long wsgenvTime) {
        if (this.data != null) {
            this.data.wsgenv_time = wsgenvTime;
        }
    }

    public void setPrepareSign(long prepareSign) {
        if (this.data != null && this.data.sign_detail != null) {
            this.data.sign_detail.prepareSign = prepareSign;
        }
    }

    public void setDoSign(long doSign) {
        if (this.data != null && this.data.sign_detail != null) {
            this.data.sign_detail.doSign = doSign;
        }
    }

    public void setGetBodyByte(long getBodyByte) {
        if (this.data != null && this.data.sign_detail != null) {
            this.data.sign_detail.getBodyByte = getBodyByte;
        }
    }

    public void setRequestBodyLen(int requestBodyLen) {
        if (this.data != null && this.data.sign_detail != null) {
            this.data.sign_detail.request_body_len = requestBodyLen;
        }
    }

    /**
     * 从完整 URL 中去掉协议头与 query 部分
     *
     * @param url 完整 URL 字符串
     * @return 协议头之后、'?' 之前的部分
     */
    public static String extractPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // 查找协议分隔符 (://) 的位置
        int protocolIndex = url.indexOf("://");
        // Adding 3 skips the "://" separator itself. A URL without a scheme is kept from its first
        // character.
        int startIndex = protocolIndex >= 0 ? protocolIndex + 3 : 0;

        // 截取到 '?' 为止, 没有 '?' 则截取到末尾
        int queryIndex = url.indexOf('?', startIndex);
        return url.substring(startIndex, queryIndex < 0 ? url.length() : queryIndex);
    }

    /**
     * 判断接口是否包含配置关键字
     *
     * @param keywords 关键字列表
     * @param apiPath  接口路径
     * @return true/false
     */
    public static boolean matchesKeyword(String[] keywords, String apiPath) {
        if (keywords != null) {
            for (String keyword : keywords) {
                // "*" matches any path. apiPath must be non-null here, and extractPath never
                // returns null.
                if ("*".equals(keyword)) {
                    return true;
                }
                if (apiPath.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String[] splitTrimmed(String value, String sep) {
        // Empty input gives an empty array, which matchesKeyword treats as no match.
        if (TextUtils.isEmpty(value)) {
            return new String[0];
        }
        // String.split takes a regular expression, so sep is read as a pattern. Trailing empty
        // entries are dropped, while empty entries in the middle are kept.
        String[] arr = value.split(sep);
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                arr[i] = arr[i].trim();
            }
        }
        return arr;
    }

}
