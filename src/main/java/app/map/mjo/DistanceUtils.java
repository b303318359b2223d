/*
 * Computes the signed along-route distance between two points on a coordinate list, each point
 * given as a vertex index plus a metre offset, by summing geodesic segment lengths between the two
 * vertices.
 */
package app.map.mjo;

import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.model.LatLng;

import app.map.util.GeoUtils;

import java.util.List;

/**
 * 导航工具类
 */
public final class DistanceUtils {

    public static double calculateDistance(List<LatLng> coordinates, int startCoorIndex, int endCoorIndex, double startOffset,
            double endOffset) {

        // Any index outside the list, or a null or empty list, returns Float.MAX_VALUE widened to
        // double instead of a distance.
        if (startCoorIndex < 0 || endCoorIndex < 0 || coordinates == null || coordinates.isEmpty() || endCoorIndex > coordinates.size() - 1
                || startCoorIndex > coordinates.size() - 1) {
            HWLog.log(1, "NavigationUtils",
                    "calculateDistance failed: "
                            + (startCoorIndex < 0 ? "startCoorIndex=" + startCoorIndex + " " : "")
                            + (endCoorIndex < 0 ? "endCoorIndex=" + endCoorIndex : ""));
            return Float.MAX_VALUE;
        }
        // The loop always walks from the higher index down, so sign restores direction: start=1,
        // end=3 yields -(d(3,2)+d(2,1)+startOffset-endOffset).
        int sign = startCoorIndex >= endCoorIndex ? 1 : -1;

        int beginIndex = sign == 1 ? startCoorIndex : endCoorIndex;
        int endIndex = sign == 1 ? endCoorIndex : startCoorIndex;

        double remainDistance = 0;
        for (int i = beginIndex; i > endIndex; i--) {
            LatLng from = coordinates.get(i);
            LatLng to = coordinates.get(i - 1);
            remainDistance += GeoUtils.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude);
        }

        remainDistance += (startOffset - endOffset);

        remainDistance = remainDistance * sign;
        return remainDistance;
    }

}
