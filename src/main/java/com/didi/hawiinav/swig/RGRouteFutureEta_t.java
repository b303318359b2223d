/*
 * Wraps a native route ETA record that Java can only read: it exposes featureEtaCount and
 * featureEtaList, with no setters. The no-arg constructor allocates and owns a record; delete() or
 * finalization frees it once.
 */
package com.didi.hawiinav.swig;

public class RGRouteFutureEta_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRouteFutureEta_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRouteFutureEta_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteFutureEta_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getFeatureEtaCount() {
    // Returns the count as an int straight from the record. This class ties it to the list in no
    // way.
    return swig_hawiinav_didiJNI.RGRouteFutureEta_t_featureEtaCount_get(swigCPtr, this);
  }

  public RGFutureEta_t getFeatureEtaList() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteFutureEta_t_featureEtaList_get(swigCPtr, this);
    // The list comes back as one non-owning record wrapper, or null when the native pointer is 0.
    // It stays valid only while its owner's memory does.
    return (cPtr == 0) ? null : new RGFutureEta_t(cPtr, false);
  }

  public RGRouteFutureEta_t() {
    this(swig_hawiinav_didiJNI.new_RGRouteFutureEta_t(), true);
  }

}
