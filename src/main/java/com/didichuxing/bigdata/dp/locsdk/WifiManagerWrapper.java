/*
 * Process-wide singleton facade that forwards the IWifiManagerWrapper calls to the impl.v3
 * WifiManagerWrapper. init must run first: it stores that delegate in mImpl and initialises it,
 * and every other method dereferences mImpl without a null check.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper{

    // -------------单例
    public static class SingletonHolder {
        /**
         * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
         * makes that construction one-time and thread-safe.
         */
        public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();
    }
    private WifiManagerWrapper() {
    }
    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // -------------默认实现对象Impl
    public IWifiManagerWrapper mImpl;
    /*** 必须在init中，进行实例完成 ***/
    private synchronized void initDefaultImpl(@NonNull final Context context) {
        LogHelper.forceLogBamai("initDefaultImpl WifiManagerWrapper V3");
        mImpl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }
    /**
     * Synchronized like initDefaultImpl, so callers see the delegate that init assigned.
     */
    private synchronized IWifiManagerWrapper getDefaultImpl() {
        return this.mImpl;
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        this.getDefaultImpl().init(context);
    }

    // ------------------------------------实现 IWifiManagerWrapper
    @Override
    public boolean wifiEnabled() {
        return this.getDefaultImpl().wifiEnabled();
    }
    @Override
    public WifiInfo getConnectionInfo() {
        return this.getDefaultImpl().getConnectionInfo();
    }
    @Override
    public List<ScanResult> getScanResults() {
        return this.getDefaultImpl().getScanResults();
    }
}
