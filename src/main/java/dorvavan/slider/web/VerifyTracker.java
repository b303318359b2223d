/*
 * Sends slider captcha analytics events. buildParams makes the shared fields, and each track
 * method adds its own fields and sends the map under a distinct event name.
 */
package dorvavan.slider.web;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码SDK tracker封装类
 */
public class VerifyTracker {

    /**
     * A null verifyParam still yields a map, with sid, bizappid and sceneid set to null while rid
     * and sdkversion are filled in.
     */
    public static Map<String, Object> buildParams(HMSliderVerifyParam verifyParam, String requestId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sid", verifyParam != null ? verifyParam.sid : null);
        params.put("rid", requestId);
        // The SDK version is a fixed string here, independent of any config class.
        params.put("sdkversion", "1.0.6");
        params.put("bizappid", verifyParam != null ? verifyParam.bizAppId : null);
        params.put("sceneid", verifyParam != null ? verifyParam.sceneId : null);

        return params;
    }

    /**
     * 记录：验证码组件启动事件
     */
    public static void trackEnterSdk(HMSliderVerifyParam verifyParam, String requestId) {
        // 组装开始验证参数
        Map<String, Object> params = buildParams(verifyParam, requestId);

        // 记录埋点
        Omega.trackEvent("hm_verify_entersdk", params);
    }

    /**
     * 记录：验证码组件退出事件
     */
    public static void trackExitSdk(HMSliderVerifyParam verifyParam, String requestId, int errNo, String errMsg) {
        // 记录埋点
        trackExitSdkWithStats(verifyParam, requestId, errNo, errMsg, 0, 0);
    }

    /**
     * 记录：验证码组件退出事件
     */
    public static void trackExitSdkWithStats(HMSliderVerifyParam verifyParam, String requestId, int errNo, String errMsg, int numOfSlides, long timeConsuming) {
        // 组装公共参数
        Map<String, Object> params = buildParams(verifyParam, requestId);
        params.put("code", errNo);
        params.put("message", errMsg);
        params.put("numofslides", numOfSlides);
        params.put("timeconsuming", timeConsuming);

        // 记录埋点
        Omega.trackEvent("hm_verify_exitsdk", params);
    }

    /**
     * 记录：验证码组件读取H5事件
     */
    public static void trackLoadH5(HMSliderVerifyParam verifyParam, String requestId, int errNo, String errMsg, long timeConsuming) {
        // 组装公共参数
        Map<String, Object> params = buildParams(verifyParam, requestId);
        // The load event has a code, message and time spent, but no slide count.
        params.put("code", errNo);
        params.put("message", errMsg);
        params.put("timeconsuming", timeConsuming);

        // 记录埋点
        Omega.trackEvent("hm_verify_loadh5", params);
    }

    /**
     * 记录：验证码组件获取配置事件
     */
    public static void trackGetConfig(HMSliderVerifyParam verifyParam, String requestId, int errNo, String errMsg) {
        // The config event carries only the code and message beyond the shared fields.
        Map<String, Object> params = buildParams(verifyParam, requestId);
        params.put("code", errNo);
        params.put("message", errMsg);

        Omega.trackEvent("hm_verify_getconfig", params);
    }
}
