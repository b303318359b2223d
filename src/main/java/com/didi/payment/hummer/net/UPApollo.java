package com.didi.payment.hummer.net;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/**
 * The cashier page's remote settings: a value of a remote setting (its name, the key), or the page's default while
 * the setting is off or has not arrived.
 */
public class UPApollo {

    public static String getApolloValue(String appId, String key, String defVal) {
        ConfigItem item = ConfigCenter.getItem(appId);
        return item.isEnabled() ? item.getValues().getString(key, defVal) : defVal;
    }
}
