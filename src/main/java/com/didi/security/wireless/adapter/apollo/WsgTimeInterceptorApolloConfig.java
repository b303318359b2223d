/*
 * Turns a remote toggle into JSON and back. getValue reads the toggle named by CONFIG_NAME and
 * serializes a Bean built from it. parseValue runs the base parsing, then deserializes such a
 * string into the bean field.
 */
package com.didi.security.wireless.adapter.apollo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import security.runtime.config.RuntimeConfig;

public class WsgTimeInterceptorApolloConfig extends RuntimeConfig.Base {
    public final static String CONFIG_NAME = "wsg_time_interceptor";

    public Bean bean;

    @Keep
    public static class Bean {
        /*
         *是否允许时间抓取拦截
         * */
        public int allow = 0;

        // 动态化  时间拦截接口的 关键字段
        public String api_keyword = null;
        //动态化 请求多久没响应拦截时间
        public int intercept_time_threshold = 0;
        //动态化 拦截率  默认初始化为 0.0
        public double rate = 0.0;
    }

    @Override
    public void parseValue(@NonNull String value) {
        super.parseValue(value);
        try {
            // If Gson throws, bean keeps whatever it held before, which is null until a parse
            // succeeds.
            bean = new Gson().fromJson(value, Bean.class);
        } catch (Throwable throwable) {
            // 解析失败则忽略
        }
    }

    @Override
    public String getValue() {
        String value = null;
        try {
            Bean bean = new Bean();
            ConfigItem item = ConfigCenter.getToggle(getName(), false);
            // When the toggle is missing or not allowed, allow stays 0 and the JSON carries only
            // the field defaults.
            if (item != null && item.isAllowed()) {// 判断是否成功获取配置
                bean.allow = 1;
                //获取阿波罗动态参数
                ApolloConfig cfg = item.getConfig();
                // Each parameter missing from the config falls back to an empty keyword, a zero
                // threshold or a zero rate.
                if (cfg != null) {
                    bean.api_keyword = cfg.getStringParam("api_keyword", "");
                    bean.intercept_time_threshold = cfg.getIntParam("intercept_time_threshold", 0);
                    bean.rate = cfg.getDoubleParam("rate", 0.0);
                }
            }
            value = new Gson().toJson(bean);
        } catch (Throwable e) {
            // Any throwable while reading or serializing yields null rather than a partial string.
            value = null;
        }
        return value;
    }

    @Override
    public String getName() {
        return CONFIG_NAME;
    }
}
