/*
 * Static helpers that each build a key-value map of location, device and order context and send it
 * as a named analytics event through Omega.trackEvent. The TraceManager singleton supplies the
 * trace id, order id, order status and build fingerprint, and PackageUtils supplies the device
 * model, brand and background flag. The methods share no state, so they can be called in any
 * order.
 */
package app.pridazo;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.omega.sdk.Omega;

import device.info2.PackageUtils;
import app.gnss.trace.VdrSensorConfig;
import app.vdr.trace.TraceManager;
import app.location.fusion.FlpExperimentKeys;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public final static String LOW_MEM_EVENT = "low_mem";
    public final static String LOW_MOD_EVENT = "low_mod";
    public final static String LOW_CATON_EVENT = "low_caton";
    public static final int INVALID_LOC_CODE = -99;

    /**
     * Reports dist together with the fused (flpLoc) and GPS location strings, stamped with the
     * current time and the order context of the active trace.
     */
    public static void reportLocToBusinessStatus(int dist, String flpLoc, String gpsLoc) {
        Map<String, Object> params = new HashMap<>();
        params.put("dist", dist);
        params.put("flp_loc", flpLoc);
        params.put("time", System.currentTimeMillis());
        params.put("model", TraceManager.getInstance().getBuildFingerprint());
        params.put("uid", TraceManager.getInstance().getTraceId());
        params.put("order_id", TraceManager.getInstance().getOrderId());
        params.put("order_status", TraceManager.getInstance().getOrderStatus());
        params.put("gps_loc", gpsLoc);
        Omega.trackEvent("tech_callback_loc_to_bussiness_status", params);
    }

    /**
     * Sends the code under the event key from FlpExperimentKeys; here the order status goes under
     * "driver_state" rather than "order_status".
     */
    public static void reportVdrErrorCode(int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("vdr_error_code_invalid", code);
        params.put("device_model", PackageUtils.getDeviceModel());
        params.put("uid", TraceManager.getInstance().getTraceId());
        params.put("order_id", TraceManager.getInstance().getOrderId());
        params.put("driver_state", TraceManager.getInstance().getOrderStatus());
        params.put("is_back_ground", PackageUtils.isBackground());
        Omega.trackEvent(FlpExperimentKeys.ESKF_ERROR_CODE_KEY, params);
    }

    public static void reportEskfMinSystemStatus(String loc, String mockType, int td,
                                                 int sys_gps_td) {
        // When the min-system switch is off, the method returns before any map is built, so no
        // event is sent.
        if (!VdrSensorConfig.isMinSysEnabled()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("loc", loc);
        params.put("tag", mockType);
        params.put("time", System.currentTimeMillis());
        params.put("model", TraceManager.getInstance().getBuildFingerprint());
        params.put("uid", TraceManager.getInstance().getTraceId());
        params.put("order_id", TraceManager.getInstance().getOrderId());
        params.put("order_status", TraceManager.getInstance().getOrderStatus());
        params.put("td", td);
        params.put("td_sys_gps", sys_gps_td);
        params.put("is_back_ground", PackageUtils.isBackground());
        params.put("brand", PackageUtils.getBrand());
        Omega.trackEvent("tech_eskf_min_system_status", params);
    }

    /**
     * mockType and location.toString() are joined with '|' into the single field nan_result_des,
     * so location must be non-null.
     */
    public static void reportEskfNanResult(String mockType, DLocation location) {
        Map map = new HashMap<>();
        map.put("nan_result_des", mockType + "|" + location.toString());
        Omega.trackEvent("tech_eskf_result_contain_nan", map);
    }
}
