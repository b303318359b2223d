/*
 * Exposes a flat set of static entry points over a native navigation engine, and every method
 * forwards its arguments to the matching static method of swig_hawiinav_didiJNI and returns that
 * result unchanged. Native objects cross the boundary as long addresses: handles come back wrapped
 * in SWIGTYPE_p_void or struct wrapper classes, and go back in through each wrapper's static
 * getCPtr. Most calls take a handle as their first argument, such as one from RG_Create,
 * Nav_CreatePbParser or RG_PG_CreateVPHandler, each with a matching destroy call. The class keeps
 * no Java fields of its own, so any state the calls share lives behind the handles on the native
 * side.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

/**
 * Implementing the constants interface lets code inside and using this class reach those constants
 * without qualifying them; nothing else is inherited.
 */
public class swig_hawiinav_didi implements swig_hawiinav_didiConstants {
  /**
   * ApolloInit, BridgeInit and LogJavaInit take no arguments and return nothing, so nothing in
   * their result tells the Java caller whether native setup worked.
   */
  public static void ApolloInit() {
    swig_hawiinav_didiJNI.ApolloInit();
  }

  public static void BridgeInit() {
    swig_hawiinav_didiJNI.BridgeInit();
  }

  /**
   * level is forwarded as any int with no range check here, so an out-of-range level reaches
   * native code as is.
   */
  public static void LogJavaConfig(int level, boolean enable) {
    swig_hawiinav_didiJNI.LogJavaConfig(level, enable);
  }

  public static void LogJavaInit() {
    swig_hawiinav_didiJNI.LogJavaInit();
  }

  /**
   * body and length travel separately and length is not checked against body.length here, so a
   * length larger than the array is forwarded unchanged.
   */
  public static SWIGTYPE_p_void Nav_CreatePbParser(byte[] body, int length, int version) {
    long cPtr = swig_hawiinav_didiJNI.Nav_CreatePbParser(body, length, version);
    // A native address of 0 is turned into null instead of a wrapper, so a failed create shows up
    // as null rather than an exception; for example a return of 0 gives null and any other value
    // gives a new wrapper holding that address.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  /**
   * Hands back the address of a parser that Nav_CreatePbParser returned; those two calls bracket
   * the parser's use by Nav_GetPbData and the V2 route-data calls that take it as hdl.
   */
  public static void Nav_DestroyPbParser(SWIGTYPE_p_void hdl) {
    swig_hawiinav_didiJNI.Nav_DestroyPbParser(SWIGTYPE_p_void.getCPtr(hdl));
  }

  /**
   * parseData is a pointer-to-pointer wrapper, so only an address is passed and native code is
   * given a location to place a data address in, not a Java object to fill.
   */
  public static void Nav_GetPbData(SWIGTYPE_p_void hdl, SWIGTYPE_p_p__RGPbData_t parseData) {
    swig_hawiinav_didiJNI.Nav_GetPbData(SWIGTYPE_p_void.getCPtr(hdl), SWIGTYPE_p_p__RGPbData_t.getCPtr(parseData));
  }

  /**
   * The route bytes arrive as a Java array plus the separate lengths lLen and lColLen; neither
   * length is compared with lParam.length here, and the two flags are plain ints, such as 0 or 1,
   * passed unchanged.
   */
  public static int RG_AddNewRouteData(SWIGTYPE_p_void navi, byte[] lParam, int lLen, int lColLen, int isGpsMatch, int isLoadRouteData) {
    return swig_hawiinav_didiJNI.RG_AddNewRouteData(SWIGTYPE_p_void.getCPtr(navi), lParam, lLen, lColLen, isGpsMatch, isLoadRouteData);
  }

  /**
   * Unlike RG_AddNewRouteData this version takes no raw bytes; the route data is reached through
   * hdl, a parser handle, next to the engine handle navi.
   */
  public static int RG_AddNewRouteDataV2(SWIGTYPE_p_void navi, SWIGTYPE_p_void hdl, int routeLen) {
    return swig_hawiinav_didiJNI.RG_AddNewRouteDataV2(SWIGTYPE_p_void.getCPtr(navi), SWIGTYPE_p_void.getCPtr(hdl), routeLen);
  }

  /**
   * Struct arguments cross twice, as the address from getCPtr and as the Java object itself;
   * passing the object keeps the wrapper reachable for the whole native call, so it cannot be
   * collected while its address is in use.
   */
  public static void RG_AddSafeNotifyInfo(SWIGTYPE_p_void ng, RGSafeNotifyInfo_t safeinfo) {
    swig_hawiinav_didiJNI.RG_AddSafeNotifyInfo(SWIGTYPE_p_void.getCPtr(ng), RGSafeNotifyInfo_t.getCPtr(safeinfo), safeinfo);
  }

  /**
   * angle is a Java long, and isOnRoute is an array, which gives native code a slot it can write
   * into since Java passes primitives by value.
   */
  public static int RG_CalculateIntersectionOfCurrentRoute(SWIGTYPE_p_void ng, RGGeoPoint_t srcPoint1, RGGeoPoint_t srcPoint2, long angle, RGMapRoutePoint_t routePoint, int[] isOnRoute) {
    return swig_hawiinav_didiJNI.RG_CalculateIntersectionOfCurrentRoute(SWIGTYPE_p_void.getCPtr(ng), RGGeoPoint_t.getCPtr(srcPoint1), srcPoint1, RGGeoPoint_t.getCPtr(srcPoint2), srcPoint2, angle, RGMapRoutePoint_t.getCPtr(routePoint), routePoint, isOnRoute);
  }

  public static int RG_Clear(SWIGTYPE_p_void hdl) {
    return swig_hawiinav_didiJNI.RG_Clear(SWIGTYPE_p_void.getCPtr(hdl));
  }

  /**
   * Enum arguments cross as their swigValue() int; a null enum throws NullPointerException in Java
   * before the native method is ever entered.
   */
  public static int RG_ClearTemporaryVoice(SWIGTYPE_p_void navi, RGTemporaryVoiceTypeEnum vt) {
    return swig_hawiinav_didiJNI.RG_ClearTemporaryVoice(SWIGTYPE_p_void.getCPtr(navi), vt.swigValue());
  }

  /**
   * Route ids travel as BigInteger, which can carry the full unsigned 64-bit range that a Java
   * long cannot; an id of 2^63, for example, stays positive instead of wrapping to a negative
   * long.
   */
  public static int RG_ClearTrafficIconPoints(SWIGTYPE_p_void navi, BigInteger routeId) {
    return swig_hawiinav_didiJNI.RG_ClearTrafficIconPoints(SWIGTYPE_p_void.getCPtr(navi), routeId);
  }

  public static int RG_CloseCurrentMjo(SWIGTYPE_p_void navi) {
    return swig_hawiinav_didiJNI.RG_CloseCurrentMjo(SWIGTYPE_p_void.getCPtr(navi));
  }

  /**
   * All nineteen values are forwarded positionally, and several neighbours share a type, such as
   * longitude and latitude as floats or rAccx and rAccy as ints, so swapping two of them still
   * compiles and only the native side would see wrong values.
   */
  public static void RG_Convert2GpsPoint(RGGPSPoint_t pointV1, float longitude, float latitude, double altitude, double speed, int bearing, int accuracy, int satNum, float rGpsTime, float rAnglex, float rAngley, int rAnglez, int rAccx, int rAccy, double rAccz, double dGyrox, float dGroy, float gyroz, int month) {
    swig_hawiinav_didiJNI.RG_Convert2GpsPoint(RGGPSPoint_t.getCPtr(pointV1), pointV1, longitude, latitude, altitude, speed, bearing, accuracy, satNum, rGpsTime, rAnglex, rAngley, rAnglez, rAccx, rAccy, rAccz, dGyrox, dGroy, gyroz, month);
  }

  /**
   * The strings and fps go straight through; as with the other create calls a 0 address becomes
   * null, so callers need a null check before passing the handle to any RG_ call or to RG_Destroy.
   */
  public static SWIGTYPE_p_void RG_Create(String appVersion, int iFps, boolean isDebug, String heportHost, String HttpDnsUrl) {
    long cPtr = swig_hawiinav_didiJNI.RG_Create(appVersion, iFps, isDebug, heportHost, HttpDnsUrl);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  /**
   * Ends the use of a handle from RG_Create; this method only reads the address from rgHdl and
   * does nothing else to the Java wrapper.
   */
  public static void RG_Destroy(SWIGTYPE_p_void rgHdl) {
    swig_hawiinav_didiJNI.RG_Destroy(SWIGTYPE_p_void.getCPtr(rgHdl));
  }

  /**
   * Needs no engine handle, so it can be called before RG_Create; the two points are passed as
   * address plus object like any struct argument.
   */
  public static int RG_DistanceBetweenPoints(RGGeoPoint_t p1, RGGeoPoint_t p2) {
    return swig_hawiinav_didiJNI.RG_DistanceBetweenPoints(RGGeoPoint_t.getCPtr(p1), p1, RGGeoPoint_t.getCPtr(p2), p2);
  }

  /**
   * Takes route-point structs and reports through both the int return and the distance array slot.
   */
  public static int RG_DistanceOfTwoRoutePoint(SWIGTYPE_p_void navi, RGMapRoutePoint_t myPoint, RGMapRoutePoint_t othPoint, int[] distance) {
    return swig_hawiinav_didiJNI.RG_DistanceOfTwoRoutePoint(SWIGTYPE_p_void.getCPtr(navi), RGMapRoutePoint_t.getCPtr(myPoint), myPoint, RGMapRoutePoint_t.getCPtr(othPoint), othPoint, distance);
  }

  /**
   * Takes plain coordinates and indexes instead of RGMapRoutePoint_t structs and returns nothing,
   * so the dis array slot is its only output; myLastMatchedIdx is a double while othFromIdx is an
   * int, both forwarded as typed.
   */
  public static void RG_DistanceOfTwoRoutePoint_Wrap(SWIGTYPE_p_void mRGHdl, double myPointLon, double myPointLat, int myRoadIdx, double othPointLon, double othPointLat, double myLastMatchedIdx, int othFromIdx, double othOffsetRate, int[] dis) {
    swig_hawiinav_didiJNI.RG_DistanceOfTwoRoutePoint_Wrap(SWIGTYPE_p_void.getCPtr(mRGHdl), myPointLon, myPointLat, myRoadIdx, othPointLon, othPointLat, myLastMatchedIdx, othFromIdx, othOffsetRate, dis);
  }

  /**
   * Exclusive and non-exclusive selection share this exact signature and differ only in which
   * native entry point is called.
   */
  public static int RG_ExclusiveSelectRoute(SWIGTYPE_p_void navi, BigInteger routeId, RGSelectRouteTypeEnum selectType) {
    return swig_hawiinav_didiJNI.RG_ExclusiveSelectRoute(SWIGTYPE_p_void.getCPtr(navi), routeId, selectType.swigValue());
  }

  /**
   * Two array slots let one call report two values at once.
   */
  public static int RG_GetActiveLargeMapDistances(SWIGTYPE_p_void navi, int[] leftDis, int[] rouDis) {
    return swig_hawiinav_didiJNI.RG_GetActiveLargeMapDistances(SWIGTYPE_p_void.getCPtr(navi), leftDis, rouDis);
  }

  public static int RG_GetArrvieInfo(SWIGTYPE_p_void navi, RGBIArrvie_t arrvieInfo) {
    return swig_hawiinav_didiJNI.RG_GetArrvieInfo(SWIGTYPE_p_void.getCPtr(navi), RGBIArrvie_t.getCPtr(arrvieInfo), arrvieInfo);
  }

  /**
   * Both this and RG_GetCurRouteId return a BigInteger id, the same type the route-id parameters
   * elsewhere in this class accept.
   */
  public static BigInteger RG_GetBestRouteId(SWIGTYPE_p_void navi) {
    return swig_hawiinav_didiJNI.RG_GetBestRouteId(SWIGTYPE_p_void.getCPtr(navi));
  }

  /**
   * The count array together with a pointer-to-pointer lets native code report both how many items
   * there are and where they start, without building Java objects.
   */
  public static int RG_GetCanRouteBubbleTag(SWIGTYPE_p_void navi, BigInteger routeId, int[] routeCnt, SWIGTYPE_p_p_unsigned_char tag) {
    return swig_hawiinav_didiJNI.RG_GetCanRouteBubbleTag(SWIGTYPE_p_void.getCPtr(navi), routeId, routeCnt, SWIGTYPE_p_p_unsigned_char.getCPtr(tag));
  }

  public static int RG_GetCanRouteIds(SWIGTYPE_p_void navi, int[] routeIdCnt, SWIGTYPE_p_p_unsigned_long_long routeIds) {
    return swig_hawiinav_didiJNI.RG_GetCanRouteIds(SWIGTYPE_p_void.getCPtr(navi), routeIdCnt, SWIGTYPE_p_p_unsigned_long_long.getCPtr(routeIds));
  }

  /**
   * idx is forwarded unchecked; no bound against the count from RG_GetCurActiveDisplayItemCnt for
   * the same kind is applied in Java.
   */
  public static int RG_GetCurActiveDisplayItem(SWIGTYPE_p_void navi, RGDIKindEnum kind, int idx, RGDIInfo_t diinfo) {
    return swig_hawiinav_didiJNI.RG_GetCurActiveDisplayItem(SWIGTYPE_p_void.getCPtr(navi), kind.swigValue(), idx, RGDIInfo_t.getCPtr(diinfo), diinfo);
  }

  public static int RG_GetCurActiveDisplayItemCnt(SWIGTYPE_p_void navi, RGDIKindEnum kind) {
    return swig_hawiinav_didiJNI.RG_GetCurActiveDisplayItemCnt(SWIGTYPE_p_void.getCPtr(navi), kind.swigValue());
  }

  public static BigInteger RG_GetCurRouteId(SWIGTYPE_p_void navi) {
    return swig_hawiinav_didiJNI.RG_GetCurRouteId(SWIGTYPE_p_void.getCPtr(navi));
  }

  /**
   * A long array is used as the slot here, while most other count and distance slots in this class
   * are int arrays.
   */
  public static int RG_GetDistanceToTerminalPoint(SWIGTYPE_p_void navi, BigInteger routeId, long[] distances) {
    return swig_hawiinav_didiJNI.RG_GetDistanceToTerminalPoint(SWIGTYPE_p_void.getCPtr(navi), routeId, distances);
  }

  public static int RG_GetEtaEdaToIdxDestination(SWIGTYPE_p_void navi, int destIdx, int[] eta, int[] eda) {
    return swig_hawiinav_didiJNI.RG_GetEtaEdaToIdxDestination(SWIGTYPE_p_void.getCPtr(navi), destIdx, eta, eda);
  }

  /**
   * The getters from here to RG_GetTunnelGeoPoints that take routeId, a count array and a
   * pointer-to-pointer all follow one shape, differing only in the element type of the pointed-to
   * array.
   */
  public static int RG_GetEtas(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__RGRemainTime_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetEtas(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__RGRemainTime_t.getCPtr(pointArray));
  }

  public static int RG_GetForkPoints(SWIGTYPE_p_void navi, BigInteger routeId, int[] count, SWIGTYPE_p_p__RGMapRoutePoint_t mrpArray) {
    return swig_hawiinav_didiJNI.RG_GetForkPoints(SWIGTYPE_p_void.getCPtr(navi), routeId, count, SWIGTYPE_p_p__RGMapRoutePoint_t.getCPtr(mrpArray));
  }

  public static int RG_GetGpsHealth(SWIGTYPE_p_void navi, GpsHealth_t health) {
    return swig_hawiinav_didiJNI.RG_GetGpsHealth(SWIGTYPE_p_void.getCPtr(navi), GpsHealth_t.getCPtr(health), health);
  }

  /**
   * Returns a float directly instead of a status int; dir is an int and point is passed as address
   * plus object.
   */
  public static float RG_GetGuessDirVec(SWIGTYPE_p_void navi, int dir, RGGPSPoint_t point) {
    return swig_hawiinav_didiJNI.RG_GetGuessDirVec(SWIGTYPE_p_void.getCPtr(navi), dir, RGGPSPoint_t.getCPtr(point), point);
  }

  /**
   * The last, next and previous display-item getters share one shape: engine handle plus an
   * RGDIInfo_t struct, with an int result.
   */
  public static int RG_GetLastMatchedDisplayDestinationItem(SWIGTYPE_p_void navi, RGDIInfo_t diInfo) {
    return swig_hawiinav_didiJNI.RG_GetLastMatchedDisplayDestinationItem(SWIGTYPE_p_void.getCPtr(navi), RGDIInfo_t.getCPtr(diInfo), diInfo);
  }

  public static int RG_GetLastMatchedDisplayIntersectionItem(SWIGTYPE_p_void navi, RGDIInfo_t diInfo) {
    return swig_hawiinav_didiJNI.RG_GetLastMatchedDisplayIntersectionItem(SWIGTYPE_p_void.getCPtr(navi), RGDIInfo_t.getCPtr(diInfo), diInfo);
  }

  public static int RG_GetLastMatchedSucessPoint(SWIGTYPE_p_void navi, BigInteger routeId, RGGPSPoint_t mLastMatchedSucessPoint) {
    return swig_hawiinav_didiJNI.RG_GetLastMatchedSucessPoint(SWIGTYPE_p_void.getCPtr(navi), routeId, RGGPSPoint_t.getCPtr(mLastMatchedSucessPoint), mLastMatchedSucessPoint);
  }

  public static int RG_GetLinkBriefs(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__LinkBrief_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetLinkBriefs(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__LinkBrief_t.getCPtr(pointArray));
  }

  public static int RG_GetMapPoints(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__RGGeoPoint_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetMapPoints(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__RGGeoPoint_t.getCPtr(pointArray));
  }

  public static int RG_GetMarkerSections(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__RGMarkerSection_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetMarkerSections(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__RGMarkerSection_t.getCPtr(pointArray));
  }

  public static int RG_GetMarkers(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__RGDIMarker_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetMarkers(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__RGDIMarker_t.getCPtr(pointArray));
  }

  /**
   * Like RG_GetLastMatchedSucessPoint, this pairs a route id with an RGGPSPoint_t struct whose
   * address is handed to native code.
   */
  public static int RG_GetMatchedPoint(SWIGTYPE_p_void navi, BigInteger routeId, RGGPSPoint_t mIntersectionPoint) {
    return swig_hawiinav_didiJNI.RG_GetMatchedPoint(SWIGTYPE_p_void.getCPtr(navi), routeId, RGGPSPoint_t.getCPtr(mIntersectionPoint), mIntersectionPoint);
  }

  public static int RG_GetMatchedRouteInfo(SWIGTYPE_p_void navi, RGMatchedRouteInfo_t info) {
    return swig_hawiinav_didiJNI.RG_GetMatchedRouteInfo(SWIGTYPE_p_void.getCPtr(navi), RGMatchedRouteInfo_t.getCPtr(info), info);
  }

  public static int RG_GetMjoLinkData(SWIGTYPE_p_void navi, BigInteger routeId, int[] dataSize, SWIGTYPE_p_p__RGMJOLinkModel_t areaPointArea) {
    return swig_hawiinav_didiJNI.RG_GetMjoLinkData(SWIGTYPE_p_void.getCPtr(navi), routeId, dataSize, SWIGTYPE_p_p__RGMJOLinkModel_t.getCPtr(areaPointArea));
  }

  public static int RG_GetNavVersion() {
    return swig_hawiinav_didiJNI.RG_GetNavVersion();
  }

  /**
   * buffContent is a pointer-to-pointer of unsigned shorts; cdata_UShort is the helper here that
   * turns an unsigned-short address and length into a Java byte array.
   */
  public static int RG_GetNextActionVoiceContent(SWIGTYPE_p_void navi, SWIGTYPE_p_p_unsigned_short buffContent) {
    return swig_hawiinav_didiJNI.RG_GetNextActionVoiceContent(SWIGTYPE_p_void.getCPtr(navi), SWIGTYPE_p_p_unsigned_short.getCPtr(buffContent));
  }

  public static int RG_GetNextMatchedDisplayIntersectionItem(SWIGTYPE_p_void navi, RGDIInfo_t diInfo) {
    return swig_hawiinav_didiJNI.RG_GetNextMatchedDisplayIntersectionItem(SWIGTYPE_p_void.getCPtr(navi), RGDIInfo_t.getCPtr(diInfo), diInfo);
  }

  public static int RG_GetPreviousMatchedDisplayIntersectionItem(SWIGTYPE_p_void navi, RGDIInfo_t diInfo) {
    return swig_hawiinav_didiJNI.RG_GetPreviousMatchedDisplayIntersectionItem(SWIGTYPE_p_void.getCPtr(navi), RGDIInfo_t.getCPtr(diInfo), diInfo);
  }

  public static int RG_GetRoadNames(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__RGRoadName_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetRoadNames(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__RGRoadName_t.getCPtr(pointArray));
  }

  public static int RG_GetRouteEventType(SWIGTYPE_p_void navi, BigInteger routeId) {
    return swig_hawiinav_didiJNI.RG_GetRouteEventType(SWIGTYPE_p_void.getCPtr(navi), routeId);
  }

  /**
   * cost, like time in RG_GetTrafficTime, is a long array slot for a single reported value.
   */
  public static int RG_GetRouteJamCost(SWIGTYPE_p_void navi, BigInteger routeId, long[] cost) {
    return swig_hawiinav_didiJNI.RG_GetRouteJamCost(SWIGTYPE_p_void.getCPtr(navi), routeId, cost);
  }

  public static int RG_GetRouteSavingTime(SWIGTYPE_p_void navi, BigInteger routeId) {
    return swig_hawiinav_didiJNI.RG_GetRouteSavingTime(SWIGTYPE_p_void.getCPtr(navi), routeId);
  }

  public static int RG_GetRouteTags(SWIGTYPE_p_void navi, BigInteger routeId, int[] tagCnt, SWIGTYPE_p_p__RGRouteTag_t tagArray) {
    return swig_hawiinav_didiJNI.RG_GetRouteTags(SWIGTYPE_p_void.getCPtr(navi), routeId, tagCnt, SWIGTYPE_p_p__RGRouteTag_t.getCPtr(tagArray));
  }

  public static int RG_GetRouteType(SWIGTYPE_p_void navi, int[] type) {
    return swig_hawiinav_didiJNI.RG_GetRouteType(SWIGTYPE_p_void.getCPtr(navi), type);
  }

  public static int RG_GetToastInfos(SWIGTYPE_p_void navi, BigInteger routeId, int[] cnt, SWIGTYPE_p_p__RGToastInfo_t info) {
    return swig_hawiinav_didiJNI.RG_GetToastInfos(SWIGTYPE_p_void.getCPtr(navi), routeId, cnt, SWIGTYPE_p_p__RGToastInfo_t.getCPtr(info));
  }

  public static int RG_GetTrafficInfo(SWIGTYPE_p_void navi, BigInteger routeId, RGTrafficInfo_t trafficInfo) {
    return swig_hawiinav_didiJNI.RG_GetTrafficInfo(SWIGTYPE_p_void.getCPtr(navi), routeId, RGTrafficInfo_t.getCPtr(trafficInfo), trafficInfo);
  }

  public static int RG_GetTrafficLightIdxOfCurVehicleFront(SWIGTYPE_p_void navi, BigInteger curRouteId) {
    return swig_hawiinav_didiJNI.RG_GetTrafficLightIdxOfCurVehicleFront(SWIGTYPE_p_void.getCPtr(navi), curRouteId);
  }

  public static int RG_GetTrafficLights(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__RGMapRoutePoint_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetTrafficLights(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__RGMapRoutePoint_t.getCPtr(pointArray));
  }

  /**
   * Besides the long array slot for dis, a boolean sel is forwarded as is; the int result is
   * returned unchanged.
   */
  public static int RG_GetTrafficLightsCnt(SWIGTYPE_p_void navi, BigInteger routeId, long[] dis, boolean sel) {
    return swig_hawiinav_didiJNI.RG_GetTrafficLightsCnt(SWIGTYPE_p_void.getCPtr(navi), routeId, dis, sel);
  }

  public static int RG_GetTrafficLines(SWIGTYPE_p_void mRGHdl, BigInteger curRouteId, int[] dataSize, SWIGTYPE_p_p__RGTrafficLine_t dataArray) {
    return swig_hawiinav_didiJNI.RG_GetTrafficLines(SWIGTYPE_p_void.getCPtr(mRGHdl), curRouteId, dataSize, SWIGTYPE_p_p__RGTrafficLine_t.getCPtr(dataArray));
  }

  public static int RG_GetTrafficTime(SWIGTYPE_p_void navi, BigInteger routeId, long[] time) {
    return swig_hawiinav_didiJNI.RG_GetTrafficTime(SWIGTYPE_p_void.getCPtr(navi), routeId, time);
  }

  /**
   * Has no return value, so any outcome is visible only through what native code places at
   * buffContent.
   */
  public static void RG_GetTtsToAiServer(SWIGTYPE_p_void navi, SWIGTYPE_p_p_unsigned_short buffContent) {
    swig_hawiinav_didiJNI.RG_GetTtsToAiServer(SWIGTYPE_p_void.getCPtr(navi), SWIGTYPE_p_p_unsigned_short.getCPtr(buffContent));
  }

  public static int RG_GetTunnelGeoPoints(SWIGTYPE_p_void navi, BigInteger routeId, int[] pCnt, SWIGTYPE_p_p__TunnelGeoInfo_t pointArray) {
    return swig_hawiinav_didiJNI.RG_GetTunnelGeoPoints(SWIGTYPE_p_void.getCPtr(navi), routeId, pCnt, SWIGTYPE_p_p__TunnelGeoInfo_t.getCPtr(pointArray));
  }

  public static int RG_InsertTemporaryVoice(SWIGTYPE_p_void navi, RGTemporaryVoice_t data) {
    return swig_hawiinav_didiJNI.RG_InsertTemporaryVoice(SWIGTYPE_p_void.getCPtr(navi), RGTemporaryVoice_t.getCPtr(data), data);
  }

  /**
   * Answers with a boolean straight from native code, with no status int.
   */
  public static boolean RG_IsFastGuideType(SWIGTYPE_p_void navi) {
    return swig_hawiinav_didiJNI.RG_IsFastGuideType(SWIGTYPE_p_void.getCPtr(navi));
  }

  /**
   * The boolean array gives native code a slot for a yes or no answer alongside the int result.
   */
  public static int RG_IsHaveMJOEvent(SWIGTYPE_p_void navi, BigInteger routeId, boolean[] isHave) {
    return swig_hawiinav_didiJNI.RG_IsHaveMJOEvent(SWIGTYPE_p_void.getCPtr(navi), routeId, isHave);
  }

  /**
   * Returns a boolean and also offers fromIdx and toIdx slots, so one call can report both an
   * answer and a segment range.
   */
  public static boolean RG_IsVehicleInCurveSegment(SWIGTYPE_p_void mRGHdl, int[] fromIdx, int[] toIdx) {
    return swig_hawiinav_didiJNI.RG_IsVehicleInCurveSegment(SWIGTYPE_p_void.getCPtr(mRGHdl), fromIdx, toIdx);
  }

  public static boolean RG_IsVehicleInJamSection(SWIGTYPE_p_void navi, RGMapRoutePoint_t pointArray) {
    return swig_hawiinav_didiJNI.RG_IsVehicleInJamSection(SWIGTYPE_p_void.getCPtr(navi), RGMapRoutePoint_t.getCPtr(pointArray), pointArray);
  }

  /**
   * Needs no engine handle; x and y go in as doubles and the lon and lat arrays give native code
   * places for the two results.
   */
  public static void RG_LonLat2Mercator_Wrap(double x, double y, double[] lon, double[] lat) {
    swig_hawiinav_didiJNI.RG_LonLat2Mercator_Wrap(x, y, lon, lat);
  }

  public static int RG_MannalVoice(SWIGTYPE_p_void hdl) {
    return swig_hawiinav_didiJNI.RG_MannalVoice(SWIGTYPE_p_void.getCPtr(hdl));
  }

  /**
   * The reverse direction of RG_LonLat2Mercator_Wrap, with the same shape: two doubles in and two
   * double array slots.
   */
  public static void RG_Mercator2LonLat_Wrap(double screenX, double screenY, double[] longitude, double[] latitude) {
    swig_hawiinav_didiJNI.RG_Mercator2LonLat_Wrap(screenX, screenY, longitude, latitude);
  }

  public static int RG_NonExclusiveSelectRoute(SWIGTYPE_p_void navi, BigInteger routeId, RGSelectRouteTypeEnum selectType) {
    return swig_hawiinav_didiJNI.RG_NonExclusiveSelectRoute(SWIGTYPE_p_void.getCPtr(navi), routeId, selectType.swigValue());
  }

  public static int RG_NotifyAppAction(SWIGTYPE_p_void navi, RGAppActionType type) {
    return swig_hawiinav_didiJNI.RG_NotifyAppAction(SWIGTYPE_p_void.getCPtr(navi), type.swigValue());
  }

  /**
   * Mixes three argument styles in one call: a handle address, a struct as address plus object,
   * and an enum as its swigValue int.
   */
  public static int RG_OpeningVoice(SWIGTYPE_p_void hdl, RGGPSPoint_t gpsPoint, RGVISentenceScenceEnum scence) {
    return swig_hawiinav_didiJNI.RG_OpeningVoice(SWIGTYPE_p_void.getCPtr(hdl), RGGPSPoint_t.getCPtr(gpsPoint), gpsPoint, scence.swigValue());
  }

  /**
   * Creates a separate handler keyed by placeGuideId; its handle feeds the RG_PG_ methods that
   * take hdl and is ended by RG_PG_DestroyVPHandler, and a 0 address again becomes null.
   */
  public static SWIGTYPE_p_void RG_PG_CreateVPHandler(int placeGuideId) {
    long cPtr = swig_hawiinav_didiJNI.RG_PG_CreateVPHandler(placeGuideId);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public static void RG_PG_DestroyVPHandler(SWIGTYPE_p_void hdl) {
    swig_hawiinav_didiJNI.RG_PG_DestroyVPHandler(SWIGTYPE_p_void.getCPtr(hdl));
  }

  public static int RG_PG_DistanceTwoPoint(SWIGTYPE_p_void hdl, RGMapRoutePoint_t p1, RGGeoPoint_t p2) {
    return swig_hawiinav_didiJNI.RG_PG_DistanceTwoPoint(SWIGTYPE_p_void.getCPtr(hdl), RGMapRoutePoint_t.getCPtr(p1), p1, RGGeoPoint_t.getCPtr(p2), p2);
  }

  /**
   * Takes no handle at all; matchedIdx is an array slot and timestamp a long.
   */
  public static void RG_PG_FindMatchedPoint(int[] matchedIdx, long timestamp, RGGPSPoint_t gpsPoint) {
    swig_hawiinav_didiJNI.RG_PG_FindMatchedPoint(matchedIdx, timestamp, RGGPSPoint_t.getCPtr(gpsPoint), gpsPoint);
  }

  public static int RG_PG_GetOffsetRate(SWIGTYPE_p_void hdl, RGMapRoutePoint_t next_move_point, double[] offset) {
    return swig_hawiinav_didiJNI.RG_PG_GetOffsetRate(SWIGTYPE_p_void.getCPtr(hdl), RGMapRoutePoint_t.getCPtr(next_move_point), next_move_point, offset);
  }

  /**
   * Both raw_gps and matched_gps are RGGPSPoint_t structs passed as address plus object, in that
   * order.
   */
  public static int RG_PG_Match(SWIGTYPE_p_void hdl, RGGPSPoint_t raw_gps, RGGPSPoint_t matched_gps) {
    return swig_hawiinav_didiJNI.RG_PG_Match(SWIGTYPE_p_void.getCPtr(hdl), RGGPSPoint_t.getCPtr(raw_gps), raw_gps, RGGPSPoint_t.getCPtr(matched_gps), matched_gps);
  }

  public static void RG_PG_SetMJOMode(SWIGTYPE_p_void hdl, boolean bMjoMode) {
    swig_hawiinav_didiJNI.RG_PG_SetMJOMode(SWIGTYPE_p_void.getCPtr(hdl), bMjoMode);
  }

  public static void RG_PG_SetRoute(SWIGTYPE_p_void hdl, RGGeoPoint_t point, long timestamp) {
    swig_hawiinav_didiJNI.RG_PG_SetRoute(SWIGTYPE_p_void.getCPtr(hdl), RGGeoPoint_t.getCPtr(point), point, timestamp);
  }

  public static int RG_PassViaPoint(SWIGTYPE_p_void navi) {
    return swig_hawiinav_didiJNI.RG_PassViaPoint(SWIGTYPE_p_void.getCPtr(navi));
  }

  /**
   * Unlike the rest of the class this takes a bare long address and an Object, so Java does no
   * type checking; any object compiles as latLngs and any long as geoPointsPtr.
   */
  public static void RG_RGGeoPoints2LatLngs(long geoPointsPtr, long size, Object latLngs) {
    swig_hawiinav_didiJNI.RG_RGGeoPoints2LatLngs(geoPointsPtr, size, latLngs);
  }

  public static int RG_SetAccidentDialogState(SWIGTYPE_p_void navi, BigInteger routeId, boolean showing, boolean clicked) {
    return swig_hawiinav_didiJNI.RG_SetAccidentDialogState(SWIGTYPE_p_void.getCPtr(navi), routeId, showing, clicked);
  }

  public static int RG_SetAvoidJamType(SWIGTYPE_p_void hdl, RGAvoidJamTypeEnum avoidJamType) {
    return swig_hawiinav_didiJNI.RG_SetAvoidJamType(SWIGTYPE_p_void.getCPtr(hdl), avoidJamType.swigValue());
  }

  public static int RG_SetBriefVoiceInfo(SWIGTYPE_p_void navi, RGVoicePlayModeEnum voicePlayMode, String userName) {
    return swig_hawiinav_didiJNI.RG_SetBriefVoiceInfo(SWIGTYPE_p_void.getCPtr(navi), voicePlayMode.swigValue(), userName);
  }

  public static int RG_SetCameraDisplayStyle(SWIGTYPE_p_void hdl, RGCameraDisplayStyle cameraDisplayStyle) {
    return swig_hawiinav_didiJNI.RG_SetCameraDisplayStyle(SWIGTYPE_p_void.getCPtr(hdl), cameraDisplayStyle.swigValue());
  }

  /**
   * The setter calls from here on take a handle plus a struct or enum and forward an int status
   * unchanged.
   */
  public static int RG_SetCommonParams(SWIGTYPE_p_void navi, RGNaviCommonParams_t naviCommParams) {
    return swig_hawiinav_didiJNI.RG_SetCommonParams(SWIGTYPE_p_void.getCPtr(navi), RGNaviCommonParams_t.getCPtr(naviCommParams), naviCommParams);
  }

  public static int RG_SetDayNightMode(SWIGTYPE_p_void hdl, RGZoneDayNightMode dayNightMode) {
    return swig_hawiinav_didiJNI.RG_SetDayNightMode(SWIGTYPE_p_void.getCPtr(hdl), dayNightMode.swigValue());
  }

  public static int RG_SetFunctionControlParams(SWIGTYPE_p_void navi, RGFunctionControlParams_t params) {
    return swig_hawiinav_didiJNI.RG_SetFunctionControlParams(SWIGTYPE_p_void.getCPtr(navi), RGFunctionControlParams_t.getCPtr(params), params);
  }

  /**
   * The typed form passes both points as RGGPSPoint_t structs and returns an int.
   */
  public static int RG_SetGPSPoint(SWIGTYPE_p_void hdl, RGGPSPoint_t rawGpsPoint, RGGPSPoint_t MatchedPoint, int[] isPedestrainControl) {
    return swig_hawiinav_didiJNI.RG_SetGPSPoint(SWIGTYPE_p_void.getCPtr(hdl), RGGPSPoint_t.getCPtr(rawGpsPoint), rawGpsPoint, RGGPSPoint_t.getCPtr(MatchedPoint), MatchedPoint, isPedestrainControl);
  }

  /**
   * The Wrap form accepts the two points as plain Object and returns nothing, so a wrong object
   * type is not caught at compile time.
   */
  public static void RG_SetGPSPointWrap(SWIGTYPE_p_void hdl, Object rawGpsPoint, Object matchedPoint, int[] isPedestrainControl) {
    swig_hawiinav_didiJNI.RG_SetGPSPointWrap(SWIGTYPE_p_void.getCPtr(hdl), rawGpsPoint, matchedPoint, isPedestrainControl);
  }

  public static int RG_SetGpsWeak(SWIGTYPE_p_void navi, boolean gpsWeaken) {
    return swig_hawiinav_didiJNI.RG_SetGpsWeak(SWIGTYPE_p_void.getCPtr(navi), gpsWeaken);
  }

  public static int RG_SetGuideType(SWIGTYPE_p_void hdl, int type) {
    return swig_hawiinav_didiJNI.RG_SetGuideType(SWIGTYPE_p_void.getCPtr(hdl), type);
  }

  public static int RG_SetMjoEnable(SWIGTYPE_p_void navi, boolean enable) {
    return swig_hawiinav_didiJNI.RG_SetMjoEnable(SWIGTYPE_p_void.getCPtr(navi), enable);
  }

  public static int RG_SetRejectAvoidJam(SWIGTYPE_p_void navi, boolean enable) {
    return swig_hawiinav_didiJNI.RG_SetRejectAvoidJam(SWIGTYPE_p_void.getCPtr(navi), enable);
  }

  /**
   * Carries raw route bytes plus lengths like RG_AddNewRouteData, but here isLoadRouteData is a
   * boolean and a BigInteger selectedRouteId and a GPS struct are added.
   */
  public static int RG_SetRgData(SWIGTYPE_p_void hdl, byte[] lParam, int lLen, int lColLen, int isGpsMatch, boolean isLoadRouteData, BigInteger selectedRouteId, RGGPSPoint_t garminValidGpsPos, boolean freeNavi) {
    return swig_hawiinav_didiJNI.RG_SetRgData(SWIGTYPE_p_void.getCPtr(hdl), lParam, lLen, lColLen, isGpsMatch, isLoadRouteData, selectedRouteId, RGGPSPoint_t.getCPtr(garminValidGpsPos), garminValidGpsPos, freeNavi);
  }

  /**
   * Takes a parser handle instead of raw bytes, alongside the engine handle, with lastFragment as
   * the final flag.
   */
  public static int RG_SetRgDataV2(SWIGTYPE_p_void navi, SWIGTYPE_p_void hdl, boolean isGpsMatch, BigInteger bestRouteId, RGGPSPoint_t garminValidGpsPos, boolean lastFragment) {
    return swig_hawiinav_didiJNI.RG_SetRgDataV2(SWIGTYPE_p_void.getCPtr(navi), SWIGTYPE_p_void.getCPtr(hdl), isGpsMatch, bestRouteId, RGGPSPoint_t.getCPtr(garminValidGpsPos), garminValidGpsPos, lastFragment);
  }

  public static int RG_SetRouteRequestOption(SWIGTYPE_p_void navi, RGRouteRequestOption_t option) {
    return swig_hawiinav_didiJNI.RG_SetRouteRequestOption(SWIGTYPE_p_void.getCPtr(navi), RGRouteRequestOption_t.getCPtr(option), option);
  }

  public static int RG_SetTrafficAccidentConfig(SWIGTYPE_p_void navi, RGAccidentConfig_t option) {
    return swig_hawiinav_didiJNI.RG_SetTrafficAccidentConfig(SWIGTYPE_p_void.getCPtr(navi), RGAccidentConfig_t.getCPtr(option), option);
  }

  public static int RG_SetTrafficAccidentOption(SWIGTYPE_p_void mRGHdl, boolean lowSpeedAccidentEnable, boolean escortDisplayEnable) {
    return swig_hawiinav_didiJNI.RG_SetTrafficAccidentOption(SWIGTYPE_p_void.getCPtr(mRGHdl), lowSpeedAccidentEnable, escortDisplayEnable);
  }

  /**
   * count is passed separately from the single data struct and is not checked against anything in
   * Java.
   */
  public static int RG_SetTrafficIconPoints(SWIGTYPE_p_void mHdl, BigInteger routeId, int count, RGTrafficIconPoint_t data) {
    return swig_hawiinav_didiJNI.RG_SetTrafficIconPoints(SWIGTYPE_p_void.getCPtr(mHdl), routeId, count, RGTrafficIconPoint_t.getCPtr(data), data);
  }

  public static int RG_SetTrafficJamDialogState(SWIGTYPE_p_void navi, int index, boolean showOrHide) {
    return swig_hawiinav_didiJNI.RG_SetTrafficJamDialogState(SWIGTYPE_p_void.getCPtr(navi), index, showOrHide);
  }

  /**
   * status bytes and statusLen travel separately; statusLen is not compared with status.length
   * here.
   */
  public static void RG_SetTrafficStatus(SWIGTYPE_p_void hdl, byte[] status, int statusLen, int branchId) {
    swig_hawiinav_didiJNI.RG_SetTrafficStatus(SWIGTYPE_p_void.getCPtr(hdl), status, statusLen, branchId);
  }

  public static int RG_SetVPMode(SWIGTYPE_p_void mRGHdl, VPMode_t mVpMode) {
    return swig_hawiinav_didiJNI.RG_SetVPMode(SWIGTYPE_p_void.getCPtr(mRGHdl), mVpMode.swigValue());
  }

  public static int RG_SetVoiceAssistantState(SWIGTYPE_p_void navi, RGVoiceAssistantStateEnum state) {
    return swig_hawiinav_didiJNI.RG_SetVoiceAssistantState(SWIGTYPE_p_void.getCPtr(navi), state.swigValue());
  }

  public static void RG_SetVoiceOnLineComposeInfo(SWIGTYPE_p_void navi, RGVoiceOnLineComposePara_t data) {
    swig_hawiinav_didiJNI.RG_SetVoiceOnLineComposeInfo(SWIGTYPE_p_void.getCPtr(navi), RGVoiceOnLineComposePara_t.getCPtr(data), data);
  }

  /**
   * RG_SetVpAccLimit and RG_SetVpOutWayDis take no handle, so they affect native state that is not
   * tied to any one engine handle passed from Java.
   */
  public static int RG_SetVpAccLimit(int acc) {
    return swig_hawiinav_didiJNI.RG_SetVpAccLimit(acc);
  }

  public static int RG_SetVpOutWayDis(int diff) {
    return swig_hawiinav_didiJNI.RG_SetVpOutWayDis(diff);
  }

  public static int RG_SwitchVoicePkg(SWIGTYPE_p_void mRGHdl, String path) {
    return swig_hawiinav_didiJNI.RG_SwitchVoicePkg(SWIGTYPE_p_void.getCPtr(mRGHdl), path);
  }

  /**
   * Shares its argument list with RG_SetRgDataV2 except that the last flag is freeNavi rather than
   * lastFragment.
   */
  public static int RG_TryAppendBigProtobufDataV2(SWIGTYPE_p_void navi, SWIGTYPE_p_void hdl, boolean isGpsMatch, BigInteger bestRouteId, RGGPSPoint_t garminValidGpsPos, boolean freeNavi) {
    return swig_hawiinav_didiJNI.RG_TryAppendBigProtobufDataV2(SWIGTYPE_p_void.getCPtr(navi), SWIGTYPE_p_void.getCPtr(hdl), isGpsMatch, bestRouteId, RGGPSPoint_t.getCPtr(garminValidGpsPos), garminValidGpsPos, freeNavi);
  }

  public static int RG_UpdateApolloPara() {
    return swig_hawiinav_didiJNI.RG_UpdateApolloPara();
  }

  public static int RG_UpdateOnlyEtas(SWIGTYPE_p_void navi, int pCnt, RGTrafficEtasInfo_t trafficEtasInfo) {
    return swig_hawiinav_didiJNI.RG_UpdateOnlyEtas(SWIGTYPE_p_void.getCPtr(navi), pCnt, RGTrafficEtasInfo_t.getCPtr(trafficEtasInfo), trafficEtasInfo);
  }

  /**
   * pCnt is passed apart from pointArray and is not checked against pointArray.length in Java.
   */
  public static int RG_UpdateTrafficEtas(SWIGTYPE_p_void navi, BigInteger curRouteId, int pCnt, int[] pointArray) {
    return swig_hawiinav_didiJNI.RG_UpdateTrafficEtas(SWIGTYPE_p_void.getCPtr(navi), curRouteId, pCnt, pointArray);
  }

  public static int RG_VoicePlayFinish(SWIGTYPE_p_void navi, String text, RGVoicePlayStateEnum ptsState) {
    return swig_hawiinav_didiJNI.RG_VoicePlayFinish(SWIGTYPE_p_void.getCPtr(navi), text, ptsState.swigValue());
  }

  /**
   * The callback target crosses as a bare long, so nothing in Java checks what it refers to.
   */
  public static void SetApolloCallBack(long javaBridgeVtr) {
    swig_hawiinav_didiJNI.SetApolloCallBack(javaBridgeVtr);
  }

  /**
   * len comes from the caller, and the bytes returned are built by native code from the address in
   * data and that len.
   */
  public static byte[] cdata(SWIGTYPE_p_void data, int len) {
    return swig_hawiinav_didiJNI.cdata(SWIGTYPE_p_void.getCPtr(data), len);
  }

  public static byte[] cdata_UShort(SWIGTYPE_p_unsigned_short data, int len) {
    return swig_hawiinav_didiJNI.cdata_UShort(SWIGTYPE_p_unsigned_short.getCPtr(data), len);
  }

  /**
   * Releases the struct that parseNgTrafficLines returns; that pair brackets its use.
   */
  public static void deleteRGNaviGuideInfos(RGNaviGuideInfos_t guideDetailInfos) {
    swig_hawiinav_didiJNI.deleteRGNaviGuideInfos(RGNaviGuideInfos_t.getCPtr(guideDetailInfos), guideDetailInfos);
  }

    /**
     * getNAVI_LANGUAGE and setNAVI_LANGUAGE reach one shared native value through the _get and
     * _set entry points, so a set is seen by every later get.
     */
    public static int getNAVI_LANGUAGE() {
    return swig_hawiinav_didiJNI.NAVI_LANGUAGE_get();
  }

  public static int getPbVersionFromNative() {
    return swig_hawiinav_didiJNI.getPbVersionFromNative();
  }

  /**
   * Only the target address and the Java array cross; no separate length is passed, so the byte
   * count comes from datas as native code sees it.
   */
  public static void memmove(SWIGTYPE_p_void pDates, byte[] datas) {
    swig_hawiinav_didiJNI.memmove(SWIGTYPE_p_void.getCPtr(pDates), datas);
  }

  /**
   * A native address of 0 becomes null; otherwise the result wraps the native struct, to be handed
   * back to deleteRGNaviGuideInfos when done.
   */
  public static RGNaviGuideInfos_t parseNgTrafficLines(byte[] body, int length) {
    long cPtr = swig_hawiinav_didiJNI.parseNgTrafficLines(body, length);
    return (cPtr == 0) ? null : new RGNaviGuideInfos_t(cPtr, false);
  }

  /**
   * The rg_api_Set...Callback methods switch a native callback on or off with isSet; all but the
   * sim-tick one are tied to a handle.
   */
  public static void rg_api_SetAnalysisLogCallback(SWIGTYPE_p_void mHdl, boolean isSet) {
    swig_hawiinav_didiJNI.rg_api_SetAnalysisLogCallback(SWIGTYPE_p_void.getCPtr(mHdl), isSet);
  }

  public static void rg_api_SetReadyToAddRouteCallback(SWIGTYPE_p_void mHdl, boolean isSet) {
    swig_hawiinav_didiJNI.rg_api_SetReadyToAddRouteCallback(SWIGTYPE_p_void.getCPtr(mHdl), isSet);
  }

  /**
   * Takes no handle; together with rg_api_SimTickCountIncrease it works on native tick state
   * shared across handles.
   */
  public static void rg_api_SetSimTickCountCallback(boolean isSet) {
    swig_hawiinav_didiJNI.rg_api_SetSimTickCountCallback(isSet);
  }

  public static void rg_api_SetSlopeInfoCallback(SWIGTYPE_p_void mHdl, boolean isSet) {
    swig_hawiinav_didiJNI.rg_api_SetSlopeInfoCallback(SWIGTYPE_p_void.getCPtr(mHdl), isSet);
  }

  public static void rg_api_SetTrafficLightsPosUpdateCallback(SWIGTYPE_p_void mHdl, boolean isSet) {
    swig_hawiinav_didiJNI.rg_api_SetTrafficLightsPosUpdateCallback(SWIGTYPE_p_void.getCPtr(mHdl), isSet);
  }

  public static void rg_api_SetVDRInfoCallback(SWIGTYPE_p_void mHdl, boolean isSet) {
    swig_hawiinav_didiJNI.rg_api_SetVDRInfoCallback(SWIGTYPE_p_void.getCPtr(mHdl), isSet);
  }

  public static void rg_api_SimTickCountIncrease() {
    swig_hawiinav_didiJNI.rg_api_SimTickCountIncrease();
  }

  /**
   * cb is passed as address plus object like any struct argument, which keeps the callback wrapper
   * reachable for the call.
   */
  public static void rg_api_setcallback(SWIGTYPE_p_void mHdl, rg_api_callback cb) {
    swig_hawiinav_didiJNI.rg_api_setcallback(SWIGTYPE_p_void.getCPtr(mHdl), rg_api_callback.getCPtr(cb), cb);
  }

  public static void setNAVI_LANGUAGE(int data) {
    swig_hawiinav_didiJNI.NAVI_LANGUAGE_set(data);
  }

  /**
   * All three settings are forwarded unchanged with no range checks; the two ints may be zero or
   * negative as far as Java is concerned.
   */
  public static void setUseStatisticMalloc(boolean useStatisticMalloc, int releaseMallocObjNumPerOperation, int operationIntervalThNum) {
    swig_hawiinav_didiJNI.setUseStatisticMalloc(useStatisticMalloc, releaseMallocObjNumPerOperation, operationIntervalThNum);
  }

}
