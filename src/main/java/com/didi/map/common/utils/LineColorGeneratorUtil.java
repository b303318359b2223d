/*
 * Splits a polyline into styled runs that can begin partway along a segment instead of only at a
 * vertex. Each run is a triple of style, start vertex index and end vertex index. The
 * ShapeOffsetRatio methods turn each triple's start offset into a LatLng on its start segment,
 * then pass triples and points to genLineColorsWithStEnPoints. That method rebuilds the options'
 * temporary point list with those points inserted and maps original indices to new ones. It then
 * hands the style runs through getPolyLineColors to options.setColors; exceptions in the three gen
 * methods are logged to CrashReporter rather than thrown.
 */
package com.didi.map.common.utils;

import androidx.annotation.Keep;

import com.didi.hawaii.log.HWLog;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.map.outer.model.PolylineOptions;

import app.map.util.GeoUtils;
import hawaii.support.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class LineColorGeneratorUtil {
    /**
     * Distance, in GeoUtils.distanceBetween units, at or below which a start point counts as the
     * point already emitted and is not inserted; the float literal widens to a double near, but
     * not exactly, 0.01.
     */
    public static double POINT_INSERT_THRESHOLD = 0.01f;

    /**
     * ratio is a percentage: 0 and 100 return copies of the endpoints exactly, and anything else
     * is interpolated linearly in GeoUtils projected coordinates and converted back, so ratio 25
     * gives the projected point a quarter of the way from from to to.
     */
    public static LatLng calculatePositionBetween2PointsWithRatio(LatLng from, LatLng to, float ratio) {

        // beginPointRatio:0----endPointRatio:100

        if (ratio == 0) {
            return new LatLng(from.latitude, from.longitude);
        }
        if (ratio == 100) {
            return new LatLng(to.latitude, to.longitude);
        }
        DoublePoint sendPoint = GeoUtils.latLngToPoint(from);
        DoublePoint targetPoint = GeoUtils.latLngToPoint(to);

        sendPoint.x = sendPoint.x + (targetPoint.x - sendPoint.x) * (ratio / 100f);
        sendPoint.y = sendPoint.y + (targetPoint.y - sendPoint.y) * (ratio / 100f);

        return GeoUtils.pointToLatLng(sendPoint);
    }

    public static void genLineColorsWithShapeOffsetRatio(PolylineOptions options,
                                                         LineStatus item) {
        try {
            List<LatLng> listLatlngs = options.getPoints();
            if (listLatlngs == null) {
                throw new IllegalStateException("need set listLatlngs first");
            }
            List<Integer> flags = new ArrayList<>();
            List<LatLng> points = new ArrayList<>();

            for (LineStatus.Item traffic : item.items) {
                flags.add(traffic.status);
                flags.add(traffic.startIndex);
                flags.add(traffic.endIndex);
                // An out-of-range start index abandons the whole call, so no colors are set for
                // any run.
                if (traffic.startIndex >= listLatlngs.size()) {
                    return;
                }
                LatLng from = listLatlngs.get(traffic.startIndex);
                LatLng to;

                /**
                 * check out of index bound
                 */
                if (traffic.startIndex + 1 >= listLatlngs.size()) {
                    // The last vertex has no following segment, so the offset is zeroed on the
                    // caller's item itself and the start point becomes that vertex.
                    traffic.startShapeOffsetRatio = 0;// reset offset ratio
                    to = from;
                } else {
                    to = listLatlngs.get(traffic.startIndex + 1);
                }

                LatLng point = calculatePositionBetween2PointsWithRatio(from, to, traffic.startShapeOffsetRatio);
                points.add(point);
            }
            // flags holds style, start and end for each item in item order, and points holds one
            // start point per item, the layout genLineColorsWithStEnPoints expects.
            genLineColorsWithStEnPoints(options, flags, points);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

    }

    /**
     * get traffic points
     *
     * @param item
     */
    public static void genLineColorsWithShapeOffsetRatio2(PolylineOptions options,
                                                          List<Integer> item, List<Integer> lastStartOffsetRatios) {
        // Works like genLineColorsWithShapeOffsetRatio on an already flattened triple list, with
        // offsets read by triple number from lastStartOffsetRatios, which needs at least
        // item.size()/3 entries; the zeroed offset here is local and the caller's list is
        // untouched.
        try {
            List<LatLng> listLatlngs = options.getPoints();
            if (listLatlngs == null) {
                throw new IllegalStateException("need set listLatlngs first");
            }
            List<LatLng> points = new ArrayList<>();
            int len = item.size() / 3;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                int shapeOffsetRatio = lastStartOffsetRatios.get(i);
                int startIndex = item.get(3 * i + 1);
                if (startIndex >= listLatlngs.size()) {
                    HWLog.log("setLineTraffics", "index is error");
                    return;
                }
                LatLng from = listLatlngs.get(startIndex);
                LatLng to;

                if (startIndex + 1 >= listLatlngs.size()) { // check out of index bound
                    shapeOffsetRatio = 0;
                    to = from;
                } else {
                    to = listLatlngs.get(startIndex + 1);
                }
                // Logged as start | end | style | offset, one line per triple.
                sb.append(startIndex + " | " + item.get(3 * i + 2) + " | " + item.get(3 * i) + " | "
                        + shapeOffsetRatio + "\n");
                LatLng point = calculatePositionBetween2PointsWithRatio(from, to, shapeOffsetRatio);
                points.add(point);
            }
            HWLog.log("setLineTraffics", "update:" + sb.toString());

            genLineColorsWithStEnPoints(options, item, points);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

    }

    /**
     * Expects item as style, startIndex, endIndex triples and points as the start point of each
     * triple, ordered by startIndex, because insertion consumes points in sequence while walking
     * vertices upward.
     */
    public static void genLineColorsWithStEnPoints(PolylineOptions options,
                                                   List<Integer> item, List<LatLng> points) {

        try {
            // 1.缓存listLatlngs 并设置color 里面具体项为序号
            List<LatLng> listLatlngs = options.getPoints();
            List<LatLng> tmpListLatlngs = options.getTmpPoints();
            Map<Integer, Integer> listIndexMap = options.getIndexMap();
            if (listLatlngs == null) {
                throw new IllegalStateException("need set listLatlngs first");
            }

            // With no runs, the temporary list becomes a copy of the original with an identity
            // index map, and setColors is not called.
            if (item == null || item.size() <= 0 || points == null || points.size() <= 0) {
                tmpListLatlngs.clear();
                tmpListLatlngs.addAll(listLatlngs);
                listIndexMap.clear();
                for (int i = 0; i < listLatlngs.size(); i++) {
                    // this is a 1 to 1 map
                    listIndexMap.put(i, i);
                }
                return;
            }
            int originSize = listLatlngs.size();

            List<Integer> result = new ArrayList<>();

            LatLng from;
            LatLng end;
            // An empty original list leaves the temporary list and index map as they were.
            if (originSize <= 0) {
                return;// no points to draw
            }
            listIndexMap.clear();
            tmpListLatlngs.clear();

            int pointIndex = 0;// points 真实的数量

            int tmpLen = item.size() / 3;
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            // Counts how many start points go after each original vertex; a triple with no start
            // index borrows the previous triple's end index, and one that cannot borrow has its
            // point removed.
            for (int i = 0; i < tmpLen; i++) {
                int insertPtIndex;  // from 0
                if (item.get(3 * i + 1) != null) {
                    insertPtIndex = item.get(3 * i + 1);
                } else {
                    if (i > 0) {
                        if (item.get(3 * i - 1) != null) {
                            insertPtIndex = item.get(3 * i - 1);
                        } else {
                            points.remove(i);
                            continue;
                        }
                    } else {
                        points.remove(i);
                        continue;
                    }
                }
                if (hashMap.get(insertPtIndex) == null) {
                    hashMap.put(insertPtIndex, 1);
                } else {
                    // 在当前点数（即新加之前） 在原始路型点index处插点的数量
                    hashMap.put(insertPtIndex, hashMap.get(insertPtIndex) + 1);
                }
            }

            from = listLatlngs.get(0);
            listIndexMap.put(0, 0);
            tmpListLatlngs.add(from);

            int arrIndex = 0;// tmpListLatlngs 中的存储下标

            // Rebuilds the temporary list one segment at a time: vertex i's counted start points
            // come after it, then vertex i+1, whose new position is recorded in listIndexMap.
            for (int i = 0; i < originSize - 1; i++) {
                if (hashMap.get(i) == null) {  // 该点之后无插入点
                    arrIndex++;
                    tmpListLatlngs.add(listLatlngs.get(i + 1));
                    listIndexMap.put(i + 1, arrIndex);
                } else {
                    int insertNum = hashMap.get(i);
                    int delta = 0;
                    // 设置插入点
                    boolean needIfCandidatePoint = true; //插点flag 一次只插一个
                    for (int k = 0; k < insertNum && pointIndex < tmpLen; k++) {
                        // Compares against the last emitted point, which is vertex i or the start
                        // point inserted just before.
                        from = tmpListLatlngs.get(tmpListLatlngs.size() - 1);
                        end = points.get(pointIndex);
                        // 重点需要 removal if too closed
                        double distance = GeoUtils.distanceBetween(end.latitude, end.longitude, from.latitude, from.longitude);
                        // Only the first near-duplicate per vertex opens a run, starting at the
                        // last emitted point arrIndex + delta. Later ones are skipped without
                        // inserting anything.
                        if (distance <= POINT_INSERT_THRESHOLD) {
                            if (needIfCandidatePoint) {
                                needIfCandidatePoint = false;
                                if (item.get(3 * pointIndex) != null) {
                                    result.add(item.get(3 * pointIndex));   // set style
                                } else {
                                    result.add(1);// set first style
                                }
                                result.add(arrIndex + delta);
                                result.add(0);
                            }
                            pointIndex++;
                            continue;
                        }
                        if (item.get(3 * pointIndex) != null) {
                            result.add(item.get(3 * pointIndex));
                        } else {
                            if (pointIndex > 0) {
                                // style=null 时以前一个 style 为准
                                if (item.get(3 * (pointIndex - 1)) != null) {
                                    result.add(item.get(3 * (pointIndex - 1)));   // pre style
                                } else {
                                    result.add(1);// set first style
                                }

                            } else {
                                result.add(1);// set first style
                            }
                        }
                        // Example: vertices A, B, C with triples (5,0,1) and (7,1,2), P0 at 50% of
                        // AB and P1 at 0% of BC. At i=0 P0 is inserted and run (5,1,0) is added,
                        // giving A, P0, B with B mapped to 2. At i=1 P1 equals B, so the
                        // near-duplicate branch adds (7,2,0) without inserting, and C maps to 3.
                        result.add(arrIndex + delta + 1);  // start index of one style
                        result.add(0);
                        delta++;
                        tmpListLatlngs.add(points.get(pointIndex));
                        pointIndex++;
                    }
                    // 设置原始点
                    arrIndex = arrIndex + delta + 1;
                    // arrIndex now skips the delta inserted points, so it is this vertex's index
                    // in the temporary list.
                    tmpListLatlngs.add(listLatlngs.get(i + 1));
                    listIndexMap.put(i + 1, arrIndex);
                }
            }

            // Each triple in result becomes one color run; the third element is always 0 and is
            // ignored.
            int[] colorsResult = new int[result.size() / 3];
            int[] startIndexs = new int[result.size() / 3];
            getPolyLineColors(options, colorsResult, startIndexs, result);
            options.setColors(colorsResult, startIndexs);

        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Fills parallel arrays from result triples, taking the color from options.getColor(style) and
     * the start from the second element; both arrays need at least result.size()/3 slots, and a
     * triple with a null style or start leaves its slots at their prior values.
     */
    public static void getPolyLineColors(PolylineOptions options, int[] multiIntColorArray,
                                         int[] multiStartIndexs, List<Integer> result) {
        if (result == null) {
            return;
        }
        int listSize = result.size();
        if (listSize <= 0) {
            return;
        }
        int len = listSize / 3;
        for (int i = 0; i < len; i++) {
            if (result.get(3 * i) != null && result.get(3 * i + 1) != null) {
                multiIntColorArray[i] = options.getColor(result.get(3 * i));
                multiStartIndexs[i] = result.get(3 * i + 1);
            }
        }
    }


}
