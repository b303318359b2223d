/*
 * Declares the app, device, locale and location values that a host supplies to the login code. The
 * version, phone model and device id getters take an Android Context.
 */
package app.login.config;

import android.content.Context;

public interface AppInfoProvider {

    String getAppKey();

    int getAppId();

    String getVersionName(Context context);

    int getVersionCode(Context context);

    String getChannel();

    int getRole();

    String getPhoneModel(Context context);

    int getCountryId();

    String getDeviceId(Context context);

    String getLanguage();

    double getLat();

    double getLng();

    String getMapType();

    int getCityId();

}
