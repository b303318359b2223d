/*
 * Holds process-wide values in public static fields that any caller can read or overwrite,
 * directly or through the paired getters and setters, and keeps two sets of int codes. Nothing
 * here resets the fields, so each value stays until the next setter call or direct assignment.
 * Before any setter runs, the ids are empty strings, screenOrientation is 1, and sourcePage and
 * navigationType are -1.
 */
package com.didi.hawiinav.common.utils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class OmegaExtParams {
    public static String passengerId = "";
    public static String tripId = "";
    @NonNull
    public static String orderId = "";
    public static String driverId = "";
    public static int screenOrientation = 1;
    public static int sourcePage = -1;
    public static int navigationType = -1;

    public OmegaExtParams() {
    }

    public static String getPassengerId() {
        return passengerId;
    }

    public static void setPassengerId(String passengerId) {
        OmegaExtParams.passengerId = passengerId;
    }

    public static String getTripId() {
        return tripId;
    }

    public static void setTripId(String tripId) {
        OmegaExtParams.tripId = tripId;
    }

    @NonNull
    public static String getOrderId() {
        return orderId;
    }

    public static void setOrderId(@NonNull String orderId) {
        OmegaExtParams.orderId = orderId;
    }

    public static String getDriverId() {
        return driverId;
    }

    public static void setDriverId(@NonNull String driverId) {
        OmegaExtParams.driverId = driverId;
    }

    public static int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * Stores 2 for true and 1 for false, so a landscape call gives the same value as the default
     * before any call.
     */
    public static void setScreenOrientation(boolean isportrait) {
        OmegaExtParams.screenOrientation = isportrait ? 2 : 1;
    }

    public static int getSourcePage() {
        return sourcePage;
    }

    public static void setSourcePage(int sourcepage) {
        OmegaExtParams.sourcePage = sourcepage;
    }

    public static void setNavigationType(int type) {
        navigationType = type;
    }

    public static int getNavigationType() {
        return navigationType;
    }

    /**
     * Codes 0 to 7 form one sequence; the two codes below restart at 1 and share values with
     * CLICK_HIDE and OUTWAY_HIDE, so a bare int only has meaning when the caller knows which set
     * it came from.
     */
    public static final int NORMAL_HIDE = 0;
    public static final int CLICK_HIDE = 1;
    public static final int OUTWAY_HIDE = 2;
    public static final int STOP_HIDE = 3;
    public static final int LINKID_INVILD_HIDE = 4;
    public static final int MJO_BIND_FAIL = 5;
    public static final int RENDER_BIND_FAIL = 6;
    public static final int LOWMEMORY = 7;
    public static final int DOWNLOAD_ERROR = 1;
    public static final int LOWMEMORY_ERROR = 2;
}
