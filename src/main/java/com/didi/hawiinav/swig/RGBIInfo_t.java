/*
 * Wraps one native report struct. getInfoKind turns the stored int into an RGBIKindEnum, and each
 * other getter wraps the address of one nested detail struct, or returns null when that address is
 * 0. The nested wrappers are created without ownership, so only this object's delete, or its
 * finalizer when it owns the struct, frees native memory.
 */
package com.didi.hawiinav.swig;

/** A behaviour report of the guidance engine (kind and its details). */
public class RGBIInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGBIInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGBIInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGBIInfo_t(), true);
  }

  public static long getCPtr(RGBIInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Runs delete at garbage collection. Since delete clears ownership first and is synchronized, an
   * explicit delete beforehand or a concurrent one still frees the struct at most once.
   */
  @Override
  public void finalize() {
    delete();
  }

  public RGBIArrvie_t getInfoArrive() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoArrive_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIArrvie_t(cPtr, false);
  }

  public RGBIDownloadEnlargeMap_t getInfoDownloadEnlargeMap() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoDownloadEnlargeMap_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIDownloadEnlargeMap_t(cPtr, false);
  }

  public RGBIDownloadMJO_t getInfoDownloadMJO() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoDownloadMJO_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIDownloadMJO_t(cPtr, false);
  }

  public RGBIDownloadStreetViewOfDest_t getInfoDownloadStreetViewOfDest() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoDownloadStreetViewOfDest_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIDownloadStreetViewOfDest_t(cPtr, false);
  }

  /**
   * Throws IllegalArgumentException when the native int matches none of the ten RGBIKindEnum
   * values.
   */
  public RGBIKindEnum getInfoKind() {
    return RGBIKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGBIInfo_t_infoKind_get(swigCPtr, this));
  }

  public RGBIMission_t getInfoMission() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoMission_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIMission_t(cPtr, false);
  }

  public RGBIOutWay_t getInfoOutWay() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoOutWay_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIOutWay_t(cPtr, false);
  }

  public RGBIVecEnlargeMap_t getInfoVecEnlargeMap() {
    long cPtr = swig_hawiinav_didiJNI.RGBIInfo_t_infoVecEnlargeMap_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGBIVecEnlargeMap_t(cPtr, false);
  }
}
