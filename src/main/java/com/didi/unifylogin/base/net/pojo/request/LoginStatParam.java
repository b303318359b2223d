/*
 * Statistics payload whose snake_case field names are also its JSON keys. The constructor fills in
 * the app id and the Omega id, and callers then set the stat type and the data map.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.omega.sdk.Omega;

import login.core.DependencyHolder;
import app.login.config.AppInfoProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginStatParam implements Serializable {

    public String stat_type;
    public String os = "android";
    /**
     * Stays -1 when DependencyHolder returns no handler.
     */
    public int appid = -1;
    public Map<String, Object> stat_data = new HashMap<>();
    public String app_version = SystemUtil.getVersionName();
    public String oid;

    public LoginStatParam() {
        AppInfoProvider appInfoProvider = DependencyHolder.getHandler();
        if (appInfoProvider != null) {
            appid = appInfoProvider.getAppId();
        }
        String omegaId = Omega.getOmegaId();
        // TextUtils.isEmpty also catches null, so oid is never null after construction.
        oid = TextUtils.isEmpty(omegaId) ? "" : omegaId;
    }

    public void setStatData(Map<String, Object> stat_data) {
        this.stat_data = stat_data;
    }

    public void setStatType(String stat_type) {
        this.stat_type = stat_type;
    }
}
