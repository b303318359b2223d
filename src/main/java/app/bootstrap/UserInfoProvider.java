/*
 * Supplies user, device and app values that AppMonitor reads, mostly from callbacks when the SDKs
 * ask.
 */
package app.bootstrap;

public interface UserInfoProvider {

    String getAppId();

    int getCityId();

    String getDeviceId();

    String getOsVersion();

    String getNetworkType();

    int getScreenWidth();

    String getPhone();

    String getTicket();

    String getUid();
}
