/*
 * Carries the callback entry points that the guidance engine invokes. A subclass overrides the
 * RGCallback methods it needs. An instance built with the no-argument constructor allocates a
 * native struct and owns it until delete or finalize frees it. Every default callback returns 0
 * without reading its arguments.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class rg_api_callback {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * Pass cMemoryOwn as false for a struct owned elsewhere; delete then only clears swigCPtr.
   */
  public rg_api_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public rg_api_callback() {
    this(swig_hawiinav_didiJNI.new_rg_api_callback(), true);
  }

  public static long getCPtr(rg_api_callback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * swigCMemOwn is cleared before the native free and swigCPtr is zeroed after it, so repeated or
   * concurrent calls free the struct once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_rg_api_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** The engine's calls into Java; a subclass overrides those it takes, the rest answer 0. */
  public int RGCallback_OnTrafficLightsPosUpdated(int i) { return 0; }

  /**
   * Names arrive as byte arrays or char pointer-to-pointer handles, and wNaviInfo arrives as an
   * unsigned short pointer handle. The default implementation reads none of them.
   */
  public int RGCallback_AnalysisLog(byte[] pszEventName, SWIGTYPE_p_p_char ppNatureName, SWIGTYPE_p_p_char ppMapName,
                                    byte[] bDistInfo, SWIGTYPE_p_unsigned_short wNaviInfo) { return 0; }

  public int RGCallback_BehaviorHappen(RGBIInfo_t info) { return 0; }

  public int RGCallback_DisplayHappen(RGDIInfo_t info, byte[] a_pszOrderID, RGDisplayItemHappenKind b_eKindTag) { return 0; }

  public int RGCallback_OnDiscardRoute(RGDiscardRouteReason a_eReason) { return 0; }

  public int RGCallback_ReadyToAddRoute(int a_iFornPointNum, byte[] a_pszReqData, boolean a_bRecalculate) { return 0; }

  public int RGCallback_SlopeInfo(RGSlopeInfo_t slope) { return 0; }

  public int RGCallback_VDRInfo(VDRLinkInfo_t vdrLinkInfo, int iDRneedMode) { return 0; }

  public int RGCallback_VoiceHappen(SWIGTYPE_p_unsigned_short pszVoice, byte[] a_pszOrderID, RGVIPrefixKindEnum ePrefixKind,
                                    RGVoicePriorityEnum ePriority, RGVoiceTargetKindEnum eVoiceKind,
                                    RGVoicePlayOption_t optionalPara) { return 0; }

}
