/*
 * Gives default implementations for a set of device, client, locale, account and map info
 * interfaces. Hardware, network, channel and version values come straight from SystemUtil, and the
 * OS string comes from PackageUtils using the context that PushFacade stores. Location, language,
 * account, region and map values are fixed defaults. Because the class is abstract, subclasses can
 * override the defaults they are able to fill.
 */
package app.push;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

import app.push.control.AppTypeProvider;
import app.info.ClientInfo;
import app.info.DeviceInfo;
import app.info.HardwareInfo;
import app.info.LocaleInfo;
import app.info.MapInfo;
import device.info2.PackageUtils;
import app.info.SystemInfo;
import app.info.UserDataProvider;
import app.core.services.account.AccountProvider;

public abstract class DeviceInfoBase implements UserDataProvider, HardwareInfo,
        LocaleInfo, SystemInfo, ClientInfo, DeviceInfo, AppTypeProvider, AccountProvider, MapInfo {

    @Override
    public String getBrand() {
         return SystemUtil.getBrand();
    }

    @Override
    public String getCpuSerial() {
         return SystemUtil.getCPUSerialno();
    }

    @Override
    public String getAndroidID() {
         return SystemUtil.getAndroidID();
    }

    @Override
    public String getIMEI() {
         return SystemUtil.getIMEI();
    }

    @Override
    public String getModel() {
         return SystemUtil.getModel();
    }

    @Override
    public String getOS() {
        // PushFacade.getContext() returns the context stored by PushFacade.init and is null before
        // init runs, so this call relies on init having happened first.
        return PackageUtils.getOsVersion(PushFacade.getContext());
    }

    @Override
    public String getVersion() {
         return SystemUtil.getVersionName();
    }

    @Override
    public double getLatitude(Context context) {
        // No location source exists at this level, so both coordinates report 0 unless a subclass
        // overrides them.
        return 0;
    }

    @Override
    public double getLongitude(Context context) {
        return 0;
    }

    @Override
    public String getNetworkType() {
         return SystemUtil.getNetworkType();
    }

    @Override
    public String getChannelId() {
        return SystemUtil.getChannelId();
    }


    @Override
    public String getLang() {
        // The language is a fixed value, whatever the device locale is.
        return "zh-CN";
    }

    @Override
    public String getUid() {
        // Account and region fields default to empty strings rather than null, so callers can read
        // them without null checks.
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getCityId() {
        return "";
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getCountryId() {
        return "";
    }

    @Override
    public String getMapType(Context context) {
        // The map type is a fixed string and does not depend on the context passed in.
        return "soso";
    }

    @Override
    public String getMacSerial() {
        return SystemUtil.getMacSerialno();
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }
}
