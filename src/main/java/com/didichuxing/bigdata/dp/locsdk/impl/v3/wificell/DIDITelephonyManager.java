/*
 * Provides a lazily created, process-wide IDIDITelephonyManager whose calls go through a
 * DIDIWifiCellInvocationHandler, so results are cached per method instead of being fetched each
 * time. The proxy wraps a DIDITelephonyManager that holds the TelephonyManager obtained through
 * Utils.getServ.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class DIDITelephonyManager implements IDIDITelephonyManager {

    public static final String TAG="DIDITelephonyManager";

    public TelephonyManager mTelephonyManager;
    public static volatile IDIDITelephonyManager sInstance = null;

    public DIDITelephonyManager(@NonNull TelephonyManager telephonyManager) {
        this.mTelephonyManager = telephonyManager;
    }

    /**
     * Double-checked locking on the volatile field builds the proxy once; only the first caller's
     * context is used. The lock is DIDIWifiManager.class, the same one the wifi singleton uses.
     */
    public static IDIDITelephonyManager getInstance(Context context) {
        if(sInstance == null)
        {
            synchronized (DIDIWifiManager.class)
            {
                if(sInstance == null)
                {
                    TelephonyManager mtelephonyManager = (TelephonyManager)Utils.getServ(context, Context.TELEPHONY_SERVICE);
                    DIDITelephonyManager didiTelephonyManager = new DIDITelephonyManager(mtelephonyManager);
                    InvocationHandler handler = new DIDIWifiCellInvocationHandler(didiTelephonyManager);
                    sInstance = (IDIDITelephonyManager) Proxy.newProxyInstance(IDIDITelephonyManager.class.getClassLoader(),
                            new Class[]{IDIDITelephonyManager.class}, handler);

                }
            }
        }
        return sInstance;
    }

}
