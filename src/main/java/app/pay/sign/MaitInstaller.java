/*
 * Installs the cashier bundles through Mait, with versions chosen by host package. applyVersions
 * fills the four version fields, and installBundles reads those fields as arguments, so
 * applyVersions must run first. installBundle then builds an ExtConfig whose callbacks and tracker
 * only log, sets a crash strategy and an environment, and installs.
 */
package app.pay.sign;

import android.content.Context;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;

import app.crash.detect.CrashStatusProvider;
import bundle.install.BundleConfigCallback;
import bundle.report.TrackerRegistry.Tracker;

import device.info2.PackageUtils;

import base.common.util.Logger;
import payment.base.util.SpUtil;

import java.util.Map;

public class MaitInstaller {

    /**
     * bundle信息
     */
    public static final String TRAVEL_BUNDLE_ID = "463581";
    public static final String NETCAR_BUNDLE_ID = "637415";
    public static final String GENERAL_BUNDLE_ID = "591836";
    public static final String PREPAY_BUNDLE_ID = "613895";

    /**
     * 出行收银台版本
     */
    public static final String TRAVEL_VERSION = "1.7.0";
    /**
     * 网约车收银台版本
     */
    public static final String NETCAR_VERSION = "1.5.0";
    /**
     * 通用收银台版本
     */
    public static final String GENERAL_VERSION = "1.7.0";
    /**
     * 预付收银台版本
     */
    public static final String PREPAY_VERSION = "1.6.0";
    /**
     * 非乘客端的通用及预付收银台版本
     */
    public static final String FALLBACK_GENERAL_VERSION = "0.1.0";
    public static final String FALLBACK_PREPAY_VERSION = "0.1.0";
    /**
     * These stay unset until applyVersions runs. For any package other than the one compared, the
     * travel and netcar versions are never assigned there.
     */
    public static String travelVersion;
    public static String netcarVersion;
    public static String generalVersion;
    public static String prepayVersion;
    /**
     * bundle path
     */
    public static final String TRAVEL_PATH = "JsBundles.cashier/travel";
    public static final String NETCAR_PATH = "JsBundles.cashier/netcar";
    public static final String GENERAL_PATH = "JsBundles.cashier/general";
    public static final String PREPAY_PATH = "JsBundles.cashier/prepay";

    /**
     * Only an exact match on the compared package name sets all four versions. Any other package,
     * including a null name, gets only the fallback general and prepay versions.
     */
    public static void applyVersions(Context context) {
        if (!"com.sdu.didi.psnger".equals(PackageUtils.getPackageName(context))) {
            // 非乘客端只设置通用及预付版本
            generalVersion = FALLBACK_GENERAL_VERSION;
            prepayVersion = FALLBACK_PREPAY_VERSION;
        } else {
            travelVersion = TRAVEL_VERSION;
            netcarVersion = NETCAR_VERSION;
            generalVersion = GENERAL_VERSION;
            prepayVersion = PREPAY_VERSION;
        }
    }

    public static void installBundle(Context context, String bundleId, String version, String bundlePath) {
        // 重新应用版本
        applyVersions(context);

        // The environment is 2 only for a debug build whose stored flag sp_key_mait_test is true;
        // release builds, or a missing flag, use 1.
        int env = PackageUtils.isDebugVersion(context)
                && SpUtil.getBoolean(context, "sp_key_mait_test", false) ? 2 : 1;
        Mait.installWithConfig(context, bundleId, version, bundlePath, new Mait.ExtConfig.Builder()
                .setInstallCallback(new BundleConfigCallback() {
                    @Override
                    public void onResult(int errCode, BundleConfig bundleConfig) {
                        Logger.info("HummerPay", MaitInstaller.class.getSimpleName(), "Mait.install, onRemoteInstallResult i: " + errCode + ", config: "
                                + (bundleConfig == null ? "" : bundleConfig.toString()));
                    }

                    @Override
                    public void onUpdate(int errCode, BundleConfig bundleConfig) {
                        Logger.info("HummerPay", MaitInstaller.class.getSimpleName(), "Mait.install, onLocalInstallResult i: " + errCode + ", config: "
                                + (bundleConfig == null ? "" : bundleConfig.toString()));
                    }
                })
                .setTracker(new Tracker() {
                    @Override
                    public void track(String eventId, Map<String, Object> map) {
                        Logger.info("HummerPay", MaitInstaller.class.getSimpleName(), "Mait.install, onEvent s: "
                                + eventId + ", map: "
                                + (map == null ? "" : map.toString()));
                    }
                })
                .setStrategy(new CrashStatusProvider() {
                    // Always answers false, so Mait is never told that the last run crashed.
                    @Override
                    public boolean isLastCrashed() {
                        return false;
                    }
                })
                .setAllowedRequestExperimentSuite(false)
                .setEnv(env).build());
    }
}
