package app.fusion.debug;

import android.app.Activity;
import android.content.Context;

import com.didi.onehybrid.FusionEngine;

import e.g.j0.util.FileUtils2;

/** Whether a web screen shows the engine's debug log: in debuggable builds with the engine's debug mode on. */
public final class DebugSwitch2 {

    private DebugSwitch2() {
    }

    public static boolean isDebugOpen(Activity activity) {
        Context context = activity != null ? activity : FusionEngine.getApplication();
        return FusionEngine.isDebugMode() && FileUtils2.isDebuggable(context);
    }
}
