/*
 * Collects map gesture flags in static fields during a touch sequence and turns them into tracking
 * events when fingers lift. Gesture callbacks call the setters. onTwoFingerUp or onActionUp then
 * reports each flag still set through addStatistcsEvent and calls reset. Double-tap and
 * two-finger-tap zooms report at once and leave the flags alone. The flags are shared by every
 * caller in the process.
 */
package com.didi.map.common.utils;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.didi.map.common.ApolloHawaii;

import tracking.EventTracker;

import java.util.HashMap;
import java.util.Map;

@Keep
public class GestureStatistic {

    public static final String GESTURE_EVENT_ID = "Hawaii_Gesture_Happen";
    public static boolean isScroll;
    public static boolean isZoomOut;
    public static boolean isZoomIn;
    public static boolean isMultiFinger;
    public static boolean isQuickZoom;

    /**
     * Only raises a flag and never clears the other one, so a pinch that goes both ways can leave
     * isZoomIn and isZoomOut true together until reset; a scale of exactly 1 counts as isZoomOut.
     */
    public static void setZoom(float scale, boolean isQuickZoom) {
        GestureStatistic.isQuickZoom = isQuickZoom;
        if (scale >= 1) {
            GestureStatistic.isZoomOut = true;
        } else {
            GestureStatistic.isZoomIn = true;
        }
    }

    public static void setScroll(boolean isScroll) {
        GestureStatistic.isScroll = isScroll;
    }

    public static void setMultiFinger(boolean multiFinger) {
        GestureStatistic.isMultiFinger = multiFinger;
    }

    public static void setOnDoubleTapZoomIn(int scaleLevel) {
        addStatistcsEvent(scaleLevel, "zoomIn");
    }

    public static void setTwoFingerSingleTapZoomOut(int scaleLevel) {
        addStatistcsEvent(scaleLevel, "zoomOut");
    }

    public static void onTwoFingerUp(int scaleLevel) {
        if (GestureStatistic.isMultiFinger) {
            if (GestureStatistic.isScroll) {
                addStatistcsEvent(scaleLevel, "scroll");
            }
            if (GestureStatistic.isZoomIn) {
                addStatistcsEvent(scaleLevel, "zoomIn");
            }
            if (GestureStatistic.isZoomOut) {
                addStatistcsEvent(scaleLevel, "zoomOut");
            }
            reset();
        }

    }

    /**
     * For a quick zoom the zoom flags are reported here, but the flags are cleared only when
     * isMultiFinger is false; otherwise they stay set for onTwoFingerUp to report and clear.
     */
    public static void onActionUp(int scaleLevel) {
        if (isQuickZoom) {
            if (GestureStatistic.isZoomIn) {
                addStatistcsEvent(scaleLevel, "zoomIn");
            }
            if (GestureStatistic.isZoomOut) {
                addStatistcsEvent(scaleLevel, "zoomOut");
            }
        }
        if (!isMultiFinger) {
            if (GestureStatistic.isScroll) {
                addStatistcsEvent(scaleLevel, "scroll");
            }
            reset();
        }
    }


    /**
     * Does nothing unless ApolloHawaii.ALLOW_GESTURE_STATISTIC is set; timeStamp is
     * SystemClock.uptimeMillis as a decimal string, milliseconds since boot rather than wall-clock
     * time.
     */
    public static void addStatistcsEvent(int scaleLevel, String gestureName) {
        if (!ApolloHawaii.ALLOW_GESTURE_STATISTIC) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("timeStamp", "" + SystemClock.uptimeMillis());
        map.put("scaleLevel", scaleLevel);
        map.put("typeName", gestureName);
        EventTracker.trackEvent(GESTURE_EVENT_ID, map);
    }

    public static void reset() {
        GestureStatistic.isScroll = false;
        GestureStatistic.isZoomIn = false;
        GestureStatistic.isZoomOut = false;
        GestureStatistic.isMultiFinger = false;
        GestureStatistic.isQuickZoom = false;
    }
}
