package com.didi.api.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.didi.cons.util.UniversalPayParamsAPI;

import ext.lib.pay.api.DebugLogView;

/**
 * The cashier's start check, true when something required is missing: a host (screen), the out trade id, and either
 * the signed order (sign, sign type, content) or a pay token. Then the listener hears a cancel.
 */
public final class CheckNullUtil {

    private CheckNullUtil() {
    }

    public static boolean checkArrayEmpty(Context host, UniversalPayParamsAPI params, DebugLogView listen) {
        return check(host != null, params, listen);
    }

    public static boolean checkArrayEmpty(Fragment host, UniversalPayParamsAPI params, DebugLogView listen) {
        return check(host != null && host.getContext() != null, params, listen);
    }

    private static boolean check(boolean hasHost, UniversalPayParamsAPI p, DebugLogView listen) {
        boolean ok = hasHost && p != null && !TextUtils.isEmpty(p.outTradeId) && (!TextUtils.isEmpty(p.payToken)
                || !TextUtils.isEmpty(p.sign) && !TextUtils.isEmpty(p.signType) && !TextUtils.isEmpty(p.bizContent));
        if (!ok && listen != null) {
            listen.onCancel();
        }
        return !ok;
    }
}
