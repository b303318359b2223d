package com.didi.hummerx.comp;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/** A page script's remote settings: whether a toggle is on, and a value of a setting (the default while it is off). */
@Component("Apollo")
public class HMXApollo {

    @JsMethod("isApolloAllowed")
    public static boolean isApolloAllowed(String name) {
        return ConfigCenter.getToggle(name).allow();
    }

    @JsMethod("readApolloParam")
    public static String readApolloParam(String name, String key, String defaultValue) {
        ConfigItem item = ConfigCenter.getToggle(name);
        return item.allow() ? item.getValues().getString(key, defaultValue) : defaultValue;
    }
}
