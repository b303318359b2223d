/*
 * Forwards error and event reports to the Omega SDK and sets that SDK up at startup. The three
 * track methods pass their arguments straight through, except that a non-empty level replaces the
 * error text. init should run before any tracking call. It turns off debug mode and, when a
 * ServiceConfig is present, gives Omega the app version and the user, city and phone providers.
 */
package com.didi.ph.foundation.impl.inner.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.didi.ph.foundation.service.tracker.TrackerService;
import com.didichuxing.omega.sdk.Omega;

import app.config4.FoundationHolder;
import app.config4.ServiceConfig;
import app.common.Priority;

import java.util.Map;

/**
 * 数据采集服务
 */
@Priority(1)
public class TrackerServiceImpl implements TrackerService {

    @Override
    public void trackError(String throwableKey, Throwable t) {
        Omega.trackError(throwableKey, t);
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> eventInfo) {
        Omega.trackEvent(eventName, eventInfo);
    }

    @Override
    public void trackError(String key, String errno, String error, String level, String tag, Map<String, Object> extra) {
        // Example: error "timeout" with level "fatal" sends "fatal"; with a null or empty level
        // the text "timeout" is sent.
        error = !TextUtils.isEmpty(level) ? level : error;
        Omega.trackError(key, errno, error, tag, extra);
    }

    public static void init(Context context) {
        Omega.init(context.getApplicationContext());
        Omega.setDebugModel(false);
        ServiceConfig serviceConfig = FoundationHolder.getConfig();
        if (null != serviceConfig) {
            try {
                // If the package lookup fails, no version is set and init goes on with the
                // providers.
                Omega.setAppVersion(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Each method reference binds its provider object when init runs, so a null provider
            // throws NullPointerException here, and a provider swapped in later is not seen.
            Omega.setGetUid(serviceConfig.getUserIdProvider()::getUserId);
            Omega.setGetCityId(serviceConfig.getCityIdProvider()::getCityId);
            Omega.setGetPhone(serviceConfig.getPhoneProvider()::getPhone);
        }
    }
}
