/*
 * Supplies one object that answers the device, client, locale and hardware info interfaces at once
 * by forwarding each getter to a static system or device helper, so values are fetched on every
 * call and nothing is stored here. Subclasses only have to supply the feature list.
 */
package device.info;

import com.didi.sdk.util.SystemUtil;

import app.base.util.AppIdUtil;
import common.sdk.base.info.ClientInfo;
import common.sdk.base.info.DeviceInfo;
import common.sdk.base.info.HardwareInfo;
import common.sdk.base.info.LocaleInfo;
import device.util.DeviceUtil2;
import device.info2.PackageUtils;

public abstract class DeviceInfoBase implements DeviceInfo, ClientInfo, LocaleInfo, HardwareInfo {
    @Override
    public String getBrand() {
        return SystemUtil.getBrand();
    }

    @Override
    public String getDeviceCode() {
        return DeviceUtil2.getDeviceCode();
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

    /**
     * The feature list is the one value left to subclasses; every other value comes from the
     * helpers below.
     */
    public abstract String[] getFeatures();

    @Override
    public String getLang() {
        // The language is not resolved here and comes back as an empty string unless a subclass
        // overrides this method.
        return "";
    }

    @Override
    public String getModel() {
        return SystemUtil.getModel();
    }

    @Override
    public String getOS() {
        return PackageUtils.getOsName();
    }

    @Override
    public String getVersion() {
        return SystemUtil.getVersionName();
    }

    @Override
    public String getChannelCode() {
        // The channel code is the app id, which is separate from the channel id returned by
        // getChannelId.
        return AppIdUtil.getAppId();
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
    public String getMacSerialno() {
        return SystemUtil.getMacSerialno();
    }

    @Override
    public String getSignature() {
        return DeviceUtil2.getSignature();
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }
}
