/*
 * Java handle to one native link record: swigCPtr holds its address, and swigCMemOwn says whether
 * this wrapper must free it. Each getter reads its field through JNI on every call, so nothing is
 * cached on the Java side.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

/** A link of the junction (MJO) view along a route: its ids, direction and length. */
public class RGMJOLinkModel_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGMJOLinkModel_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGMJOLinkModel_t() {
    this(swig_hawiinav_didiJNI.new_RGMJOLinkModel_t(), true);
  }

  public static long getCPtr(RGMJOLinkModel_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before the native free and zeroes the address, so a second call or the later
   * finalize frees nothing twice. synchronized keeps delete and finalize from racing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGMJOLinkModel_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public BigInteger getLinkId() {
    // Comes back as a BigInteger, so compare ids with equals, not ==.
    return swig_hawiinav_didiJNI.RGMJOLinkModel_t_linkId_get(swigCPtr, this);
  }

  public BigInteger getOriginalinkId() {
    return swig_hawiinav_didiJNI.RGMJOLinkModel_t_originalinkId_get(swigCPtr, this);
  }

  public int getDirection() {
    return swig_hawiinav_didiJNI.RGMJOLinkModel_t_direction_get(swigCPtr, this);
  }

  public double getLinkDistance() {
    return swig_hawiinav_didiJNI.RGMJOLinkModel_t_linkDistance_get(swigCPtr, this);
  }
}
