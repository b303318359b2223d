/*
 * Logs two home-page journey events for a reward node: one when it is shown and one on claim-now.
 * Each is logged only with a non-empty activity id and a non-null reward; otherwise nothing is
 * sent.
 */
package app.statusbar;

import android.text.TextUtils;

import com.didi.oil.model.JourneyBean;

public class JourneyTracker {

    /**
     * The node is named from its index, so index 2 gives "node_2". Time is sent in whole seconds:
     * 1,700,000,000,123 ms becomes 1,700,000,000.
     */
    public static void trackInflate(String activityId, JourneyBean.StageInstanceListDTO.RewardInstanceDTO rewardInstanceDTO, int index) {
        if (!TextUtils.isEmpty(activityId) && rewardInstanceDTO != null) {
            ParamUtils.logEvent("gas_c_homepage_usertaskjourney_nowstatus_inflate_ck",
                    "activity_id", activityId,
                    "benefit_id", rewardInstanceDTO.getRightsType(),
                    "benefit_type", rewardInstanceDTO.getRightsType(),
                    "node_id", "node_" + index,
                    "event_time", System.currentTimeMillis() / 1000L);
        }
    }

    /**
     * Same payload as trackInflate, but the timestamp goes under client_time instead of
     * event_time.
     */
    public static void trackClaimNow(String activityId, JourneyBean.StageInstanceListDTO.RewardInstanceDTO rewardInstanceDTO, int index) {
        if (!TextUtils.isEmpty(activityId) && rewardInstanceDTO != null) {
            ParamUtils.logEvent("gas_c_homepage_usertaskjourney_nowstatus_claimnow_ck",
                    "activity_id", activityId,
                    "benefit_id", rewardInstanceDTO.getRightsType(),
                    "benefit_type", rewardInstanceDTO.getRightsType(),
                    "node_id", "node_" + index,
                    "client_time", System.currentTimeMillis() / 1000L);
        }
    }
}
