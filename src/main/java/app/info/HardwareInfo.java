package app.info;

import device.info2.PackageUtils;

/** Device identifiers that the push report sends (DeviceInfoBase answers them). */
public interface HardwareInfo {
    String getIMEI();

    String getCpuSerial();

    String getAndroidID();

    String getMacSerial();

    /** The app's device id. */
    default String getSuuid() {
        return PackageUtils.getSuuid();
    }

    default String getUuid() {
        return PackageUtils.getUuid();
    }
}
