/*
 * Sends analytics events through the Omega SDK after adding a "source" parameter derived from a
 * project name. Both simpler entry points pass through trackWithSource with the DIDI project, so
 * their events always carry that project's source.
 */
package pay.auth.verify.track;

import android.text.TextUtils;

import com.didi.payment.auth.open.feature.param.ProjectName;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Omega 信息采集工具类
 */

public class OmegaTracker {

    public static void trackWithSource(ProjectName projectName, String eventName, Map<String, Object> params) {
        String sourceName = getSourceName(projectName);
        // The source is written into the caller's map, so that map must be mutable; an empty
        // source is left out.
        if (!TextUtils.isEmpty(sourceName)) {
            params.put(VerifyTrackConstants.SourceKey.sourceKey, sourceName);
        }
        Omega.trackEvent(eventName, params);
    }

    /**
     * 上报埋点（不带参数）
     *
     * @param eventName 事件名称
     */
    public static void trackEvent(String eventName) {
        // A fresh HashMap is passed because trackWithSource writes into it.
        trackEventWithParams(eventName, new HashMap<String, Object>());
    }

    /**
     * 上报埋点 带source参数
     *
     * @param eventName   事件名
     * @param params 事件参数键值对
     */
    public static void trackEventWithParams(String eventName, Map<String, Object> params) {
        trackWithSource(ProjectName.DIDI, eventName, params);
    }

    /**
     * 根据项目获取埋点的 source 值
     */
    public static String getSourceName(ProjectName projectName) {
        String sourceName;
        // Unlike the presenter's request source, DIENTERPRISE maps to enterpriseSource here, and
        // names not listed fall back to didiSource rather than null.
        switch (projectName) {
            case DIDI:
                sourceName = VerifyTrackConstants.ProjectSource.didiSource;
                break;
            case SODA:
                sourceName = VerifyTrackConstants.ProjectSource.sodaSource;
                break;
            case BLORD:
                sourceName = VerifyTrackConstants.ProjectSource.blordSource;
                break;
            case DIENTERPRISE:
                sourceName = VerifyTrackConstants.ProjectSource.enterpriseSource;
                break;
            default:
                sourceName = VerifyTrackConstants.ProjectSource.didiSource;
                break;
        }
        return sourceName;
    }
}
