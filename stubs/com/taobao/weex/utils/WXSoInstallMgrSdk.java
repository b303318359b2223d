package com.taobao.weex.utils;

import android.os.Build;

/** Stand-in for the Weex SDK: whether the device's CPU can run the engine's native code (an ARM or x86 ABI). */
public class WXSoInstallMgrSdk {
    public static boolean isCPUSupport() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm") || abi.startsWith("x86")) {
                return true;
            }
        }
        return Build.SUPPORTED_ABIS.length == 0;
    }
}
