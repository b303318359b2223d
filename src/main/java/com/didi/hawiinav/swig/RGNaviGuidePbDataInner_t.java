/*
 * Read-write handle to a native record that holds a link-brief pointer and a separate count.
 * Getters and setters pass the stored address to the native bridge, and the no-argument
 * constructor allocates a record that this handle owns and frees in delete().
 */
package com.didi.hawiinav.swig;

public class RGNaviGuidePbDataInner_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGNaviGuidePbDataInner_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGNaviGuidePbDataInner_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGNaviGuidePbDataInner_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public LinkBrief_t getLinkBriefs() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbDataInner_t_linkBriefs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LinkBrief_t(cPtr, false);
  }

  public int getLinkBriefsCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbDataInner_t_linkBriefsCnt_get(swigCPtr, this);
  }

  /**
   * A null value passes address 0 through getCPtr. The count is set by its own call, so callers
   * must keep the two in step.
   */
  public void setLinkBriefs(LinkBrief_t value) {
    swig_hawiinav_didiJNI.RGNaviGuidePbDataInner_t_linkBriefs_set(swigCPtr, this, LinkBrief_t.getCPtr(value), value);
  }

  public void setLinkBriefsCnt(int value) {
    swig_hawiinav_didiJNI.RGNaviGuidePbDataInner_t_linkBriefsCnt_set(swigCPtr, this, value);
  }

  public RGNaviGuidePbDataInner_t() {
    this(swig_hawiinav_didiJNI.new_RGNaviGuidePbDataInner_t(), true);
  }

}
