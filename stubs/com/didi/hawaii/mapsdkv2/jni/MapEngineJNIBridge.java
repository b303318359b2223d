/*
 * Every call keeps SWIG's JNI argument shape (handle at a[0], proxy object at a[1], value at
 * a[2]), but no native memory is touched: handles index one class-wide map. A field read on an
 * unknown handle or an unset field gives the zero the accessor passes in, where SWIG's generated
 * getter would read the C struct.
 */
package com.didi.hawaii.mapsdkv2.jni;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native map engine (its JNI entry points), which cannot be had here. Structs live in
 * Java memory: new_X hands out a handle, X_field_set/X_field_get store and read the field under that handle, delete_X
 * frees it; enum constants number their values in declaration order; every other engine call answers the type's
 * zero value. Generated from the call sites of the wrapper classes.
 */
public class MapEngineJNIBridge {
  private static final Map<Long, Map<String, Object>> HEAP = new HashMap<>();
  /**
   * Starts at 1 and only grows, so 0, SWIG's null pointer, never names a struct, and a freed
   * handle is not handed out again. SWIG's new_X returns the address of a newly allocated C struct
   * instead.
   */
  private static long next = 1;

  static synchronized long allocate() {
    HEAP.put(next, new HashMap<>());
    return next++;
  }

  static synchronized void free(Object[] a) {
    HEAP.remove(pointer(a));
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
    Map<String, Object> struct = HEAP.get(pointer(a));
    Object value = struct == null ? null : struct.get(field);
    return value == null ? zero : value;
  }

  /**
   * The array helpers here give 0 and store nothing. SWIG's array class casts and wraps the given
   * pointer, and its getitem and setitem read and write the element at that index.
   */
  public static long BlockInfoArray_cast(Object... a) { return 0L; }
  public static long BlockInfoArray_frompointer(Object... a) { return 0L; }
  public static long BlockInfoArray_getitem(Object... a) { return 0L; }
  public static void BlockInfoArray_setitem(Object... a) {  }
  public static double DDLocationCoordinate2D_latitude_get(Object... a) { return ((Number) get(a, "DDLocationCoordinate2D_latitude", 0)).doubleValue(); }
  public static void DDLocationCoordinate2D_latitude_set(Object... a) { set(a, "DDLocationCoordinate2D_latitude"); }
  public static double DDLocationCoordinate2D_longitude_get(Object... a) { return ((Number) get(a, "DDLocationCoordinate2D_longitude", 0)).doubleValue(); }
  public static void DDLocationCoordinate2D_longitude_set(Object... a) { set(a, "DDLocationCoordinate2D_longitude"); }
  public static long DDMapPointArray_cast(Object... a) { return 0L; }
  public static long DDMapPointArray_frompointer(Object... a) { return 0L; }
  public static long DDMapPointArray_getitem(Object... a) { return 0L; }
  public static void DDMapPointArray_setitem(Object... a) {  }
  public static int DDMapPoint_x_get(Object... a) { return ((Number) get(a, "DDMapPoint_x", 0)).intValue(); }
  public static void DDMapPoint_x_set(Object... a) { set(a, "DDMapPoint_x"); }
  public static int DDMapPoint_y_get(Object... a) { return ((Number) get(a, "DDMapPoint_y", 0)).intValue(); }
  public static void DDMapPoint_y_set(Object... a) { set(a, "DDMapPoint_y"); }
  public static int DDMapPoint_z_get(Object... a) { return ((Number) get(a, "DDMapPoint_z", 0)).intValue(); }
  public static void DDMapPoint_z_set(Object... a) { set(a, "DDMapPoint_z"); }
  public static int DMapRouteArrowInfo_actionLength_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_actionLength", 0)).intValue(); }
  public static void DMapRouteArrowInfo_actionLength_set(Object... a) { set(a, "DMapRouteArrowInfo_actionLength"); }
  public static int DMapRouteArrowInfo_maxActionLength_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_maxActionLength", 0)).intValue(); }
  public static void DMapRouteArrowInfo_maxActionLength_set(Object... a) { set(a, "DMapRouteArrowInfo_maxActionLength"); }
  public static int DMapRouteArrowInfo_maxPreActionLength_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_maxPreActionLength", 0)).intValue(); }
  public static void DMapRouteArrowInfo_maxPreActionLength_set(Object... a) { set(a, "DMapRouteArrowInfo_maxPreActionLength"); }
  public static int DMapRouteArrowInfo_offsetRatio_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_offsetRatio", 0)).intValue(); }
  public static void DMapRouteArrowInfo_offsetRatio_set(Object... a) { set(a, "DMapRouteArrowInfo_offsetRatio"); }
  public static int DMapRouteArrowInfo_segIndex_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_segIndex", 0)).intValue(); }
  public static void DMapRouteArrowInfo_segIndex_set(Object... a) { set(a, "DMapRouteArrowInfo_segIndex"); }
  public static int DMapRouteArrowInfo_type_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_type", 0)).intValue(); }
  public static void DMapRouteArrowInfo_type_set(Object... a) { set(a, "DMapRouteArrowInfo_type"); }
  public static int DMapRouteArrowInfo_useNewLen_get(Object... a) { return ((Number) get(a, "DMapRouteArrowInfo_useNewLen", 0)).intValue(); }
  public static void DMapRouteArrowInfo_useNewLen_set(Object... a) { set(a, "DMapRouteArrowInfo_useNewLen"); }
  public static double DoubleEvaluateSpeedUp(Object... a) { return 0d; }
  public static float FloatEvaluateSpeedUp(Object... a) { return 0f; }
  public static long MapOverlayRectArray_cast(Object... a) { return 0L; }
  public static long MapOverlayRectArray_frompointer(Object... a) { return 0L; }
  public static long MapOverlayRectArray_getitem(Object... a) { return 0L; }
  public static void MapOverlayRectArray_setitem(Object... a) {  }
  public static long MapPointSectionArray_cast(Object... a) { return 0L; }
  public static long MapPointSectionArray_frompointer(Object... a) { return 0L; }
  public static long MapPointSectionArray_getitem(Object... a) { return 0L; }
  public static void MapPointSectionArray_setitem(Object... a) {  }
  public static int MapRemoteIconInfo_iconCenterOffset_get(Object... a) { return ((Number) get(a, "MapRemoteIconInfo_iconCenterOffset", 0)).intValue(); }
  public static void MapRemoteIconInfo_iconCenterOffset_set(Object... a) { set(a, "MapRemoteIconInfo_iconCenterOffset"); }
  public static String MapRemoteIconInfo_icon_name_get(Object... a) { return (String) get(a, "MapRemoteIconInfo_icon_name", null); }
  public static void MapRemoteIconInfo_icon_name_set(Object... a) { set(a, "MapRemoteIconInfo_icon_name"); }
  public static long RouteBindEngine_bindPos(Object... a) { return 0L; }
  public static void RouteBindEngine_change_ownership(Object... a) {  }
  public static void RouteBindEngine_director_connect(Object... a) {  }
  public static void RouteBindEngine_setRoute(Object... a) {  }
  public static void VirtualMap_OnScaleChange(Object... a) {  }
  public static void VirtualMap_RaiseOnLocatorAngleChange(Object... a) {  }
  public static void VirtualMap_RaiseOnLocatorPositionChange(Object... a) {  }
  public static void VirtualMap_RaiseOnMove(Object... a) {  }
  public static void VirtualMap_RaiseOnTap(Object... a) {  }
  public static void VirtualMap_destroy(Object... a) {  }
  public static long VirtualMap_getMap(Object... a) { return 0L; }
  public static void delete_BlockInfo(Object... a) { free(a); }
  public static void delete_BlockInfoArray(Object... a) { free(a); }
  public static void delete_DDLocationCoordinate2D(Object... a) { free(a); }
  public static void delete_DDMapGPSPoint(Object... a) { free(a); }
  public static void delete_DDMapPoint(Object... a) { free(a); }
  public static void delete_DDMapPointArray(Object... a) { free(a); }
  public static void delete_DMapRouteArrowInfo(Object... a) { free(a); }
  public static void delete_MapOverlayRect(Object... a) { free(a); }
  public static void delete_MapOverlayRectArray(Object... a) { free(a); }
  public static void delete_MapPointSection(Object... a) { free(a); }
  public static void delete_MapPointSectionArray(Object... a) { free(a); }
  public static void delete_MapRemoteIconInfo(Object... a) { free(a); }
  public static void delete_RouteBindEngine(Object... a) { free(a); }
  public static void delete_VirtualMap(Object... a) { free(a); }
  public static long new_BlockInfo(Object... a) { return allocate(); }
  public static long new_BlockInfoArray(Object... a) { return allocate(); }
  public static long new_DDLocationCoordinate2D(Object... a) { return allocate(); }
  public static long new_DDMapGPSPoint(Object... a) { return allocate(); }
  public static long new_DDMapPoint(Object... a) { return allocate(); }
  public static long new_DDMapPointArray(Object... a) { return allocate(); }
  public static long new_DMapRouteArrowInfo(Object... a) { return allocate(); }
  public static long new_MapOverlayRect(Object... a) { return allocate(); }
  public static long new_MapOverlayRectArray(Object... a) { return allocate(); }
  public static long new_MapPointSection(Object... a) { return allocate(); }
  public static long new_MapPointSectionArray(Object... a) { return allocate(); }
  public static long new_MapRemoteIconInfo(Object... a) { return allocate(); }
  public static long new_RouteBindEngine(Object... a) { return allocate(); }
  public static long new_VirtualMap(Object... a) { return allocate(); }
}
