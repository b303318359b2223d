/*
 * Adds two init overloads to BaseAppflyer, with and without a ukey, and each takes the Application
 * and an app key.
 */
package com.didi.commoninterfacelib;

import android.app.Application;

import androidx.annotation.Keep;

import sdk.common.BaseAppflyer;

@Keep
public interface IAppflyer extends BaseAppflyer {

    void init(Application application,String appkey);
    void init(Application application,String appkey, String ukey);

}
