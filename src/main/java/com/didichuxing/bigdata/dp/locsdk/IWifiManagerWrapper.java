package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/** The Wi-Fi access points the phone sees, for network-location requests. */
public interface IWifiManagerWrapper {
    void init(Context context);

    boolean wifiEnabled();

    WifiInfo getConnectionInfo();

    List<ScanResult> getScanResults();
}
