/*
 * Wraps a native guidance parser built from a route response buffer and turns its decoded
 * structures into RouteResult objects. The constructor creates the native handle. parse then pulls
 * the decoded data through that handle, reads order-level fields once (route ids, future ETA
 * lists, traffic-event and extend bytes, global toasts) and builds one RouteResult per route, with
 * map points, pass points, road names, traffic lines, jam images and toasts. Every RouteResult
 * gets a reference to this parser, so the handle is shared state. destroy releases it; parse calls
 * destroy itself when no routes come out, and finalize calls it only when NavSettings allows.
 */
package map.navigation.camera;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.swig.RGDITrafficImage_t;
import com.didi.hawiinav.swig.RGDITrafficImage_tArray;
import com.didi.hawiinav.swig.RGFutureEta_t;
import com.didi.hawiinav.swig.RGFutureEta_tArray;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.hawiinav.swig.RGNaviGuidePbData_t;
import com.didi.hawiinav.swig.RGNaviGuidePbData_tArray;
import com.didi.hawiinav.swig.RGOrderPbData_t;
import com.didi.hawiinav.swig.RGPassingPoint_t;
import com.didi.hawiinav.swig.RGPassingPoint_tArray;
import com.didi.hawiinav.swig.RGPbData_t;
import com.didi.hawiinav.swig.RGPbData_tArray;
import com.didi.hawiinav.swig.RGPbData_t_pp;
import com.didi.hawiinav.swig.RGRoadName_t;
import com.didi.hawiinav.swig.RGRoadName_tArray;
import com.didi.hawiinav.swig.RGRouteFutureEta_t;
import com.didi.hawiinav.swig.RGRouteFutureEta_tArray;
import com.didi.hawiinav.swig.RGToastInfo_t;
import com.didi.hawiinav.swig.RGToastInfo_tArray;
import com.didi.hawiinav.swig.RGToastKindEnum_t;
import com.didi.hawiinav.swig.RGTrafficLine_t;
import com.didi.hawiinav.swig.RGTrafficLine_tArray;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.swig.ng_charArray;
import com.didi.hawiinav.swig.ng_uint64Array;
import com.didi.hawiinav.swig.ng_wcharArrayArray;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.navi.outer.model.FutureEtaInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import map.engine.toast.ToastInfo;
import app.navi.model.NavCheckpoint;
import app.map.mjo.CoordinateUtils;
import map.navigation.common.NavSettings;
import nav.util.RouteGuidanceJniWrapper;
import map.navigation.route.RoutePoint;
import map.navigation.route.RouteResult;
import map.navigation.route.RouteSegment;
import map.sdk.util.NativeText;

// Parses the native NG protobuf output into route results
public class PbParser {
    /**
     * Native parser handle. It is null once destroy has run, and parse and destroy both check for
     * null before using it.
     */
    public SWIGTYPE_p_void parserHandle;
    /**
     * Builds the native parser over the whole buffer. data must be non-null because its length is
     * read here. The current time is passed in whole seconds, so 1500 ms gives 1.
     */
    public PbParser(byte[] data) {
        parserHandle = swig_hawiinav_didi.Nav_CreatePbParser(data, data.length, (int)(HWSystem.currentTime() / 1000));
    }

    /**
     * Maps one native traffic line to a checkpoint of kind 1. The status is copied into both
     * status and displayStatus, and the begin and end positions are converted from Mercator to
     * LatLng with longitude passed first. A null line gives null.
     */
    @Nullable
    public static NavCheckpoint convertTrafficLine(RGTrafficLine_t rgTrafficLine_t) {
        NavCheckpoint checkpoint = null;
        if (rgTrafficLine_t != null) {
            checkpoint = new NavCheckpoint();
            checkpoint.kind = 1;
            checkpoint.color = rgTrafficLine_t.getColor();
            checkpoint.displayStatus = rgTrafficLine_t.getStatus().swigValue();
            checkpoint.status = rgTrafficLine_t.getStatus().swigValue();
            checkpoint.beginCoorIndex = rgTrafficLine_t.getTargetBeginPos().getCoorIdx();
            checkpoint.endCoorIndex = rgTrafficLine_t.getTargetEndPos().getCoorIdx();
            checkpoint.beginShapeOffset = (int)rgTrafficLine_t.getTargetBeginPos().getShapeOffset();
            checkpoint.endShapeOffset = (int)rgTrafficLine_t.getTargetEndPos().getShapeOffset();
            checkpoint.beginShapeOffRatio = rgTrafficLine_t.getBeginShapeOffRatio();
            checkpoint.endShapeOffRatio = rgTrafficLine_t.getEndShapeOffRatio();
            checkpoint.beginPoint = CoordinateUtils.mercatorToLatLng(rgTrafficLine_t.getTargetBeginPos().getGeoPoint().getLng(), rgTrafficLine_t.getTargetBeginPos().getGeoPoint().getLat());
            checkpoint.endPoint = CoordinateUtils.mercatorToLatLng(rgTrafficLine_t.getTargetEndPos().getGeoPoint().getLng(), rgTrafficLine_t.getTargetEndPos().getGeoPoint().getLat());
        }
        return checkpoint;
    }

    /**
     * Copies the per-route toast list and normalizes each text. It returns null rather than an
     * empty list when the data is null, the count is zero or negative, or the native array cannot
     * be wrapped.
     */
    @Nullable
    private ArrayList<ToastInfo> parseToastInfos(RGNaviGuidePbData_t rgNaviGuidePbData_t) {
        if (rgNaviGuidePbData_t == null) return null;
        final int num = rgNaviGuidePbData_t.getToastSize();
        if (num <= 0) return null;
        RGToastInfo_tArray rgToastInfo_tArray = RGToastInfo_tArray.frompointer(rgNaviGuidePbData_t.getToastInfo());
        if (rgToastInfo_tArray == null) return null;
        ArrayList<ToastInfo> toastInfos = new ArrayList<>(num);
        for (int i = 0; i<num; i++){
            ToastInfo mToast = new ToastInfo();
            RGToastInfo_t info_t = rgToastInfo_tArray.getitem(i);
            mToast.kind = info_t.getKind().swigValue();
            mToast.text = NativeText.normalize(NativeText.fromNative(info_t.getText()));
            toastInfos.add(mToast);
        }
        return toastInfos;
    }

    /**
     * Builds one bubble parameter per jam image of the route and tags each with routeId. The
     * result is never null, because a missing image pointer gives an empty list. Entries whose
     * picture position is null are logged and skipped, so three images with one missing position
     * give two entries.
     */
    @NonNull
    private ArrayList<ClickBlockBubbleParam> parseJamImages(final String routeId,
                                                            final @NonNull RGNaviGuidePbData_t rgNaviGuidePbData_t) {
        ArrayList<ClickBlockBubbleParam> clickBlockBubbleParams = new ArrayList<>();
        RGDITrafficImage_t pJamImageInfo = rgNaviGuidePbData_t.getJamImageInfo();
        if (pJamImageInfo == null) {
            return clickBlockBubbleParams;
        }

        RGDITrafficImage_tArray trafficImageV2Array = RGDITrafficImage_tArray.frompointer(pJamImageInfo);
        int jamImageCnt = rgNaviGuidePbData_t.getJamImageCnt();
        if (trafficImageV2Array != null) {
            // The loop is bounded by the count field and not by the array, so that count must
            // match what the native side filled.
            for (int j = 0; j < jamImageCnt; ++j) {
                ClickBlockBubbleParam param = new ClickBlockBubbleParam();
                RGDITrafficImage_t rgDITrafficImage_t = trafficImageV2Array.getitem(j);
                param.blockRoadName = RouteGuidanceJniWrapper.intArrayToString(
                        rgDITrafficImage_t.getRoadName(),
                        512);
                RGGeoPoint_t geoPoint = rgDITrafficImage_t.getPicPos();
                if (geoPoint == null) {
                    HWLog.j("parseImageBlockInfo", "geoPoint == null");
                    continue;
                }
                param.latLng = CoordinateUtils.mercatorToLatLng(geoPoint.getLng(), geoPoint.getLat());
                param.updateInterval = rgDITrafficImage_t.getImgInterval();
                param.blockLength = rgDITrafficImage_t.getJamLength();
                param.imgSource = RouteGuidanceJniWrapper.intArrayToString(rgDITrafficImage_t.getImageSource(), 512);
                param.blockRoadName = RouteGuidanceJniWrapper.intArrayToString(rgDITrafficImage_t.getRoadName(), 512);
                param.priority = rgDITrafficImage_t.getPriority();
                param.status = rgDITrafficImage_t.getStatus();
                param.routeId = routeId;
                // Image and thumbnail URLs are added as read, empty ones included, while the video
                // and video-thumbnail loops below drop empty strings.
                final ng_wcharArrayArray ngWcharArray = ng_wcharArrayArray.frompointer(rgDITrafficImage_t.getJamImgUrls());
                if (ngWcharArray != null) {
                    String url;
                    final int total = rgDITrafficImage_t.getJamImgUrlCnt();
                    for (int k = 0; k < total; ++k) {
                        url = RouteGuidanceJniWrapper.wcharPointerToString(ngWcharArray.getitem(k), 512);
                        param.blockImgUrl.add(url);
                    }
                }
                ng_wcharArrayArray thumbArray = ng_wcharArrayArray.frompointer(rgDITrafficImage_t.getThumbUrls());
                if (thumbArray != null) {
                    String url;
                    int thumbSz = rgDITrafficImage_t.getJamThumbImgUrlCnt();
                    for (int k = 0; k < thumbSz; ++k) {
                        url = RouteGuidanceJniWrapper.wcharPointerToString(thumbArray.getitem(k), 512);
                        param.thumbUrl.add(url);
                    }
                }
                ng_wcharArrayArray videoArray = ng_wcharArrayArray.frompointer(rgDITrafficImage_t.getJamVideoUrls());
                if (videoArray != null) {
                    String url;
                    int videoSz = rgDITrafficImage_t.getJamVideoUrlCnt();
                    for (int k = 0; k < videoSz; ++k) {
                        url = RouteGuidanceJniWrapper.wcharPointerToString(videoArray.getitem(k), 512);
                        if ( ! TextUtils.isEmpty(url)) {
                            param.blockVideoUrls.add(url);
                        }
                    }
                }
                ng_wcharArrayArray videoThumbArray = ng_wcharArrayArray.frompointer(rgDITrafficImage_t.getJamVideoThumbUrls());
                if (videoThumbArray != null) {
                    String url;
                    int videoThumbSz = rgDITrafficImage_t.getJamVideoThumbUrlCnt();
                    for (int k = 0; k < videoThumbSz; ++k) {
                        url = RouteGuidanceJniWrapper.wcharPointerToString(videoThumbArray.getitem(k), 512);
                        if ( ! TextUtils.isEmpty(url)) {
                            param.blockVideoThumbUrls.add(url);
                        }
                    }
                }
                clickBlockBubbleParams.add(param);
            } // end for (jamImageCnt)
        } // end if(trafficImageV2Array != null)
        return clickBlockBubbleParams;
    }


    /**
     * Looks up the future ETA list for a route. The BigInteger id is reduced with longValue, the
     * same conversion parseRouteIds applies, so the keys built from those ids line up. A null map
     * gives null; a missing entry is logged and also returned as null.
     */
    @Nullable
    private ArrayList<FutureEtaInfo> findFutureEtaInfos(
            final @Nullable Map<Long, ArrayList<FutureEtaInfo>> map,
            final BigInteger routeId) {
        if (map == null) return null;
        final long key = routeId.longValue();
        ArrayList<FutureEtaInfo> futureEtaInfos = map.get(key);
        if (futureEtaInfos == null) {
            HWLog.j("findFutureEtaInfoList", "Bug, FutureEtaInfoList is null, routeId = " + key);
        }
        return futureEtaInfos;
    }

    /**
     * Builds a map from route id to its future ETA list. Native entry i is paired with routeIds[i]
     * by position, so both lists must be in the same order and routeIds must be at least as long
     * as the native list. Entries with no array or a zero count are logged and left out, so a
     * route can be absent from the map. A null id array or native list gives null.
     */
    @Nullable
    private Map<Long, ArrayList<FutureEtaInfo>> parseFutureEtaMap(final @NonNull RGOrderPbData_t orderPbData, @Nullable long[] routeIds) {
        if (routeIds == null) return null;
        RGRouteFutureEta_tArray routeFutureEtaArray = RGRouteFutureEta_tArray.frompointer(orderPbData.getRouteFutureEtaList());
        if (routeFutureEtaArray == null) return null;
        RGRouteFutureEta_t routeFutureEta_t;
        RGFutureEta_tArray futureEtaArray;
        RGFutureEta_t futureEta_t;
        int futureEtaArraySize;
        FutureEtaInfo info;
        ArrayList<FutureEtaInfo> resultList;
        final int routeIdSZ = orderPbData.getRouteFutureEtaListSize();
        long key;
        Map<Long, ArrayList<FutureEtaInfo>> futureEtaInfoList = new HashMap<>();
        for (int i = 0; i < routeIdSZ; ++i) {
            routeFutureEta_t = routeFutureEtaArray.getitem(i);
            futureEtaArray = RGFutureEta_tArray.frompointer(routeFutureEta_t.getFeatureEtaList());
            if (futureEtaArray == null) {
                HWLog.j("parseFutureEtaInfo", "Bug, if routeFutureEtaArray isn't null, futureEtaArray should not be null. index = " + i + ", routeId = " + routeIds[i]);
                continue;
            }

            futureEtaArraySize = routeFutureEta_t.getFeatureEtaCount();
            if (futureEtaArraySize > 0) {
                resultList = new ArrayList<>(futureEtaArraySize);
                for (int j = 0; j < futureEtaArraySize; ++j) {
                    futureEta_t = futureEtaArray.getitem(j);
                    info = new FutureEtaInfo();
                    // Each info keeps the native ETA and timestamp unchanged, in the native list
                    // order.
                    info.eta = futureEta_t.getEta();
                    info.timeStamp = futureEta_t.getTimeStamp();
                    resultList.add(info);
                }
                key = routeIds[i];
                futureEtaInfoList.put(key, resultList);
            } else {
                HWLog.j("parseFutureEtaInfo", "Bug, if futureEtaArray isn't null, futureEtaArraySize should not be 0. index = " + i + ", routeId = " + routeIds[i]);
            }
        }
        return futureEtaInfoList;
    }

    /**
     * Reads the route ids of the order response, or null if there are none.
     */
    private long[] parseRouteIds(final @NonNull RGOrderPbData_t orderPbData) {
        ng_uint64Array routeIdArray = ng_uint64Array.frompointer(orderPbData.getRouteIds());
        if (routeIdArray == null) {
            HWLog.j("parseRouteIdInOrderRes", "Bug, routeIdArray = null");
            return null;
        }
        // A size of zero or less is logged and gives null, the same as a missing pointer. A size
        // of 3 yields three ids in native order.
        int arraySize = orderPbData.getRouteIdSize();
        long[] routeIds;
        if (arraySize > 0) {
            routeIds = new long[arraySize];
            for (int i = 0; i < arraySize; ++i) {
                routeIds[i] = routeIdArray.getitem(i).longValue();
            }
        } else {
            HWLog.j("parseRouteIdInOrderRes", "Bug, arraySize <= 0");
            return null;
        }
        return routeIds;
    }

    /**
     * Reads everything the native parser decoded and builds the result. Route ids are read first
     * because the future ETA map is keyed by them. The order-wide fields (traffic-event and extend
     * bytes, confidence, yaw type, avoid id, strategy, global toasts) are read once before the
     * per-route loop copies them into every RouteResult. With a null handle the result keeps only
     * its defaults.
     */
    public ParseResult parse(int reqId, RoutePoint start, RoutePoint dest) {
        ParseResult parseResult = new ParseResult();
        if (parserHandle != null) {
            // The native call fills this pointer-to-pointer, and value() then yields the decoded
            // data structure.
            RGPbData_t_pp ptr = new RGPbData_t_pp();
            swig_hawiinav_didi.Nav_GetPbData(parserHandle, ptr.cast());
            RGPbData_t ngInfos = ptr.value();
            RGOrderPbData_t orderPbData = ngInfos.getOrderPbData();
            // May be null. parseFutureEtaMap then returns null, and every route gets null future
            // ETA infos.
            long routeIds[] = parseRouteIds(orderPbData);

            parseResult.retCode = orderPbData.getRet_code();
            parseResult.mandatory = orderPbData.getMandatory();
            // route id => future eta list
            Map<Long, ArrayList<FutureEtaInfo>> futureEtaMap = parseFutureEtaMap(orderPbData, routeIds);

            // The decoded data wrapped as an array. Item 0 supplies both the global info and the
            // list of per-route data.
            RGPbData_tArray routesInfos = RGPbData_tArray.frompointer(ngInfos);
            if (routesInfos != null) {
                int TrafficEventSize = orderPbData.getTrafficEventSize();
                ng_charArray trafficEvent_array = ng_charArray.frompointer(orderPbData.getTrafficEvent());
                // The byte array is sized by the reported count and keeps its default contents
                // when the native pointer is null. The same array instance is later set on every
                // route, as is the extend data array.
                byte[] trafficEvent_alloc = new byte[TrafficEventSize];
                if (trafficEvent_array != null) {
                    for (int i = 0; i < TrafficEventSize; i++) {
                        trafficEvent_alloc[i] = (byte)trafficEvent_array.getitem(i);
                    }
                }
                int ExtendDataSize = orderPbData.getExtendDataSize();
                ng_charArray extendData_array = ng_charArray.frompointer(orderPbData.getExtendData());
                byte[] extendData_alloc = new byte[ExtendDataSize];
                if (extendData_array != null) {
                    for (int i = 0; i < ExtendDataSize; i++) {
                        extendData_alloc[i] = (byte)extendData_array.getitem(i);
                    }
                }
                double confidence = orderPbData.getConfidence();
                int yawType = orderPbData.getMainSideYawType();
                String avoidID = orderPbData.getAvoidEventId();

                // Create final parsed route result info, then assign to the return value
                ArrayList<RouteResult> ngInfosResultList = new ArrayList<>();
                // The route count comes from the top-level NG info, while the per-route data is
                // read through item 0 below.
                int routeSz = ngInfos.getNgInfos().getNgPbCnt();

                // Global information is read from the first item
                final RGPbData_t dataForGlobalInfo = routesInfos.getitem(0);
                // NG Strategy
                int ngPackageStrategy = dataForGlobalInfo.getNgInfos().getNgPackageStrategy();

                // Global toasts are read once, and the same list object is set on every route.
                // With a null pointer the list stays empty but non-null.
                final int global_toast_num = dataForGlobalInfo.getNgInfos().getToastSize();
                RGToastInfo_tArray global_toast_info_tArray = RGToastInfo_tArray.frompointer(dataForGlobalInfo.getNgInfos().getToastInfos());
                ArrayList<ToastInfo> global_toasts = new ArrayList<>();
                if (global_toast_info_tArray != null) {
                    for (int i = 0; i < global_toast_num; i++) {
                        ToastInfo toast = new ToastInfo();
                        RGToastInfo_t rgToastInfo_t = global_toast_info_tArray.getitem(i);
                        toast.kind = rgToastInfo_t.getKind().swigValue();
                        toast.text = NativeText.normalize(NativeText.fromNative(rgToastInfo_t.getText()));
                        global_toasts.add(toast);
                    }
                }


                RGNaviGuidePbData_tArray allRoutesData = RGNaviGuidePbData_tArray.frompointer(dataForGlobalInfo.getNgInfos().getNgPbData());
                if (allRoutesData != null) {
                    for (int i = 0; i < routeSz; i++) {
                        RGNaviGuidePbData_t rgNaviData = allRoutesData.getitem(i);
                        // The constructor receives the ETA divided by 60, while etaSeconds keeps
                        // the undivided value.
                        RouteResult hawRouteRes = new RouteResult(rgNaviData.getEta() / 60, rgNaviData.getEda());
                        // Each route gets a reference to this parser and to the request id, which
                        // links it back to the native handle.
                        hawRouteRes.setPbParser(this);
                        hawRouteRes.setRequestId(reqId);
                        hawRouteRes.etaSeconds = rgNaviData.getEta();
                        // The creation time is taken per route in whole seconds, so routes of one
                        // response can differ by a second.
                        hawRouteRes.createTimeSeconds = HWSystem.currentTime() / 1000;
                        hawRouteRes.trafficEventData = trafficEvent_alloc;
                        hawRouteRes.extendData = extendData_alloc;
                        hawRouteRes.setConfidence(confidence);
                        hawRouteRes.setMainSideYawType(yawType);
                        hawRouteRes.setAvoidEventId(avoidID);
                        final BigInteger hawRouteRid = rgNaviData.getRouteId();
                        hawRouteRes.setRouteId(String.valueOf(hawRouteRid));
                        // Null when the order had no route ids, this route had no future ETA
                        // entry, or its id was not found.
                        hawRouteRes.futureEtaInfos = findFutureEtaInfos(futureEtaMap, hawRouteRid);
                        hawRouteRes.setStartPoint(start);
                        hawRouteRes.setEndPoint(dest);
                        // NG strategy
                        hawRouteRes.ngPackageStrategy = ngPackageStrategy;
                        // Uses the string route id set just above, so this line must stay after
                        // setRouteId.
                        hawRouteRes.jamImages = parseJamImages(hawRouteRes.getRouteId(), rgNaviData);
                        int mapPointCnt = rgNaviData.getMapPointsCnt();
                        RGGeoPoint_tArray mapPoint_array = RGGeoPoint_tArray.frompointer(rgNaviData.getMapPoints());
                        if (mapPoint_array != null) {
                            // Converts mapPointCnt native points into the route's own mapPoints
                            // list. With a null pointer that list is left untouched.
                            RouteGuidanceJniWrapper.geoPointsToLatLngs(mapPoint_array, mapPointCnt, hawRouteRes.mapPoints);
                        }
                        hawRouteRes.interpretation = InterpretationMeta.from(hawRouteRes.interpretationSource);
                        hawRouteRes.trafficLightCount = rgNaviData.getLightCnt();
                        hawRouteRes.routeTraitNameTag = rgNaviData.getRouteTraitNameTag();
                        hawRouteRes.isCharge = rgNaviData.getIsCharge();
                        // The restrict type arrives as text. A value that does not parse as an
                        // integer is logged and leaves 0, so "3" gives 3 and "x" gives 0.
                        int type = 0;
                        try {
                            type = Integer.parseInt(rgNaviData.getHitRestrictType());
                        } catch (NumberFormatException e) {
                            HWLog.j("pbparser_sdk", "restrict_type="+rgNaviData.getHitRestrictType());
                        }
                        hawRouteRes.hitRestrictType = type;
                        hawRouteRes.globalToasts = global_toasts;
                        // The toll position is set only when both coordinates are non-zero; a zero
                        // on either axis counts as no toll point.
                        if (rgNaviData.getTollPos().getLng() != 0 && rgNaviData.getTollPos().getLat() != 0) {
                            hawRouteRes.tollPosition = CoordinateUtils.mercatorToLatLng(rgNaviData.getTollPos().getLng(), rgNaviData.getTollPos().getLat());
                        }
                        hawRouteRes.tollChargePrice = rgNaviData.getTollChargePrice();

                        // Fill route segment object
                        RGPassingPoint_tArray passPoint_array = RGPassingPoint_tArray.frompointer(rgNaviData.getPassPoints());
                        if (passPoint_array != null) {
                            int passPointCnt = rgNaviData.getPassPointsCnt();
                            RGPassingPoint_t rgPassingPoint;
                            RouteSegment routeSegment;
                            // The loop stops one short of the count, so the last pass point is not
                            // added: four pass points give three segments, each added with zero
                            // for both extra arguments.
                            for (int j = 0; j < passPointCnt - 1; j++) {
                                rgPassingPoint = passPoint_array.getitem(j);
                                routeSegment = new RouteSegment();
                                routeSegment.coorIndex = (int)rgPassingPoint.getCoorIdx();
                                routeSegment.index = (int)rgPassingPoint.getIndex();
                                routeSegment.position = CoordinateUtils.mercatorToLatLng(rgPassingPoint.getGeoPoint().getLng(), rgPassingPoint.getGeoPoint().getLat());
                                hawRouteRes.addPassPoint(routeSegment, 0, 0);
                            }
                        }

                        // Fill route road name object
                        RGRoadName_tArray roadName_array = RGRoadName_tArray.frompointer(rgNaviData.getRoadName());
                        if (roadName_array != null) {
                            int roadNameCnt = rgNaviData.getRoadNameCnt();
                            // Cleared first so the list holds only this response's names.
                            hawRouteRes.roadNames.clear();
                            for (int j = 0; j < roadNameCnt; j++) {
                                RGRoadName_t rgRoadName_t = roadName_array.getitem(j);
                                RouteSectionWithName routeSection = new RouteSectionWithName();
                                routeSection.roadName = NativeText.fromNative(rgRoadName_t.getRoadName());
                                // Each section spans from its begin to its end coordinate index
                                // into the route points.
                                routeSection.startNum = rgRoadName_t.getBeginPos().getCoorIdx();
                                routeSection.endNum = rgRoadName_t.getEndPos().getCoorIdx();
                                hawRouteRes.roadNames.add(routeSection);
                            }
                        }

                        // Fill vars that store real-time traffic congestion situation on the road
                        RGTrafficLine_tArray trafficLine_array = RGTrafficLine_tArray.frompointer(rgNaviData.getTrafficLine());
                        // The traffic lists, future-traffic fields and toasts are all set inside
                        // this branch, so a route whose traffic line array is missing keeps their
                        // defaults.
                        if (trafficLine_array != null) {
                            int trafficLineCnt = rgNaviData.getTrafficLineCnt();
                            RGTrafficLine_t rgTrafficLine_t;
                            ArrayList<NavCheckpoint> traffics = new ArrayList<>();
                            // A flat list holding one triple per line: status, begin coordinate
                            // index, end coordinate index. Two lines give six entries.
                            ArrayList<Integer> statuses = new ArrayList<>();
                            for (int j = 0; j < trafficLineCnt; j++) {
                                rgTrafficLine_t = trafficLine_array.getitem(j);
                                traffics.add(convertTrafficLine(rgTrafficLine_t));
                                statuses.add(rgTrafficLine_t.getStatus().swigValue());
                                statuses.add(rgTrafficLine_t.getTargetBeginPos().getCoorIdx());
                                statuses.add(rgTrafficLine_t.getTargetEndPos().getCoorIdx());
                            }
                            hawRouteRes.trafficLines = traffics;
                            hawRouteRes.trafficStatuses = statuses;

                            // Future traffic tag
                            hawRouteRes.futureTrafficTag = rgNaviData.getFutureTrafficTag();
                            hawRouteRes.futureTrafficTagEta = rgNaviData.getFutureTrafficTagETA();

                            // Latitude and longitude of future traffic event
                            RGGeoPoint_t futureTrafficTagPos = rgNaviData.getFutureTrafficPos();
                            // A zero on either axis means no position, so futureTrafficPosition
                            // stays unset.
                            if (futureTrafficTagPos != null && futureTrafficTagPos.getLng() != 0 && futureTrafficTagPos.getLat() != 0){
                                hawRouteRes.futureTrafficPosition = CoordinateUtils.mercatorToLatLng(futureTrafficTagPos.getLng(), futureTrafficTagPos.getLat());
                            }

                            hawRouteRes.toastInfos = parseToastInfos(rgNaviData);

                            // Runs after toastInfos is assigned, so the kind lookup sees this
                            // route's toasts.
                            hawRouteRes.futureTrafficToast = hawRouteRes.getToastByKind(RGToastKindEnum_t.ToastKind_FutureTrafficTag.swigValue());
                        } // end trafficLine check
                        ngInfosResultList.add(hawRouteRes);
                    } // end routes for

                } // end route total check
                // Set only when the decoded data wraps as an array; otherwise routes keeps its
                // default.
                parseResult.routes = ngInfosResultList;
            } // end RouteInfo check

            // Falls back to an empty string when the NG info is null.
            String ts = ngInfos.getNgInfos() != null ? ngInfos.getNgInfos().getRecommendInfo() : "";
            parseResult.recommendInfo = ts;
        } // end parserHandle != null
        // With no routes, nothing refers to this parser, so the native handle is released here.
        // When routes exist, the handle stays open for them.
        if (parseResult.routes.isEmpty()) {
            destroy();
        }
        return parseResult;
    }

    /**
     * Releases the native handle on collection only when NavSettings.releaseParserOnFinalize is
     * set; otherwise destroy must be called explicitly.
     */
    @Override
    public void finalize() throws Throwable {
        if (NavSettings.releaseParserOnFinalize) {
            destroy();
        }
        super.finalize();
    }

    /**
     * The null check and reset make destroy run its native call once. A second call, such as from
     * parse and then finalize, does nothing.
     */
    public void destroy() {
        if (parserHandle != null) {
            swig_hawiinav_didi.Nav_DestroyPbParser(parserHandle);
            parserHandle = null;
        }
    }

    /**
     * Returns null after destroy.
     */
    public SWIGTYPE_p_void getHandle() {
        return parserHandle;
    }
}
