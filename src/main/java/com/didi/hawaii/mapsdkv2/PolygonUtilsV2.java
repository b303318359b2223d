/*
 * Wraps two native geometry calls: one builds a ring of points around a center, the other clips
 * one polygon against another. LatLng lists are split into parallel coordinate arrays for the
 * native side, and the native results are rebuilt into LatLng lists.
 */
package com.didi.hawaii.mapsdkv2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.jni.MapEngineJNI;
import com.didi.map.base.PolygonPoint;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PolygonUtilsV2 {

    /**
     * Asks the native engine for 128 points and passes radius multiplied by 10. A negative return
     * gives an empty list; any other return turns all 128 array slots into LatLng.
     */
    public static List<LatLng> generateCirclePoints(LatLng center, float radius) {
        int i = 128;
        double[] latitudes = new double[i];
        double[] longitudes = new double[i];
        int j = MapEngineJNI.GenerateCirclePoint(center.latitude, center.longitude, radius * 10.0F, 128, latitudes, longitudes, 128);
        List<LatLng> points = new ArrayList<LatLng>();
        if (j < 0)
            return points;
        i = 0;
        while (true) {
            if (i >= 128)
                break;
            points.add(new LatLng(latitudes[i], longitudes[i]));
            i++;
        }
        return points;
    }

    /**
     * Returns null when either list is null or empty. list1 fills the subject arrays and list2 the
     * clip arrays, and type is passed to the native call in two positions.
     */
    public static List<List<LatLng>> polygonClipp(@NonNull List<LatLng> list1, @NonNull List<LatLng> list2, int type) {
        if (list1 == null || list2 == null || list1.size() == 0 || list2.size() == 0)
            return null;
        int i = list1.size();
        double[] subjectx = new double[i];
        double[] subjectY = new double[i];
        i = 0;
        while (true) {
            int j = list1.size();
            if (i < j) {
                // Latitude goes into the x array and longitude into the y array, for both input
                // polygons.
                subjectx[i] = ((LatLng)list1.get(i)).latitude;
                subjectY[i] = ((LatLng)list1.get(i)).longitude;
                i++;
            } else {
                j = list2.size();
                double[] clippX = new double[j];
                double[] clippY = new double[j];
                int k = 0;
                i = 0;
                while (true) {
                    j = list2.size();
                    if (i < j) {
                        clippX[i] = ((LatLng)list2.get(i)).latitude;
                        clippY[i] = ((LatLng)list2.get(i)).longitude;
                        i++;
                        continue;
                    }
                    PolygonPoint[] points = (PolygonPoint[])MapEngineJNI.PolygonClipp(type, subjectx, subjectY, list1.size(), clippX, clippY, list2.size(), type);
                    List<List<LatLng>> result = new ArrayList<List<LatLng>>();
                    // i is the index of the current output polygon, -1 before the first point; j
                    // walks the flat native array from k, which is still 0.
                    i = -1;
                    j = k;
                    while (true) {
                        k = points.length;
                        if (j < k) {
                            PolygonPoint polygonPoint = points[j];
                            // Each result point is built with the native y as latitude and x as
                            // longitude.
                            LatLng latLng = new LatLng(polygonPoint.y, polygonPoint.x);
                            k = polygonPoint.index;
                            // 索引变化时开始新的多边形
                            if (i != k) {
                                result.add(new ArrayList<LatLng>());
                                i = k;
                            }
                            if (result.size() > i && i != -1)
                                result.get(i).add(latLng);
                            j++;
                            continue;
                        }
                        break;
                    }
                    return result;
                }
            }
        }
    }
}
