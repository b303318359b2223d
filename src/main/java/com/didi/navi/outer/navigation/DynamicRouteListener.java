/*
 * Declares the callback contract for dynamic route updates: status and mode changes, ETA and
 * difference updates, requests to show a text window, avoid-event changes and replacement route
 * lists. Most callbacks carry a push id that tags the update. TextParam bundles the data for a
 * text window, and the int constants give names to code values. The contract fixes no call order.
 */
package com.didi.navi.outer.navigation;

import androidx.annotation.Keep;

import app.navi.engine.RouteInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface DynamicRouteListener {

    void onStatusChanged(int eventCode, int state);

    void onModeChanged(int mode);

    void onEtaUpdated(long pushId, int etaSec);

    void onDiffEdaUpdated(long pushId, String oldDiffEta, String newDiffEta,
                          int diffJamLen, int diffTrafficLightCnt);

    void onTextWindowShown(TextParam txtParam, int defaultShowTime, int maxShowTime);

    void onAvoidEventChanged(long pushId, String avoidEventListData, int decodeResult);

    void onRoutesUpdated(long pushId, List<RouteInfo> routes);

    @Keep
    class TextParam {
        public long eta;
        public String diffEda;
        public int diffJamLen;
        public long newDiffEta;
        public long newDiffEda;
        public int newDiffTrafficLightCnt;
        public String windowText;
        public String avoidEventId;

        @Override
        public String toString() {
            return "TextParam{" +
                    "eta=" + eta +
                    ", diffEda='" + diffEda + '\'' +
                    ", diffJamLen=" + diffJamLen +
                    ", newDiffEta=" + newDiffEta +
                    ", newDiffEda=" + newDiffEda +
                    ", newDiffTrafficLightCnt=" + newDiffTrafficLightCnt +
                    ", windowText=" + windowText +
                    ", avoidEventId=" + avoidEventId +
                    '}';
        }
    }

    /**
     * Interface fields are implicitly public static final. The event codes run 0 to 7, and STATE_4
     * is declared before STATE_2, which has no effect on their values.
     */
    int EVENT_CODE_0 = 0;

    int EVENT_CODE_1 = 1;

    int EVENT_CODE_2 = 2;

    int EVENT_CODE_3 = 3;

    int EVENT_CODE_4 = 4;

    int EVENT_CODE_5 = 5;

    int EVENT_CODE_6 = 6;

    int EVENT_CODE_7 = 7;

    int MODE_0 = 0;

    int MODE_1 = 1;

    int STATE_0 = 0;

    int STATE_1 = 1;

    int STATE_4 = 4;

    int STATE_2 = 2;

    /**
     * SOURCE retention means the compiler drops this marker, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DynamicRouteMarker {

    }
}
