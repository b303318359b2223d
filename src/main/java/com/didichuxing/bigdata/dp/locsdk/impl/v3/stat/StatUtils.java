/*
 * Helpers for the GPS weak stats: they classify and filter fixes from the DiDi, AMap and AMap
 * navigation sources, measure the distance between two fixes, and format lists of outage durations
 * as event text. Each kind of location gets its own overload, because each exposes its provider,
 * type and coordinates differently.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.stat;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.AMapNaviLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

import java.util.Iterator;
import java.util.List;

class StatUtils {

    private static final int LOCATION_TYPE_GPS = 0;
    private static final int LOCATION_TYPE_NET = 1;
    private static final int LOCATION_TYPE_OTHERS = 2;

    /**
     * Maps the provider string to a coarse type; a null location, a null provider or an unlisted
     * provider gives LOCATION_TYPE_OTHERS.
     */
    static int getLocationType(DIDILocation location) {
        if (location != null && location.getProvider() != null) {
            switch (location.getProvider()) {
                case "gps":
                    return LOCATION_TYPE_GPS;
                case "nlp_network":
                case "tencent_network":
                case "didi_wifi":
                case "didi_cell":
                    return LOCATION_TYPE_NET;
                default:
                    break;
            }
        }
        return LOCATION_TYPE_OTHERS;
    }

    static int getLocationType(AMapLocation location) {
        if (location != null) {
            switch (location.getLocationType()) {
                case 1: //GPS
                    return LOCATION_TYPE_GPS;
                case 5:
                case 6:
                    return LOCATION_TYPE_NET;
                default:
                    break;
            }
        }
        return LOCATION_TYPE_OTHERS;
    }

    static int getLocationType(AMapNaviLocation location) {
        if (location != null) {
            switch (location.getType()) {
                case 0:
                    return LOCATION_TYPE_GPS;
                case 1:
                    return LOCATION_TYPE_NET;
                default:
                    break;
            }
        }
        return LOCATION_TYPE_OTHERS;
    }

    /**
     * A fix is usable only if it comes from GPS, both coordinates exceed 1 (so 0,0 and any
     * negative coordinate fail) and the accuracy is below 65. The AMap overloads apply the same
     * limits to their own GPS type codes.
     */
    static boolean isLocationUsable(DIDILocation location) {
        return location != null &&
                "gps".equals(location.getProvider()) &&
                location.getLongitude() > 1 &&
                location.getLatitude() > 1 &&
                location.getAccuracy() < 65;
    }

    static boolean isLocationUsable(AMapLocation location) {
        return location != null &&
                (1 == location.getLocationType()) &&
                location.getLongitude() > 1 &&
                location.getLatitude() > 1 &&
                location.getAccuracy() < 65;
    }

    static boolean isLocationUsable(AMapNaviLocation location) {
        return location != null &&
                (0 == location.getType()) &&
                location.getCoord() != null &&
                location.getCoord().getLongitude() > 1 &&
                location.getCoord().getLatitude() > 1 &&
                location.getAccuracy() < 65;
    }

    /**
     * When either location is null it returns Float.MAX_VALUE, which is always above the 60 m
     * threshold in the caller.
     */
    static double calcLocationDist(DIDILocation location1, DIDILocation location2) {

        if (location1 != null && location2 != null) {
            return EvilTransform.calcdistance(location1.getLongitude(), location1.getLatitude(),
                    location2.getLongitude(), location2.getLatitude());
        }

        return Float.MAX_VALUE;
    }

    static double calcLocationDist(AMapLocation location1, AMapLocation location2) {

        if (location1 != null && location2 != null) {
            return EvilTransform.calcdistance(location1.getLongitude(), location1.getLatitude(),
                    location2.getLongitude(), location2.getLatitude());
        }

        return Float.MAX_VALUE;
    }

    static double calcLocationDist(AMapNaviLocation location1, AMapNaviLocation location2) {

        // The navi overload also needs both coordinates to be non-null before measuring.
        if (location1 != null && location1.getCoord() != null && location2 != null && location2.getCoord() != null) {
            return EvilTransform.calcdistance(location1.getCoord().getLongitude(), location1.getCoord().getLatitude(),
                    location2.getCoord().getLongitude(), location2.getCoord().getLatitude());
        }

        return Float.MAX_VALUE;
    }

    /**
     * Adds up each item's duration field in an int; a null or empty list gives "0". Example: items
     * with durations 4000 and 5000 give "9000".
     */
    static String getListSumString(List<Duration> list) {

        int result = 0;

        if (list != null) {
            Iterator<Duration> iter = list.iterator();
            while (iter.hasNext()) {
                Duration duration = iter.next();
                result += duration.duration;
            }
        }

        return String.valueOf(result);
    }


    /**
     * Builds "type,start,duration" entries joined by ';'. Example: (1, 1000, 4000) and (3, 9000,
     * 5000) give "1,1000,4000;3,9000,5000"; a null or empty list gives "".
     */
    static String getListItemsString(List<Duration> list) {

        StringBuilder sb = new StringBuilder();

        if (list != null) {
            Iterator<Duration> iter = list.iterator();
            while (iter.hasNext()) {
                Duration duration = iter.next();
                sb.append(duration.type).append(",").append(duration.start).append(",").append(duration.duration).append(";");
            }
        }

        // Drops the ';' after the last entry; the length check keeps an empty builder from
        // failing.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Rounds to six decimals by adding 0.5 to the scaled value and truncating with an int cast.
     * Example: 39.9000004 scales to 39900000.4, plus 0.5 is 39900000.9, which truncates to
     * 39900000, giving 39.9.
     */
    static double formatLatLng(double input) {
        return (int) (input*1E6 + 0.5) / 1E6;
    }
}
