/*
 * Sends one cold-launch signal, with the caller's context unchanged, to three SDK entry points; it
 * returns nothing and reports no errors.
 */
package app.launch;

import android.content.Context;

import com.didi.safety.god.manager.SafetyGod;
import com.didichuxing.carface.DiCarFace;

import cysaro.sdk.CysaRoSdk;

public class ColdLaunchNotifier {

    // 冷启动时依次通知各 SDK；每个调用单独捕获异常，单个失败不影响其余调用。
    public static void initSdks(Context c) {
        try { CysaRoSdk.onAppColdLaunch(c); } catch (Throwable t) {}
        try { SafetyGod.onAppColdLaunch(c); } catch (Throwable t) {}
        try { DiCarFace.onAppColdLaunch(c); } catch (Throwable t) {}
    }
}
