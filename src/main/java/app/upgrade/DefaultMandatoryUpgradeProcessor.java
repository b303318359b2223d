/*
 * Handles a forced upgrade by restarting the app. When env is 1 it first reports the relaunch for
 * the app id. It then logs, relaunches through the app context, and always returns true.
 */
package app.upgrade;

import com.didi.mait.sdk.Mait;

import bundle.report.OmegaReporter;
import app.sdk.dynamic.core.util.AppUtil;
import app.jallerix.util.Logger;

public class DefaultMandatoryUpgradeProcessor implements MandatoryUpgradeProcessor {

    public static final String TAG = "DefaultMandatoryUpgradeProcessor";

    @Override
    public boolean processForceUpgrade(String appId, @Mait.Env int env) {
        if (env == 1) {
            OmegaReporter.reportRelaunch(appId);
        }
        Logger.d(TAG, "** install finish, need force upgrade, relaunch App!!!");
        AppUtil.relaunchApp(Mait.getAppContext());
        return true;
    }
}
