/*
 * Stateless helpers for the stats code. They classify fixes from three location types, decide
 * whether a fix is usable, measure distance between two fixes, and format Duration lists into
 * event strings. Each location type has its own overload with the same contract, and null input
 * always yields a fallback value instead of an exception.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v2.stat;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.AMapNaviLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

import java.util.List;

class StatUtils {
    private static final int LOCATION_TYPE_GPS = 0;
    private static final int LOCATION_TYPE_NET = 1;
    private static final int LOCATION_TYPE_OTHERS = 2;

    /**
     * Maps provider names to GPS, network or other; null location, null provider or an unknown
     * name all give LOCATION_TYPE_OTHERS.
     */
    static int getLocationType(DIDILocation location) {
        if (location != null && location.getProvider() != null) {
            switch (location.getProvider()) {
                case "gps":
                    return LOCATION_TYPE_GPS;
                case "didi_wifi":
                case "didi_cell":
                case "nlp_network":
                case "tencent_network":
                    return LOCATION_TYPE_NET;
            }
        }
        return LOCATION_TYPE_OTHERS;
    }

    static int getLocationType(AMapLocation location) {
        if (location != null) {
            switch (location.getLocationType()) {
                case AMapLocation.LOCATION_TYPE_GPS:
                    return LOCATION_TYPE_GPS;
                case AMapLocation.LOCATION_TYPE_WIFI:
                case AMapLocation.LOCATION_TYPE_CELL:
                    return LOCATION_TYPE_NET;
                default:
                    return LOCATION_TYPE_OTHERS;
            }
        }
        return LOCATION_TYPE_OTHERS;
    }

    /**
     * Type 0 is treated as GPS and 1 as network; any other value maps to other.
     */
    static int getLocationType(AMapNaviLocation location) {
        if (location != null) {
            switch (location.getType()) {
                case 0:
                    return LOCATION_TYPE_GPS;
                case 1:
                    return LOCATION_TYPE_NET;
                default:
                    return LOCATION_TYPE_OTHERS;
            }
        }
        return LOCATION_TYPE_OTHERS;
    }

    /**
     * A fix is usable only if it comes from GPS, both coordinates are above 1 degree (so 0,0 and
     * negative values fail), and accuracy is under 65 m. The other two overloads apply the same
     * limits, and null gives false.
     */
    static boolean isLocationUsable(DIDILocation location) {
        if (location != null) {
            return "gps".equals(location.getProvider())
                    && location.getLongitude() > 1.f
                    && location.getLatitude() > 1.f
                    && location.getAccuracy() < 65.0f;
        }
        return false;
    }

    static boolean isLocationUsable(AMapLocation location) {
        if (location != null) {
            return AMapLocation.LOCATION_TYPE_GPS == location.getLocationType()
                    && location.getLongitude() > 1.f
                    && location.getLatitude() > 1.f
                    && location.getAccuracy() < 65.0f;
        }
        return false;
    }

    static boolean isLocationUsable(AMapNaviLocation location) {
        if (location != null) {
            return location.getType() == 0
                    && location.getCoord() != null
                    && location.getCoord().getLongitude() > 1.f
                    && location.getCoord().getLatitude() > 1.f
                    && location.getAccuracy() < 65.0f;
        }
        return false;
    }

    /**
     * Distance between two fixes as computed by EvilTransform.calcdistance.
     */
    static double calcLocationDist(DIDILocation locA, DIDILocation locB) {
        if (locA != null && locB != null) {
            return EvilTransform.calcdistance(locA.getLongitude(), locA.getLatitude(),
                    locB.getLongitude(), locB.getLatitude());
        }
        // A missing fix gives a huge distance, so a time gap passes the 60 m limit when there is
        // nothing to compare with.
        return Float.MAX_VALUE;
    }

    static double calcLocationDist(AMapLocation locA, AMapLocation locB) {
        if (locA != null && locB != null) {
            return EvilTransform.calcdistance(locA.getLongitude(), locA.getLatitude(),
                    locB.getLongitude(), locB.getLatitude());
        }
        return Float.MAX_VALUE;
    }

    static double calcLocationDist(AMapNaviLocation locA, AMapNaviLocation locB) {
        if (locA != null && locA.getCoord() != null && locB != null && locB.getCoord() != null) {
            return EvilTransform.calcdistance(locA.getCoord().getLongitude(), locA.getCoord().getLatitude(),
                    locB.getCoord().getLongitude(), locB.getCoord().getLatitude());
        }
        return Float.MAX_VALUE;
    }

    /**
     * Adds the duration of every item into an int and returns it as text; null or empty gives "0".
     */
    static String getListSumString(List<Duration> uds) {
        int sum = 0;
        if (uds != null) {
            for (Duration ud : uds) {
                sum += ud.duration;
            }
        }
        return String.valueOf(sum);
    }

    /**
     * Writes each item as "type,start,duration" and joins items with ";". For example, two items
     * give "3,1000,5000;2,9000,4000".
     */
    static String getListItemsString(List<Duration> uds) {
        StringBuilder sb = new StringBuilder();
        if (uds != null) {
            for (Duration ud : uds) {
                sb.append(ud.type);
                sb.append(",");
                sb.append(ud.start);
                sb.append(",");
                sb.append(ud.duration);
                sb.append(";");
            }
        }
        // Removes the last ";" so the string has no trailing separator; an empty list stays "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Rounds to 6 decimal places by adding 0.5 before the int cast. For example, 39.9876544 gives
     * 39987654.9, which becomes 39987654 and then 39.987654.
     */
    static double formatLatLng(double latOrLng) {
        return ((int) (latOrLng * 1e6 + 0.5)) / 1e6;
    }
}
