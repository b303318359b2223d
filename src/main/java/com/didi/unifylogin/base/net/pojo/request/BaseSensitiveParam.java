/*
 * Request base that, when constructed, adds a device hash to the BaseParam fields, along with
 * latitude, longitude and city id read from the registered AppInfoProvider. Subclasses get these
 * values through its constructor.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import app.login.config.AppInfoProvider;

import e.g.c1.c.security.DeviceIdHelper;

import login.core.DependencyHolder;

import java.io.Serializable;

public class BaseSensitiveParam extends BaseParam implements Serializable {

    public String ddfp;
    public double lat;
    public double lng;
    public int city_id;

    public BaseSensitiveParam(Context context, int sceneTag) {
        super(context, sceneTag);
        loadLocationInfo(context);
    }

    // Fills the device fingerprint and, when a provider is registered, the location and city.
    private void loadLocationInfo(final Context context) {
        ddfp = DeviceIdHelper.getDeviceHash();

        final AppInfoProvider appInfoProvider = DependencyHolder.getHandler();
        // Without a provider, lat, lng and city_id keep their defaults of 0.0, 0.0 and 0.
        if (appInfoProvider != null) {
            lat = appInfoProvider.getLat();
            lng = appInfoProvider.getLng();
            city_id = appInfoProvider.getCityId();
        }
    }
}
