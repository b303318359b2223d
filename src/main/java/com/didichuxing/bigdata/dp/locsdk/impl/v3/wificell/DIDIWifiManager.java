/*
 * Wraps WifiManager so each query tolerates a null service and exceptions, returning null, false
 * or WIFI_STATE_UNKNOWN instead of throwing. getInstance hands out a proxy over one instance, so
 * every method result, startScan's included, is served from the DIDIWifiCellInvocationHandler
 * cache within its interval and the system call is skipped then.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.Reflect;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

public class DIDIWifiManager implements IDIDIWifiManager {

    public static final String TAG = "NetUnion: DIDIWifiManager ";
    public WifiManager mWifiManager;
    public static volatile IDIDIWifiManager sInstance = null;

    public DIDIWifiManager(@NonNull WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    /**
     * The first caller's context fetches the wifi service; later callers get the same proxy.
     */
    public static IDIDIWifiManager getInstance(Context context) {
        if(sInstance == null)
        {
            synchronized (DIDIWifiManager.class)
            {
                if(sInstance == null)
                {
                    WifiManager mWifiManager = (WifiManager) Utils.getServ(context, Context.WIFI_SERVICE);
                    DIDIWifiManager didiWifiManager = new DIDIWifiManager(mWifiManager);
                    InvocationHandler handler = new DIDIWifiCellInvocationHandler(didiWifiManager);
                    sInstance = (IDIDIWifiManager) Proxy.newProxyInstance(IDIDIWifiManager.class.getClassLoader(),
                            new Class[]{IDIDIWifiManager.class}, handler);

                }
            }
        }
        return sInstance;
    }

    @Override
    public WifiInfo getConnectionInfo() {
        if (mWifiManager != null) {
            try {
                return mWifiManager.getConnectionInfo();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public List<ScanResult> getScanResults() {
        if (mWifiManager != null) {
            try {
                List<ScanResult> list = mWifiManager.getScanResults();
                // A null list makes isEmpty throw, which the catch turns into null; an empty list
                // is logged and returned as it is.
                if (list.isEmpty()) {
                    LogHelper.forceLogBamai(TAG + "getScanResults is empty");
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public int getWifiState() {
        if (mWifiManager != null) {
            try {
                return mWifiManager.getWifiState();
            } catch (Exception e) {
                return WifiManager.WIFI_STATE_UNKNOWN;
            }
        }
        return WifiManager.WIFI_STATE_UNKNOWN;
    }

    @Override
    public boolean startScan() {
        if (mWifiManager != null) {
            try {
                return mWifiManager.startScan();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean startScanActive() {
        if (mWifiManager == null) {
            return false;
        }
        // The startScanActive method is reached by reflection only on API 17 and below, and only a
        // result whose text is "true" counts; newer versions and reflection failures, which are
        // tracked through OmegaUtils, give false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return (String.valueOf(Reflect.invokeMethod(mWifiManager, "startScanActive"))
                        .equals("true"));
            } catch (Exception e) {
                OmegaUtils.trackReflectError(e, "startScanActive");
            }
        }
        return false;
    }

    @Override
    public boolean wifiEnabled() {
        if (null == mWifiManager) {
            return false;
        }
        boolean ret = false;
        // A failure here is swallowed and leaves ret false, so the fallback below still runs.
        try {
            ret = mWifiManager.isWifiEnabled();
        } catch (Exception e) {

        }

        // When wifi reports disabled and Utils.getSdk() exceeds 17, a reflected
        // isScanAlwaysAvailable result of "true" also counts as enabled; a reflection failure is
        // tracked, logged and leaves false.
        if (!ret && (Utils.getSdk() > 17)) {
            try {
                ret = (String.valueOf(Reflect.invokeMethod(mWifiManager, "isScanAlwaysAvailable"))
                        .equals("true"));
            } catch (Exception e) {
                OmegaUtils.trackReflectError(e, "wifiEnabled");
                LogHelper.logBamai(e.toString());
            }
        }
        return ret;
    }
}
