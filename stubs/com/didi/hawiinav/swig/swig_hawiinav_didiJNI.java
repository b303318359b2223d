/*
 * Calls keep SWIG's JNI argument shape (handle at a[0], proxy object at a[1], value or index at
 * a[2]), but they act on one class-wide map of Java maps, so no native memory is read or written.
 * A handle is a counter, not an address. Field reads on a missing handle or an unset field give a
 * zero value, where SWIG's generated getter would dereference the pointer. Structs marked pinned
 * survive delete calls, whereas SWIG's delete_X always releases the C object.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native guidance library (libhawiinav's JNI entry points), which cannot be had here. Structs live in
 * Java memory: new_X hands out a handle, X_field_set/X_field_get store and read the field under that handle, delete_X
 * frees it; arrays list their elements' handles; enum constants number their values in declaration order; the
 * coordinate conversions compute spherical Mercator (metres); the route parsers (Nav_CreatePbParser, parseNgTrafficLines)
 * lay a route answer out as the engine's structs; the engine keeps the route it is given (id and shape) and
 * matches each fix onto its shape (reporting the way out when a fix leaves it); every other engine call answers the
 * type's zero value. Generated from the call sites of the swig wrapper classes.
 */
public class swig_hawiinav_didiJNI {
  private static final Map<Long, Map<String, Object>> HEAP = new HashMap<>();
  static final double EARTH_RADIUS = 6378137.0;
  /**
   * Starts at 1 and only grows, so 0, SWIG's null pointer, never names a struct, and a freed
   * handle is not handed out again.
   */
  private static long next = 1;

  static synchronized long allocate() {
    HEAP.put(next, new HashMap<>());
    return next++;
  }

  /**
   * A pinned struct is left in place, so deleting an engine answer does nothing here. On an array
   * handle, only the first element's struct (the handle passed in) is removed and the other
   * elements stay in the map. SWIG's delete_X and delete_XArray release the whole C object or
   * block.
   */
  static synchronized void free(Object[] a) {
    Map<String, Object> struct = HEAP.get(pointer(a));
    if (struct != null && !struct.containsKey("__pinned")) {
      HEAP.remove(pointer(a));
    }
  }

  /** A new struct of the engine's own answer, which wrappers never free. */
  static synchronized long allocatePinned() {
    long h = allocate();
    HEAP.get(h).put("__pinned", Boolean.TRUE);
    return h;
  }

  static synchronized Map<String, Object> struct(long h) {
    return HEAP.get(h);
  }

  static synchronized void put(long h, String field, Object value) {
    Map<String, Object> struct = HEAP.get(h);
    if (struct != null) {
      struct.put(field, value);
    }
  }

  /** An array of n structs: the first element's handle, whose "__items" lists every element's handle. */
  static synchronized long allocateArray(int n) {
    java.util.List<Long> items = new java.util.ArrayList<>();
    for (int i = 0; i < Math.max(1, n); i++) {
      items.add(allocate());
    }
    HEAP.get(items.get(0)).put("__items", items);
    return items.get(0);
  }

  /** Element a[2] of the struct array at a[0] (the array's own handle for element 0 of a lone struct). */
  @SuppressWarnings("unchecked")
  static synchronized long item(Object[] a) {
    // An index outside the list, or any index but 0 on a lone struct, gives handle 0 here. SWIG's
    // carrays getitem indexes the C block with no bounds check.
    Map<String, Object> struct = HEAP.get(pointer(a));
    int i = ((Number) a[2]).intValue();
    if (struct == null) {
      return 0L;
    }
    java.util.List<Long> items = (java.util.List<Long>) struct.get("__items");
    if (items == null) {
      return i == 0 ? pointer(a) : 0L;
    }
    return i >= 0 && i < items.size() ? items.get(i) : 0L;
  }

  @SuppressWarnings("unchecked")
  static synchronized void setItem(Object[] a) {
    // An out-of-range index or an unknown source handle is ignored here, where SWIG's setitem
    // assigns at any index unchecked. The element takes every field of the source struct except
    // the keys starting with "__", so it keeps its own item list and pin mark.
    Map<String, Object> struct = HEAP.get(pointer(a));
    int i = ((Number) a[2]).intValue();
    if (struct != null && struct.get("__items") != null && i >= 0 && i < ((java.util.List<Long>) struct.get("__items")).size()) {
      Map<String, Object> target = HEAP.get(((java.util.List<Long>) struct.get("__items")).get(i));
      Map<String, Object> source = HEAP.get(((Number) a[3]).longValue());
      if (target != null && source != null) {
        for (Map.Entry<String, Object> e : source.entrySet()) {
          if (!e.getKey().startsWith("__")) {
            target.put(e.getKey(), e.getValue());
          }
        }
      }
    }
  }

  /** Value a[2] of the value array at a[0] (its "__values"), zero past its end. */
  static synchronized Object value(Object[] a, Object zero) {
    // Reads the primitive arrays built by values(). Past the end, or on a handle that holds none
    // (such as an array made by allocateArray), it gives the zero passed in, while SWIG's getitem
    // reads memory at that index unchecked.
    Map<String, Object> struct = HEAP.get(pointer(a));
    int i = ((Number) a[2]).intValue();
    Object values = struct == null ? null : struct.get("__values");
    if (values instanceof Object[] && i >= 0 && i < ((Object[]) values).length) {
      return ((Object[]) values)[i];
    }
    return zero;
  }

  /** A value array holding the given values. */
  static synchronized long values(Object[] values) {
    long h = allocatePinned();
    HEAP.get(h).put("__values", values);
    return h;
  }

  static long pointer(Object[] a) {
    return a.length > 0 && a[0] instanceof Number ? ((Number) a[0]).longValue() : 0L;
  }

  static synchronized void set(Object[] a, String field) {
    Map<String, Object> struct = HEAP.get(pointer(a));
    if (struct != null && a.length > 2) {
      struct.put(field, a[2]);
    }
  }

  static synchronized Object get(Object[] a, String field, Object zero) {
    // Unlike SWIG's member getter, which dereferences the pointer unchecked, a missing handle or
    // field yields the caller's zero. Accessors that pass null as that zero hand back null for
    // unset string, array and BigInteger fields.
    Map<String, Object> struct = HEAP.get(pointer(a));
    Object value = struct == null ? null : struct.get(field);
    return value == null ? zero : value;
  }

  public static int AVOID_JAM_NOT_SHOW_get(Object... a) { return 0; }
  public static int AVOID_JAM_USE_NEW_get(Object... a) { return 1; }
  /**
   * Unlike its two neighbours, this constant is read as a field of the handle in a[0]. Called with
   * no handle, that is handle 0, which no struct ever has, so it gives 0, the same value as
   * AVOID_JAM_NOT_SHOW. SWIG's enum getters return the C constant.
   */
  public static int AVOID_JAM_USE_OLD_get(Object... a) { return ((Number) get(a, "AVOID_JAM_USE_OLD", 0)).intValue(); }
  public static void ApolloInit(Object... a) {  }
  public static int AutoPassViaPointMode_get(Object... a) { return 0; }
  public static void BridgeInit(Object... a) {  }
  public static int Camera_Display_Style_Max_get(Object... a) { return 3; }
  public static int Camera_Display_Style_Min_get(Object... a) { return 2; }
  public static int Camera_Display_Style_New_get(Object... a) { return 1; }
  public static int Camera_Display_Style_Old_get(Object... a) { return 0; }
  public static float CompassLowPassFilter_getValue(Object... a) { return 0f; }
  public static void CompassLowPassFilter_setSmoothFactor(Object... a) {  }
  public static void CompassLowPassFilter_update(Object... a) {  }
  public static int DuplicateCoorIdx_t_endCoorIdx_get(Object... a) { return ((Number) get(a, "DuplicateCoorIdx_t_endCoorIdx", 0)).intValue(); }
  public static void DuplicateCoorIdx_t_endCoorIdx_set(Object... a) { set(a, "DuplicateCoorIdx_t_endCoorIdx"); }
  public static int DuplicateCoorIdx_t_startCoorIdx_get(Object... a) { return ((Number) get(a, "DuplicateCoorIdx_t_startCoorIdx", 0)).intValue(); }
  public static void DuplicateCoorIdx_t_startCoorIdx_set(Object... a) { set(a, "DuplicateCoorIdx_t_startCoorIdx"); }
  public static long GpsHealth_t_all_gps_get(Object... a) { return ((Number) get(a, "GpsHealth_t_all_gps", 0)).longValue(); }
  public static void GpsHealth_t_all_gps_set(Object... a) { set(a, "GpsHealth_t_all_gps"); }
  public static long GpsHealth_t_angle_gps_get(Object... a) { return ((Number) get(a, "GpsHealth_t_angle_gps", 0)).longValue(); }
  public static void GpsHealth_t_angle_gps_set(Object... a) { set(a, "GpsHealth_t_angle_gps"); }
  public static long GpsHealth_t_av_gps_get(Object... a) { return ((Number) get(a, "GpsHealth_t_av_gps", 0)).longValue(); }
  public static void GpsHealth_t_av_gps_set(Object... a) { set(a, "GpsHealth_t_av_gps"); }
  public static long GpsHealth_t_back_gps_get(Object... a) { return ((Number) get(a, "GpsHealth_t_back_gps", 0)).longValue(); }
  public static void GpsHealth_t_back_gps_set(Object... a) { set(a, "GpsHealth_t_back_gps"); }
  public static long GpsHealth_t_no_gps_get(Object... a) { return ((Number) get(a, "GpsHealth_t_no_gps", 0)).longValue(); }
  public static void GpsHealth_t_no_gps_set(Object... a) { set(a, "GpsHealth_t_no_gps"); }
  public static int HideType_Normal_get(Object... a) { return 0; }
  public static int HideType_OutWay_get(Object... a) { return 1; }
  public static int IllegalParkStatus_EnterAfter_get(Object... a) { return 2; }
  public static int IllegalParkStatus_EnterBefore_get(Object... a) { return 1; }
  public static int IllegalParkStatus_None_get(Object... a) { return 0; }
  public static int LIGHT_SAFE_NOTIFY_get(Object... a) { return 1; }
  public static void LogJavaConfig(Object... a) {  }
  public static void LogJavaInit(Object... a) {  }
  public static int MEDIUM_SAFE_NOTIFY_get(Object... a) { return 2; }
  public static int ManualPassViaPointMode_get(Object... a) { return 1; }
  /**
   * These three are read as fields of the handle in a[0]. Called with no handle, each looks up
   * handle 0, which never exists, so all three give 0 and cannot be told apart here.
   */
  public static int MissionVoiceScene_Far_get(Object... a) { return ((Number) get(a, "MissionVoiceScene_Far", 0)).intValue(); }
  public static int MissionVoiceScene_Near_get(Object... a) { return ((Number) get(a, "MissionVoiceScene_Near", 0)).intValue(); }
  public static int MissionVoiceScene_UnKnow_get(Object... a) { return ((Number) get(a, "MissionVoiceScene_UnKnow", 0)).intValue(); }
  /**
   * Given only a value, as SWIG passes to a global variable's setter, the setter below finds no
   * handle and fewer than three arguments, so it stores nothing. This getter then reads 0 whatever
   * was set.
   */
  public static int NAVI_LANGUAGE_get(Object... a) { return ((Number) get(a, "NAVI_LANGUAGE", 0)).intValue(); }
  public static void NAVI_LANGUAGE_set(Object... a) { set(a, "NAVI_LANGUAGE"); }
  public static int NEW_ROUTE_get(Object... a) { return 0; }
  public static int NONE_SAFE_NOTIFY_get(Object... a) { return 0; }
  public static int NO_NEW_ROUTE_get(Object... a) { return 1; }
  public static int OutWayType_MM_get(Object... a) { return 2; }
  public static int OutWayType_Vp_get(Object... a) { return 1; }
  public static int OutWayType_unknown_get(Object... a) { return 0; }
  public static int PARALLEL_ROAD_TYPE_MAIN_get(Object... a) { return 0; }
  public static int PARALLEL_ROAD_TYPE_MAX_get(Object... a) { return 3; }
  public static int PARALLEL_ROAD_TYPE_MIN_get(Object... a) { return 2; }
  public static int PARALLEL_ROAD_TYPE_SECONDARY_get(Object... a) { return 1; }
  public static int RGAccidentConfig_t_dialogShowDistance_get(Object... a) { return ((Number) get(a, "RGAccidentConfig_t_dialogShowDistance", 0)).intValue(); }
  public static void RGAccidentConfig_t_dialogShowDistance_set(Object... a) { set(a, "RGAccidentConfig_t_dialogShowDistance"); }
  public static int RGAccidentConfig_t_fusionBubbleShowDistance_get(Object... a) { return ((Number) get(a, "RGAccidentConfig_t_fusionBubbleShowDistance", 0)).intValue(); }
  public static void RGAccidentConfig_t_fusionBubbleShowDistance_set(Object... a) { set(a, "RGAccidentConfig_t_fusionBubbleShowDistance"); }
  public static boolean RGAccidentConfig_t_isAutoShowJamDialog_get(Object... a) { return (Boolean) get(a, "RGAccidentConfig_t_isAutoShowJamDialog", false); }
  public static void RGAccidentConfig_t_isAutoShowJamDialog_set(Object... a) { set(a, "RGAccidentConfig_t_isAutoShowJamDialog"); }
  public static int RGAccidentConfig_t_jamDialogImgPreloadDistance_get(Object... a) { return ((Number) get(a, "RGAccidentConfig_t_jamDialogImgPreloadDistance", 0)).intValue(); }
  public static void RGAccidentConfig_t_jamDialogImgPreloadDistance_set(Object... a) { set(a, "RGAccidentConfig_t_jamDialogImgPreloadDistance"); }
  public static int RGAccidentConfig_t_jamDialogShowDistance_get(Object... a) { return ((Number) get(a, "RGAccidentConfig_t_jamDialogShowDistance", 0)).intValue(); }
  public static void RGAccidentConfig_t_jamDialogShowDistance_set(Object... a) { set(a, "RGAccidentConfig_t_jamDialogShowDistance"); }
  public static int RGAccidentConfig_t_showRadarDistance_get(Object... a) { return ((Number) get(a, "RGAccidentConfig_t_showRadarDistance", 0)).intValue(); }
  public static void RGAccidentConfig_t_showRadarDistance_set(Object... a) { set(a, "RGAccidentConfig_t_showRadarDistance"); }
  public static boolean RGAccidentConfig_t_showRadar_get(Object... a) { return (Boolean) get(a, "RGAccidentConfig_t_showRadar", false); }
  public static void RGAccidentConfig_t_showRadar_set(Object... a) { set(a, "RGAccidentConfig_t_showRadar"); }
  public static int RGAccidentConfig_t_singleBubbleShowDistance_get(Object... a) { return ((Number) get(a, "RGAccidentConfig_t_singleBubbleShowDistance", 0)).intValue(); }
  public static void RGAccidentConfig_t_singleBubbleShowDistance_set(Object... a) { set(a, "RGAccidentConfig_t_singleBubbleShowDistance"); }
  public static int RGActionVoiceInfo_t_distanceToSetTarget_get(Object... a) { return ((Number) get(a, "RGActionVoiceInfo_t_distanceToSetTarget", 0)).intValue(); }
  public static void RGActionVoiceInfo_t_distanceToSetTarget_set(Object... a) { set(a, "RGActionVoiceInfo_t_distanceToSetTarget"); }
  public static long RGActionVoiceInfo_t_finishPlayPoint_get(Object... a) { return ((Number) get(a, "RGActionVoiceInfo_t_finishPlayPoint", 0)).longValue(); }
  public static void RGActionVoiceInfo_t_finishPlayPoint_set(Object... a) { set(a, "RGActionVoiceInfo_t_finishPlayPoint"); }
  public static int RGActionVoiceInfo_t_guessDriveDistance_get(Object... a) { return ((Number) get(a, "RGActionVoiceInfo_t_guessDriveDistance", 0)).intValue(); }
  public static void RGActionVoiceInfo_t_guessDriveDistance_set(Object... a) { set(a, "RGActionVoiceInfo_t_guessDriveDistance"); }
  public static long RGActionVoiceInfo_t_startPlayPoint_get(Object... a) { return ((Number) get(a, "RGActionVoiceInfo_t_startPlayPoint", 0)).longValue(); }
  public static void RGActionVoiceInfo_t_startPlayPoint_set(Object... a) { set(a, "RGActionVoiceInfo_t_startPlayPoint"); }
  public static int RGApp_Action_Acceleration_get(Object... a) { return 3; }
  public static int RGApp_Action_Deceleration_get(Object... a) { return 4; }
  public static int RGApp_Action_LaneChange_get(Object... a) { return 6; }
  public static int RGApp_Action_LockScreen_get(Object... a) { return 2; }
  public static int RGApp_Action_None_get(Object... a) { return 0; }
  public static int RGApp_Action_Swerve_get(Object... a) { return 5; }
  public static int RGApp_Action_SwitchToBackGround_get(Object... a) { return 1; }
  public static long RGBIArrvie_t_arriveDestTtsConten_get(Object... a) { return ((Number) get(a, "RGBIArrvie_t_arriveDestTtsConten", 0)).longValue(); }
  public static void RGBIArrvie_t_arriveDestTtsConten_set(Object... a) { set(a, "RGBIArrvie_t_arriveDestTtsConten"); }
  public static long RGBIArrvie_t_destNo_get(Object... a) { return ((Number) get(a, "RGBIArrvie_t_destNo", 0)).longValue(); }
  public static void RGBIArrvie_t_destNo_set(Object... a) { set(a, "RGBIArrvie_t_destNo"); }
  public static long RGBIArrvie_t_destPoint_get(Object... a) { return ((Number) get(a, "RGBIArrvie_t_destPoint", 0)).longValue(); }
  public static void RGBIArrvie_t_destPoint_set(Object... a) { set(a, "RGBIArrvie_t_destPoint"); }
  public static boolean RGBIArrvie_t_isTerminal_get(Object... a) { return (Boolean) get(a, "RGBIArrvie_t_isTerminal", false); }
  public static void RGBIArrvie_t_isTerminal_set(Object... a) { set(a, "RGBIArrvie_t_isTerminal"); }
  public static long RGBIArrvie_t_matchedPoint_get(Object... a) { return ((Number) get(a, "RGBIArrvie_t_matchedPoint", 0)).longValue(); }
  public static void RGBIArrvie_t_matchedPoint_set(Object... a) { set(a, "RGBIArrvie_t_matchedPoint"); }
  public static long RGBIArrvie_t_originalPoint_get(Object... a) { return ((Number) get(a, "RGBIArrvie_t_originalPoint", 0)).longValue(); }
  public static void RGBIArrvie_t_originalPoint_set(Object... a) { set(a, "RGBIArrvie_t_originalPoint"); }
  public static long RGBIArrvie_t_starVoiceInfo_get(Object... a) { return ((Number) get(a, "RGBIArrvie_t_starVoiceInfo", 0)).longValue(); }
  public static void RGBIArrvie_t_starVoiceInfo_set(Object... a) { set(a, "RGBIArrvie_t_starVoiceInfo"); }
  public static int[] RGBIDownloadEnlargeMap_t_arrowPicUrl_get(Object... a) { return (int[]) get(a, "RGBIDownloadEnlargeMap_t_arrowPicUrl", null); }
  public static void RGBIDownloadEnlargeMap_t_arrowPicUrl_set(Object... a) { set(a, "RGBIDownloadEnlargeMap_t_arrowPicUrl"); }
  public static int[] RGBIDownloadEnlargeMap_t_bkPicUrl_get(Object... a) { return (int[]) get(a, "RGBIDownloadEnlargeMap_t_bkPicUrl", null); }
  public static void RGBIDownloadEnlargeMap_t_bkPicUrl_set(Object... a) { set(a, "RGBIDownloadEnlargeMap_t_bkPicUrl"); }
  public static long RGBIDownloadMJO_t_MjoId_get(Object... a) { return ((Number) get(a, "RGBIDownloadMJO_t_MjoId", 0)).longValue(); }
  public static void RGBIDownloadMJO_t_MjoId_set(Object... a) { set(a, "RGBIDownloadMJO_t_MjoId"); }
  public static long RGBIDownloadMJO_t_MjoVersion_get(Object... a) { return ((Number) get(a, "RGBIDownloadMJO_t_MjoVersion", 0)).longValue(); }
  public static void RGBIDownloadMJO_t_MjoVersion_set(Object... a) { set(a, "RGBIDownloadMJO_t_MjoVersion"); }
  public static long RGBIDownloadMJO_t_targetPos_get(Object... a) { return ((Number) get(a, "RGBIDownloadMJO_t_targetPos", 0)).longValue(); }
  public static void RGBIDownloadMJO_t_targetPos_set(Object... a) { set(a, "RGBIDownloadMJO_t_targetPos"); }
  public static int[] RGBIDownloadStreetViewOfDest_t_imgUrl_get(Object... a) { return (int[]) get(a, "RGBIDownloadStreetViewOfDest_t_imgUrl", null); }
  public static void RGBIDownloadStreetViewOfDest_t_imgUrl_set(Object... a) { set(a, "RGBIDownloadStreetViewOfDest_t_imgUrl"); }
  public static boolean RGBIOutWay_t_delFirstPassPoint_get(Object... a) { return (Boolean) get(a, "RGBIOutWay_t_delFirstPassPoint", false); }
  public static void RGBIOutWay_t_delFirstPassPoint_set(Object... a) { set(a, "RGBIOutWay_t_delFirstPassPoint"); }
  public static long RGBIOutWay_t_destGeoPoint_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_destGeoPoint", 0)).longValue(); }
  public static void RGBIOutWay_t_destGeoPoint_set(Object... a) { set(a, "RGBIOutWay_t_destGeoPoint"); }
  public static int RGBIOutWay_t_destNo_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_destNo", 0)).intValue(); }
  public static void RGBIOutWay_t_destNo_set(Object... a) { set(a, "RGBIOutWay_t_destNo"); }
  public static int RGBIOutWay_t_force_yaw_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_force_yaw", 0)).intValue(); }
  public static void RGBIOutWay_t_force_yaw_set(Object... a) { set(a, "RGBIOutWay_t_force_yaw"); }
  public static long RGBIOutWay_t_lastBindPos_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_lastBindPos", 0)).longValue(); }
  public static void RGBIOutWay_t_lastBindPos_set(Object... a) { set(a, "RGBIOutWay_t_lastBindPos"); }
  public static int RGBIOutWay_t_mainSideYaw_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_mainSideYaw", 0)).intValue(); }
  public static void RGBIOutWay_t_mainSideYaw_set(Object... a) { set(a, "RGBIOutWay_t_mainSideYaw"); }
  public static BigInteger RGBIOutWay_t_msYawFromLinkId_get(Object... a) { return (BigInteger) get(a, "RGBIOutWay_t_msYawFromLinkId", null); }
  public static void RGBIOutWay_t_msYawFromLinkId_set(Object... a) { set(a, "RGBIOutWay_t_msYawFromLinkId"); }
  public static BigInteger RGBIOutWay_t_msYawToLinkId_get(Object... a) { return (BigInteger) get(a, "RGBIOutWay_t_msYawToLinkId", null); }
  public static void RGBIOutWay_t_msYawToLinkId_set(Object... a) { set(a, "RGBIOutWay_t_msYawToLinkId"); }
  public static int RGBIOutWay_t_outwayType_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_outwayType", 0)).intValue(); }
  public static void RGBIOutWay_t_outwayType_set(Object... a) { set(a, "RGBIOutWay_t_outwayType"); }
  public static int RGBIOutWay_t_toastBehavior_get(Object... a) { return ((Number) get(a, "RGBIOutWay_t_toastBehavior", 0)).intValue(); }
  public static void RGBIOutWay_t_toastBehavior_set(Object... a) { set(a, "RGBIOutWay_t_toastBehavior"); }
  public static int RGBITunnelEnter_get(Object... a) { return 1; }
  public static int RGBITunnelExit_get(Object... a) { return 2; }
  public static int RGBITunnelUnknown_get(Object... a) { return 0; }
  public static int RGBITunnel_t_kind_get(Object... a) { return ((Number) get(a, "RGBITunnel_t_kind", 0)).intValue(); }
  public static void RGBITunnel_t_kind_set(Object... a) { set(a, "RGBITunnel_t_kind"); }
  public static long RGBIVecEnlargeMap_t_confusingInterLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_confusingInterLinkIdsCnt", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_confusingInterLinkIdsCnt_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_confusingInterLinkIdsCnt"); }
  public static long RGBIVecEnlargeMap_t_confusingInterLinkIds_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_confusingInterLinkIds", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_confusingInterLinkIds_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_confusingInterLinkIds"); }
  public static boolean RGBIVecEnlargeMap_t_hasNew_get(Object... a) { return (Boolean) get(a, "RGBIVecEnlargeMap_t_hasNew", false); }
  public static void RGBIVecEnlargeMap_t_hasNew_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_hasNew"); }
  public static long RGBIVecEnlargeMap_t_inLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_inLinkIdsCnt", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_inLinkIdsCnt_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_inLinkIdsCnt"); }
  public static long RGBIVecEnlargeMap_t_inLinkIds_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_inLinkIds", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_inLinkIds_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_inLinkIds"); }
  public static boolean RGBIVecEnlargeMap_t_isUnload_get(Object... a) { return (Boolean) get(a, "RGBIVecEnlargeMap_t_isUnload", false); }
  public static long RGBIVecEnlargeMap_t_newVecEnlargeMap_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_newVecEnlargeMap", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_newVecEnlargeMap_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_newVecEnlargeMap"); }
  public static long RGBIVecEnlargeMap_t_nextInterInLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_nextInterInLinkIdsCnt", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_nextInterInLinkIdsCnt_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_nextInterInLinkIdsCnt"); }
  public static long RGBIVecEnlargeMap_t_nextInterInLinkIds_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_nextInterInLinkIds", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_nextInterInLinkIds_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_nextInterInLinkIds"); }
  public static long RGBIVecEnlargeMap_t_outLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_outLinkIdsCnt", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_outLinkIdsCnt_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_outLinkIdsCnt"); }
  public static long RGBIVecEnlargeMap_t_outLinkIds_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_outLinkIds", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_outLinkIds_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_outLinkIds"); }
  public static long RGBIVecEnlargeMap_t_passLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_passLinkIdsCnt", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_passLinkIdsCnt_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_passLinkIdsCnt"); }
  public static long RGBIVecEnlargeMap_t_passLinkIds_get(Object... a) { return ((Number) get(a, "RGBIVecEnlargeMap_t_passLinkIds", 0)).longValue(); }
  public static void RGBIVecEnlargeMap_t_passLinkIds_set(Object... a) { set(a, "RGBIVecEnlargeMap_t_passLinkIds"); }
  public static int RGDIHKind_DisplayItemHide_get(Object... a) { return 2; }
  public static int RGDIHKind_DisplayItemNoAction_get(Object... a) { return 4; }
  public static int RGDIHKind_DisplayItemShow_get(Object... a) { return 0; }
  public static int RGDIHKind_DisplayItemUpdate_get(Object... a) { return 1; }
  public static int RGDIHKind_DisplayItemWillShow_get(Object... a) { return 3; }
  public static long RGDIHint_t_beginLonLatPos_get(Object... a) { return ((Number) get(a, "RGDIHint_t_beginLonLatPos", 0)).longValue(); }
  public static void RGDIHint_t_beginLonLatPos_set(Object... a) { set(a, "RGDIHint_t_beginLonLatPos"); }
  public static long RGDIHint_t_endLonLatPos_get(Object... a) { return ((Number) get(a, "RGDIHint_t_endLonLatPos", 0)).longValue(); }
  public static void RGDIHint_t_endLonLatPos_set(Object... a) { set(a, "RGDIHint_t_endLonLatPos"); }
  public static int RGDIHint_t_segHintType_get(Object... a) { return ((Number) get(a, "RGDIHint_t_segHintType", 0)).intValue(); }
  public static void RGDIHint_t_segHintType_set(Object... a) { set(a, "RGDIHint_t_segHintType"); }
  public static int[] RGDIHint_t_seg_desc_get(Object... a) { return (int[]) get(a, "RGDIHint_t_seg_desc", null); }
  public static void RGDIHint_t_seg_desc_set(Object... a) { set(a, "RGDIHint_t_seg_desc"); }
  public static long RGDIHint_t_seghintLength_get(Object... a) { return ((Number) get(a, "RGDIHint_t_seghintLength", 0)).longValue(); }
  public static void RGDIHint_t_seghintLength_set(Object... a) { set(a, "RGDIHint_t_seghintLength"); }
  public static int[] RGDIHint_t_seghint_get(Object... a) { return (int[]) get(a, "RGDIHint_t_seghint", null); }
  public static void RGDIHint_t_seghint_set(Object... a) { set(a, "RGDIHint_t_seghint"); }
  public static int[] RGDIIllegalPark_t_bottomContent_get(Object... a) { return (int[]) get(a, "RGDIIllegalPark_t_bottomContent", null); }
  public static void RGDIIllegalPark_t_bottomContent_set(Object... a) { set(a, "RGDIIllegalPark_t_bottomContent"); }
  public static int RGDIIllegalPark_t_countDistance_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_countDistance", 0)).intValue(); }
  public static void RGDIIllegalPark_t_countDistance_set(Object... a) { set(a, "RGDIIllegalPark_t_countDistance"); }
  public static float RGDIIllegalPark_t_endOffsetRate_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_endOffsetRate", 0)).floatValue(); }
  public static void RGDIIllegalPark_t_endOffsetRate_set(Object... a) { set(a, "RGDIIllegalPark_t_endOffsetRate"); }
  public static long RGDIIllegalPark_t_endPos_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_endPos", 0)).longValue(); }
  public static void RGDIIllegalPark_t_endPos_set(Object... a) { set(a, "RGDIIllegalPark_t_endPos"); }
  public static int RGDIIllegalPark_t_eventId_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_eventId", 0)).intValue(); }
  public static void RGDIIllegalPark_t_eventId_set(Object... a) { set(a, "RGDIIllegalPark_t_eventId"); }
  public static int RGDIIllegalPark_t_flashState_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_flashState", 0)).intValue(); }
  public static void RGDIIllegalPark_t_flashState_set(Object... a) { set(a, "RGDIIllegalPark_t_flashState"); }
  public static boolean RGDIIllegalPark_t_forceUpdate_get(Object... a) { return (Boolean) get(a, "RGDIIllegalPark_t_forceUpdate", false); }
  public static void RGDIIllegalPark_t_forceUpdate_set(Object... a) { set(a, "RGDIIllegalPark_t_forceUpdate"); }
  public static boolean RGDIIllegalPark_t_haveOffsetRate_get(Object... a) { return (Boolean) get(a, "RGDIIllegalPark_t_haveOffsetRate", false); }
  public static void RGDIIllegalPark_t_haveOffsetRate_set(Object... a) { set(a, "RGDIIllegalPark_t_haveOffsetRate"); }
  public static long RGDIIllegalPark_t_iconPoint_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_iconPoint", 0)).longValue(); }
  public static void RGDIIllegalPark_t_iconPoint_set(Object... a) { set(a, "RGDIIllegalPark_t_iconPoint"); }
  public static int RGDIIllegalPark_t_induceHappendKind_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_induceHappendKind", 0)).intValue(); }
  public static void RGDIIllegalPark_t_induceHappendKind_set(Object... a) { set(a, "RGDIIllegalPark_t_induceHappendKind"); }
  public static int RGDIIllegalPark_t_induceStatus_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_induceStatus", 0)).intValue(); }
  public static void RGDIIllegalPark_t_induceStatus_set(Object... a) { set(a, "RGDIIllegalPark_t_induceStatus"); }
  public static boolean RGDIIllegalPark_t_isAdditional_get(Object... a) { return (Boolean) get(a, "RGDIIllegalPark_t_isAdditional", false); }
  public static void RGDIIllegalPark_t_isAdditional_set(Object... a) { set(a, "RGDIIllegalPark_t_isAdditional"); }
  public static int RGDIIllegalPark_t_kind_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_kind", 0)).intValue(); }
  public static void RGDIIllegalPark_t_kind_set(Object... a) { set(a, "RGDIIllegalPark_t_kind"); }
  public static int RGDIIllegalPark_t_leftDistance_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_leftDistance", 0)).intValue(); }
  public static void RGDIIllegalPark_t_leftDistance_set(Object... a) { set(a, "RGDIIllegalPark_t_leftDistance"); }
  public static BigInteger RGDIIllegalPark_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGDIIllegalPark_t_linkId", null); }
  public static void RGDIIllegalPark_t_linkId_set(Object... a) { set(a, "RGDIIllegalPark_t_linkId"); }
  public static BigInteger RGDIIllegalPark_t_routeId_get(Object... a) { return (BigInteger) get(a, "RGDIIllegalPark_t_routeId", null); }
  public static void RGDIIllegalPark_t_routeId_set(Object... a) { set(a, "RGDIIllegalPark_t_routeId"); }
  public static float RGDIIllegalPark_t_startOffsetRate_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_startOffsetRate", 0)).floatValue(); }
  public static void RGDIIllegalPark_t_startOffsetRate_set(Object... a) { set(a, "RGDIIllegalPark_t_startOffsetRate"); }
  public static long RGDIIllegalPark_t_startPos_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_startPos", 0)).longValue(); }
  public static void RGDIIllegalPark_t_startPos_set(Object... a) { set(a, "RGDIIllegalPark_t_startPos"); }
  public static int RGDIIllegalPark_t_status_get(Object... a) { return ((Number) get(a, "RGDIIllegalPark_t_status", 0)).intValue(); }
  public static void RGDIIllegalPark_t_status_set(Object... a) { set(a, "RGDIIllegalPark_t_status"); }
  public static int[] RGDIIllegalPark_t_topContent_get(Object... a) { return (int[]) get(a, "RGDIIllegalPark_t_topContent", null); }
  public static void RGDIIllegalPark_t_topContent_set(Object... a) { set(a, "RGDIIllegalPark_t_topContent"); }
  public static int RGDIInfo_t_condCnt_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_condCnt", 0)).intValue(); }
  public static void RGDIInfo_t_condCnt_set(Object... a) { set(a, "RGDIInfo_t_condCnt"); }
  public static long RGDIInfo_t_diCond_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_diCond", 0)).longValue(); }
  public static void RGDIInfo_t_diCond_set(Object... a) { set(a, "RGDIInfo_t_diCond"); }
  public static int RGDIInfo_t_distanceOfVehicleToEndTarget_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_distanceOfVehicleToEndTarget", 0)).intValue(); }
  public static void RGDIInfo_t_distanceOfVehicleToEndTarget_set(Object... a) { set(a, "RGDIInfo_t_distanceOfVehicleToEndTarget"); }
  public static int RGDIInfo_t_distanceOfVehicleToTarget_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_distanceOfVehicleToTarget", 0)).intValue(); }
  public static void RGDIInfo_t_distanceOfVehicleToTarget_set(Object... a) { set(a, "RGDIInfo_t_distanceOfVehicleToTarget"); }
  public static int RGDIInfo_t_hideTypeEnum_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_hideTypeEnum", 0)).intValue(); }
  public static void RGDIInfo_t_hideTypeEnum_set(Object... a) { set(a, "RGDIInfo_t_hideTypeEnum"); }
  public static long RGDIInfo_t_infoDICamera_V2_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDICamera_V2", 0)).longValue(); }
  public static void RGDIInfo_t_infoDICamera_V2_set(Object... a) { set(a, "RGDIInfo_t_infoDICamera_V2"); }
  public static long RGDIInfo_t_infoDICamera_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDICamera", 0)).longValue(); }
  public static void RGDIInfo_t_infoDICamera_set(Object... a) { set(a, "RGDIInfo_t_infoDICamera"); }
  public static long RGDIInfo_t_infoDIDest_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIDest", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIDest_set(Object... a) { set(a, "RGDIInfo_t_infoDIDest"); }
  public static long RGDIInfo_t_infoDIEnlargeMap_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIEnlargeMap", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIEnlargeMap_set(Object... a) { set(a, "RGDIInfo_t_infoDIEnlargeMap"); }
  public static long RGDIInfo_t_infoDIHighWayFacilityInfo_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIHighWayFacilityInfo", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIHighWayFacilityInfo_set(Object... a) { set(a, "RGDIInfo_t_infoDIHighWayFacilityInfo"); }
  public static long RGDIInfo_t_infoDIHint_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIHint", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIHint_set(Object... a) { set(a, "RGDIInfo_t_infoDIHint"); }
  public static long RGDIInfo_t_infoDIIllegalPark_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIIllegalPark", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIIllegalPark_set(Object... a) { set(a, "RGDIInfo_t_infoDIIllegalPark"); }
  public static long RGDIInfo_t_infoDIIntersection_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIIntersection", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIIntersection_set(Object... a) { set(a, "RGDIInfo_t_infoDIIntersection"); }
  public static long RGDIInfo_t_infoDIJunction_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIJunction", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIJunction_set(Object... a) { set(a, "RGDIInfo_t_infoDIJunction"); }
  public static long RGDIInfo_t_infoDILane_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDILane", 0)).longValue(); }
  public static void RGDIInfo_t_infoDILane_set(Object... a) { set(a, "RGDIInfo_t_infoDILane"); }
  public static long RGDIInfo_t_infoDILimitSpeedSection_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDILimitSpeedSection", 0)).longValue(); }
  public static void RGDIInfo_t_infoDILimitSpeedSection_set(Object... a) { set(a, "RGDIInfo_t_infoDILimitSpeedSection"); }
  public static long RGDIInfo_t_infoDIMarker_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIMarker", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIMarker_set(Object... a) { set(a, "RGDIInfo_t_infoDIMarker"); }
  public static long RGDIInfo_t_infoDIMjo_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIMjo", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIMjo_set(Object... a) { set(a, "RGDIInfo_t_infoDIMjo"); }
  public static long RGDIInfo_t_infoDIPassPointVerify_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIPassPointVerify", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIPassPointVerify_set(Object... a) { set(a, "RGDIInfo_t_infoDIPassPointVerify"); }
  public static long RGDIInfo_t_infoDISA_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDISA", 0)).longValue(); }
  public static void RGDIInfo_t_infoDISA_set(Object... a) { set(a, "RGDIInfo_t_infoDISA"); }
  public static long RGDIInfo_t_infoDISafeNotify_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDISafeNotify", 0)).longValue(); }
  public static void RGDIInfo_t_infoDISafeNotify_set(Object... a) { set(a, "RGDIInfo_t_infoDISafeNotify"); }
  public static long RGDIInfo_t_infoDITollgate_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDITollgate", 0)).longValue(); }
  public static void RGDIInfo_t_infoDITollgate_set(Object... a) { set(a, "RGDIInfo_t_infoDITollgate"); }
  public static long RGDIInfo_t_infoDITrafficAccidentDialog_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDITrafficAccidentDialog", 0)).longValue(); }
  public static void RGDIInfo_t_infoDITrafficAccidentDialog_set(Object... a) { set(a, "RGDIInfo_t_infoDITrafficAccidentDialog"); }
  public static long RGDIInfo_t_infoDITrafficIconPoint_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDITrafficIconPoint", 0)).longValue(); }
  public static void RGDIInfo_t_infoDITrafficIconPoint_set(Object... a) { set(a, "RGDIInfo_t_infoDITrafficIconPoint"); }
  public static long RGDIInfo_t_infoDITrafficPoint_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDITrafficPoint", 0)).longValue(); }
  public static void RGDIInfo_t_infoDITrafficPoint_set(Object... a) { set(a, "RGDIInfo_t_infoDITrafficPoint"); }
  public static long RGDIInfo_t_infoDITrafficSection_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDITrafficSection", 0)).longValue(); }
  public static void RGDIInfo_t_infoDITrafficSection_set(Object... a) { set(a, "RGDIInfo_t_infoDITrafficSection"); }
  public static long RGDIInfo_t_infoDITunnel_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDITunnel", 0)).longValue(); }
  public static void RGDIInfo_t_infoDITunnel_set(Object... a) { set(a, "RGDIInfo_t_infoDITunnel"); }
  public static long RGDIInfo_t_infoDIVdrToast_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIVdrToast", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIVdrToast_set(Object... a) { set(a, "RGDIInfo_t_infoDIVdrToast"); }
  public static long RGDIInfo_t_infoDIVecEnlargeMap_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIVecEnlargeMap", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIVecEnlargeMap_set(Object... a) { set(a, "RGDIInfo_t_infoDIVecEnlargeMap"); }
  public static long RGDIInfo_t_infoDIWarningSign_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoDIWarningSign", 0)).longValue(); }
  public static void RGDIInfo_t_infoDIWarningSign_set(Object... a) { set(a, "RGDIInfo_t_infoDIWarningSign"); }
  public static int RGDIInfo_t_infoKind_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoKind", 0)).intValue(); }
  public static void RGDIInfo_t_infoKind_set(Object... a) { set(a, "RGDIInfo_t_infoKind"); }
  public static long RGDIInfo_t_infoQRPay_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoQRPay", 0)).longValue(); }
  public static void RGDIInfo_t_infoQRPay_set(Object... a) { set(a, "RGDIInfo_t_infoQRPay"); }
  public static long RGDIInfo_t_infoSpeedIcon_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoSpeedIcon", 0)).longValue(); }
  public static void RGDIInfo_t_infoSpeedIcon_set(Object... a) { set(a, "RGDIInfo_t_infoSpeedIcon"); }
  public static long RGDIInfo_t_infoStreetViewOfDest_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoStreetViewOfDest", 0)).longValue(); }
  public static void RGDIInfo_t_infoStreetViewOfDest_set(Object... a) { set(a, "RGDIInfo_t_infoStreetViewOfDest"); }
  public static long RGDIInfo_t_infoTrafficJamDialog_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_infoTrafficJamDialog", 0)).longValue(); }
  public static void RGDIInfo_t_infoTrafficJamDialog_set(Object... a) { set(a, "RGDIInfo_t_infoTrafficJamDialog"); }
  public static int RGDIInfo_t_timeOfVehicleToEndTarget_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_timeOfVehicleToEndTarget", 0)).intValue(); }
  public static void RGDIInfo_t_timeOfVehicleToEndTarget_set(Object... a) { set(a, "RGDIInfo_t_timeOfVehicleToEndTarget"); }
  public static int RGDIInfo_t_timeOfVehicleToTarget_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_timeOfVehicleToTarget", 0)).intValue(); }
  public static void RGDIInfo_t_timeOfVehicleToTarget_set(Object... a) { set(a, "RGDIInfo_t_timeOfVehicleToTarget"); }
  public static long RGDIInfo_t_trafficSectionSegments_get(Object... a) { return ((Number) get(a, "RGDIInfo_t_trafficSectionSegments", 0)).longValue(); }
  public static void RGDIInfo_t_trafficSectionSegments_set(Object... a) { set(a, "RGDIInfo_t_trafficSectionSegments"); }
  public static long RGDIIntersection_t_actionLength_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_actionLength", 0)).longValue(); }
  public static void RGDIIntersection_t_actionLength_set(Object... a) { set(a, "RGDIIntersection_t_actionLength"); }
  public static long RGDIIntersection_t_arrowPosCnt_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_arrowPosCnt", 0)).longValue(); }
  public static void RGDIIntersection_t_arrowPosCnt_set(Object... a) { set(a, "RGDIIntersection_t_arrowPosCnt"); }
  public static long RGDIIntersection_t_arrowPoss_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_arrowPoss", 0)).longValue(); }
  public static void RGDIIntersection_t_arrowPoss_set(Object... a) { set(a, "RGDIIntersection_t_arrowPoss"); }
  public static BigInteger RGDIIntersection_t_arrowTurnInLink_get(Object... a) { return (BigInteger) get(a, "RGDIIntersection_t_arrowTurnInLink", null); }
  public static void RGDIIntersection_t_arrowTurnInLink_set(Object... a) { set(a, "RGDIIntersection_t_arrowTurnInLink"); }
  public static BigInteger RGDIIntersection_t_arrowTurnOutLink_get(Object... a) { return (BigInteger) get(a, "RGDIIntersection_t_arrowTurnOutLink", null); }
  public static void RGDIIntersection_t_arrowTurnOutLink_set(Object... a) { set(a, "RGDIIntersection_t_arrowTurnOutLink"); }
  public static long RGDIIntersection_t_connectLength_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_connectLength", 0)).longValue(); }
  public static void RGDIIntersection_t_connectLength_set(Object... a) { set(a, "RGDIIntersection_t_connectLength"); }
  public static long RGDIIntersection_t_guideAttrInfo_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_guideAttrInfo", 0)).longValue(); }
  public static void RGDIIntersection_t_guideAttrInfo_set(Object... a) { set(a, "RGDIIntersection_t_guideAttrInfo"); }
  public static boolean RGDIIntersection_t_hasArrowTurnLink_get(Object... a) { return (Boolean) get(a, "RGDIIntersection_t_hasArrowTurnLink", false); }
  public static void RGDIIntersection_t_hasArrowTurnLink_set(Object... a) { set(a, "RGDIIntersection_t_hasArrowTurnLink"); }
  public static long RGDIIntersection_t_intersection_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_intersection", 0)).longValue(); }
  public static void RGDIIntersection_t_intersection_set(Object... a) { set(a, "RGDIIntersection_t_intersection"); }
  public static boolean RGDIIntersection_t_isCreateNewTarget_get(Object... a) { return (Boolean) get(a, "RGDIIntersection_t_isCreateNewTarget", false); }
  public static void RGDIIntersection_t_isCreateNewTarget_set(Object... a) { set(a, "RGDIIntersection_t_isCreateNewTarget"); }
  public static boolean RGDIIntersection_t_isReplaced_get(Object... a) { return (Boolean) get(a, "RGDIIntersection_t_isReplaced", false); }
  public static void RGDIIntersection_t_isReplaced_set(Object... a) { set(a, "RGDIIntersection_t_isReplaced"); }
  public static int RGDIIntersection_t_maxActionLength_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_maxActionLength", 0)).intValue(); }
  public static void RGDIIntersection_t_maxActionLength_set(Object... a) { set(a, "RGDIIntersection_t_maxActionLength"); }
  public static long RGDIIntersection_t_newIntersectionCnt_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_newIntersectionCnt", 0)).longValue(); }
  public static void RGDIIntersection_t_newIntersectionCnt_set(Object... a) { set(a, "RGDIIntersection_t_newIntersectionCnt"); }
  public static long[] RGDIIntersection_t_newIntersections_get(Object... a) { return (long[]) get(a, "RGDIIntersection_t_newIntersections", null); }
  public static void RGDIIntersection_t_newIntersections_set(Object... a) { set(a, "RGDIIntersection_t_newIntersections"); }
  public static float RGDIIntersection_t_newTargetOffsetRate_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_newTargetOffsetRate", 0)).floatValue(); }
  public static void RGDIIntersection_t_newTargetOffsetRate_set(Object... a) { set(a, "RGDIIntersection_t_newTargetOffsetRate"); }
  public static long RGDIIntersection_t_newTargetPos_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_newTargetPos", 0)).longValue(); }
  public static void RGDIIntersection_t_newTargetPos_set(Object... a) { set(a, "RGDIIntersection_t_newTargetPos"); }
  public static long RGDIIntersection_t_nextIntersection_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_nextIntersection", 0)).longValue(); }
  public static void RGDIIntersection_t_nextIntersection_set(Object... a) { set(a, "RGDIIntersection_t_nextIntersection"); }
  public static int[] RGDIIntersection_t_nextSegOutRoadName_get(Object... a) { return (int[]) get(a, "RGDIIntersection_t_nextSegOutRoadName", null); }
  public static void RGDIIntersection_t_nextSegOutRoadName_set(Object... a) { set(a, "RGDIIntersection_t_nextSegOutRoadName"); }
  public static int[] RGDIIntersection_t_outRoadName_get(Object... a) { return (int[]) get(a, "RGDIIntersection_t_outRoadName", null); }
  public static void RGDIIntersection_t_outRoadName_set(Object... a) { set(a, "RGDIIntersection_t_outRoadName"); }
  public static int[] RGDIIntersection_t_roadName_get(Object... a) { return (int[]) get(a, "RGDIIntersection_t_roadName", null); }
  public static void RGDIIntersection_t_roadName_set(Object... a) { set(a, "RGDIIntersection_t_roadName"); }
  public static boolean RGDIIntersection_t_showNextIntersection_get(Object... a) { return (Boolean) get(a, "RGDIIntersection_t_showNextIntersection", false); }
  public static void RGDIIntersection_t_showNextIntersection_set(Object... a) { set(a, "RGDIIntersection_t_showNextIntersection"); }
  public static int RGDIIntersection_t_tailMaxActionLength_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_tailMaxActionLength", 0)).intValue(); }
  public static void RGDIIntersection_t_tailMaxActionLength_set(Object... a) { set(a, "RGDIIntersection_t_tailMaxActionLength"); }
  public static long RGDIIntersection_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_targetPos", 0)).longValue(); }
  public static void RGDIIntersection_t_targetPos_set(Object... a) { set(a, "RGDIIntersection_t_targetPos"); }
  public static long RGDIIntersection_t_toCurIntersectionDist_get(Object... a) { return ((Number) get(a, "RGDIIntersection_t_toCurIntersectionDist", 0)).longValue(); }
  public static void RGDIIntersection_t_toCurIntersectionDist_set(Object... a) { set(a, "RGDIIntersection_t_toCurIntersectionDist"); }
  public static int RGDIJunction_t_kind_get(Object... a) { return ((Number) get(a, "RGDIJunction_t_kind", 0)).intValue(); }
  public static void RGDIJunction_t_kind_set(Object... a) { set(a, "RGDIJunction_t_kind"); }
  public static long RGDIJunction_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIJunction_t_targetPos", 0)).longValue(); }
  public static void RGDIJunction_t_targetPos_set(Object... a) { set(a, "RGDIJunction_t_targetPos"); }
  public static int RGDIKind_Camera_V2_get(Object... a) { return 25; }
  public static int RGDIKind_Camera_get(Object... a) { return 8; }
  public static int RGDIKind_Destination_get(Object... a) { return 13; }
  public static int RGDIKind_EnlargeMap_get(Object... a) { return 1; }
  public static int RGDIKind_HighWayFacilityInfo_get(Object... a) { return 20; }
  public static int RGDIKind_Hint_get(Object... a) { return 26; }
  public static int RGDIKind_IllegalPark_get(Object... a) { return 17; }
  public static int RGDIKind_Intersection_get(Object... a) { return 0; }
  public static int RGDIKind_JamDialog_get(Object... a) { return 32; }
  public static int RGDIKind_Junction_get(Object... a) { return 6; }
  public static int RGDIKind_Lane_get(Object... a) { return 3; }
  public static int RGDIKind_LimitSpeedSection_CameraContinues_get(Object... a) { return 10; }
  public static int RGDIKind_LimitSpeedSection_Camera_get(Object... a) { return 9; }
  public static int RGDIKind_LimitSpeedSection_Road_get(Object... a) { return 11; }
  public static int RGDIKind_Marker_get(Object... a) { return 14; }
  public static int RGDIKind_Mjo_get(Object... a) { return 18; }
  public static int RGDIKind_Null_get(Object... a) { return 29; }
  public static int RGDIKind_PassPointVerify_get(Object... a) { return 24; }
  public static int RGDIKind_QRPay_get(Object... a) { return 15; }
  public static int RGDIKind_Sa_get(Object... a) { return 5; }
  public static int RGDIKind_SafeNotify_get(Object... a) { return 23; }
  public static int RGDIKind_SpeedIcon_get(Object... a) { return 27; }
  public static int RGDIKind_StreetViewOfDest_get(Object... a) { return 21; }
  public static int RGDIKind_Tollgate_get(Object... a) { return 2; }
  public static int RGDIKind_TrafficAccidentBubble_get(Object... a) { return 22; }
  public static int RGDIKind_TrafficAccidentDialog_get(Object... a) { return 30; }
  public static int RGDIKind_TrafficBtnIcon_get(Object... a) { return 28; }
  public static int RGDIKind_TrafficEvent_Radar_get(Object... a) { return 33; }
  public static int RGDIKind_TrafficGuideIcon_get(Object... a) { return 35; }
  public static int RGDIKind_TrafficPoint_get(Object... a) { return 12; }
  public static int RGDIKind_TrafficSectionSegments_get(Object... a) { return 34; }
  public static int RGDIKind_TrafficSection_get(Object... a) { return 16; }
  public static int RGDIKind_Tunnel_get(Object... a) { return 4; }
  public static int RGDIKind_VDRTips_get(Object... a) { return 31; }
  public static int RGDIKind_VecEnlargeMap_get(Object... a) { return 19; }
  public static int RGDIKind_WarningSign_get(Object... a) { return 7; }
  public static String RGDILane_t_arrow_get(Object... a) { return (String) get(a, "RGDILane_t_arrow", null); }
  public static void RGDILane_t_arrow_set(Object... a) { set(a, "RGDILane_t_arrow"); }
  public static int RGDILane_t_emptyCount_get(Object... a) { return ((Number) get(a, "RGDILane_t_emptyCount", 0)).intValue(); }
  public static void RGDILane_t_emptyCount_set(Object... a) { set(a, "RGDILane_t_emptyCount"); }
  public static int RGDILane_t_eventId_get(Object... a) { return ((Number) get(a, "RGDILane_t_eventId", 0)).intValue(); }
  public static void RGDILane_t_eventId_set(Object... a) { set(a, "RGDILane_t_eventId"); }
  public static String RGDILane_t_flag_get(Object... a) { return (String) get(a, "RGDILane_t_flag", null); }
  public static void RGDILane_t_flag_set(Object... a) { set(a, "RGDILane_t_flag"); }
  public static boolean RGDILane_t_hasRecommend_get(Object... a) { return (Boolean) get(a, "RGDILane_t_hasRecommend", false); }
  public static void RGDILane_t_hasRecommend_set(Object... a) { set(a, "RGDILane_t_hasRecommend"); }
  public static BigInteger RGDILane_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGDILane_t_linkId", null); }
  public static void RGDILane_t_linkId_set(Object... a) { set(a, "RGDILane_t_linkId"); }
  public static String RGDILane_t_property_get(Object... a) { return (String) get(a, "RGDILane_t_property", null); }
  public static void RGDILane_t_property_set(Object... a) { set(a, "RGDILane_t_property"); }
  public static String RGDILane_t_recflag_get(Object... a) { return (String) get(a, "RGDILane_t_recflag", null); }
  public static void RGDILane_t_recflag_set(Object... a) { set(a, "RGDILane_t_recflag"); }
  public static long RGDILane_t_recommendInfo_get(Object... a) { return ((Number) get(a, "RGDILane_t_recommendInfo", 0)).longValue(); }
  public static void RGDILane_t_recommendInfo_set(Object... a) { set(a, "RGDILane_t_recommendInfo"); }
  public static int RGDILane_t_recommendState_get(Object... a) { return ((Number) get(a, "RGDILane_t_recommendState", 0)).intValue(); }
  public static void RGDILane_t_recommendState_set(Object... a) { set(a, "RGDILane_t_recommendState"); }
  public static long RGDILane_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDILane_t_targetPos", 0)).longValue(); }
  public static void RGDILane_t_targetPos_set(Object... a) { set(a, "RGDILane_t_targetPos"); }
  public static int RGDILane_t_totalCount_get(Object... a) { return ((Number) get(a, "RGDILane_t_totalCount", 0)).intValue(); }
  public static void RGDILane_t_totalCount_set(Object... a) { set(a, "RGDILane_t_totalCount"); }
  public static long RGDILimitSpeedSection_t_beginPos_get(Object... a) { return ((Number) get(a, "RGDILimitSpeedSection_t_beginPos", 0)).longValue(); }
  public static void RGDILimitSpeedSection_t_beginPos_set(Object... a) { set(a, "RGDILimitSpeedSection_t_beginPos"); }
  public static long RGDILimitSpeedSection_t_endPos_get(Object... a) { return ((Number) get(a, "RGDILimitSpeedSection_t_endPos", 0)).longValue(); }
  public static void RGDILimitSpeedSection_t_endPos_set(Object... a) { set(a, "RGDILimitSpeedSection_t_endPos"); }
  public static int RGDILimitSpeedSection_t_enterTime_get(Object... a) { return ((Number) get(a, "RGDILimitSpeedSection_t_enterTime", 0)).intValue(); }
  public static void RGDILimitSpeedSection_t_enterTime_set(Object... a) { set(a, "RGDILimitSpeedSection_t_enterTime"); }
  public static boolean RGDILimitSpeedSection_t_isOverspeed_get(Object... a) { return (Boolean) get(a, "RGDILimitSpeedSection_t_isOverspeed", false); }
  public static void RGDILimitSpeedSection_t_isOverspeed_set(Object... a) { set(a, "RGDILimitSpeedSection_t_isOverspeed"); }
  public static long RGDILimitSpeedSection_t_limitSpeedValue_get(Object... a) { return ((Number) get(a, "RGDILimitSpeedSection_t_limitSpeedValue", 0)).longValue(); }
  public static void RGDILimitSpeedSection_t_limitSpeedValue_set(Object... a) { set(a, "RGDILimitSpeedSection_t_limitSpeedValue"); }
  public static long RGDIMarker_tArray_cast(Object... a) { return pointer(a); }
  public static long RGDIMarker_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGDIMarker_tArray_getitem(Object... a) { return item(a); }
  public static void RGDIMarker_tArray_setitem(Object... a) { setItem(a); }
  public static int[] RGDIMarker_t_msg_get(Object... a) { return (int[]) get(a, "RGDIMarker_t_msg", null); }
  public static void RGDIMarker_t_msg_set(Object... a) { set(a, "RGDIMarker_t_msg"); }
  public static void RGDIMarker_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGDIMarker_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGDIMarker_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGDIMarker_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long RGDIMarker_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIMarker_t_targetPos", 0)).longValue(); }
  public static void RGDIMarker_t_targetPos_set(Object... a) { set(a, "RGDIMarker_t_targetPos"); }
  public static long RGDIMjo_t_MjoId_get(Object... a) { return ((Number) get(a, "RGDIMjo_t_MjoId", 0)).longValue(); }
  public static void RGDIMjo_t_MjoId_set(Object... a) { set(a, "RGDIMjo_t_MjoId"); }
  public static long RGDIMjo_t_MjoVersion_get(Object... a) { return ((Number) get(a, "RGDIMjo_t_MjoVersion", 0)).longValue(); }
  public static void RGDIMjo_t_MjoVersion_set(Object... a) { set(a, "RGDIMjo_t_MjoVersion"); }
  public static long RGDIMjo_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIMjo_t_targetPos", 0)).longValue(); }
  public static void RGDIMjo_t_targetPos_set(Object... a) { set(a, "RGDIMjo_t_targetPos"); }
  public static long RGDIPassPointVerify_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIPassPointVerify_t_targetPos", 0)).longValue(); }
  public static void RGDIPassPointVerify_t_targetPos_set(Object... a) { set(a, "RGDIPassPointVerify_t_targetPos"); }
  public static BigInteger RGDIQRPay_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGDIQRPay_t_linkId", null); }
  public static void RGDIQRPay_t_linkId_set(Object... a) { set(a, "RGDIQRPay_t_linkId"); }
  public static long RGDIQRPay_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIQRPay_t_targetPos", 0)).longValue(); }
  public static void RGDIQRPay_t_targetPos_set(Object... a) { set(a, "RGDIQRPay_t_targetPos"); }
  public static long RGDIRecommendLane_beginPos_get(Object... a) { return ((Number) get(a, "RGDIRecommendLane_beginPos", 0)).longValue(); }
  public static void RGDIRecommendLane_beginPos_set(Object... a) { set(a, "RGDIRecommendLane_beginPos"); }
  public static long RGDIRecommendLane_endPos_get(Object... a) { return ((Number) get(a, "RGDIRecommendLane_endPos", 0)).longValue(); }
  public static void RGDIRecommendLane_endPos_set(Object... a) { set(a, "RGDIRecommendLane_endPos"); }
  public static String RGDIRecommendLane_recflag_get(Object... a) { return (String) get(a, "RGDIRecommendLane_recflag", null); }
  public static void RGDIRecommendLane_recflag_set(Object... a) { set(a, "RGDIRecommendLane_recflag"); }
  public static boolean RGDISA_t_hasNextSA_get(Object... a) { return (Boolean) get(a, "RGDISA_t_hasNextSA", false); }
  public static void RGDISA_t_hasNextSA_set(Object... a) { set(a, "RGDISA_t_hasNextSA"); }
  public static int[] RGDISA_t_name_get(Object... a) { return (int[]) get(a, "RGDISA_t_name", null); }
  public static void RGDISA_t_name_set(Object... a) { set(a, "RGDISA_t_name"); }
  public static int[] RGDISA_t_nextName_get(Object... a) { return (int[]) get(a, "RGDISA_t_nextName", null); }
  public static void RGDISA_t_nextName_set(Object... a) { set(a, "RGDISA_t_nextName"); }
  public static long RGDISA_t_nextTargetPos_get(Object... a) { return ((Number) get(a, "RGDISA_t_nextTargetPos", 0)).longValue(); }
  public static void RGDISA_t_nextTargetPos_set(Object... a) { set(a, "RGDISA_t_nextTargetPos"); }
  public static long RGDISA_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDISA_t_targetPos", 0)).longValue(); }
  public static void RGDISA_t_targetPos_set(Object... a) { set(a, "RGDISA_t_targetPos"); }
  public static int RGDISafeNotify_t_minSpeed_get(Object... a) { return ((Number) get(a, "RGDISafeNotify_t_minSpeed", 0)).intValue(); }
  public static void RGDISafeNotify_t_minSpeed_set(Object... a) { set(a, "RGDISafeNotify_t_minSpeed"); }
  public static int RGDISafeNotify_t_triggerSpeed_get(Object... a) { return ((Number) get(a, "RGDISafeNotify_t_triggerSpeed", 0)).intValue(); }
  public static void RGDISafeNotify_t_triggerSpeed_set(Object... a) { set(a, "RGDISafeNotify_t_triggerSpeed"); }
  public static int RGDISafeNotify_t_type_get(Object... a) { return ((Number) get(a, "RGDISafeNotify_t_type", 0)).intValue(); }
  public static void RGDISafeNotify_t_type_set(Object... a) { set(a, "RGDISafeNotify_t_type"); }
  public static int RGDISpeedIcon_t_averSpeedIconKind_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_averSpeedIconKind", 0)).intValue(); }
  public static void RGDISpeedIcon_t_averSpeedIconKind_set(Object... a) { set(a, "RGDISpeedIcon_t_averSpeedIconKind"); }
  public static boolean RGDISpeedIcon_t_averSpeedStatusChanged_get(Object... a) { return (Boolean) get(a, "RGDISpeedIcon_t_averSpeedStatusChanged", false); }
  public static void RGDISpeedIcon_t_averSpeedStatusChanged_set(Object... a) { set(a, "RGDISpeedIcon_t_averSpeedStatusChanged"); }
  public static long RGDISpeedIcon_t_averageSpeed_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_averageSpeed", 0)).longValue(); }
  public static void RGDISpeedIcon_t_averageSpeed_set(Object... a) { set(a, "RGDISpeedIcon_t_averageSpeed"); }
  public static int RGDISpeedIcon_t_gpsSpeed_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_gpsSpeed", 0)).intValue(); }
  public static void RGDISpeedIcon_t_gpsSpeed_set(Object... a) { set(a, "RGDISpeedIcon_t_gpsSpeed"); }
  public static long RGDISpeedIcon_t_limitSpeed_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_limitSpeed", 0)).longValue(); }
  public static void RGDISpeedIcon_t_limitSpeed_set(Object... a) { set(a, "RGDISpeedIcon_t_limitSpeed"); }
  public static BigInteger RGDISpeedIcon_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGDISpeedIcon_t_linkId", null); }
  public static void RGDISpeedIcon_t_linkId_set(Object... a) { set(a, "RGDISpeedIcon_t_linkId"); }
  public static long RGDISpeedIcon_t_linkSpeed_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_linkSpeed", 0)).longValue(); }
  public static void RGDISpeedIcon_t_linkSpeed_set(Object... a) { set(a, "RGDISpeedIcon_t_linkSpeed"); }
  public static float RGDISpeedIcon_t_remanentDistance_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_remanentDistance", 0)).floatValue(); }
  public static void RGDISpeedIcon_t_remanentDistance_set(Object... a) { set(a, "RGDISpeedIcon_t_remanentDistance"); }
  public static int RGDISpeedIcon_t_speedIconKind_get(Object... a) { return ((Number) get(a, "RGDISpeedIcon_t_speedIconKind", 0)).intValue(); }
  public static void RGDISpeedIcon_t_speedIconKind_set(Object... a) { set(a, "RGDISpeedIcon_t_speedIconKind"); }
  public static boolean RGDISpeedIcon_t_statusChanged_get(Object... a) { return (Boolean) get(a, "RGDISpeedIcon_t_statusChanged", false); }
  public static void RGDISpeedIcon_t_statusChanged_set(Object... a) { set(a, "RGDISpeedIcon_t_statusChanged"); }
  public static int RGDISpeedKind_Blue_Icon_Flash_get(Object... a) { return 2; }
  public static int RGDISpeedKind_Blue_get(Object... a) { return 1; }
  public static int RGDISpeedKind_Null_get(Object... a) { return 0; }
  public static int RGDISpeedKind_Red_IconAndMask_Flash_get(Object... a) { return 5; }
  public static int RGDISpeedKind_Red_Icon_Flash_get(Object... a) { return 4; }
  public static int RGDISpeedKind_Red_get(Object... a) { return 3; }
  public static boolean RGDIStreetViewOfDest_t_activate_get(Object... a) { return (Boolean) get(a, "RGDIStreetViewOfDest_t_activate", false); }
  public static void RGDIStreetViewOfDest_t_activate_set(Object... a) { set(a, "RGDIStreetViewOfDest_t_activate"); }
  public static long RGDIStreetViewOfDest_t_checkTimingOfShowingPic_get(Object... a) { return ((Number) get(a, "RGDIStreetViewOfDest_t_checkTimingOfShowingPic", 0)).longValue(); }
  public static void RGDIStreetViewOfDest_t_checkTimingOfShowingPic_set(Object... a) { set(a, "RGDIStreetViewOfDest_t_checkTimingOfShowingPic"); }
  public static int[] RGDIStreetViewOfDest_t_imgUrl_get(Object... a) { return (int[]) get(a, "RGDIStreetViewOfDest_t_imgUrl", null); }
  public static void RGDIStreetViewOfDest_t_imgUrl_set(Object... a) { set(a, "RGDIStreetViewOfDest_t_imgUrl"); }
  public static long RGDIStreetViewOfDest_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIStreetViewOfDest_t_targetPos", 0)).longValue(); }
  public static void RGDIStreetViewOfDest_t_targetPos_set(Object... a) { set(a, "RGDIStreetViewOfDest_t_targetPos"); }
  public static long RGDITimeCond_t_startTime_get(Object... a) { return ((Number) get(a, "RGDITimeCond_t_startTime", 0)).longValue(); }
  public static void RGDITimeCond_t_startTime_set(Object... a) { set(a, "RGDITimeCond_t_startTime"); }
  public static long RGDITimeCond_t_stopTime_get(Object... a) { return ((Number) get(a, "RGDITimeCond_t_stopTime", 0)).longValue(); }
  public static void RGDITimeCond_t_stopTime_set(Object... a) { set(a, "RGDITimeCond_t_stopTime"); }
  public static long RGDITimeCond_t_weekday_get(Object... a) { return ((Number) get(a, "RGDITimeCond_t_weekday", 0)).longValue(); }
  public static void RGDITimeCond_t_weekday_set(Object... a) { set(a, "RGDITimeCond_t_weekday"); }
  public static int[] RGDITollgate_t_name_get(Object... a) { return (int[]) get(a, "RGDITollgate_t_name", null); }
  public static void RGDITollgate_t_name_set(Object... a) { set(a, "RGDITollgate_t_name"); }
  public static long RGDITollgate_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDITollgate_t_targetPos", 0)).longValue(); }
  public static void RGDITollgate_t_targetPos_set(Object... a) { set(a, "RGDITollgate_t_targetPos"); }
  public static long RGDITrafficAccidentDialog_t_accidentInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficAccidentDialog_t_accidentInfo", 0)).longValue(); }
  public static void RGDITrafficAccidentDialog_t_accidentInfo_set(Object... a) { set(a, "RGDITrafficAccidentDialog_t_accidentInfo"); }
  public static long RGDITrafficImage_tArray_cast(Object... a) { return pointer(a); }
  public static long RGDITrafficImage_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGDITrafficImage_tArray_getitem(Object... a) { return item(a); }
  public static void RGDITrafficImage_tArray_setitem(Object... a) { setItem(a); }
  public static int[] RGDITrafficImage_t_imageSource_get(Object... a) { return (int[]) get(a, "RGDITrafficImage_t_imageSource", null); }
  public static void RGDITrafficImage_t_imageSource_set(Object... a) { set(a, "RGDITrafficImage_t_imageSource"); }
  public static int RGDITrafficImage_t_imgInterval_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_imgInterval", 0)).intValue(); }
  public static void RGDITrafficImage_t_imgInterval_set(Object... a) { set(a, "RGDITrafficImage_t_imgInterval"); }
  public static int RGDITrafficImage_t_jamImgUrlCnt_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamImgUrlCnt", 0)).intValue(); }
  public static void RGDITrafficImage_t_jamImgUrlCnt_set(Object... a) { set(a, "RGDITrafficImage_t_jamImgUrlCnt"); }
  public static long RGDITrafficImage_t_jamImgUrls_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamImgUrls", 0)).longValue(); }
  public static void RGDITrafficImage_t_jamImgUrls_set(Object... a) { set(a, "RGDITrafficImage_t_jamImgUrls"); }
  public static int RGDITrafficImage_t_jamLength_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamLength", 0)).intValue(); }
  public static void RGDITrafficImage_t_jamLength_set(Object... a) { set(a, "RGDITrafficImage_t_jamLength"); }
  public static int RGDITrafficImage_t_jamThumbImgUrlCnt_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamThumbImgUrlCnt", 0)).intValue(); }
  public static void RGDITrafficImage_t_jamThumbImgUrlCnt_set(Object... a) { set(a, "RGDITrafficImage_t_jamThumbImgUrlCnt"); }
  public static String RGDITrafficImage_t_jamVideoImageURL_get(Object... a) { return (String) get(a, "RGDITrafficImage_t_jamVideoImageURL", null); }
  public static void RGDITrafficImage_t_jamVideoImageURL_set(Object... a) { set(a, "RGDITrafficImage_t_jamVideoImageURL"); }
  public static int RGDITrafficImage_t_jamVideoThumbUrlCnt_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamVideoThumbUrlCnt", 0)).intValue(); }
  public static void RGDITrafficImage_t_jamVideoThumbUrlCnt_set(Object... a) { set(a, "RGDITrafficImage_t_jamVideoThumbUrlCnt"); }
  public static long RGDITrafficImage_t_jamVideoThumbUrls_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamVideoThumbUrls", 0)).longValue(); }
  public static void RGDITrafficImage_t_jamVideoThumbUrls_set(Object... a) { set(a, "RGDITrafficImage_t_jamVideoThumbUrls"); }
  public static int RGDITrafficImage_t_jamVideoUrlCnt_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamVideoUrlCnt", 0)).intValue(); }
  public static void RGDITrafficImage_t_jamVideoUrlCnt_set(Object... a) { set(a, "RGDITrafficImage_t_jamVideoUrlCnt"); }
  public static long RGDITrafficImage_t_jamVideoUrls_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_jamVideoUrls", 0)).longValue(); }
  public static void RGDITrafficImage_t_jamVideoUrls_set(Object... a) { set(a, "RGDITrafficImage_t_jamVideoUrls"); }
  public static long RGDITrafficImage_t_picPos_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_picPos", 0)).longValue(); }
  public static void RGDITrafficImage_t_picPos_set(Object... a) { set(a, "RGDITrafficImage_t_picPos"); }
  public static int RGDITrafficImage_t_priority_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_priority", 0)).intValue(); }
  public static void RGDITrafficImage_t_priority_set(Object... a) { set(a, "RGDITrafficImage_t_priority"); }
  public static int[] RGDITrafficImage_t_roadName_get(Object... a) { return (int[]) get(a, "RGDITrafficImage_t_roadName", null); }
  public static void RGDITrafficImage_t_roadName_set(Object... a) { set(a, "RGDITrafficImage_t_roadName"); }
  public static int RGDITrafficImage_t_status_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_status", 0)).intValue(); }
  public static void RGDITrafficImage_t_status_set(Object... a) { set(a, "RGDITrafficImage_t_status"); }
  public static long RGDITrafficImage_t_thumbUrls_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_thumbUrls", 0)).longValue(); }
  public static void RGDITrafficImage_t_thumbUrls_set(Object... a) { set(a, "RGDITrafficImage_t_thumbUrls"); }
  public static String RGDITrafficImage_t_uniqueId_get(Object... a) { return (String) get(a, "RGDITrafficImage_t_uniqueId", null); }
  public static void RGDITrafficImage_t_uniqueId_set(Object... a) { set(a, "RGDITrafficImage_t_uniqueId"); }
  public static long RGDITrafficImage_t_urlsHash_get(Object... a) { return ((Number) get(a, "RGDITrafficImage_t_urlsHash", 0)).longValue(); }
  public static void RGDITrafficImage_t_urlsHash_set(Object... a) { set(a, "RGDITrafficImage_t_urlsHash"); }
  public static int RGDITrafficJamDialog_t_action_get(Object... a) { return ((Number) get(a, "RGDITrafficJamDialog_t_action", 0)).intValue(); }
  public static void RGDITrafficJamDialog_t_action_set(Object... a) { set(a, "RGDITrafficJamDialog_t_action"); }
  public static int RGDITrafficJamDialog_t_eventId_get(Object... a) { return ((Number) get(a, "RGDITrafficJamDialog_t_eventId", 0)).intValue(); }
  public static void RGDITrafficJamDialog_t_eventId_set(Object... a) { set(a, "RGDITrafficJamDialog_t_eventId"); }
  public static long RGDITrafficJamDialog_t_info_get(Object... a) { return ((Number) get(a, "RGDITrafficJamDialog_t_info", 0)).longValue(); }
  public static void RGDITrafficJamDialog_t_info_set(Object... a) { set(a, "RGDITrafficJamDialog_t_info"); }
  public static long RGDITrafficJamPOI_t_endPos_get(Object... a) { return ((Number) get(a, "RGDITrafficJamPOI_t_endPos", 0)).longValue(); }
  public static void RGDITrafficJamPOI_t_endPos_set(Object... a) { set(a, "RGDITrafficJamPOI_t_endPos"); }
  public static int[] RGDITrafficJamPOI_t_poiName_get(Object... a) { return (int[]) get(a, "RGDITrafficJamPOI_t_poiName", null); }
  public static void RGDITrafficJamPOI_t_poiName_set(Object... a) { set(a, "RGDITrafficJamPOI_t_poiName"); }
  public static int RGDITrafficJamPOI_t_poiType_get(Object... a) { return ((Number) get(a, "RGDITrafficJamPOI_t_poiType", 0)).intValue(); }
  public static void RGDITrafficJamPOI_t_poiType_set(Object... a) { set(a, "RGDITrafficJamPOI_t_poiType"); }
  public static long RGDITrafficJamPOI_t_startPos_get(Object... a) { return ((Number) get(a, "RGDITrafficJamPOI_t_startPos", 0)).longValue(); }
  public static void RGDITrafficJamPOI_t_startPos_set(Object... a) { set(a, "RGDITrafficJamPOI_t_startPos"); }
  public static int[] RGDITrafficPoint_t_msg_get(Object... a) { return (int[]) get(a, "RGDITrafficPoint_t_msg", null); }
  public static void RGDITrafficPoint_t_msg_set(Object... a) { set(a, "RGDITrafficPoint_t_msg"); }
  public static long RGDITrafficPoint_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDITrafficPoint_t_targetPos", 0)).longValue(); }
  public static void RGDITrafficPoint_t_targetPos_set(Object... a) { set(a, "RGDITrafficPoint_t_targetPos"); }
  public static int RGDITrafficPoint_t_type_get(Object... a) { return ((Number) get(a, "RGDITrafficPoint_t_type", 0)).intValue(); }
  public static void RGDITrafficPoint_t_type_set(Object... a) { set(a, "RGDITrafficPoint_t_type"); }
  public static long RGDITrafficSectionSegment_tArray_cast(Object... a) { return pointer(a); }
  public static long RGDITrafficSectionSegment_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGDITrafficSectionSegment_tArray_getitem(Object... a) { return item(a); }
  public static void RGDITrafficSectionSegment_tArray_setitem(Object... a) { setItem(a); }
  public static long RGDITrafficSectionSegment_t_accidentInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_accidentInfo", 0)).longValue(); }
  public static void RGDITrafficSectionSegment_t_accidentInfo_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_accidentInfo"); }
  public static int RGDITrafficSectionSegment_t_currentJamType_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_currentJamType", 0)).intValue(); }
  public static void RGDITrafficSectionSegment_t_currentJamType_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_currentJamType"); }
  public static float RGDITrafficSectionSegment_t_endOffsetRate_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_endOffsetRate", 0)).floatValue(); }
  public static void RGDITrafficSectionSegment_t_endOffsetRate_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_endOffsetRate"); }
  public static long RGDITrafficSectionSegment_t_endPos_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_endPos", 0)).longValue(); }
  public static void RGDITrafficSectionSegment_t_endPos_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_endPos"); }
  public static long RGDITrafficSectionSegment_t_jamCauseContent_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_jamCauseContent", 0)).longValue(); }
  public static void RGDITrafficSectionSegment_t_jamCauseContent_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_jamCauseContent"); }
  public static long RGDITrafficSectionSegment_t_jamImageInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_jamImageInfo", 0)).longValue(); }
  public static void RGDITrafficSectionSegment_t_jamImageInfo_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_jamImageInfo"); }
  public static long RGDITrafficSectionSegment_t_poiInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_poiInfo", 0)).longValue(); }
  public static void RGDITrafficSectionSegment_t_poiInfo_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_poiInfo"); }
  public static void RGDITrafficSectionSegment_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGDITrafficSectionSegment_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGDITrafficSectionSegment_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGDITrafficSectionSegment_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static float RGDITrafficSectionSegment_t_startOffsetRate_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_startOffsetRate", 0)).floatValue(); }
  public static void RGDITrafficSectionSegment_t_startOffsetRate_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_startOffsetRate"); }
  public static long RGDITrafficSectionSegment_t_startPos_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegment_t_startPos", 0)).longValue(); }
  public static void RGDITrafficSectionSegment_t_startPos_set(Object... a) { set(a, "RGDITrafficSectionSegment_t_startPos"); }
  public static int RGDITrafficSectionSegments_t_count_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegments_t_count", 0)).intValue(); }
  public static void RGDITrafficSectionSegments_t_count_set(Object... a) { set(a, "RGDITrafficSectionSegments_t_count"); }
  public static int RGDITrafficSectionSegments_t_eventId_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegments_t_eventId", 0)).intValue(); }
  public static void RGDITrafficSectionSegments_t_eventId_set(Object... a) { set(a, "RGDITrafficSectionSegments_t_eventId"); }
  public static int RGDITrafficSectionSegments_t_leftDistance_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegments_t_leftDistance", 0)).intValue(); }
  public static void RGDITrafficSectionSegments_t_leftDistance_set(Object... a) { set(a, "RGDITrafficSectionSegments_t_leftDistance"); }
  public static int RGDITrafficSectionSegments_t_leftTime_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegments_t_leftTime", 0)).intValue(); }
  public static void RGDITrafficSectionSegments_t_leftTime_set(Object... a) { set(a, "RGDITrafficSectionSegments_t_leftTime"); }
  public static long RGDITrafficSectionSegments_t_segments_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionSegments_t_segments", 0)).longValue(); }
  public static void RGDITrafficSectionSegments_t_segments_set(Object... a) { set(a, "RGDITrafficSectionSegments_t_segments"); }
  public static BigInteger RGDITrafficSectionTrack_endPointLinkId_get(Object... a) { return (BigInteger) get(a, "RGDITrafficSectionTrack_endPointLinkId", null); }
  public static void RGDITrafficSectionTrack_endPointLinkId_set(Object... a) { set(a, "RGDITrafficSectionTrack_endPointLinkId"); }
  public static long RGDITrafficSectionTrack_endPosForTrack_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionTrack_endPosForTrack", 0)).longValue(); }
  public static void RGDITrafficSectionTrack_endPosForTrack_set(Object... a) { set(a, "RGDITrafficSectionTrack_endPosForTrack"); }
  public static int RGDITrafficSectionTrack_enterTimeStamp_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionTrack_enterTimeStamp", 0)).intValue(); }
  public static void RGDITrafficSectionTrack_enterTimeStamp_set(Object... a) { set(a, "RGDITrafficSectionTrack_enterTimeStamp"); }
  public static long RGDITrafficSectionTrack_firstShowBubbleCarPoint_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionTrack_firstShowBubbleCarPoint", 0)).longValue(); }
  public static void RGDITrafficSectionTrack_firstShowBubbleCarPoint_set(Object... a) { set(a, "RGDITrafficSectionTrack_firstShowBubbleCarPoint"); }
  public static int RGDITrafficSectionTrack_leaveTimeStamp_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionTrack_leaveTimeStamp", 0)).intValue(); }
  public static void RGDITrafficSectionTrack_leaveTimeStamp_set(Object... a) { set(a, "RGDITrafficSectionTrack_leaveTimeStamp"); }
  public static long RGDITrafficSectionTrack_passTimeForTrack_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionTrack_passTimeForTrack", 0)).longValue(); }
  public static void RGDITrafficSectionTrack_passTimeForTrack_set(Object... a) { set(a, "RGDITrafficSectionTrack_passTimeForTrack"); }
  public static BigInteger RGDITrafficSectionTrack_startPointLinkId_get(Object... a) { return (BigInteger) get(a, "RGDITrafficSectionTrack_startPointLinkId", null); }
  public static void RGDITrafficSectionTrack_startPointLinkId_set(Object... a) { set(a, "RGDITrafficSectionTrack_startPointLinkId"); }
  public static long RGDITrafficSectionTrack_startPosForTrack_get(Object... a) { return ((Number) get(a, "RGDITrafficSectionTrack_startPosForTrack", 0)).longValue(); }
  public static void RGDITrafficSectionTrack_startPosForTrack_set(Object... a) { set(a, "RGDITrafficSectionTrack_startPosForTrack"); }
  public static long RGDITrafficSection_t_accidentInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_accidentInfo", 0)).longValue(); }
  public static void RGDITrafficSection_t_accidentInfo_set(Object... a) { set(a, "RGDITrafficSection_t_accidentInfo"); }
  public static int RGDITrafficSection_t_currentJamType_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_currentJamType", 0)).intValue(); }
  public static void RGDITrafficSection_t_currentJamType_set(Object... a) { set(a, "RGDITrafficSection_t_currentJamType"); }
  public static int RGDITrafficSection_t_dataFlag_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_dataFlag", 0)).intValue(); }
  public static void RGDITrafficSection_t_dataFlag_set(Object... a) { set(a, "RGDITrafficSection_t_dataFlag"); }
  public static long RGDITrafficSection_t_endPos_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_endPos", 0)).longValue(); }
  public static void RGDITrafficSection_t_endPos_set(Object... a) { set(a, "RGDITrafficSection_t_endPos"); }
  public static int RGDITrafficSection_t_eventId_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_eventId", 0)).intValue(); }
  public static void RGDITrafficSection_t_eventId_set(Object... a) { set(a, "RGDITrafficSection_t_eventId"); }
  public static long RGDITrafficSection_t_flexibleEndPos_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_flexibleEndPos", 0)).longValue(); }
  public static void RGDITrafficSection_t_flexibleEndPos_set(Object... a) { set(a, "RGDITrafficSection_t_flexibleEndPos"); }
  public static boolean RGDITrafficSection_t_hasJamCause_get(Object... a) { return (Boolean) get(a, "RGDITrafficSection_t_hasJamCause", false); }
  public static void RGDITrafficSection_t_hasJamCause_set(Object... a) { set(a, "RGDITrafficSection_t_hasJamCause"); }
  public static boolean RGDITrafficSection_t_hasJamImage_get(Object... a) { return (Boolean) get(a, "RGDITrafficSection_t_hasJamImage", false); }
  public static void RGDITrafficSection_t_hasJamImage_set(Object... a) { set(a, "RGDITrafficSection_t_hasJamImage"); }
  public static boolean RGDITrafficSection_t_hasPoi_get(Object... a) { return (Boolean) get(a, "RGDITrafficSection_t_hasPoi", false); }
  public static void RGDITrafficSection_t_hasPoi_set(Object... a) { set(a, "RGDITrafficSection_t_hasPoi"); }
  public static long RGDITrafficSection_t_jamCauseInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_jamCauseInfo", 0)).longValue(); }
  public static void RGDITrafficSection_t_jamCauseInfo_set(Object... a) { set(a, "RGDITrafficSection_t_jamCauseInfo"); }
  public static boolean RGDITrafficSection_t_jamDialogState_get(Object... a) { return (Boolean) get(a, "RGDITrafficSection_t_jamDialogState", false); }
  public static void RGDITrafficSection_t_jamDialogState_set(Object... a) { set(a, "RGDITrafficSection_t_jamDialogState"); }
  public static long RGDITrafficSection_t_jamImageInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_jamImageInfo", 0)).longValue(); }
  public static void RGDITrafficSection_t_jamImageInfo_set(Object... a) { set(a, "RGDITrafficSection_t_jamImageInfo"); }
  public static long RGDITrafficSection_t_jamImageUrlHash_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_jamImageUrlHash", 0)).longValue(); }
  public static void RGDITrafficSection_t_jamImageUrlHash_set(Object... a) { set(a, "RGDITrafficSection_t_jamImageUrlHash"); }
  public static int RGDITrafficSection_t_leftDistance_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_leftDistance", 0)).intValue(); }
  public static void RGDITrafficSection_t_leftDistance_set(Object... a) { set(a, "RGDITrafficSection_t_leftDistance"); }
  public static int RGDITrafficSection_t_leftTime_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_leftTime", 0)).intValue(); }
  public static void RGDITrafficSection_t_leftTime_set(Object... a) { set(a, "RGDITrafficSection_t_leftTime"); }
  public static long RGDITrafficSection_t_passTime_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_passTime", 0)).longValue(); }
  public static void RGDITrafficSection_t_passTime_set(Object... a) { set(a, "RGDITrafficSection_t_passTime"); }
  public static long RGDITrafficSection_t_poiInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_poiInfo", 0)).longValue(); }
  public static void RGDITrafficSection_t_poiInfo_set(Object... a) { set(a, "RGDITrafficSection_t_poiInfo"); }
  public static int RGDITrafficSection_t_roadType_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_roadType", 0)).intValue(); }
  public static void RGDITrafficSection_t_roadType_set(Object... a) { set(a, "RGDITrafficSection_t_roadType"); }
  public static long RGDITrafficSection_t_startPos_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_startPos", 0)).longValue(); }
  public static void RGDITrafficSection_t_startPos_set(Object... a) { set(a, "RGDITrafficSection_t_startPos"); }
  public static int RGDITrafficSection_t_totalDistance_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_totalDistance", 0)).intValue(); }
  public static void RGDITrafficSection_t_totalDistance_set(Object... a) { set(a, "RGDITrafficSection_t_totalDistance"); }
  public static long RGDITrafficSection_t_trafficSectionTrackData_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_trafficSectionTrackData", 0)).longValue(); }
  public static void RGDITrafficSection_t_trafficSectionTrackData_set(Object... a) { set(a, "RGDITrafficSection_t_trafficSectionTrackData"); }
  public static int RGDITrafficSection_t_trafficStatus_get(Object... a) { return ((Number) get(a, "RGDITrafficSection_t_trafficStatus", 0)).intValue(); }
  public static void RGDITrafficSection_t_trafficStatus_set(Object... a) { set(a, "RGDITrafficSection_t_trafficStatus"); }
  public static long RGDITunnel_t_length_get(Object... a) { return ((Number) get(a, "RGDITunnel_t_length", 0)).longValue(); }
  public static void RGDITunnel_t_length_set(Object... a) { set(a, "RGDITunnel_t_length"); }
  public static int[] RGDITunnel_t_name_get(Object... a) { return (int[]) get(a, "RGDITunnel_t_name", null); }
  public static void RGDITunnel_t_name_set(Object... a) { set(a, "RGDITunnel_t_name"); }
  public static long RGDITunnel_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDITunnel_t_targetPos", 0)).longValue(); }
  public static void RGDITunnel_t_targetPos_set(Object... a) { set(a, "RGDITunnel_t_targetPos"); }
  public static int[] RGDIVdrToast_t_text_get(Object... a) { return (int[]) get(a, "RGDIVdrToast_t_text", null); }
  public static void RGDIVdrToast_t_text_set(Object... a) { set(a, "RGDIVdrToast_t_text"); }
  public static long RGDIVecEnlargeMap_t_confusingInterLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_confusingInterLinkIdsCnt", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_confusingInterLinkIdsCnt_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_confusingInterLinkIdsCnt"); }
  public static long RGDIVecEnlargeMap_t_confusingInterLinkIds_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_confusingInterLinkIds", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_confusingInterLinkIds_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_confusingInterLinkIds"); }
  public static long RGDIVecEnlargeMap_t_followingInterPos_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_followingInterPos", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_followingInterPos_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_followingInterPos"); }
  public static boolean RGDIVecEnlargeMap_t_hasNew_get(Object... a) { return (Boolean) get(a, "RGDIVecEnlargeMap_t_hasNew", false); }
  public static void RGDIVecEnlargeMap_t_hasNew_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_hasNew"); }
  public static long RGDIVecEnlargeMap_t_inLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_inLinkIdsCnt", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_inLinkIdsCnt_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_inLinkIdsCnt"); }
  public static long RGDIVecEnlargeMap_t_inLinkIds_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_inLinkIds", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_inLinkIds_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_inLinkIds"); }
  public static boolean RGDIVecEnlargeMap_t_isAnimationPlayed_get(Object... a) { return (Boolean) get(a, "RGDIVecEnlargeMap_t_isAnimationPlayed", false); }
  public static void RGDIVecEnlargeMap_t_isAnimationPlayed_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_isAnimationPlayed"); }
  public static boolean RGDIVecEnlargeMap_t_isContinuousPic_get(Object... a) { return (Boolean) get(a, "RGDIVecEnlargeMap_t_isContinuousPic", false); }
  public static void RGDIVecEnlargeMap_t_isContinuousPic_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_isContinuousPic"); }
  public static boolean RGDIVecEnlargeMap_t_isStartAnimation_get(Object... a) { return (Boolean) get(a, "RGDIVecEnlargeMap_t_isStartAnimation", false); }
  public static void RGDIVecEnlargeMap_t_isStartAnimation_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_isStartAnimation"); }
  public static long RGDIVecEnlargeMap_t_newVecEnlargeMap_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_newVecEnlargeMap", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_newVecEnlargeMap_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_newVecEnlargeMap"); }
  public static long RGDIVecEnlargeMap_t_nextInterInLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_nextInterInLinkIdsCnt", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_nextInterInLinkIdsCnt_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_nextInterInLinkIdsCnt"); }
  public static long RGDIVecEnlargeMap_t_nextInterInLinkIds_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_nextInterInLinkIds", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_nextInterInLinkIds_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_nextInterInLinkIds"); }
  public static long RGDIVecEnlargeMap_t_outLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_outLinkIdsCnt", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_outLinkIdsCnt_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_outLinkIdsCnt"); }
  public static long RGDIVecEnlargeMap_t_outLinkIds_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_outLinkIds", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_outLinkIds_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_outLinkIds"); }
  public static long RGDIVecEnlargeMap_t_passLinkIdsCnt_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_passLinkIdsCnt", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_passLinkIdsCnt_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_passLinkIdsCnt"); }
  public static long RGDIVecEnlargeMap_t_passLinkIds_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_passLinkIds", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_passLinkIds_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_passLinkIds"); }
  public static long RGDIVecEnlargeMap_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_targetPos", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_targetPos_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_targetPos"); }
  public static long RGDIVecEnlargeMap_t_transformPos_get(Object... a) { return ((Number) get(a, "RGDIVecEnlargeMap_t_transformPos", 0)).longValue(); }
  public static void RGDIVecEnlargeMap_t_transformPos_set(Object... a) { set(a, "RGDIVecEnlargeMap_t_transformPos"); }
  public static int RGDIWarningSign_t_kind_get(Object... a) { return ((Number) get(a, "RGDIWarningSign_t_kind", 0)).intValue(); }
  public static void RGDIWarningSign_t_kind_set(Object... a) { set(a, "RGDIWarningSign_t_kind"); }
  public static long RGDIWarningSign_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDIWarningSign_t_targetPos", 0)).longValue(); }
  public static void RGDIWarningSign_t_targetPos_set(Object... a) { set(a, "RGDIWarningSign_t_targetPos"); }
  public static boolean RGFunctionControlParams_t_open_get(Object... a) { return (Boolean) get(a, "RGFunctionControlParams_t_open", false); }
  public static void RGFunctionControlParams_t_open_set(Object... a) { set(a, "RGFunctionControlParams_t_open"); }
  public static float RGGPSPoint_t_flpBearing_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_flpBearing", 0)).floatValue(); }
  public static void RGGPSPoint_t_flpBearing_set(Object... a) { set(a, "RGGPSPoint_t_flpBearing"); }
  public static float RGGPSPoint_t_flpConfidence_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_flpConfidence", 0)).floatValue(); }
  public static void RGGPSPoint_t_flpConfidence_set(Object... a) { set(a, "RGGPSPoint_t_flpConfidence"); }
  public static int RGGPSPoint_t_flpStatus_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_flpStatus", 0)).intValue(); }
  public static void RGGPSPoint_t_flpStatus_set(Object... a) { set(a, "RGGPSPoint_t_flpStatus"); }
  public static int RGGPSPoint_t_gpsProvider_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_gpsProvider", 0)).intValue(); }
  public static void RGGPSPoint_t_gpsProvider_set(Object... a) { set(a, "RGGPSPoint_t_gpsProvider"); }
  public static float RGGPSPoint_t_heading_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_heading", 0)).floatValue(); }
  public static void RGGPSPoint_t_heading_set(Object... a) { set(a, "RGGPSPoint_t_heading"); }
  public static float RGGPSPoint_t_locationAccuracy_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_locationAccuracy", 0)).floatValue(); }
  public static void RGGPSPoint_t_locationAccuracy_set(Object... a) { set(a, "RGGPSPoint_t_locationAccuracy"); }
  public static long RGGPSPoint_t_routeMapPos_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_routeMapPos", 0)).longValue(); }
  public static void RGGPSPoint_t_routeMapPos_set(Object... a) { set(a, "RGGPSPoint_t_routeMapPos"); }
  public static int RGGPSPoint_t_source_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_source", 0)).intValue(); }
  public static void RGGPSPoint_t_source_set(Object... a) { set(a, "RGGPSPoint_t_source"); }
  public static int RGGPSPoint_t_timestamp_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_timestamp", 0)).intValue(); }
  public static void RGGPSPoint_t_timestamp_set(Object... a) { set(a, "RGGPSPoint_t_timestamp"); }
  public static int RGGPSPoint_t_vdrConf_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_vdrConf", 0)).intValue(); }
  public static void RGGPSPoint_t_vdrConf_set(Object... a) { set(a, "RGGPSPoint_t_vdrConf"); }
  public static float RGGPSPoint_t_velocity_get(Object... a) { return ((Number) get(a, "RGGPSPoint_t_velocity", 0)).floatValue(); }
  public static void RGGPSPoint_t_velocity_set(Object... a) { set(a, "RGGPSPoint_t_velocity"); }
  public static double RGGeoPoint_LonLat_t_lat_get(Object... a) { return ((Number) get(a, "RGGeoPoint_LonLat_t_lat", 0)).doubleValue(); }
  public static void RGGeoPoint_LonLat_t_lat_set(Object... a) { set(a, "RGGeoPoint_LonLat_t_lat"); }
  public static double RGGeoPoint_LonLat_t_lng_get(Object... a) { return ((Number) get(a, "RGGeoPoint_LonLat_t_lng", 0)).doubleValue(); }
  public static void RGGeoPoint_LonLat_t_lng_set(Object... a) { set(a, "RGGeoPoint_LonLat_t_lng"); }
  public static double RGGeoPoint_t_lat_get(Object... a) { return ((Number) get(a, "RGGeoPoint_t_lat", 0)).doubleValue(); }
  public static void RGGeoPoint_t_lat_set(Object... a) { set(a, "RGGeoPoint_t_lat"); }
  public static double RGGeoPoint_t_lng_get(Object... a) { return ((Number) get(a, "RGGeoPoint_t_lng", 0)).doubleValue(); }
  public static void RGGeoPoint_t_lng_set(Object... a) { set(a, "RGGeoPoint_t_lng"); }
  public static long RGMapRoutePoint_tArray_cast(Object... a) { return pointer(a); }
  public static long RGMapRoutePoint_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGMapRoutePoint_tArray_getitem(Object... a) { return item(a); }
  public static void RGMapRoutePoint_tArray_setitem(Object... a) { setItem(a); }
  public static int RGMapRoutePoint_t_coorIdx_get(Object... a) { return ((Number) get(a, "RGMapRoutePoint_t_coorIdx", 0)).intValue(); }
  public static void RGMapRoutePoint_t_coorIdx_set(Object... a) { set(a, "RGMapRoutePoint_t_coorIdx"); }
  public static long RGMapRoutePoint_t_geoPoint_get(Object... a) { return ((Number) get(a, "RGMapRoutePoint_t_geoPoint", 0)).longValue(); }
  public static void RGMapRoutePoint_t_geoPoint_set(Object... a) { set(a, "RGMapRoutePoint_t_geoPoint"); }
  public static void RGMapRoutePoint_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGMapRoutePoint_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGMapRoutePoint_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGMapRoutePoint_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static double RGMapRoutePoint_t_shapeOffset_get(Object... a) { return ((Number) get(a, "RGMapRoutePoint_t_shapeOffset", 0)).doubleValue(); }
  public static void RGMapRoutePoint_t_shapeOffset_set(Object... a) { set(a, "RGMapRoutePoint_t_shapeOffset"); }
  public static long RGMarkerSection_tArray_cast(Object... a) { return pointer(a); }
  public static long RGMarkerSection_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGMarkerSection_tArray_getitem(Object... a) { return item(a); }
  public static void RGMarkerSection_tArray_setitem(Object... a) { setItem(a); }
  public static long RGMarkerSection_t_beginPos_get(Object... a) { return ((Number) get(a, "RGMarkerSection_t_beginPos", 0)).longValue(); }
  public static void RGMarkerSection_t_beginPos_set(Object... a) { set(a, "RGMarkerSection_t_beginPos"); }
  public static long RGMarkerSection_t_endPos_get(Object... a) { return ((Number) get(a, "RGMarkerSection_t_endPos", 0)).longValue(); }
  public static void RGMarkerSection_t_endPos_set(Object... a) { set(a, "RGMarkerSection_t_endPos"); }
  public static void RGMarkerSection_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGMarkerSection_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGMarkerSection_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGMarkerSection_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static BigInteger RGMatchedRouteInfo_t_linkIdRaw_get(Object... a) { return (BigInteger) get(a, "RGMatchedRouteInfo_t_linkIdRaw", null); }
  public static void RGMatchedRouteInfo_t_linkIdRaw_set(Object... a) { set(a, "RGMatchedRouteInfo_t_linkIdRaw"); }
  public static BigInteger RGMatchedRouteInfo_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGMatchedRouteInfo_t_linkId", null); }
  public static void RGMatchedRouteInfo_t_linkId_set(Object... a) { set(a, "RGMatchedRouteInfo_t_linkId"); }
  public static int[] RGMatchedRouteInfo_t_mapVersion_get(Object... a) { return (int[]) get(a, "RGMatchedRouteInfo_t_mapVersion", null); }
  public static void RGMatchedRouteInfo_t_mapVersion_set(Object... a) { set(a, "RGMatchedRouteInfo_t_mapVersion"); }
  public static long RGMatchedRouteInfo_t_matchPoint_get(Object... a) { return ((Number) get(a, "RGMatchedRouteInfo_t_matchPoint", 0)).longValue(); }
  public static void RGMatchedRouteInfo_t_matchPoint_set(Object... a) { set(a, "RGMatchedRouteInfo_t_matchPoint"); }
  public static BigInteger RGMatchedRouteInfo_t_routeId_get(Object... a) { return (BigInteger) get(a, "RGMatchedRouteInfo_t_routeId", null); }
  public static void RGMatchedRouteInfo_t_routeId_set(Object... a) { set(a, "RGMatchedRouteInfo_t_routeId"); }
  /**
   * Like the MissionVoiceScene constants, these are read as fields of the handle in a[0]. With no
   * handle, each of the five gives 0 here rather than its own C enum value.
   */
  public static int RGNavKind_CarNav_get(Object... a) { return ((Number) get(a, "RGNavKind_CarNav", 0)).intValue(); }
  public static int RGNavKind_Driver_get(Object... a) { return ((Number) get(a, "RGNavKind_Driver", 0)).intValue(); }
  public static int RGNavKind_None_get(Object... a) { return ((Number) get(a, "RGNavKind_None", 0)).intValue(); }
  public static int RGNavKind_Passenger_get(Object... a) { return ((Number) get(a, "RGNavKind_Passenger", 0)).intValue(); }
  public static int RGNavKind_Walk_get(Object... a) { return ((Number) get(a, "RGNavKind_Walk", 0)).intValue(); }
  public static String RGNaviCommonParams_t_trip_id_get(Object... a) { return (String) get(a, "RGNaviCommonParams_t_trip_id", null); }
  public static void RGNaviCommonParams_t_trip_id_set(Object... a) { set(a, "RGNaviCommonParams_t_trip_id"); }
  public static long RGNaviGuideInfos_t_NgPbData_get(Object... a) { return ((Number) get(a, "RGNaviGuideInfos_t_NgPbData", 0)).longValue(); }
  public static int RGNaviGuideInfos_t_ngPackageStrategy_get(Object... a) { return ((Number) get(a, "RGNaviGuideInfos_t_ngPackageStrategy", 0)).intValue(); }
  public static int RGNaviGuideInfos_t_ngPbCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuideInfos_t_ngPbCnt", 0)).intValue(); }
  public static String RGNaviGuideInfos_t_recommendInfo_get(Object... a) { return (String) get(a, "RGNaviGuideInfos_t_recommendInfo", null); }
  public static long RGNaviGuideInfos_t_toastInfos_get(Object... a) { return ((Number) get(a, "RGNaviGuideInfos_t_toastInfos", 0)).longValue(); }
  public static int RGNaviGuideInfos_t_toastSize_get(Object... a) { return ((Number) get(a, "RGNaviGuideInfos_t_toastSize", 0)).intValue(); }
  public static int RGNaviGuidePbDataInner_t_linkBriefsCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbDataInner_t_linkBriefsCnt", 0)).intValue(); }
  public static void RGNaviGuidePbDataInner_t_linkBriefsCnt_set(Object... a) { set(a, "RGNaviGuidePbDataInner_t_linkBriefsCnt"); }
  public static long RGNaviGuidePbDataInner_t_linkBriefs_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbDataInner_t_linkBriefs", 0)).longValue(); }
  public static void RGNaviGuidePbDataInner_t_linkBriefs_set(Object... a) { set(a, "RGNaviGuidePbDataInner_t_linkBriefs"); }
  public static long RGNaviGuidePbData_tArray_cast(Object... a) { return pointer(a); }
  public static long RGNaviGuidePbData_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGNaviGuidePbData_tArray_getitem(Object... a) { return item(a); }
  public static void RGNaviGuidePbData_tArray_setitem(Object... a) { setItem(a); }
  public static int RGNaviGuidePbData_t_eda_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_eda", 0)).intValue(); }
  public static int RGNaviGuidePbData_t_eta_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_eta", 0)).intValue(); }
  public static long RGNaviGuidePbData_t_futureTrafficPos_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_futureTrafficPos", 0)).longValue(); }
  public static String RGNaviGuidePbData_t_futureTrafficTagETA_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_futureTrafficTagETA", null); }
  public static String RGNaviGuidePbData_t_futureTrafficTag_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_futureTrafficTag", null); }
  public static String RGNaviGuidePbData_t_futureTrafficUniqueId_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_futureTrafficUniqueId", null); }
  public static String RGNaviGuidePbData_t_hitRestrictType_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_hitRestrictType", null); }
  public static boolean RGNaviGuidePbData_t_isCharge_get(Object... a) { return (Boolean) get(a, "RGNaviGuidePbData_t_isCharge", false); }
  public static int RGNaviGuidePbData_t_jamImageCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_jamImageCnt", 0)).intValue(); }
  public static long RGNaviGuidePbData_t_jamImageInfo_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_jamImageInfo", 0)).longValue(); }
  public static int RGNaviGuidePbData_t_lightCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_lightCnt", 0)).intValue(); }
  public static int RGNaviGuidePbData_t_mapPointsCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_mapPointsCnt", 0)).intValue(); }
  public static long RGNaviGuidePbData_t_mapPoints_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_mapPoints", 0)).longValue(); }
  public static String RGNaviGuidePbData_t_mapVersion_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_mapVersion", null); }
  public static int RGNaviGuidePbData_t_passPointsCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_passPointsCnt", 0)).intValue(); }
  public static long RGNaviGuidePbData_t_passPoints_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_passPoints", 0)).longValue(); }
  public static int RGNaviGuidePbData_t_roadNameCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_roadNameCnt", 0)).intValue(); }
  public static long RGNaviGuidePbData_t_roadName_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_roadName", 0)).longValue(); }
  public static BigInteger RGNaviGuidePbData_t_routeId_get(Object... a) { return (BigInteger) get(a, "RGNaviGuidePbData_t_routeId", null); }
  public static String RGNaviGuidePbData_t_routeTraitNameTag_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_routeTraitNameTag", null); }
  public static long RGNaviGuidePbData_t_toastInfo_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_toastInfo", 0)).longValue(); }
  public static int RGNaviGuidePbData_t_toastSize_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_toastSize", 0)).intValue(); }
  public static String RGNaviGuidePbData_t_tollChargePrice_get(Object... a) { return (String) get(a, "RGNaviGuidePbData_t_tollChargePrice", null); }
  public static long RGNaviGuidePbData_t_tollPos_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_tollPos", 0)).longValue(); }
  public static int RGNaviGuidePbData_t_trafficLineCnt_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_trafficLineCnt", 0)).intValue(); }
  public static long RGNaviGuidePbData_t_trafficLine_get(Object... a) { return ((Number) get(a, "RGNaviGuidePbData_t_trafficLine", 0)).longValue(); }
  public static String RGOrderPbData_t_avoidEventId_get(Object... a) { return (String) get(a, "RGOrderPbData_t_avoidEventId", null); }
  public static void RGOrderPbData_t_avoidEventId_set(Object... a) { set(a, "RGOrderPbData_t_avoidEventId"); }
  public static double RGOrderPbData_t_confidence_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_confidence", 0)).doubleValue(); }
  public static void RGOrderPbData_t_confidence_set(Object... a) { set(a, "RGOrderPbData_t_confidence"); }
  public static int RGOrderPbData_t_extendDataSize_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_extendDataSize", 0)).intValue(); }
  public static void RGOrderPbData_t_extendDataSize_set(Object... a) { set(a, "RGOrderPbData_t_extendDataSize"); }
  public static long RGOrderPbData_t_extendData_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_extendData", 0)).longValue(); }
  public static void RGOrderPbData_t_extendData_set(Object... a) { set(a, "RGOrderPbData_t_extendData"); }
  public static int RGOrderPbData_t_mainSideYawType_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_mainSideYawType", 0)).intValue(); }
  public static void RGOrderPbData_t_mainSideYawType_set(Object... a) { set(a, "RGOrderPbData_t_mainSideYawType"); }
  public static boolean RGOrderPbData_t_mandatory_get(Object... a) { return (Boolean) get(a, "RGOrderPbData_t_mandatory", false); }
  public static void RGOrderPbData_t_mandatory_set(Object... a) { set(a, "RGOrderPbData_t_mandatory"); }
  public static int RGOrderPbData_t_ret_code_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_ret_code", 0)).intValue(); }
  public static void RGOrderPbData_t_ret_code_set(Object... a) { set(a, "RGOrderPbData_t_ret_code"); }
  public static int RGOrderPbData_t_routeFutureEtaListSize_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_routeFutureEtaListSize", 0)).intValue(); }
  public static long RGOrderPbData_t_routeFutureEtaList_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_routeFutureEtaList", 0)).longValue(); }
  public static int RGOrderPbData_t_routeIdSize_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_routeIdSize", 0)).intValue(); }
  public static long RGOrderPbData_t_routeIds_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_routeIds", 0)).longValue(); }
  public static int RGOrderPbData_t_trafficEventSize_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_trafficEventSize", 0)).intValue(); }
  public static void RGOrderPbData_t_trafficEventSize_set(Object... a) { set(a, "RGOrderPbData_t_trafficEventSize"); }
  public static long RGOrderPbData_t_trafficEvent_get(Object... a) { return ((Number) get(a, "RGOrderPbData_t_trafficEvent", 0)).longValue(); }
  public static void RGOrderPbData_t_trafficEvent_set(Object... a) { set(a, "RGOrderPbData_t_trafficEvent"); }
  public static long RGPassPointInfo_geoPoint_get(Object... a) { return ((Number) get(a, "RGPassPointInfo_geoPoint", 0)).longValue(); }
  public static void RGPassPointInfo_geoPoint_set(Object... a) { set(a, "RGPassPointInfo_geoPoint"); }
  public static boolean RGPassPointInfo_passed_get(Object... a) { return (Boolean) get(a, "RGPassPointInfo_passed", false); }
  public static void RGPassPointInfo_passed_set(Object... a) { set(a, "RGPassPointInfo_passed"); }
  public static long RGPassingPoint_tArray_cast(Object... a) { return pointer(a); }
  public static long RGPassingPoint_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGPassingPoint_tArray_getitem(Object... a) { return item(a); }
  public static void RGPassingPoint_tArray_setitem(Object... a) { setItem(a); }
  public static long RGPassingPoint_t_coorIdx_get(Object... a) { return ((Number) get(a, "RGPassingPoint_t_coorIdx", 0)).longValue(); }
  public static void RGPassingPoint_t_coorIdx_set(Object... a) { set(a, "RGPassingPoint_t_coorIdx"); }
  public static long RGPassingPoint_t_geoPoint_get(Object... a) { return ((Number) get(a, "RGPassingPoint_t_geoPoint", 0)).longValue(); }
  public static void RGPassingPoint_t_geoPoint_set(Object... a) { set(a, "RGPassingPoint_t_geoPoint"); }
  public static long RGPassingPoint_t_index_get(Object... a) { return ((Number) get(a, "RGPassingPoint_t_index", 0)).longValue(); }
  public static void RGPassingPoint_t_index_set(Object... a) { set(a, "RGPassingPoint_t_index"); }
  public static boolean RGPassingPoint_t_isArrived_get(Object... a) { return (Boolean) get(a, "RGPassingPoint_t_isArrived", false); }
  public static void RGPassingPoint_t_isArrived_set(Object... a) { set(a, "RGPassingPoint_t_isArrived"); }
  public static long RGPbData_tArray_cast(Object... a) { return pointer(a); }
  public static long RGPbData_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGPbData_tArray_getitem(Object... a) { return item(a); }
  public static void RGPbData_tArray_setitem(Object... a) { setItem(a); }
  public static long RGPbData_t_ngInfos_get(Object... a) { return ((Number) get(a, "RGPbData_t_ngInfos", 0)).longValue(); }
  public static void RGPbData_t_ngInfos_set(Object... a) { set(a, "RGPbData_t_ngInfos"); }
  public static long RGPbData_t_orderPbData_get(Object... a) { return ((Number) get(a, "RGPbData_t_orderPbData", 0)).longValue(); }
  public static void RGPbData_t_orderPbData_set(Object... a) { set(a, "RGPbData_t_orderPbData"); }
  public static void RGPbData_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGPbData_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGPbData_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGPbData_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static int RGPoint_t_x_get(Object... a) { return ((Number) get(a, "RGPoint_t_x", 0)).intValue(); }
  public static void RGPoint_t_x_set(Object... a) { set(a, "RGPoint_t_x"); }
  public static int RGPoint_t_y_get(Object... a) { return ((Number) get(a, "RGPoint_t_y", 0)).intValue(); }
  public static void RGPoint_t_y_set(Object... a) { set(a, "RGPoint_t_y"); }
  public static long RGRemainTime_tArray_cast(Object... a) { return pointer(a); }
  public static long RGRemainTime_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGRemainTime_tArray_getitem(Object... a) { return item(a); }
  public static void RGRemainTime_tArray_setitem(Object... a) { setItem(a); }
  public static int RGRemainTime_t_distance_get(Object... a) { return ((Number) get(a, "RGRemainTime_t_distance", 0)).intValue(); }
  public static void RGRemainTime_t_distance_set(Object... a) { set(a, "RGRemainTime_t_distance"); }
  public static long RGRemainTime_t_position_get(Object... a) { return ((Number) get(a, "RGRemainTime_t_position", 0)).longValue(); }
  public static void RGRemainTime_t_position_set(Object... a) { set(a, "RGRemainTime_t_position"); }
  public static void RGRemainTime_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGRemainTime_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGRemainTime_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGRemainTime_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long RGRemainTime_t_time_get(Object... a) { return ((Number) get(a, "RGRemainTime_t_time", 0)).longValue(); }
  public static void RGRemainTime_t_time_set(Object... a) { set(a, "RGRemainTime_t_time"); }
  public static long RGRoadName_tArray_cast(Object... a) { return pointer(a); }
  public static long RGRoadName_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGRoadName_tArray_getitem(Object... a) { return item(a); }
  public static void RGRoadName_tArray_setitem(Object... a) { setItem(a); }
  public static long RGRoadName_t_beginPos_get(Object... a) { return ((Number) get(a, "RGRoadName_t_beginPos", 0)).longValue(); }
  public static void RGRoadName_t_beginPos_set(Object... a) { set(a, "RGRoadName_t_beginPos"); }
  public static long RGRoadName_t_endPos_get(Object... a) { return ((Number) get(a, "RGRoadName_t_endPos", 0)).longValue(); }
  public static void RGRoadName_t_endPos_set(Object... a) { set(a, "RGRoadName_t_endPos"); }
  public static void RGRoadName_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGRoadName_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGRoadName_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGRoadName_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static int[] RGRoadName_t_roadName_get(Object... a) { return (int[]) get(a, "RGRoadName_t_roadName", null); }
  public static void RGRoadName_t_roadName_set(Object... a) { set(a, "RGRoadName_t_roadName"); }
  public static int RGRoadType_HighWay_get(Object... a) { return 1; }
  public static int RGRoadType_Normal_get(Object... a) { return 0; }
  public static long RGRouteFutureEta_tArray_cast(Object... a) { return pointer(a); }
  public static long RGRouteFutureEta_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGRouteFutureEta_tArray_getitem(Object... a) { return item(a); }
  public static void RGRouteFutureEta_tArray_setitem(Object... a) { setItem(a); }
  public static int RGRouteFutureEta_t_featureEtaCount_get(Object... a) { return ((Number) get(a, "RGRouteFutureEta_t_featureEtaCount", 0)).intValue(); }
  public static long RGRouteFutureEta_t_featureEtaList_get(Object... a) { return ((Number) get(a, "RGRouteFutureEta_t_featureEtaList", 0)).longValue(); }
  public static int RGRouteRequestOption_t_route_scene_type_get(Object... a) { return ((Number) get(a, "RGRouteRequestOption_t_route_scene_type", 0)).intValue(); }
  public static void RGRouteRequestOption_t_route_scene_type_set(Object... a) { set(a, "RGRouteRequestOption_t_route_scene_type"); }
  public static long RGRouteTag_tArray_cast(Object... a) { return pointer(a); }
  public static long RGRouteTag_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGRouteTag_tArray_getitem(Object... a) { return item(a); }
  public static void RGRouteTag_tArray_setitem(Object... a) { setItem(a); }
  public static String RGRouteTag_t_key_get(Object... a) { return (String) get(a, "RGRouteTag_t_key", null); }
  public static void RGRouteTag_t_key_set(Object... a) { set(a, "RGRouteTag_t_key"); }
  public static long RGRouteTag_t_pos_get(Object... a) { return ((Number) get(a, "RGRouteTag_t_pos", 0)).longValue(); }
  public static void RGRouteTag_t_pos_set(Object... a) { set(a, "RGRouteTag_t_pos"); }
  public static void RGRouteTag_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGRouteTag_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGRouteTag_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGRouteTag_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static String RGRouteTag_t_value2_get(Object... a) { return (String) get(a, "RGRouteTag_t_value2", null); }
  public static void RGRouteTag_t_value2_set(Object... a) { set(a, "RGRouteTag_t_value2"); }
  public static String RGRouteTag_t_value_get(Object... a) { return (String) get(a, "RGRouteTag_t_value", null); }
  public static void RGRouteTag_t_value_set(Object... a) { set(a, "RGRouteTag_t_value"); }
  public static float RGSafeNotifyInfo_t_aiUsedSpeed_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_aiUsedSpeed", 0)).floatValue(); }
  public static void RGSafeNotifyInfo_t_aiUsedSpeed_set(Object... a) { set(a, "RGSafeNotifyInfo_t_aiUsedSpeed"); }
  public static int RGSafeNotifyInfo_t_duration_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_duration", 0)).intValue(); }
  public static void RGSafeNotifyInfo_t_duration_set(Object... a) { set(a, "RGSafeNotifyInfo_t_duration"); }
  public static long RGSafeNotifyInfo_t_geoPoint_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_geoPoint", 0)).longValue(); }
  public static void RGSafeNotifyInfo_t_geoPoint_set(Object... a) { set(a, "RGSafeNotifyInfo_t_geoPoint"); }
  public static int RGSafeNotifyInfo_t_interveneType_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_interveneType", 0)).intValue(); }
  public static void RGSafeNotifyInfo_t_interveneType_set(Object... a) { set(a, "RGSafeNotifyInfo_t_interveneType"); }
  public static int RGSafeNotifyInfo_t_limitSpeed_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_limitSpeed", 0)).intValue(); }
  public static void RGSafeNotifyInfo_t_limitSpeed_set(Object... a) { set(a, "RGSafeNotifyInfo_t_limitSpeed"); }
  public static BigInteger RGSafeNotifyInfo_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGSafeNotifyInfo_t_linkId", null); }
  public static void RGSafeNotifyInfo_t_linkId_set(Object... a) { set(a, "RGSafeNotifyInfo_t_linkId"); }
  public static String RGSafeNotifyInfo_t_mapVersion_get(Object... a) { return (String) get(a, "RGSafeNotifyInfo_t_mapVersion", null); }
  public static void RGSafeNotifyInfo_t_mapVersion_set(Object... a) { set(a, "RGSafeNotifyInfo_t_mapVersion"); }
  public static int RGSafeNotifyInfo_t_preFix_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_preFix", 0)).intValue(); }
  public static void RGSafeNotifyInfo_t_preFix_set(Object... a) { set(a, "RGSafeNotifyInfo_t_preFix"); }
  public static int RGSafeNotifyInfo_t_timestamp_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_timestamp", 0)).intValue(); }
  public static void RGSafeNotifyInfo_t_timestamp_set(Object... a) { set(a, "RGSafeNotifyInfo_t_timestamp"); }
  public static String RGSafeNotifyInfo_t_ttsContent_get(Object... a) { return (String) get(a, "RGSafeNotifyInfo_t_ttsContent", null); }
  public static void RGSafeNotifyInfo_t_ttsContent_set(Object... a) { set(a, "RGSafeNotifyInfo_t_ttsContent"); }
  public static int RGSafeNotifyInfo_t_voiceFlag_get(Object... a) { return ((Number) get(a, "RGSafeNotifyInfo_t_voiceFlag", 0)).intValue(); }
  public static void RGSafeNotifyInfo_t_voiceFlag_set(Object... a) { set(a, "RGSafeNotifyInfo_t_voiceFlag"); }
  public static boolean RGSlopeInfo_t_bSlopeRange_get(Object... a) { return (Boolean) get(a, "RGSlopeInfo_t_bSlopeRange", false); }
  public static void RGSlopeInfo_t_bSlopeRange_set(Object... a) { set(a, "RGSlopeInfo_t_bSlopeRange"); }
  public static int RGSlope_Default_get(Object... a) { return 0; }
  public static int RGSlope_Down_get(Object... a) { return 3; }
  public static int RGSlope_NoSlope_get(Object... a) { return 2; }
  public static int RGSlope_Up_get(Object... a) { return 1; }
  public static int RGStarVoice_Baby_get(Object... a) { return 1; }
  public static int RGStarVoice_Brief_get(Object... a) { return 5; }
  public static int RGStarVoice_Default_get(Object... a) { return 0; }
  public static int RGStarVoice_HaiQing_get(Object... a) { return 4; }
  public static int RGStarVoice_HuangLei_get(Object... a) { return 3; }
  public static int RGStarVoice_Max_get(Object... a) { return 7; }
  public static int RGStarVoice_Min_get(Object... a) { return 6; }
  public static int RGStarVoice_WarCraft_get(Object... a) { return 2; }
  public static int RGTemporaryVoice_t_duration_get(Object... a) { return ((Number) get(a, "RGTemporaryVoice_t_duration", 0)).intValue(); }
  public static void RGTemporaryVoice_t_duration_set(Object... a) { set(a, "RGTemporaryVoice_t_duration"); }
  public static String RGTemporaryVoice_t_ttsContent_get(Object... a) { return (String) get(a, "RGTemporaryVoice_t_ttsContent", null); }
  public static void RGTemporaryVoice_t_ttsContent_set(Object... a) { set(a, "RGTemporaryVoice_t_ttsContent"); }
  public static int RGTemporaryVoice_t_type_get(Object... a) { return ((Number) get(a, "RGTemporaryVoice_t_type", 0)).intValue(); }
  public static void RGTemporaryVoice_t_type_set(Object... a) { set(a, "RGTemporaryVoice_t_type"); }
  public static long RGTrafficEtasInfo_tArray_cast(Object... a) { return pointer(a); }
  public static long RGTrafficEtasInfo_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGTrafficEtasInfo_tArray_getitem(Object... a) { return item(a); }
  public static void RGTrafficEtasInfo_tArray_setitem(Object... a) { setItem(a); }
  public static int RGTrafficEtasInfo_t_remainTimeCnt_get(Object... a) { return ((Number) get(a, "RGTrafficEtasInfo_t_remainTimeCnt", 0)).intValue(); }
  public static void RGTrafficEtasInfo_t_remainTimeCnt_set(Object... a) { set(a, "RGTrafficEtasInfo_t_remainTimeCnt"); }
  public static int[] RGTrafficEtasInfo_t_remainTimes_get(Object... a) { return (int[]) get(a, "RGTrafficEtasInfo_t_remainTimes", null); }
  public static void RGTrafficEtasInfo_t_remainTimes_set(Object... a) { set(a, "RGTrafficEtasInfo_t_remainTimes"); }
  public static BigInteger RGTrafficEtasInfo_t_routeId_get(Object... a) { return (BigInteger) get(a, "RGTrafficEtasInfo_t_routeId", null); }
  public static void RGTrafficEtasInfo_t_routeId_set(Object... a) { set(a, "RGTrafficEtasInfo_t_routeId"); }
  public static long RGTrafficIconPoint_tArray_cast(Object... a) { return pointer(a); }
  public static long RGTrafficIconPoint_tArray_frompointer(Object... a) { return pointer(a); }
  public static long RGTrafficIconPoint_tArray_getitem(Object... a) { return item(a); }
  public static void RGTrafficIconPoint_tArray_setitem(Object... a) { setItem(a); }
  public static int RGTrafficIconPoint_t_coorIdx_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_coorIdx", 0)).intValue(); }
  public static void RGTrafficIconPoint_t_coorIdx_set(Object... a) { set(a, "RGTrafficIconPoint_t_coorIdx"); }
  public static BigInteger RGTrafficIconPoint_t_eventId_get(Object... a) { return (BigInteger) get(a, "RGTrafficIconPoint_t_eventId", null); }
  public static void RGTrafficIconPoint_t_eventId_set(Object... a) { set(a, "RGTrafficIconPoint_t_eventId"); }
  public static int[] RGTrafficIconPoint_t_imgUrl_get(Object... a) { return (int[]) get(a, "RGTrafficIconPoint_t_imgUrl", null); }
  public static void RGTrafficIconPoint_t_imgUrl_set(Object... a) { set(a, "RGTrafficIconPoint_t_imgUrl"); }
  public static int RGTrafficIconPoint_t_mSubId_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_mSubId", 0)).intValue(); }
  public static void RGTrafficIconPoint_t_mSubId_set(Object... a) { set(a, "RGTrafficIconPoint_t_mSubId"); }
  public static int RGTrafficIconPoint_t_mType_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_mType", 0)).intValue(); }
  public static void RGTrafficIconPoint_t_mType_set(Object... a) { set(a, "RGTrafficIconPoint_t_mType"); }
  public static int RGTrafficIconPoint_t_minShowLevel_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_minShowLevel", 0)).intValue(); }
  public static void RGTrafficIconPoint_t_minShowLevel_set(Object... a) { set(a, "RGTrafficIconPoint_t_minShowLevel"); }
  public static long RGTrafficIconPoint_t_pos_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_pos", 0)).longValue(); }
  public static void RGTrafficIconPoint_t_pos_set(Object... a) { set(a, "RGTrafficIconPoint_t_pos"); }
  public static void RGTrafficIconPoint_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long RGTrafficIconPoint_t_pp_cast(Object... a) { return pointer(a); }
  public static long RGTrafficIconPoint_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long RGTrafficIconPoint_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static int RGTrafficIconPoint_t_priority_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_priority", 0)).intValue(); }
  public static void RGTrafficIconPoint_t_priority_set(Object... a) { set(a, "RGTrafficIconPoint_t_priority"); }
  public static int RGTrafficIconPoint_t_shapeOffset_get(Object... a) { return ((Number) get(a, "RGTrafficIconPoint_t_shapeOffset", 0)).intValue(); }
  public static void RGTrafficIconPoint_t_shapeOffset_set(Object... a) { set(a, "RGTrafficIconPoint_t_shapeOffset"); }
  public static int[] RGTrafficIconPoint_t_text_get(Object... a) { return (int[]) get(a, "RGTrafficIconPoint_t_text", null); }
  public static void RGTrafficIconPoint_t_text_set(Object... a) { set(a, "RGTrafficIconPoint_t_text"); }
  public static int[] RGTrafficIconPoint_t_videoThumbUrl_get(Object... a) { return (int[]) get(a, "RGTrafficIconPoint_t_videoThumbUrl", null); }
  public static void RGTrafficIconPoint_t_videoThumbUrl_set(Object... a) { set(a, "RGTrafficIconPoint_t_videoThumbUrl"); }
  public static int RGTrafficInfo_t_distance_get(Object... a) { return ((Number) get(a, "RGTrafficInfo_t_distance", 0)).intValue(); }
  public static void RGTrafficInfo_t_distance_set(Object... a) { set(a, "RGTrafficInfo_t_distance"); }
  public static boolean RGTrafficInfo_t_inJamSection_get(Object... a) { return (Boolean) get(a, "RGTrafficInfo_t_inJamSection", false); }
  public static void RGTrafficInfo_t_inJamSection_set(Object... a) { set(a, "RGTrafficInfo_t_inJamSection"); }
  public static int[] RGTrafficInfo_t_roadName_get(Object... a) { return (int[]) get(a, "RGTrafficInfo_t_roadName", null); }
  public static void RGTrafficInfo_t_roadName_set(Object... a) { set(a, "RGTrafficInfo_t_roadName"); }
  public static int RGTrafficInfo_t_time_get(Object... a) { return ((Number) get(a, "RGTrafficInfo_t_time", 0)).intValue(); }
  public static void RGTrafficInfo_t_time_set(Object... a) { set(a, "RGTrafficInfo_t_time"); }
  public static int RGTrafficInfo_t_type_get(Object... a) { return ((Number) get(a, "RGTrafficInfo_t_type", 0)).intValue(); }
  public static void RGTrafficInfo_t_type_set(Object... a) { set(a, "RGTrafficInfo_t_type"); }
  public static int RGVoiceOnLineComposePara_t_composeDelay_get(Object... a) { return ((Number) get(a, "RGVoiceOnLineComposePara_t_composeDelay", 0)).intValue(); }
  public static void RGVoiceOnLineComposePara_t_composeDelay_set(Object... a) { set(a, "RGVoiceOnLineComposePara_t_composeDelay"); }
  public static boolean RGVoiceOnLineComposePara_t_isUseOnLineCompose_get(Object... a) { return (Boolean) get(a, "RGVoiceOnLineComposePara_t_isUseOnLineCompose", false); }
  public static void RGVoiceOnLineComposePara_t_isUseOnLineCompose_set(Object... a) { set(a, "RGVoiceOnLineComposePara_t_isUseOnLineCompose"); }
  public static int RGVoicePlayMode_Brief_get(Object... a) { return 1; }
  public static int RGVoicePlayMode_Detail_get(Object... a) { return 0; }
  public static int RGVoicePlayOption_Default_get(Object... a) { return 0; }
  public static int RGVoicePlayOption_ForcePlay_get(Object... a) { return 1; }
  public static int RGVoicePlayOption_t_distanceKind_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_distanceKind", 0)).intValue(); }
  public static void RGVoicePlayOption_t_distanceKind_set(Object... a) { set(a, "RGVoicePlayOption_t_distanceKind"); }
  public static int RGVoicePlayOption_t_eventIdRaw_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_eventIdRaw", 0)).intValue(); }
  public static void RGVoicePlayOption_t_eventIdRaw_set(Object... a) { set(a, "RGVoicePlayOption_t_eventIdRaw"); }
  public static BigInteger RGVoicePlayOption_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGVoicePlayOption_t_linkId", null); }
  public static void RGVoicePlayOption_t_linkId_set(Object... a) { set(a, "RGVoicePlayOption_t_linkId"); }
  public static int RGVoicePlayOption_t_playTypeEnum_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_playTypeEnum", 0)).intValue(); }
  public static void RGVoicePlayOption_t_playTypeEnum_set(Object... a) { set(a, "RGVoicePlayOption_t_playTypeEnum"); }
  public static int RGVoicePlayOption_t_starId_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_starId", 0)).intValue(); }
  public static void RGVoicePlayOption_t_starId_set(Object... a) { set(a, "RGVoicePlayOption_t_starId"); }
  public static long RGVoicePlayOption_t_starVoiceInfo_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_starVoiceInfo", 0)).longValue(); }
  public static void RGVoicePlayOption_t_starVoiceInfo_set(Object... a) { set(a, "RGVoicePlayOption_t_starVoiceInfo"); }
  public static int RGVoicePlayOption_t_subSceneKind_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_subSceneKind", 0)).intValue(); }
  public static void RGVoicePlayOption_t_subSceneKind_set(Object... a) { set(a, "RGVoicePlayOption_t_subSceneKind"); }
  public static int RGVoicePlayOption_t_voiceTargetSubKind_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_voiceTargetSubKind", 0)).intValue(); }
  public static void RGVoicePlayOption_t_voiceTargetSubKind_set(Object... a) { set(a, "RGVoicePlayOption_t_voiceTargetSubKind"); }
  public static int RGVoicePlayOption_t_yawType_get(Object... a) { return ((Number) get(a, "RGVoicePlayOption_t_yawType", 0)).intValue(); }
  public static void RGVoicePlayOption_t_yawType_set(Object... a) { set(a, "RGVoicePlayOption_t_yawType"); }
  public static int RGVoicePriority_Low_get(Object... a) { return 0; }
  public static int RGVoiceReplaceKind_HUMOR_get(Object... a) { return 1; }
  public static int RGVoiceReplaceKind_NONE_get(Object... a) { return 0; }
  public static int RGVoiceReplaceKind_VOICE_get(Object... a) { return 2; }
  public static int RGYawVoiceInteractionKind_MergeTooLate_get(Object... a) { return 0; }
  public static int RGYawVoiceInteractionKind_NarrowRoad_get(Object... a) { return 1; }
  public static int RGZone_Day_Mode_get(Object... a) { return 0; }
  public static int RGZone_Night_Mode_get(Object... a) { return 1; }
  public static int RG_AddNewRouteData(Object... a) { return 0; }
  public static int RG_AddNewRouteDataV2(Object... a) { return 0; }
  public static void RG_AddSafeNotifyInfo(Object... a) {  }
  public static int RG_CalculateIntersectionOfCurrentRoute(Object... a) { return 0; }
  public static int RG_Clear(Object... a) { return 0; }
  public static int RG_ClearTemporaryVoice(Object... a) { return 0; }
  public static int RG_ClearTrafficIconPoints(Object... a) { return 0; }
  public static int RG_CloseCurrentMjo(Object... a) { return 0; }
  public static void RG_Convert2GpsPoint(Object... a) {  }
  /** RG_Create(...): a guidance engine; it keeps the route it was last given (RG_SetRgData/V2). */
  public static long RG_Create(Object... a) { return allocatePinned(); }
  public static int RG_DISCARDROUTE_ENGINE_get(Object... a) { return 1; }
  public static int RG_DISCARDROUTE_FINISH_APPEND_PB_get(Object... a) { return 3; }
  public static int RG_DISCARDROUTE_MANUAL_get(Object... a) { return 2; }
  public static int RG_DISCARDROUTE_NEW_get(Object... a) { return 0; }
  public static void RG_Destroy(Object... a) {  }
  public static int RG_DistanceBetweenPoints(Object... a) { return 0; }
  public static int RG_DistanceOfTwoRoutePoint(Object... a) { return 0; }
  public static void RG_DistanceOfTwoRoutePoint_Wrap(Object... a) {  }
  public static int RG_ExclusiveSelectRoute(Object... a) { return 0; }
  public static int RG_GetActiveLargeMapDistances(Object... a) { return 0; }
  public static int RG_GetArrvieInfo(Object... a) { return 0; }
  public static BigInteger RG_GetBestRouteId(Object... a) { return RG_GetCurRouteId(a); }
  public static int RG_GetCanRouteBubbleTag(Object... a) { return 0; }
  public static int RG_GetCanRouteIds(Object... a) { return 0; }
  public static int RG_GetCurActiveDisplayItem(Object... a) { return 0; }
  public static int RG_GetCurActiveDisplayItemCnt(Object... a) { return 0; }
  /** The id of the route being guided, 0 before one is given. */
  public static BigInteger RG_GetCurRouteId(Object... a) { return (BigInteger) get(a, "RG_curRouteId", BigInteger.ZERO); }
  public static int RG_GetDistanceToTerminalPoint(Object... a) { return 0; }
  public static int RG_GetEtaEdaToIdxDestination(Object... a) { return 0; }
  public static int RG_GetEtas(Object... a) { return 0; }
  public static int RG_GetForkPoints(Object... a) { return 0; }
  public static int RG_GetGpsHealth(Object... a) { return 0; }
  public static float RG_GetGuessDirVec(Object... a) { return 0f; }
  public static int RG_GetLastMatchedDisplayDestinationItem(Object... a) { return 0; }
  public static int RG_GetLastMatchedDisplayIntersectionItem(Object... a) { return 0; }
  public static int RG_GetLastMatchedSucessPoint(Object... a) { return 0; }
  public static int RG_GetLinkBriefs(Object... a) { return 0; }
  public static int RG_GetMapPoints(Object... a) { return 0; }
  public static int RG_GetMarkerSections(Object... a) { return 0; }
  public static int RG_GetMarkers(Object... a) { return 0; }
  /** RG_GetMatchedPoint(engine, routeId, point): the last fix bound to the route (its place and shape point); 1 before one. */
  public static int RG_GetMatchedPoint(Object... a) {
    double[] last = (double[]) get(a, "RG_lastBind", null);
    if (last == null) {
      return 1;
    }
    boundPoint(((Number) a[2]).longValue(), last);
    return 0;
  }
  /**
   * RG_GetMatchedRouteInfo(engine, info): the guided route and the point the last fix was bound to (the route's start
   * before one). The stand-in's links are the route shape's segments: the link id is the bound segment's index.
   */
  @SuppressWarnings("unchecked")
  public static int RG_GetMatchedRouteInfo(Object... a) {
    java.util.List<double[]> shape = (java.util.List<double[]>) get(a, "RG_shape", java.util.Collections.emptyList());
    double[] last = (double[]) get(a, "RG_lastBind", null);
    if (last == null) {
      last = shape.isEmpty() ? new double[4] : new double[]{shape.get(0)[0], shape.get(0)[1], 0, 0};
    }
    BigInteger link = BigInteger.valueOf((long) Math.max(0, Math.min(last[2], shape.size() - 2)));
    long info = ((Number) a[1]).longValue();
    put(info, "RGMatchedRouteInfo_t_routeId", get(a, "RG_curRouteId", BigInteger.ZERO));
    put(info, "RGMatchedRouteInfo_t_linkId", link);
    put(info, "RGMatchedRouteInfo_t_linkIdRaw", link);
    put(info, "RGMatchedRouteInfo_t_matchPoint", boundPoint(allocatePinned(), last));
    return 0;
  }

  /** The GPS point struct bind (returned) set to a bound place {x, y, shape index, timestamp}. */
  static long boundPoint(long bind, double[] last) {
    long pos = allocatePinned();
    long geo = allocatePinned();
    put(geo, "RGGeoPoint_t_lng", last[0]);
    put(geo, "RGGeoPoint_t_lat", last[1]);
    put(pos, "RGMapRoutePoint_t_geoPoint", geo);
    put(pos, "RGMapRoutePoint_t_coorIdx", (int) last[2]);
    put(bind, "RGGPSPoint_t_routeMapPos", pos);
    put(bind, "RGGPSPoint_t_timestamp", (int) last[3]);
    return bind;
  }
  public static int RG_GetMjoLinkData(Object... a) { return 0; }
  public static int RG_GetNavVersion(Object... a) { return 0; }
  public static int RG_GetNextActionVoiceContent(Object... a) { return 0; }
  public static int RG_GetNextMatchedDisplayIntersectionItem(Object... a) { return 0; }
  public static int RG_GetPreviousMatchedDisplayIntersectionItem(Object... a) { return 0; }
  public static int RG_GetRoadNames(Object... a) { return 0; }
  public static int RG_GetRouteEventType(Object... a) { return 0; }
  public static int RG_GetRouteJamCost(Object... a) { return 0; }
  public static int RG_GetRouteSavingTime(Object... a) { return 0; }
  public static int RG_GetRouteTags(Object... a) { return 0; }
  public static int RG_GetRouteType(Object... a) { return 0; }
  public static int RG_GetToastInfos(Object... a) { return 0; }
  public static int RG_GetTrafficInfo(Object... a) { return 0; }
  public static int RG_GetTrafficLightIdxOfCurVehicleFront(Object... a) { return 0; }
  public static int RG_GetTrafficLights(Object... a) { return 0; }
  public static int RG_GetTrafficLightsCnt(Object... a) { return 0; }
  public static int RG_GetTrafficLines(Object... a) { return 0; }
  public static int RG_GetTrafficTime(Object... a) { return 0; }
  public static void RG_GetTtsToAiServer(Object... a) {  }
  public static int RG_GetTunnelGeoPoints(Object... a) { return 0; }
  public static int RG_InsertTemporaryVoice(Object... a) { return 0; }
  public static boolean RG_IsFastGuideType(Object... a) { return false; }
  public static int RG_IsHaveMJOEvent(Object... a) { return 0; }
  public static boolean RG_IsVehicleInCurveSegment(Object... a) { return false; }
  public static boolean RG_IsVehicleInJamSection(Object... a) { return false; }
  /** Spherical Mercator (metres): lon, lat in degrees to x[0], y[0]. */
  public static void RG_LonLat2Mercator_Wrap(Object... a) {
    double lon = ((Number) a[0]).doubleValue(), lat = Math.max(-85.05112878, Math.min(85.05112878, ((Number) a[1]).doubleValue()));
    ((double[]) a[2])[0] = EARTH_RADIUS * Math.toRadians(lon);
    ((double[]) a[3])[0] = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
  }
  public static int RG_MannalVoice(Object... a) { return 0; }
  /** The inverse of RG_LonLat2Mercator_Wrap: x, y to lon[0], lat[0] in degrees. */
  public static void RG_Mercator2LonLat_Wrap(Object... a) {
    double x = ((Number) a[0]).doubleValue(), y = ((Number) a[1]).doubleValue();
    ((double[]) a[2])[0] = Math.toDegrees(x / EARTH_RADIUS);
    ((double[]) a[3])[0] = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
  }
  public static int RG_NonExclusiveSelectRoute(Object... a) { return 0; }
  public static int RG_NotifyAppAction(Object... a) { return 0; }
  public static int RG_OpeningVoice(Object... a) { return 0; }
  public static long RG_PG_CreateVPHandler(Object... a) { return 0L; }
  public static void RG_PG_DestroyVPHandler(Object... a) {  }
  public static int RG_PG_DistanceTwoPoint(Object... a) { return 0; }
  public static void RG_PG_FindMatchedPoint(Object... a) {  }
  public static int RG_PG_GetOffsetRate(Object... a) { return 0; }
  public static int RG_PG_Match(Object... a) { return 0; }
  public static void RG_PG_SetMJOMode(Object... a) {  }
  public static void RG_PG_SetRoute(Object... a) {  }
  public static int RG_PassViaPoint(Object... a) { return 0; }
  public static int RG_SAFE_VOICE_FLAG_ONLE_PREFIX_get(Object... a) { return 2; }
  public static int RG_SAFE_VOICE_FLAG_ONLE_TTS_get(Object... a) { return 0; }
  public static int RG_SAFE_VOICE_FLAG_PREFIX_TTS_get(Object... a) { return 1; }
  public static int RG_SELECT_ROUTE_TYPE_AUTO_TO_CANDIDA_ROUTE_get(Object... a) { return 4; }
  public static int RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE_get(Object... a) { return 2; }
  public static int RG_SELECT_ROUTE_TYPE_AVOIDJAM_CONFIRM_get(Object... a) { return 1; }
  public static int RG_SELECT_ROUTE_TYPE_NONE_get(Object... a) { return 0; }
  public static int RG_SELECT_ROUTE_TYPE_TO_CANDIDA_ROUTE_get(Object... a) { return 3; }
  public static int RG_SetAccidentDialogState(Object... a) { return 0; }
  public static int RG_SetAvoidJamType(Object... a) { return 0; }
  public static int RG_SetBriefVoiceInfo(Object... a) { return 0; }
  public static int RG_SetCameraDisplayStyle(Object... a) { return 0; }
  public static int RG_SetCommonParams(Object... a) { return 0; }
  public static int RG_SetDayNightMode(Object... a) { return 0; }
  public static int RG_SetFunctionControlParams(Object... a) { return 0; }
  public static int RG_SetGPSPoint(Object... a) { return 0; }
  /** How far (metres) a fix may lie from the guided route before the car counts as off the route. */
  static final double OUT_WAY_METRES = 50;

  /**
   * RG_SetGPSPointWrap(engine, raw, matched, more): matches the fix onto the guided route (the nearest point of its
   * shape, on the segment that starts at that point's index). A fix farther than OUT_WAY_METRES is not matched
   * (segment -1), and the first such fix reports the way out to the engine's callback with the last matched position;
   * without a route no fix is matched.
   */
  @SuppressWarnings("unchecked")
  public static void RG_SetGPSPointWrap(Object... a) {
    com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint raw = (com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint) a[1];
    com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint matched = (com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint) a[2];
    if (raw == null || matched == null) {
      return;
    }
    long engine = pointer(a);
    matched.heading = raw.heading;
    matched.velocity = raw.velocity;
    matched.accuracy = raw.accuracy;
    matched.timestamp = raw.timestamp;
    matched.source = raw.source;
    matched.point = new com.didi.map.outer.model.LatLng(raw.point.latitude, raw.point.longitude);
    matched.segmentIndex = -1;
    java.util.List<double[]> shape = (java.util.List<double[]>) get(a, "RG_shape", java.util.Collections.emptyList());
    if (shape.isEmpty()) {
      return;
    }
    double[] x = new double[1], y = new double[1];
    RG_LonLat2Mercator_Wrap(raw.point.longitude, raw.point.latitude, x, y);
    int nearest = 0;
    double best = Double.MAX_VALUE;
    for (int i = 0; i < shape.size(); i++) {
      double d = Math.hypot(shape.get(i)[0] - x[0], shape.get(i)[1] - y[0]);
      if (d < best) {
        best = d;
        nearest = i;
      }
    }
    // Mercator metres are stretched by 1 / cos(latitude)
    double metres = best * Math.cos(Math.toRadians(raw.point.latitude));
    if (metres <= OUT_WAY_METRES) {
      double[] lon = new double[1], lat = new double[1];
      RG_Mercator2LonLat_Wrap(shape.get(nearest)[0], shape.get(nearest)[1], lon, lat);
      matched.point = new com.didi.map.outer.model.LatLng(lat[0], lon[0]);
      matched.segmentIndex = Math.min(nearest, shape.size() - 2);
      put(engine, "RG_lastBind", new double[]{shape.get(nearest)[0], shape.get(nearest)[1], nearest, raw.timestamp});
      put(engine, "RG_outWay", Boolean.FALSE);
      return;
    }
    Object callback = get(a, "RG_callback", null);
    double[] last = (double[]) get(a, "RG_lastBind", null);
    if (Boolean.FALSE.equals(get(a, "RG_outWay", Boolean.FALSE)) && callback instanceof rg_api_callback && last != null) {
      put(engine, "RG_outWay", Boolean.TRUE);
      long outWay = allocatePinned();
      put(outWay, "RGBIOutWay_t_lastBindPos", boundPoint(allocatePinned(), last));
      long info = allocatePinned();
      put(info, "RGBIInfo_t_infoKind", RGBIKind_Outway_get());
      put(info, "RGBIInfo_t_infoOutWay", outWay);
      ((rg_api_callback) callback).RGCallback_BehaviorHappen(new RGBIInfo_t(info, false));
    }
  }
  public static int RG_SetGpsWeak(Object... a) { return 0; }
  public static int RG_SetGuideType(Object... a) { return 0; }
  public static int RG_SetMjoEnable(Object... a) { return 0; }
  public static int RG_SetRejectAvoidJam(Object... a) { return 0; }
  public static int RG_SetRgData(Object... a) { return 0; }
  /** RG_SetRgDataV2(engine, parser, debug, routeId, point, backward): guides that route from now on (its id and shape, no fix bound on it yet). */
  public static int RG_SetRgDataV2(Object... a) {
    put(pointer(a), "RG_curRouteId", a[3]);
    put(pointer(a), "RG_shape", shapeOf(((Number) a[1]).longValue(), (BigInteger) a[3]));
    put(pointer(a), "RG_outWay", Boolean.FALSE);
    put(pointer(a), "RG_lastBind", null);
    return 0;
  }

  /** The Mercator points of the route of that id in a parser's answer. */
  @SuppressWarnings("unchecked")
  static java.util.List<double[]> shapeOf(long parser, BigInteger routeId) {
    java.util.List<double[]> shape = new java.util.ArrayList<>();
    Map<String, Object> p = struct(parser);
    Map<String, Object> pbData = p == null ? null : struct(((Number) p.get("pbData")).longValue());
    Map<String, Object> infos = pbData == null ? null : struct(((Number) pbData.get("RGPbData_t_ngInfos")).longValue());
    Map<String, Object> guides = infos == null ? null : struct(((Number) infos.get("RGNaviGuideInfos_t_NgPbData")).longValue());
    if (guides == null) {
      return shape;
    }
    for (Long g : (java.util.List<Long>) guides.get("__items")) {
      Map<String, Object> guide = struct(g);
      if (guide != null && routeId != null && routeId.equals(guide.get("RGNaviGuidePbData_t_routeId"))) {
        Map<String, Object> points = struct(((Number) guide.get("RGNaviGuidePbData_t_mapPoints")).longValue());
        for (Long h : points == null ? java.util.Collections.<Long>emptyList() : (java.util.List<Long>) points.get("__items")) {
          shape.add(new double[]{((Number) struct(h).get("RGGeoPoint_t_lng")).doubleValue(), ((Number) struct(h).get("RGGeoPoint_t_lat")).doubleValue()});
        }
      }
    }
    return shape;
  }
  public static int RG_SetRouteRequestOption(Object... a) { return 0; }
  public static int RG_SetTrafficAccidentConfig(Object... a) { return 0; }
  public static int RG_SetTrafficAccidentOption(Object... a) { return 0; }
  public static int RG_SetTrafficIconPoints(Object... a) { return 0; }
  public static int RG_SetTrafficJamDialogState(Object... a) { return 0; }
  public static void RG_SetTrafficStatus(Object... a) {  }
  public static int RG_SetVPMode(Object... a) { return 0; }
  public static int RG_SetVoiceAssistantState(Object... a) { return 0; }
  public static void RG_SetVoiceOnLineComposeInfo(Object... a) {  }
  public static int RG_SetVpAccLimit(Object... a) { return 0; }
  public static int RG_SetVpOutWayDis(Object... a) { return 0; }
  public static int RG_SwitchVoicePkg(Object... a) { return 0; }
  public static int RG_TryAppendBigProtobufDataV2(Object... a) { return 0; }
  public static int RG_UpdateApolloPara(Object... a) { return 0; }
  public static int RG_UpdateOnlyEtas(Object... a) { return 0; }
  public static int RG_UpdateTrafficEtas(Object... a) { return 0; }
  public static int RG_VOICE_PLAY_CANCEL_get(Object... a) { return 1; }
  public static int RG_VOICE_PLAY_ERROR_get(Object... a) { return 2; }
  public static int RG_VOICE_PLAY_FINISH_get(Object... a) { return 0; }
  public static int RG_VoicePlayFinish(Object... a) { return 0; }
  public static void SetApolloCallBack(Object... a) {  }
  public static int TLS_Fast_get(Object... a) { return 1; }
  public static int TLS_Jam_get(Object... a) { return 3; }
  public static int TLS_Jamer_get(Object... a) { return 4; }
  public static int TLS_Slow_get(Object... a) { return 2; }
  public static int TLS_Unknow_get(Object... a) { return 0; }
  public static int TRAFFIC_JAM_ACCIDENT_get(Object... a) { return 1; }
  public static int TRAFFIC_JAM_CHARGE_get(Object... a) { return 7; }
  public static int TRAFFIC_JAM_CONSTRUCTION_get(Object... a) { return 9; }
  public static int TRAFFIC_JAM_EXIT_get(Object... a) { return 10; }
  public static int TRAFFIC_JAM_HOSPITAL_get(Object... a) { return 4; }
  public static int TRAFFIC_JAM_IMAGE_get(Object... a) { return 5; }
  public static int TRAFFIC_JAM_LIGHT_get(Object... a) { return 6; }
  public static int TRAFFIC_JAM_MULTI_get(Object... a) { return 2; }
  public static int TRAFFIC_JAM_SCHOOL_get(Object... a) { return 3; }
  public static int TRAFFIC_JAM_TRAFFIC_CONTROL_get(Object... a) { return 8; }
  public static int TRAFFIC_JAM_get(Object... a) { return 0; }
  public static int TemporaryVoice_Location_VDR_get(Object... a) { return 0; }
  public static int TemporaryVoice_Location_Weak_get(Object... a) { return 1; }
  public static int ToastKind_FutureTrafficTag_get(Object... a) { return 5; }
  public static int ToastKind_None_get(Object... a) { return 0; }
  public static int ToastKind_PictureJamTag_get(Object... a) { return 7; }
  public static int ToastKind_RiskEventTag_get(Object... a) { return 6; }
  public static int ToastKind_RouteProfit_get(Object... a) { return 4; }
  public static int ToastKind_RouteStrategy_get(Object... a) { return 2; }
  public static int ToastKind_TrafficJam_get(Object... a) { return 3; }
  public static int ToastKind_TrafficRestriction_get(Object... a) { return 1; }
  public static long TunnelGeoInfo_tArray_cast(Object... a) { return pointer(a); }
  public static long TunnelGeoInfo_tArray_frompointer(Object... a) { return pointer(a); }
  public static long TunnelGeoInfo_tArray_getitem(Object... a) { return item(a); }
  public static void TunnelGeoInfo_tArray_setitem(Object... a) { setItem(a); }
  public static int TunnelGeoInfo_t_coor_index_get(Object... a) { return ((Number) get(a, "TunnelGeoInfo_t_coor_index", 0)).intValue(); }
  public static void TunnelGeoInfo_t_coor_index_set(Object... a) { set(a, "TunnelGeoInfo_t_coor_index"); }
  public static long TunnelGeoInfo_t_defaultSpeed_get(Object... a) { return ((Number) get(a, "TunnelGeoInfo_t_defaultSpeed", 0)).longValue(); }
  public static void TunnelGeoInfo_t_defaultSpeed_set(Object... a) { set(a, "TunnelGeoInfo_t_defaultSpeed"); }
  public static int TunnelGeoInfo_t_end_get(Object... a) { return ((Number) get(a, "TunnelGeoInfo_t_end", 0)).intValue(); }
  public static void TunnelGeoInfo_t_end_set(Object... a) { set(a, "TunnelGeoInfo_t_end"); }
  public static long TunnelGeoInfo_t_geoPoint_get(Object... a) { return ((Number) get(a, "TunnelGeoInfo_t_geoPoint", 0)).longValue(); }
  public static void TunnelGeoInfo_t_geoPoint_set(Object... a) { set(a, "TunnelGeoInfo_t_geoPoint"); }
  public static void TunnelGeoInfo_t_pp_assign(Object... a) { set(new Object[]{a[0], null, a[2]}, "value"); }
  public static long TunnelGeoInfo_t_pp_cast(Object... a) { return pointer(a); }
  public static long TunnelGeoInfo_t_pp_frompointer(Object... a) { return pointer(a); }
  public static long TunnelGeoInfo_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static float VDRLinkInfo_t_plan_direction_get(Object... a) { return ((Number) get(a, "VDRLinkInfo_t_plan_direction", 0)).floatValue(); }
  public static void VDRLinkInfo_t_plan_direction_set(Object... a) { set(a, "VDRLinkInfo_t_plan_direction"); }
  public static int VDRLinkInfo_t_plan_geo_coor_index_get(Object... a) { return ((Number) get(a, "VDRLinkInfo_t_plan_geo_coor_index", 0)).intValue(); }
  public static void VDRLinkInfo_t_plan_geo_coor_index_set(Object... a) { set(a, "VDRLinkInfo_t_plan_geo_coor_index"); }
  public static BigInteger VDRLinkInfo_t_plan_linkId_get(Object... a) { return (BigInteger) get(a, "VDRLinkInfo_t_plan_linkId", null); }
  public static void VDRLinkInfo_t_plan_linkId_set(Object... a) { set(a, "VDRLinkInfo_t_plan_linkId"); }
  public static long VDRLinkInfo_t_plan_proj_get(Object... a) { return ((Number) get(a, "VDRLinkInfo_t_plan_proj", 0)).longValue(); }
  public static void VDRLinkInfo_t_plan_proj_set(Object... a) { set(a, "VDRLinkInfo_t_plan_proj"); }
  public static int WEIGHT_SAFE_NOTIFY_get(Object... a) { return 3; }
  /**
   * SWIG's cdata returns a byte array holding that many bytes of the memory at the pointer. Here
   * both variants give null for every call.
   */
  public static byte[] cdata(Object... a) { return null; }
  public static byte[] cdata_UShort(Object... a) { return null; }
  public static long char_p_Array_cast(Object... a) { return pointer(a); }
  public static long char_p_Array_frompointer(Object... a) { return pointer(a); }
  /**
   * Gives null for every index, while a SWIG array's getitem returns the string stored at that
   * index.
   */
  public static String char_p_Array_getitem(Object... a) { return null; }
  public static void char_p_Array_setitem(Object... a) { setItem(a); }
  public static void delete_CompassLowPassFilter(Object... a) { free(a); }
  public static void delete_DuplicateCoorIdx_t(Object... a) { free(a); }
  public static void delete_GpsHealth_t(Object... a) { free(a); }
  public static void delete_LinkBrief_t(Object... a) { free(a); }
  public static void delete_NewVecEnlargeInfo_t(Object... a) { free(a); }
  public static void delete_RGAccidentConfig_t(Object... a) { free(a); }
  public static void delete_RGActionVoiceInfo_t(Object... a) { free(a); }
  public static void delete_RGBIArrvie_t(Object... a) { free(a); }
  public static void delete_RGBIDownloadEnlargeMap_t(Object... a) { free(a); }
  public static void delete_RGBIDownloadMJO_t(Object... a) { free(a); }
  public static void delete_RGBIDownloadStreetViewOfDest_t(Object... a) { free(a); }
  public static void delete_RGBIOutWay_t(Object... a) { free(a); }
  public static void delete_RGBITunnel_t(Object... a) { free(a); }
  public static void delete_RGBIVecEnlargeMap_t(Object... a) { free(a); }
  public static void delete_RGDICamera_V2_t(Object... a) { free(a); }
  public static void delete_RGDICamera_t(Object... a) { free(a); }
  public static void delete_RGDICond_t(Object... a) { free(a); }
  public static void delete_RGDIDestination_t(Object... a) { free(a); }
  public static void delete_RGDIEnlargeMap_t(Object... a) { free(a); }
  public static void delete_RGDIHighWayFacilityInfo_t(Object... a) { free(a); }
  public static void delete_RGDIHint_t(Object... a) { free(a); }
  public static void delete_RGDIIllegalPark_t(Object... a) { free(a); }
  public static void delete_RGDIInfo_t(Object... a) { free(a); }
  public static void delete_RGDIIntersection_t(Object... a) { free(a); }
  public static void delete_RGDIJunction_t(Object... a) { free(a); }
  public static void delete_RGDILane_t(Object... a) { free(a); }
  public static void delete_RGDILimitSpeedSection_t(Object... a) { free(a); }
  public static void delete_RGDIMarker_t(Object... a) { free(a); }
  public static void delete_RGDIMarker_tArray(Object... a) { free(a); }
  public static void delete_RGDIMarker_t_pp(Object... a) { free(a); }
  public static void delete_RGDIMjo_t(Object... a) { free(a); }
  public static void delete_RGDIPassPointVerify_t(Object... a) { free(a); }
  public static void delete_RGDIQRPay_t(Object... a) { free(a); }
  public static void delete_RGDIRecommendLane(Object... a) { free(a); }
  public static void delete_RGDISA_t(Object... a) { free(a); }
  public static void delete_RGDISafeNotify_t(Object... a) { free(a); }
  public static void delete_RGDISpeedIcon_t(Object... a) { free(a); }
  public static void delete_RGDIStreetViewOfDest_t(Object... a) { free(a); }
  public static void delete_RGDITimeCond_t(Object... a) { free(a); }
  public static void delete_RGDITollgate_t(Object... a) { free(a); }
  public static void delete_RGDITrafficAccidentDialog_t(Object... a) { free(a); }
  public static void delete_RGDITrafficImage_t(Object... a) { free(a); }
  public static void delete_RGDITrafficImage_tArray(Object... a) { free(a); }
  public static void delete_RGDITrafficJamCauseToSDK_t(Object... a) { free(a); }
  public static void delete_RGDITrafficJamCause_t(Object... a) { free(a); }
  public static void delete_RGDITrafficJamDialog_t(Object... a) { free(a); }
  public static void delete_RGDITrafficJamPOI_t(Object... a) { free(a); }
  public static void delete_RGDITrafficPoint_t(Object... a) { free(a); }
  public static void delete_RGDITrafficSectionSegment_t(Object... a) { free(a); }
  public static void delete_RGDITrafficSectionSegment_tArray(Object... a) { free(a); }
  public static void delete_RGDITrafficSectionSegment_t_pp(Object... a) { free(a); }
  public static void delete_RGDITrafficSectionSegments_t(Object... a) { free(a); }
  public static void delete_RGDITrafficSectionTrack(Object... a) { free(a); }
  public static void delete_RGDITrafficSection_t(Object... a) { free(a); }
  public static void delete_RGDITunnel_t(Object... a) { free(a); }
  public static void delete_RGDIVdrToast_t(Object... a) { free(a); }
  public static void delete_RGDIVecEnlargeMap_t(Object... a) { free(a); }
  public static void delete_RGDIWarningSign_t(Object... a) { free(a); }
  public static void delete_RGFunctionControlParams_t(Object... a) { free(a); }
  public static void delete_RGFutureEta_t(Object... a) { free(a); }
  public static void delete_RGGPSPoint_t(Object... a) { free(a); }
  public static void delete_RGGeoPoint_LonLat_t(Object... a) { free(a); }
  public static void delete_RGGeoPoint_t(Object... a) { free(a); }
  public static void delete_RGGuideAttrInfo_t(Object... a) { free(a); }
  public static void delete_RGMapRoutePoint_t(Object... a) { free(a); }
  public static void delete_RGMapRoutePoint_tArray(Object... a) { free(a); }
  public static void delete_RGMapRoutePoint_t_pp(Object... a) { free(a); }
  public static void delete_RGMarkerSection_t(Object... a) { free(a); }
  public static void delete_RGMarkerSection_tArray(Object... a) { free(a); }
  public static void delete_RGMarkerSection_t_pp(Object... a) { free(a); }
  public static void delete_RGMatchedRouteInfo_t(Object... a) { free(a); }
  public static void delete_RGNaviCommonParams_t(Object... a) { free(a); }
  public static void delete_RGNaviGuideInfos_t(Object... a) { free(a); }
  public static void delete_RGNaviGuidePbDataInner_t(Object... a) { free(a); }
  public static void delete_RGNaviGuidePbData_t(Object... a) { free(a); }
  public static void delete_RGNaviGuidePbData_tArray(Object... a) { free(a); }
  public static void delete_RGOrderPbData_t(Object... a) { free(a); }
  public static void delete_RGPassPointInfo(Object... a) { free(a); }
  public static void delete_RGPassingPoint_t(Object... a) { free(a); }
  public static void delete_RGPassingPoint_tArray(Object... a) { free(a); }
  public static void delete_RGPbData_t(Object... a) { free(a); }
  public static void delete_RGPbData_tArray(Object... a) { free(a); }
  public static void delete_RGPbData_t_pp(Object... a) { free(a); }
  public static void delete_RGPoint_t(Object... a) { free(a); }
  public static void delete_RGRemainTime_t(Object... a) { free(a); }
  public static void delete_RGRemainTime_tArray(Object... a) { free(a); }
  public static void delete_RGRemainTime_t_pp(Object... a) { free(a); }
  public static void delete_RGRoadName_t(Object... a) { free(a); }
  public static void delete_RGRoadName_tArray(Object... a) { free(a); }
  public static void delete_RGRoadName_t_pp(Object... a) { free(a); }
  public static void delete_RGRouteFutureEta_t(Object... a) { free(a); }
  public static void delete_RGRouteFutureEta_tArray(Object... a) { free(a); }
  public static void delete_RGRouteRequestOption_t(Object... a) { free(a); }
  public static void delete_RGRouteTag_t(Object... a) { free(a); }
  public static void delete_RGRouteTag_tArray(Object... a) { free(a); }
  public static void delete_RGRouteTag_t_pp(Object... a) { free(a); }
  public static void delete_RGSafeNotifyInfo_t(Object... a) { free(a); }
  public static void delete_RGSlopeInfo_t(Object... a) { free(a); }
  public static void delete_RGStarVoice_t(Object... a) { free(a); }
  public static void delete_RGTemporaryVoice_t(Object... a) { free(a); }
  public static void delete_RGToastInfo_t(Object... a) { free(a); }
  public static void delete_RGTrafficEtasInfo_t(Object... a) { free(a); }
  public static void delete_RGTrafficEtasInfo_tArray(Object... a) { free(a); }
  public static void delete_RGTrafficIconPoint_t(Object... a) { free(a); }
  public static void delete_RGTrafficIconPoint_tArray(Object... a) { free(a); }
  public static void delete_RGTrafficIconPoint_t_pp(Object... a) { free(a); }
  public static void delete_RGTrafficInfo_t(Object... a) { free(a); }
  public static void delete_RGTrafficLine_t(Object... a) { free(a); }
  public static void delete_RGVoiceOnLineComposePara_t(Object... a) { free(a); }
  public static void delete_RGVoicePlayOption_t(Object... a) { free(a); }
  public static void delete_TunnelGeoInfo_t(Object... a) { free(a); }
  public static void delete_TunnelGeoInfo_tArray(Object... a) { free(a); }
  public static void delete_TunnelGeoInfo_t_pp(Object... a) { free(a); }
  public static void delete_VDRLinkInfo_t(Object... a) { free(a); }
  public static void delete_char_p_Array(Object... a) { free(a); }
  public static void delete_ng_RGTrafficEtasInfo_tArray(Object... a) { free(a); }
  public static void delete_ng_charArray(Object... a) { free(a); }
  public static void delete_rg_api_callback(Object... a) { free(a); }
  public static int getPbVersionFromNative(Object... a) { return 0; }
  /**
   * Copies nothing here, while SWIG's cdata memmove copies the given bytes into the memory at the
   * pointer.
   */
  public static void memmove(Object... a) {  }
  public static long new_CompassLowPassFilter(Object... a) { return allocate(); }
  public static long new_DuplicateCoorIdx_t(Object... a) { return allocate(); }
  public static long new_GpsHealth_t(Object... a) { return allocate(); }
  public static long new_LinkBrief_t(Object... a) { return allocate(); }
  public static long new_NewVecEnlargeInfo_t(Object... a) { return allocate(); }
  public static long new_RGAccidentConfig_t(Object... a) { return allocate(); }
  public static long new_RGActionVoiceInfo_t(Object... a) { return allocate(); }
  public static long new_RGBIArrvie_t(Object... a) { return allocate(); }
  public static long new_RGBIDownloadEnlargeMap_t(Object... a) { return allocate(); }
  public static long new_RGBIDownloadMJO_t(Object... a) { return allocate(); }
  public static long new_RGBIDownloadStreetViewOfDest_t(Object... a) { return allocate(); }
  public static long new_RGBIOutWay_t(Object... a) { return allocate(); }
  public static long new_RGBITunnel_t(Object... a) { return allocate(); }
  public static long new_RGBIVecEnlargeMap_t(Object... a) { return allocate(); }
  public static long new_RGDICamera_V2_t(Object... a) { return allocate(); }
  public static long new_RGDICamera_t(Object... a) { return allocate(); }
  public static long new_RGDICond_t(Object... a) { return allocate(); }
  public static long new_RGDIDestination_t(Object... a) { return allocate(); }
  public static long new_RGDIEnlargeMap_t(Object... a) { return allocate(); }
  public static long new_RGDIHighWayFacilityInfo_t(Object... a) { return allocate(); }
  public static long new_RGDIHint_t(Object... a) { return allocate(); }
  public static long new_RGDIIllegalPark_t(Object... a) { return allocate(); }
  public static long new_RGDIInfo_t(Object... a) { return allocate(); }
  public static long new_RGDIIntersection_t(Object... a) { return allocate(); }
  public static long new_RGDIJunction_t(Object... a) { return allocate(); }
  public static long new_RGDILane_t(Object... a) { return allocate(); }
  public static long new_RGDILimitSpeedSection_t(Object... a) { return allocate(); }
  public static long new_RGDIMarker_t(Object... a) { return allocate(); }
  public static long new_RGDIMarker_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGDIMarker_t_pp(Object... a) { return allocate(); }
  public static long new_RGDIMjo_t(Object... a) { return allocate(); }
  public static long new_RGDIPassPointVerify_t(Object... a) { return allocate(); }
  public static long new_RGDIQRPay_t(Object... a) { return allocate(); }
  public static long new_RGDIRecommendLane(Object... a) { return allocate(); }
  public static long new_RGDISA_t(Object... a) { return allocate(); }
  public static long new_RGDISafeNotify_t(Object... a) { return allocate(); }
  public static long new_RGDISpeedIcon_t(Object... a) { return allocate(); }
  public static long new_RGDIStreetViewOfDest_t(Object... a) { return allocate(); }
  public static long new_RGDITimeCond_t(Object... a) { return allocate(); }
  public static long new_RGDITollgate_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficAccidentDialog_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficImage_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficImage_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGDITrafficJamCauseToSDK_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficJamCause_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficJamDialog_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficJamPOI_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficPoint_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficSectionSegment_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficSectionSegment_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGDITrafficSectionSegment_t_pp(Object... a) { return allocate(); }
  public static long new_RGDITrafficSectionSegments_t(Object... a) { return allocate(); }
  public static long new_RGDITrafficSectionTrack(Object... a) { return allocate(); }
  public static long new_RGDITrafficSection_t(Object... a) { return allocate(); }
  public static long new_RGDITunnel_t(Object... a) { return allocate(); }
  public static long new_RGDIVdrToast_t(Object... a) { return allocate(); }
  public static long new_RGDIVecEnlargeMap_t(Object... a) { return allocate(); }
  public static long new_RGDIWarningSign_t(Object... a) { return allocate(); }
  public static long new_RGFunctionControlParams_t(Object... a) { return allocate(); }
  public static long new_RGFutureEta_t(Object... a) { return allocate(); }
  public static long new_RGGPSPoint_t(Object... a) { return allocate(); }
  public static long new_RGGeoPoint_LonLat_t(Object... a) { return allocate(); }
  public static long new_RGGeoPoint_t(Object... a) { return allocate(); }
  public static long new_RGGuideAttrInfo_t(Object... a) { return allocate(); }
  public static long new_RGMapRoutePoint_t(Object... a) { return allocate(); }
  public static long new_RGMapRoutePoint_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGMapRoutePoint_t_pp(Object... a) { return allocate(); }
  public static long new_RGMarkerSection_t(Object... a) { return allocate(); }
  public static long new_RGMarkerSection_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGMarkerSection_t_pp(Object... a) { return allocate(); }
  public static long new_RGMatchedRouteInfo_t(Object... a) { return allocate(); }
  public static long new_RGNaviCommonParams_t(Object... a) { return allocate(); }
  public static long new_RGNaviGuideInfos_t(Object... a) { return allocate(); }
  public static long new_RGNaviGuidePbDataInner_t(Object... a) { return allocate(); }
  public static long new_RGNaviGuidePbData_t(Object... a) { return allocate(); }
  public static long new_RGNaviGuidePbData_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGOrderPbData_t(Object... a) { return allocate(); }
  public static long new_RGPassPointInfo(Object... a) { return allocate(); }
  public static long new_RGPassingPoint_t(Object... a) { return allocate(); }
  public static long new_RGPassingPoint_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGPbData_t(Object... a) { return allocate(); }
  public static long new_RGPbData_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGPbData_t_pp(Object... a) { return allocate(); }
  public static long new_RGPoint_t(Object... a) { return allocate(); }
  public static long new_RGRemainTime_t(Object... a) { return allocate(); }
  public static long new_RGRemainTime_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGRemainTime_t_pp(Object... a) { return allocate(); }
  public static long new_RGRoadName_t(Object... a) { return allocate(); }
  public static long new_RGRoadName_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGRoadName_t_pp(Object... a) { return allocate(); }
  public static long new_RGRouteFutureEta_t(Object... a) { return allocate(); }
  public static long new_RGRouteFutureEta_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGRouteRequestOption_t(Object... a) { return allocate(); }
  public static long new_RGRouteTag_t(Object... a) { return allocate(); }
  public static long new_RGRouteTag_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGRouteTag_t_pp(Object... a) { return allocate(); }
  public static long new_RGSafeNotifyInfo_t(Object... a) { return allocate(); }
  public static long new_RGSlopeInfo_t(Object... a) { return allocate(); }
  public static long new_RGStarVoice_t(Object... a) { return allocate(); }
  public static long new_RGTemporaryVoice_t(Object... a) { return allocate(); }
  public static long new_RGToastInfo_t(Object... a) { return allocate(); }
  public static long new_RGTrafficEtasInfo_t(Object... a) { return allocate(); }
  public static long new_RGTrafficEtasInfo_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGTrafficIconPoint_t(Object... a) { return allocate(); }
  public static long new_RGTrafficIconPoint_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_RGTrafficIconPoint_t_pp(Object... a) { return allocate(); }
  public static long new_RGTrafficInfo_t(Object... a) { return allocate(); }
  public static long new_RGTrafficLine_t(Object... a) { return allocate(); }
  public static long new_RGVoiceOnLineComposePara_t(Object... a) { return allocate(); }
  public static long new_RGVoicePlayOption_t(Object... a) { return allocate(); }
  public static long new_TunnelGeoInfo_t(Object... a) { return allocate(); }
  public static long new_TunnelGeoInfo_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_TunnelGeoInfo_t_pp(Object... a) { return allocate(); }
  public static long new_VDRLinkInfo_t(Object... a) { return allocate(); }
  public static long new_char_p_Array(Object... a) { return allocate(); }
  public static long new_ng_RGTrafficEtasInfo_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long new_ng_charArray(Object... a) { return allocate(); }
  public static long new_rg_api_callback(Object... a) { return allocate(); }
  public static long ng_RGTrafficEtasInfo_tArray_cast(Object... a) { return pointer(a); }
  public static long ng_RGTrafficEtasInfo_tArray_frompointer(Object... a) { return pointer(a); }
  /**
   * Gives 0 for every index. The other struct arrays here hand back the element's handle through
   * item, and SWIG's getitem returns the stored element.
   */
  public static int ng_RGTrafficEtasInfo_tArray_getitem(Object... a) { return 0; }
  public static void ng_RGTrafficEtasInfo_tArray_setitem(Object... a) { setItem(a); }
  public static long ng_charArray_cast(Object... a) { return pointer(a); }
  public static long ng_charArray_frompointer(Object... a) { return pointer(a); }
  public static short ng_charArray_getitem(Object... a) { return ((Number) value(a, (short) 0)).shortValue(); }
  public static void ng_charArray_setitem(Object... a) { setItem(a); }
  public static void rg_api_SetAnalysisLogCallback(Object... a) {  }
  public static void rg_api_SetReadyToAddRouteCallback(Object... a) {  }
  public static void rg_api_SetSimTickCountCallback(Object... a) {  }
  public static void rg_api_SetSlopeInfoCallback(Object... a) {  }
  public static void rg_api_SetTrafficLightsPosUpdateCallback(Object... a) {  }
  public static void rg_api_SetVDRInfoCallback(Object... a) {  }
  public static void rg_api_SimTickCountIncrease(Object... a) {  }
  /** rg_api_setcallback(engine, cb, callback): the engine's events go to that callback. */
  public static void rg_api_setcallback(Object... a) { put(pointer(a), "RG_callback", a[2]); }
  public static void setUseStatisticMalloc(Object... a) {  }
  public static void delete_RGGeoPoint_tArray(Object... a) { free(a); }
  public static long new_RGGeoPoint_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGGeoPoint_tArray_getitem(Object... a) { return item(a); }
  public static void RGGeoPoint_tArray_setitem(Object... a) { setItem(a); }
  public static long RGGeoPoint_tArray_cast(Object... a) { return pointer(a); }
  public static long RGGeoPoint_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_RGTrafficLine_tArray(Object... a) { free(a); }
  public static long new_RGTrafficLine_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGTrafficLine_tArray_getitem(Object... a) { return item(a); }
  public static void RGTrafficLine_tArray_setitem(Object... a) { setItem(a); }
  public static long RGTrafficLine_tArray_cast(Object... a) { return pointer(a); }
  public static long RGTrafficLine_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_RGToastInfo_tArray(Object... a) { free(a); }
  public static long new_RGToastInfo_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGToastInfo_tArray_getitem(Object... a) { return item(a); }
  public static void RGToastInfo_tArray_setitem(Object... a) { setItem(a); }
  public static long RGToastInfo_tArray_cast(Object... a) { return pointer(a); }
  public static long RGToastInfo_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_RGFutureEta_tArray(Object... a) { free(a); }
  public static long new_RGFutureEta_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGFutureEta_tArray_getitem(Object... a) { return item(a); }
  public static void RGFutureEta_tArray_setitem(Object... a) { setItem(a); }
  public static long RGFutureEta_tArray_cast(Object... a) { return pointer(a); }
  public static long RGFutureEta_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_RGMJOLinkModel_tArray(Object... a) { free(a); }
  public static long new_RGMJOLinkModel_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGMJOLinkModel_tArray_getitem(Object... a) { return item(a); }
  public static void RGMJOLinkModel_tArray_setitem(Object... a) { setItem(a); }
  public static long RGMJOLinkModel_tArray_cast(Object... a) { return pointer(a); }
  public static long RGMJOLinkModel_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_LinkBrief_tArray(Object... a) { free(a); }
  public static long new_LinkBrief_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long LinkBrief_tArray_getitem(Object... a) { return item(a); }
  public static void LinkBrief_tArray_setitem(Object... a) { setItem(a); }
  public static long LinkBrief_tArray_cast(Object... a) { return pointer(a); }
  public static long LinkBrief_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_ng_wcharArray(Object... a) { free(a); }
  public static long new_ng_wcharArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long ng_wcharArray_cast(Object... a) { return pointer(a); }
  public static long ng_wcharArray_frompointer(Object... a) { return pointer(a); }
  /**
   * Only value arrays built by the route parsers hold data. An array made by new_ng_wcharArray has
   * no stored values, so this getitem gives 0 on it for every index.
   */
  public static Object ng_wcharArray_getitem(Object... a) { return value(a, 0); }
  public static void delete_ng_uint64Array(Object... a) { free(a); }
  public static long new_ng_uint64Array(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long ng_uint64Array_cast(Object... a) { return pointer(a); }
  public static long ng_uint64Array_frompointer(Object... a) { return pointer(a); }
  public static Object ng_uint64Array_getitem(Object... a) { return value(a, BigInteger.ZERO); }
  public static void delete_ng_wcharArrayArray(Object... a) { free(a); }
  public static long new_ng_wcharArrayArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long ng_wcharArrayArray_cast(Object... a) { return pointer(a); }
  public static long ng_wcharArrayArray_frompointer(Object... a) { return pointer(a); }
  public static Object ng_wcharArrayArray_getitem(Object... a) { return value(a, 0L); }
  public static void delete_RGTrafficLine_t_pp(Object... a) { free(a); }
  public static long new_RGTrafficLine_t_pp(Object... a) { return allocate(); }
  public static long RGTrafficLine_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long RGTrafficLine_t_pp_cast(Object... a) { return pointer(a); }
  public static void delete_RGToastInfo_t_pp(Object... a) { free(a); }
  public static long new_RGToastInfo_t_pp(Object... a) { return allocate(); }
  public static long RGToastInfo_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long RGToastInfo_t_pp_cast(Object... a) { return pointer(a); }
  public static void delete_RGMJOLinkModel_t_pp(Object... a) { free(a); }
  public static long new_RGMJOLinkModel_t_pp(Object... a) { return allocate(); }
  public static long RGMJOLinkModel_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long RGMJOLinkModel_t_pp_cast(Object... a) { return pointer(a); }
  public static void delete_RGGeoPoint_t_pp(Object... a) { free(a); }
  public static long new_RGGeoPoint_t_pp(Object... a) { return allocate(); }
  public static long RGGeoPoint_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long RGGeoPoint_t_pp_cast(Object... a) { return pointer(a); }
  public static void delete_LinkBrief_t_pp(Object... a) { free(a); }
  public static long new_LinkBrief_t_pp(Object... a) { return allocate(); }
  public static long LinkBrief_t_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long LinkBrief_t_pp_cast(Object... a) { return pointer(a); }
  public static void delete_ng_wchar_pp(Object... a) { free(a); }
  public static long new_ng_wchar_pp(Object... a) { return allocate(); }
  public static long ng_wchar_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long ng_wchar_pp_cast(Object... a) { return pointer(a); }
  public static void delete_ng_uint64_pp(Object... a) { free(a); }
  public static long new_ng_uint64_pp(Object... a) { return allocate(); }
  public static long ng_uint64_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long ng_uint64_pp_cast(Object... a) { return pointer(a); }
  public static void delete_ng_char_pp(Object... a) { free(a); }
  public static long new_ng_char_pp(Object... a) { return allocate(); }
  public static long ng_char_pp_value(Object... a) { return ((Number) get(a, "value", 0L)).longValue(); }
  public static long ng_char_pp_cast(Object... a) { return pointer(a); }
  public static long new_RGMJOLinkModel_t(Object... a) { return allocate(); }
  public static void delete_RGMJOLinkModel_t(Object... a) { free(a); }
  public static BigInteger RGMJOLinkModel_t_linkId_get(Object... a) { return (BigInteger) get(a, "RGMJOLinkModel_t_linkId", BigInteger.ZERO); }
  public static BigInteger RGMJOLinkModel_t_originalinkId_get(Object... a) { return (BigInteger) get(a, "RGMJOLinkModel_t_originalinkId", BigInteger.ZERO); }
  public static int RGMJOLinkModel_t_direction_get(Object... a) { return ((Number) get(a, "RGMJOLinkModel_t_direction", 0)).intValue(); }
  public static double RGMJOLinkModel_t_linkDistance_get(Object... a) { return ((Number) get(a, "RGMJOLinkModel_t_linkDistance", 0d)).doubleValue(); }
  public static long RGTrafficLine_t_targetBeginPos_get(Object... a) { return ((Number) get(a, "RGTrafficLine_t_targetBeginPos", 0L)).longValue(); }
  public static long RGTrafficLine_t_targetEndPos_get(Object... a) { return ((Number) get(a, "RGTrafficLine_t_targetEndPos", 0L)).longValue(); }
  public static int RGTrafficLine_t_status_get(Object... a) { return ((Number) get(a, "RGTrafficLine_t_status", 0)).intValue(); }
  public static int RGTrafficLine_t_color_get(Object... a) { return ((Number) get(a, "RGTrafficLine_t_color", 0)).intValue(); }
  public static float RGTrafficLine_t_beginShapeOffRatio_get(Object... a) { return ((Number) get(a, "RGTrafficLine_t_beginShapeOffRatio", 0f)).floatValue(); }
  public static float RGTrafficLine_t_endShapeOffRatio_get(Object... a) { return ((Number) get(a, "RGTrafficLine_t_endShapeOffRatio", 0f)).floatValue(); }
  public static int[] RGToastInfo_t_text_get(Object... a) { return (int[]) get(a, "RGToastInfo_t_text", new int[0]); }
  public static int RGToastInfo_t_kind_get(Object... a) { return ((Number) get(a, "RGToastInfo_t_kind", 0)).intValue(); }
  public static int RGFutureEta_t_eta_get(Object... a) { return ((Number) get(a, "RGFutureEta_t_eta", 0)).intValue(); }
  public static long RGFutureEta_t_timeStamp_get(Object... a) { return ((Number) get(a, "RGFutureEta_t_timeStamp", 0L)).longValue(); }
  public static int CONFIG_TYPE_JAM_BUBBLE_MOVE_get(Object... a) { return 0; }

  // ---- Route answers. The route engine's own answer is a RouteService.RouteRes (points in degrees, ETA in seconds,
  // length in metres, traffic stretches by point index); the order route service carries it in routeEngineResPack.
  // The parser lays it out as the engine's structs, with the points in the engine's Mercator plane.

  /** Nav_CreatePbParser(body, length, version): a parser of an order route answer; 0 when the body is no answer. */
  public static long Nav_CreatePbParser(Object... a) {
    try {
      order_route_api_proto.OrderRouteApi.DriverOrderRouteRes res =
          order_route_api_proto.OrderRouteApi.DriverOrderRouteRes.parseFrom(java.util.Arrays.copyOf((byte[]) a[0], ((Number) a[1]).intValue()));
      java.util.List<order_route_api_proto.RouteService.RouteRes> routes = new java.util.ArrayList<>();
      if (res.getRet() == 0 && res.hasRouteEngineResPack()) {
        routes.add(order_route_api_proto.RouteService.RouteRes.parseFrom(res.getRouteEngineResPack()));
      }
      long order = allocatePinned();
      put(order, "RGOrderPbData_t_ret_code", res.getRet());
      put(order, "RGOrderPbData_t_mandatory", false);
      Object[] ids = new Object[routes.size()];
      for (int i = 0; i < ids.length; i++) {
        ids[i] = BigInteger.valueOf(routes.get(i).getRouteId());
      }
      put(order, "RGOrderPbData_t_routeIds", values(ids));
      put(order, "RGOrderPbData_t_routeIdSize", ids.length);
      put(order, "RGOrderPbData_t_trafficEvent", values(bytes(res.getEvent().toByteArray())));
      put(order, "RGOrderPbData_t_trafficEventSize", res.getEvent().size());
      put(order, "RGOrderPbData_t_extendData", values(bytes(res.getExtendData().toByteArray())));
      put(order, "RGOrderPbData_t_extendDataSize", res.getExtendData().size());
      put(order, "RGOrderPbData_t_avoidEventId", "");
      long pbData = allocatePinned();
      put(pbData, "RGPbData_t_orderPbData", order);
      put(pbData, "RGPbData_t_ngInfos", guideInfos(routes));
      long parser = allocatePinned();
      put(parser, "pbData", pbData);
      return parser;
    } catch (Exception e) {
      return 0L;
    }
  }

  /** Nav_GetPbData(parser, out): the parsed answer into *out. */
  public static void Nav_GetPbData(Object... a) {
    Map<String, Object> parser = struct(pointer(a));
    put(((Number) a[1]).longValue(), "value", parser == null ? 0L : parser.get("pbData"));
  }

  public static void Nav_DestroyPbParser(Object... a) {
    Map<String, Object> parser = struct(pointer(a));
    if (parser != null) {
      synchronized (swig_hawiinav_didiJNI.class) {
        HEAP.remove(pointer(a));
      }
    }
  }

  /** parseNgTrafficLines(body, length): the guidance infos of a route engine answer (a RouteRes); 0 when it is none. */
  public static long parseNgTrafficLines(Object... a) {
    try {
      order_route_api_proto.RouteService.RouteRes route =
          order_route_api_proto.RouteService.RouteRes.parseFrom(java.util.Arrays.copyOf((byte[]) a[0], ((Number) a[1]).intValue()));
      java.util.List<order_route_api_proto.RouteService.RouteRes> routes = new java.util.ArrayList<>();
      if (route.getRet() == 0 && route.getGeoCount() > 1) {
        routes.add(route);
      }
      return guideInfos(routes);
    } catch (Exception e) {
      return 0L;
    }
  }

  public static void deleteRGNaviGuideInfos(Object... a) {
  }

  /** RG_RGGeoPoints2LatLngs(points, size, list): the Mercator points as LatLngs, appended to the list. */
  @SuppressWarnings("unchecked")
  public static void RG_RGGeoPoints2LatLngs(Object... a) {
    long first = ((Number) a[0]).longValue();
    int size = (int) ((Number) a[1]).longValue();
    java.util.List<Object> out = (java.util.List<Object>) a[2];
    for (int i = 0; i < size; i++) {
      long p = item(new Object[]{first, null, i});
      Map<String, Object> point = struct(p);
      if (point == null) {
        break;
      }
      double[] lon = new double[1], lat = new double[1];
      RG_Mercator2LonLat_Wrap(((Number) point.getOrDefault("RGGeoPoint_t_lng", 0d)).doubleValue(),
          ((Number) point.getOrDefault("RGGeoPoint_t_lat", 0d)).doubleValue(), lon, lat);
      out.add(new com.didi.map.outer.model.LatLng(lat[0], lon[0]));
    }
  }

  static Object[] bytes(byte[] b) {
    Object[] v = new Object[b.length];
    for (int i = 0; i < b.length; i++) {
      v[i] = (short) (b[i] & 0xff);
    }
    return v;
  }

  /** A point of the engine's plane for a point in degrees. */
  static long geoPoint(double lat, double lng) {
    double[] x = new double[1], y = new double[1];
    RG_LonLat2Mercator_Wrap(lng, lat, x, y);
    long p = allocatePinned();
    put(p, "RGGeoPoint_t_lng", x[0]);
    put(p, "RGGeoPoint_t_lat", y[0]);
    return p;
  }

  static long routePoint(order_route_api_proto.RouteService.RouteRes route, int index) {
    long p = allocatePinned();
    put(p, "RGMapRoutePoint_t_coorIdx", index);
    put(p, "RGMapRoutePoint_t_shapeOffset", 0d);
    put(p, "RGMapRoutePoint_t_geoPoint", geoPoint(route.getGeo(index).getLat(), route.getGeo(index).getLng()));
    return p;
  }

  /** The structs of a list of struct handles: the first one's handle, listing them all. */
  static long array(java.util.List<Long> items) {
    if (items.isEmpty()) {
      return 0L;
    }
    put(items.get(0), "__items", items);
    return items.get(0);
  }

  static long guideInfos(java.util.List<order_route_api_proto.RouteService.RouteRes> routes) {
    java.util.List<Long> guides = new java.util.ArrayList<>();
    for (order_route_api_proto.RouteService.RouteRes route : routes) {
      long g = allocatePinned();
      put(g, "RGNaviGuidePbData_t_eta", route.getEta());
      put(g, "RGNaviGuidePbData_t_eda", route.getDistance());
      put(g, "RGNaviGuidePbData_t_routeId", BigInteger.valueOf(route.getRouteId()));
      put(g, "RGNaviGuidePbData_t_mapVersion", "");
      put(g, "RGNaviGuidePbData_t_hitRestrictType", "0");
      java.util.List<Long> points = new java.util.ArrayList<>();
      for (int i = 0; i < route.getGeoCount(); i++) {
        points.add(geoPoint(route.getGeo(i).getLat(), route.getGeo(i).getLng()));
      }
      put(g, "RGNaviGuidePbData_t_mapPoints", array(points));
      put(g, "RGNaviGuidePbData_t_mapPointsCnt", points.size());
      java.util.List<Long> lines = new java.util.ArrayList<>();
      for (order_route_api_proto.Basic.TrafficItem t : route.getTrafficList()) {
        long line = allocatePinned();
        put(line, "RGTrafficLine_t_status", t.getStatus());
        put(line, "RGTrafficLine_t_color", t.getStatus());
        put(line, "RGTrafficLine_t_targetBeginPos", routePoint(route, t.getStartIndex()));
        put(line, "RGTrafficLine_t_targetEndPos", routePoint(route, t.getEndIndex()));
        lines.add(line);
      }
      put(g, "RGNaviGuidePbData_t_trafficLine", array(lines));
      put(g, "RGNaviGuidePbData_t_trafficLineCnt", lines.size());
      put(g, "RGNaviGuidePbData_t_tollPos", geoPointZero());
      put(g, "RGNaviGuidePbData_t_futureTrafficPos", geoPointZero());
      guides.add(g);
    }
    long infos = allocatePinned();
    put(infos, "RGNaviGuideInfos_t_ngPbCnt", guides.size());
    put(infos, "RGNaviGuideInfos_t_NgPbData", array(guides));
    put(infos, "RGNaviGuideInfos_t_recommendInfo", "");
    return infos;
  }

  static long geoPointZero() {
    long p = allocatePinned();
    put(p, "RGGeoPoint_t_lng", 0d);
    put(p, "RGGeoPoint_t_lat", 0d);
    return p;
  }
  public static long LinkBrief_t_roadName_get(Object... a) { return ((Number) get(a, "LinkBrief_t_roadName", 0L)).longValue(); }
  public static void RGFunctionControlParams_t_type_set(Object... a) { set(a, "RGFunctionControlParams_t_type"); }
  public static int RGCameraKind_None_get(Object... a) { return 0; }
  public static int RGCameraKind_QujianEnter_get(Object... a) { return 1; }
  public static int RGCameraKind_QujianExit_get(Object... a) { return 2; }
  public static int RGCameraKind_LianxuEnter_get(Object... a) { return 3; }
  public static int RGCameraKind_LianxuExit_get(Object... a) { return 4; }
  public static int RGBIKind_None_get(Object... a) { return 0; }
  public static int RGBIKind_Outway_get(Object... a) { return 1; }
  public static int RGBIKind_Arrive_get(Object... a) { return 2; }
  public static int RGBIKind_Hint_get(Object... a) { return 3; }
  public static int RGBIKind_DownloadEnlargeMap_get(Object... a) { return 4; }
  public static int RGBIKind_VecEnlargeMap_get(Object... a) { return 5; }
  public static int RGBIKind_DownloadMJO_get(Object... a) { return 6; }
  public static int RGBIKind_Mission_get(Object... a) { return 7; }
  public static int RGBIKind_PackageEnd_get(Object... a) { return 8; }
  public static int RGBIKind_DownloadStreetViewOfDest_get(Object... a) { return 9; }
  public static int RG_GUIDE_ATTR_NONE_get(Object... a) { return 0; }
  public static int RG_GUIDE_ATTR_ENTRY_get(Object... a) { return 1; }
  public static int RG_GUIDE_ATTR_EXIT_get(Object... a) { return 2; }
  public static int RG_ETA_CAL_SERVER_get(Object... a) { return 0; }
  public static int RG_ETA_CAL_SDK_get(Object... a) { return 1; }
  public static int RGVoiceTargetKind_None_get(Object... a) { return 0; }
  public static long new_RGBIInfo_t(Object... a) { return allocate(); }
  public static void delete_RGBIInfo_t(Object... a) { free(a); }
  public static long new_RGBIMission_t(Object... a) { return allocate(); }
  public static void delete_RGBIMission_t(Object... a) { free(a); }
  public static long new_RGVBIButtonInfo_t(Object... a) { return allocate(); }
  public static void delete_RGVBIButtonInfo_t(Object... a) { free(a); }
  public static long new_RGDIHighWayFacilities_t(Object... a) { return allocate(); }
  public static void delete_RGDIHighWayFacilities_t(Object... a) { free(a); }
  public static void delete_RGDICamera_tArray(Object... a) { free(a); }
  public static long new_RGDICamera_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGDICamera_tArray_getitem(Object... a) { return item(a); }
  public static void RGDICamera_tArray_setitem(Object... a) { setItem(a); }
  public static long RGDICamera_tArray_cast(Object... a) { return pointer(a); }
  public static long RGDICamera_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_RGDIHighWayFacilities_tArray(Object... a) { free(a); }
  public static long new_RGDIHighWayFacilities_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGDIHighWayFacilities_tArray_getitem(Object... a) { return item(a); }
  public static void RGDIHighWayFacilities_tArray_setitem(Object... a) { setItem(a); }
  public static long RGDIHighWayFacilities_tArray_cast(Object... a) { return pointer(a); }
  public static long RGDIHighWayFacilities_tArray_frompointer(Object... a) { return pointer(a); }
  public static void delete_RGVBIButtonInfo_tArray(Object... a) { free(a); }
  public static long new_RGVBIButtonInfo_tArray(Object... a) { return allocateArray(((Number) a[0]).intValue()); }
  public static long RGVBIButtonInfo_tArray_getitem(Object... a) { return item(a); }
  public static void RGVBIButtonInfo_tArray_setitem(Object... a) { setItem(a); }
  public static long RGVBIButtonInfo_tArray_cast(Object... a) { return pointer(a); }
  public static long RGVBIButtonInfo_tArray_frompointer(Object... a) { return pointer(a); }
  public static long NewVecEnlargeInfo_t_exit_link_ids_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_exit_link_ids", 0L)).longValue(); }
  public static int NewVecEnlargeInfo_t_exit_link_idsCnt_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_exit_link_idsCnt", 0)).intValue(); }
  public static long NewVecEnlargeInfo_t_extend_inLinks_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_extend_inLinks", 0L)).longValue(); }
  public static int NewVecEnlargeInfo_t_extend_inLinksCnt_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_extend_inLinksCnt", 0)).intValue(); }
  public static long NewVecEnlargeInfo_t_extend_outLinks_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_extend_outLinks", 0L)).longValue(); }
  public static int NewVecEnlargeInfo_t_extend_outLinksCnt_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_extend_outLinksCnt", 0)).intValue(); }
  public static BigInteger NewVecEnlargeInfo_t_inlink_get(Object... a) { return (BigInteger) get(a, "NewVecEnlargeInfo_t_inlink", BigInteger.ZERO); }
  public static long NewVecEnlargeInfo_t_multi_inter_ins_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_multi_inter_ins", 0L)).longValue(); }
  public static int NewVecEnlargeInfo_t_multi_inter_insCnt_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_multi_inter_insCnt", 0)).intValue(); }
  public static long NewVecEnlargeInfo_t_multi_inter_outs_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_multi_inter_outs", 0L)).longValue(); }
  public static int NewVecEnlargeInfo_t_multi_inter_outsCnt_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_multi_inter_outsCnt", 0)).intValue(); }
  public static BigInteger NewVecEnlargeInfo_t_outlink_get(Object... a) { return (BigInteger) get(a, "NewVecEnlargeInfo_t_outlink", BigInteger.ZERO); }
  public static long NewVecEnlargeInfo_t_passLinks_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_passLinks", 0L)).longValue(); }
  public static int NewVecEnlargeInfo_t_passLinksCnt_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_passLinksCnt", 0)).intValue(); }
  public static long NewVecEnlargeInfo_t_type_get(Object... a) { return ((Number) get(a, "NewVecEnlargeInfo_t_type", 0L)).longValue(); }
  public static long RGBIInfo_t_infoArrive_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoArrive", 0L)).longValue(); }
  public static long RGBIInfo_t_infoDownloadEnlargeMap_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoDownloadEnlargeMap", 0L)).longValue(); }
  public static long RGBIInfo_t_infoDownloadMJO_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoDownloadMJO", 0L)).longValue(); }
  public static long RGBIInfo_t_infoDownloadStreetViewOfDest_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoDownloadStreetViewOfDest", 0L)).longValue(); }
  public static int RGBIInfo_t_infoKind_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoKind", 0)).intValue(); }
  public static long RGBIInfo_t_infoMission_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoMission", 0L)).longValue(); }
  public static long RGBIInfo_t_infoOutWay_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoOutWay", 0L)).longValue(); }
  public static long RGBIInfo_t_infoVecEnlargeMap_get(Object... a) { return ((Number) get(a, "RGBIInfo_t_infoVecEnlargeMap", 0L)).longValue(); }
  public static int RGBIMission_t_buttonCnt_get(Object... a) { return ((Number) get(a, "RGBIMission_t_buttonCnt", 0)).intValue(); }
  public static long RGBIMission_t_buttonInfo_get(Object... a) { return ((Number) get(a, "RGBIMission_t_buttonInfo", 0L)).longValue(); }
  public static long RGBIMission_t_missionDisplayPb_get(Object... a) { return ((Number) get(a, "RGBIMission_t_missionDisplayPb", 0L)).longValue(); }
  public static int RGBIMission_t_missionDisplayPbSize_get(Object... a) { return ((Number) get(a, "RGBIMission_t_missionDisplayPbSize", 0)).intValue(); }
  public static long RGBIMission_t_missionId_get(Object... a) { return ((Number) get(a, "RGBIMission_t_missionId", 0L)).longValue(); }
  public static int[] RGBIMission_t_missionTitle_get(Object... a) { return (int[]) get(a, "RGBIMission_t_missionTitle", null); }
  public static int[] RGBIMission_t_missionTitlePicUrl_get(Object... a) { return (int[]) get(a, "RGBIMission_t_missionTitlePicUrl", null); }
  public static long RGBIMission_t_missionType_get(Object... a) { return ((Number) get(a, "RGBIMission_t_missionType", 0L)).longValue(); }
  public static BigInteger RGBIMission_t_routeId_get(Object... a) { return (BigInteger) get(a, "RGBIMission_t_routeId", BigInteger.ZERO); }
  public static long RGBIMission_t_showPoss_get(Object... a) { return ((Number) get(a, "RGBIMission_t_showPoss", 0L)).longValue(); }
  public static int RGDICamera_V2_t_cameraCount_get(Object... a) { return ((Number) get(a, "RGDICamera_V2_t_cameraCount", 0)).intValue(); }
  public static long RGDICamera_V2_t_camerasArray_get(Object... a) { return ((Number) get(a, "RGDICamera_V2_t_camerasArray", 0L)).longValue(); }
  public static long RGDICamera_V2_t_groupId_get(Object... a) { return ((Number) get(a, "RGDICamera_V2_t_groupId", 0L)).longValue(); }
  public static int RGDICamera_V2_t_style_get(Object... a) { return ((Number) get(a, "RGDICamera_V2_t_style", 0)).intValue(); }
  public static int RGDICamera_t_distance_get(Object... a) { return ((Number) get(a, "RGDICamera_t_distance", 0)).intValue(); }
  public static long RGDICamera_t_id_get(Object... a) { return ((Number) get(a, "RGDICamera_t_id", 0L)).longValue(); }
  public static int RGDICamera_t_kind_get(Object... a) { return ((Number) get(a, "RGDICamera_t_kind", 0)).intValue(); }
  public static long RGDICamera_t_limitSpeedValue_get(Object... a) { return ((Number) get(a, "RGDICamera_t_limitSpeedValue", 0L)).longValue(); }
  public static long RGDICamera_t_priority_get(Object... a) { return ((Number) get(a, "RGDICamera_t_priority", 0L)).longValue(); }
  public static long RGDICamera_t_targetPos_get(Object... a) { return ((Number) get(a, "RGDICamera_t_targetPos", 0L)).longValue(); }
  public static int RGDIDestination_t_calEtaType_get(Object... a) { return ((Number) get(a, "RGDIDestination_t_calEtaType", 0)).intValue(); }
  public static boolean RGDIDestination_t_needAccount_get(Object... a) { return (Boolean) get(a, "RGDIDestination_t_needAccount", false); }
  public static int RGDIHighWayFacilities_t_distVehicleToTarget_get(Object... a) { return ((Number) get(a, "RGDIHighWayFacilities_t_distVehicleToTarget", 0)).intValue(); }
  public static int RGDIHighWayFacilities_t_facKind_get(Object... a) { return ((Number) get(a, "RGDIHighWayFacilities_t_facKind", 0)).intValue(); }
  public static int[] RGDIHighWayFacilities_t_name_get(Object... a) { return (int[]) get(a, "RGDIHighWayFacilities_t_name", null); }
  public static long RGDIHighWayFacilities_t_subKinds_get(Object... a) { return ((Number) get(a, "RGDIHighWayFacilities_t_subKinds", 0L)).longValue(); }
  public static int RGDIHighWayFacilities_t_subKindsCnt_get(Object... a) { return ((Number) get(a, "RGDIHighWayFacilities_t_subKindsCnt", 0)).intValue(); }
  public static int RGDIHighWayFacilityInfo_t_facilityCnt_get(Object... a) { return ((Number) get(a, "RGDIHighWayFacilityInfo_t_facilityCnt", 0)).intValue(); }
  public static long RGDIHighWayFacilityInfo_t_infoDIHighWayFacilities_get(Object... a) { return ((Number) get(a, "RGDIHighWayFacilityInfo_t_infoDIHighWayFacilities", 0L)).longValue(); }
  public static boolean RGDITrafficJamCauseToSDK_t_hasJamImage_get(Object... a) { return (Boolean) get(a, "RGDITrafficJamCauseToSDK_t_hasJamImage", false); }
  public static long RGDITrafficJamCauseToSDK_t_jamCauseInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCauseToSDK_t_jamCauseInfo", 0L)).longValue(); }
  public static long RGDITrafficJamCauseToSDK_t_jamImageInfo_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCauseToSDK_t_jamImageInfo", 0L)).longValue(); }
  public static int RGDITrafficJamCause_t_causeType_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCause_t_causeType", 0)).intValue(); }
  public static int RGDITrafficJamCause_t_durationTime_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCause_t_durationTime", 0)).intValue(); }
  public static int RGDITrafficJamCause_t_jamUpdateTime_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCause_t_jamUpdateTime", 0)).intValue(); }
  public static long RGDITrafficJamCause_t_pos_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCause_t_pos", 0L)).longValue(); }
  public static long RGDITrafficJamCause_t_waitTrafficLightCount_get(Object... a) { return ((Number) get(a, "RGDITrafficJamCause_t_waitTrafficLightCount", 0L)).longValue(); }
  public static int RGGuideAttrInfo_t_guideAttr_get(Object... a) { return ((Number) get(a, "RGGuideAttrInfo_t_guideAttr", 0)).intValue(); }
  public static long RGGuideAttrInfo_t_serialNumber_get(Object... a) { return ((Number) get(a, "RGGuideAttrInfo_t_serialNumber", 0L)).longValue(); }
  public static long RGStarVoice_t_pVoiceData_get(Object... a) { return ((Number) get(a, "RGStarVoice_t_pVoiceData", 0L)).longValue(); }
  public static long RGStarVoice_t_voiceDataLen_get(Object... a) { return ((Number) get(a, "RGStarVoice_t_voiceDataLen", 0L)).longValue(); }
  public static int RGStarVoice_t_voiceDataOff_get(Object... a) { return ((Number) get(a, "RGStarVoice_t_voiceDataOff", 0)).intValue(); }
  public static int RGStarVoice_t_voiceModifyMode_get(Object... a) { return ((Number) get(a, "RGStarVoice_t_voiceModifyMode", 0)).intValue(); }
  public static int[] RGVBIButtonInfo_t_buttonPicUrl_get(Object... a) { return (int[]) get(a, "RGVBIButtonInfo_t_buttonPicUrl", null); }
  public static int[] RGVBIButtonInfo_t_buttonTitle_get(Object... a) { return (int[]) get(a, "RGVBIButtonInfo_t_buttonTitle", null); }
  public static long RGVBIButtonInfo_t_buttonType_get(Object... a) { return ((Number) get(a, "RGVBIButtonInfo_t_buttonType", 0L)).longValue(); }
  public static long RGVBIButtonInfo_t_buttonValue_get(Object... a) { return ((Number) get(a, "RGVBIButtonInfo_t_buttonValue", 0L)).longValue(); }
  public static long RGHighWayFacilitiesSubKindEnumArray_frompointer(Object... a) { return pointer(a); }
  public static int RGHighWayFacilitiesSubKindEnumArray_getitem(Object... a) { return ((Number) value(a, 0)).intValue(); }
  public static int RGDIDestination_t_index_get(Object... a) { return ((Number) get(a, "RGDIDestination_t_index", 0)).intValue(); }
  public static int[] RGDIEnlargeMap_t_arrowPicUrl_get(Object... a) { return (int[]) get(a, "RGDIEnlargeMap_t_arrowPicUrl", null); }
  public static int[] RGDIEnlargeMap_t_bkPicUrl_get(Object... a) { return (int[]) get(a, "RGDIEnlargeMap_t_bkPicUrl", null); }

  // Entry points of the engine version the guidance core was written against.
  public static void RG_SetSpeedState(Object... a) {  }
  public static void RG_StartNav(Object... a) {  }
  public static void RG_SetPassNavMode(Object... a) {  }
  public static int RG_GetRouteLevel(Object... a) { return 0; }
  public static void RG_SetMarkerEntries(Object... a) {  }
  public static void RG_FillRouteStatus(Object... a) {  }
  public static boolean RG_SwitchVoice(Object... a) { return a.length > 1 && Boolean.TRUE.equals(a[1]); }
  public static void RG_SetTrafficData(Object... a) {  }
}
