/*
 * Deprecated static wrappers that forward calls to PushReporter's methods of the same name.
 */
package app.push.report;

import android.content.Context;

@Deprecated
public class PushReporterFacade {

    public static void connectAccount(Context context, ParamPair... params) {
        PushReporter.connectAccount(context, params);
    }

    public static void uploadBackToServer(Context context, int totalTime, String pids, String newRoleCode) {
        PushReporter.uploadBackToServer(context, totalTime, pids);
    }
}
