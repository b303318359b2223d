/*
 * Static entry points for the diagnosis feature. It stores the PushInterface that
 * DiagnosisActivity reads and launches the diagnosis screen through an implicit intent action
 * derived from the package name.
 */
package com.didi.one.prirerex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import device.info2.PackageUtils;

@Keep
public class PrireRexApi {
    public static PushInterface sPush;

    public static void goToSelfDiagnosis(Context context) {
        String packageName = PackageUtils.getPackageName(context);
        // For a package named a.b, the action is "a.b.network.self.diagnosis".
        String action = packageName + ".network.self.diagnosis";
        Intent intent = new Intent(action);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static PushInterface getPush() {
        return sPush;
    }

    public static void setPush(PushInterface push) {
        sPush = push;
    }
}
