package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/** The Wi-Fi service as the SDK reads it (through DIDIWifiManager's caching proxy). */
public interface IDIDIWifiManager {
    WifiInfo getConnectionInfo();

    List<ScanResult> getScanResults();

    int getWifiState();

    boolean startScan();

    boolean startScanActive();

    boolean wifiEnabled();
}
