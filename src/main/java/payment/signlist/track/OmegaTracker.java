/*
 * Sends analytics events through the tracking SDK, either adding the user id and city id from the
 * common params to the caller's params, or as sign-failure events chosen by payment channel id.
 */
package payment.signlist.track;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import base.common.util.CommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Omega 埋点工具类
 */
public class OmegaTracker {

    /**
     * 基础埋点事件
     */
    public static void trackEvent(Context context, String trackId) {
        // A fresh HashMap is passed because trackEventWithParams writes into the map it receives.
        trackEventWithParams(context, trackId, new HashMap<>());
    }

    /**
     * 带参数的埋点事件
     */
    public static void trackEventWithParams(Context context, String trackId, Map<String, Object> params) {
        // params must be mutable: the uid and city_id values are put into it under the
        // passenger_id and city_id keys, which changes the caller's map.
        Map<?, ?> commonParams = CommonParams.getCommonParams(context);
        params.put(TrackConstants.TrackParamKeys.PASSENGER_ID_KEY, 
                  commonParams.get("uid"));
        params.put(TrackConstants.TrackParamKeys.CITY_ID_KEY, 
                  commonParams.get("city_id"));
        Omega.trackEvent(trackId, params);
    }

    /**
     * 免密协议上报失败埋点
     */
    public static void trackBindError(int channelId, String errorMessage) {
        // Stays null for any channel other than 133, 134, 136, 144 and 169, and then no event is
        // sent.
        String trackId = null;
        // 按通道 id 选择埋点事件
        switch (channelId) {
            case 133:
                trackId = TrackConstants.TrackEventIds.PASSFREE_WECHAT_BIND_ERROR;
                break;
            case 134:
                trackId = TrackConstants.TrackEventIds.PASSFREE_ALIPAY_BIND_ERROR;
                break;
            case 136:
                trackId = TrackConstants.TrackEventIds.PASSFREE_NETBANK_BIND_ERROR;
                break;
            case 144:
                trackId = TrackConstants.TrackEventIds.PASSFREE_QQ_BIND_ERROR;
                break;
            case 169:
                trackId = TrackConstants.TrackEventIds.PASSFREE_19PAY_BIND_ERROR;
                break;
            default:
                break;
        }
        
        if (!TextUtils.isEmpty(trackId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("errMsg", errorMessage);
            // Sends only errMsg, with an empty second argument and without the common user and
            // city params.
            Omega.trackEvent(trackId, "", params);
        }
    }
}
