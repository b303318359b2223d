package app.gnss.trace.sampling;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import app.gnss.trace.SdkConfig;
import app.gnss.trace.VdrSensorConfig;

/**
 * The omega sampling modes of the trace SDK: which remote sample types it knows, and the report of
 * a trace session when sampling is on.
 */
public final class SampleModeChecker {
    public static final String TRACE_REPORT_EVENT = "loc_gnss_trace_report";

    private SampleModeChecker() {
    }

    /** The basic and full sampling modes are the ones this SDK runs. */
    public static boolean isSupported(int sampleType) {
        return sampleType == SdkConfig.SAMPLE_ON_BASIC || sampleType == SdkConfig.SAMPLE_ON_FULL;
    }

    /** Reports a trace session (times in ms and s, last fix as "lng,lat,time") when omega sampling is on. */
    public static void report(long now, long traceDurationSec, long traceStartMs, long pauseDurationSec, String lastGnss) {
        if (!VdrSensorConfig.isOmegaUploadEnabled()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("report_time", now);
        params.put("trace_duration", traceDurationSec);
        params.put("trace_start", traceStartMs);
        params.put("pause_duration", pauseDurationSec);
        params.put("last_gnss", lastGnss);
        params.put("sample_type", VdrSensorConfig.cachedOmegaSampleType);
        Omega.trackEvent(TRACE_REPORT_EVENT, params);
    }
}
