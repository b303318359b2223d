/*
 * Decides what share of crash backtraces to report, using a per-mille rate from a remote toggle,
 * and sends each sampled one as an analytics event with the device model and the time. isSampled
 * lazily loads the rate into cachedSampleRate, then SampleGate makes a fresh random draw on each
 * call.
 */
package flp.crashmon;

import com.didichuxing.omega.sdk.Omega;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import device.info2.PackageUtils;

import java.util.HashMap;

public class CrashMonitor {

    public static final String CRASH_BT_EVENT = "pub_loc_crash_monitor_bt";
    public static final String ESKF_THREAD_NAME = "eskf_work_thread";
    public static final String DOWN_EPH_THREAD_NAME = "down_eph_thread";
    public static final String FLP_V3_THREAD_NAME = "flp_v3_work_thread";
    public static final String FLP_INTERNAL_THREAD_NAME = "flp_internal_thread";

    public static final String UPLOAD_CONTROL_CONFIG = "loc_crash_monitor_omega_upload_control";

    public static final String SAMPLE_KEY = "sample";
    public static final int DEFAULT_SAMPLE = 0;
    public final static int SAMPLE_DISABLED = -1;
    public static int cachedSampleRate = SAMPLE_DISABLED;

    public static boolean isSampled() {
        // The value -1 marks "not loaded yet". A disallowed toggle caches 0, so the config is read
        // once and reporting stays off. If the experiment returns -1, the lookup repeats on the
        // next call.
        if (SAMPLE_DISABLED == cachedSampleRate) {
            ConfigItem configItem = ConfigCenter.getToggle(UPLOAD_CONTROL_CONFIG);
            if (configItem.isAllowed()) {
                cachedSampleRate = configItem.getExperiment().getParam(SAMPLE_KEY, DEFAULT_SAMPLE);
            } else {
                cachedSampleRate = DEFAULT_SAMPLE;
            }
        }

        // For example, a rate of 50 reaches SampleGate and passes about 5% of calls.
        if (DEFAULT_SAMPLE == cachedSampleRate || SAMPLE_DISABLED == cachedSampleRate) {
            return false;
        }

        return SampleGate.shouldSample(cachedSampleRate);
    }

    public static synchronized void trackCrashBacktrace(String bt, String type) {
        if (isSampled()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(bt, type);
            params.put("device_model", PackageUtils.getDeviceModel());
            params.put("sys_time_stamp_ms", System.currentTimeMillis());
            Omega.trackEvent(CRASH_BT_EVENT, params);
        }
    }
}
