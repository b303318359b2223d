/*
 * Gives Java code a handle on one native traffic-image record: the object holds only a native
 * address in swigCPtr and an ownership flag in swigCMemOwn, and every getter and setter forwards
 * that address to a static method of swig_hawiinav_didiJNI. Nested records and pointer fields come
 * back as new non-owning wrappers, or as null when the native side returns zero. Native memory is
 * released through delete, either called directly or reached from finalize. After delete runs,
 * swigCPtr is zero and later accessor calls pass zero to the native side.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficImage_t {
  /**
   * Native address of the wrapped record; it is set to zero by delete, and each accessor passes it
   * unchanged to the JNI call.
   */
  public transient long swigCPtr;
  /**
   * Decides whether delete frees the native record; it is true for instances made by the
   * no-argument constructor and false for wrappers handed out by getters.
   */
  public transient boolean swigCMemOwn;
  
  /**
   * Stores the pointer and ownership exactly as given, without checks, so a caller passing true
   * makes this object responsible for freeing that address.
   */
  public RGDITrafficImage_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Maps a null wrapper to address 0, which lets setters in other classes forward a null argument
   * without a null check of their own.
   */
  public static long getCPtr(RGDITrafficImage_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned record that was never
   * deleted explicitly is still freed; after an explicit delete this does nothing.
   */
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Synchronized so a caller and the finalizer cannot both free the record; the flag is cleared
   * before the native delete, and the pointer is zeroed even for non-owners, so a second call
   * finds zero and returns at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficImage_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setImageSource(int[] value) {
    // The wrapper is passed along with its address, which keeps it reachable, and so not
    // finalized, while the native call runs.
    swig_hawiinav_didiJNI.RGDITrafficImage_t_imageSource_set(swigCPtr, this, value);
  }
  
  public int[] getImageSource() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_imageSource_get(swigCPtr, this);
  }
  
  public void setImgInterval(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_imgInterval_set(swigCPtr, this, value);
  }
  
  public int getImgInterval() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_imgInterval_get(swigCPtr, this);
  }
  
  public void setJamImgUrlCnt(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamImgUrlCnt_set(swigCPtr, this, value);
  }
  
  public int getJamImgUrlCnt() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_jamImgUrlCnt_get(swigCPtr, this);
  }
  
  public void setJamImgUrls(SWIGTYPE_p_p_unsigned_short value) {
    // A null argument becomes address 0 through getCPtr before it reaches the native setter.
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamImgUrls_set(swigCPtr, this, SWIGTYPE_p_p_unsigned_short.getCPtr(value));
  }
  
  public SWIGTYPE_p_p_unsigned_short getJamImgUrls() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_t_jamImgUrls_get(swigCPtr, this);
    // A zero address yields null; any other address is wrapped with ownership false, so deleting
    // the result only clears its own pointer and frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_short(cPtr, false);
  }
  
  public void setJamLength(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamLength_set(swigCPtr, this, value);
  }
  
  public int getJamLength() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_jamLength_get(swigCPtr, this);
  }
  
  public void setJamThumbImgUrlCnt(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamThumbImgUrlCnt_set(swigCPtr, this, value);
  }
  
  public int getJamThumbImgUrlCnt() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_jamThumbImgUrlCnt_get(swigCPtr, this);
  }
  
  public void setJamVideoImageURL(String value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoImageURL_set(swigCPtr, this, value);
  }
  
  public String getJamVideoImageURL() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoImageURL_get(swigCPtr, this);
  }
  
  public void setJamVideoThumbUrlCnt(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoThumbUrlCnt_set(swigCPtr, this, value);
  }
  
  public int getJamVideoThumbUrlCnt() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoThumbUrlCnt_get(swigCPtr, this);
  }
  
  public void setJamVideoThumbUrls(SWIGTYPE_p_p_unsigned_short value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoThumbUrls_set(swigCPtr, this, SWIGTYPE_p_p_unsigned_short.getCPtr(value));
  }
  
  public SWIGTYPE_p_p_unsigned_short getJamVideoThumbUrls() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoThumbUrls_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_short(cPtr, false);
  }
  
  public void setJamVideoUrlCnt(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoUrlCnt_set(swigCPtr, this, value);
  }
  
  public int getJamVideoUrlCnt() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoUrlCnt_get(swigCPtr, this);
  }
  
  public void setJamVideoUrls(SWIGTYPE_p_p_unsigned_short value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoUrls_set(swigCPtr, this, SWIGTYPE_p_p_unsigned_short.getCPtr(value));
  }
  
  public SWIGTYPE_p_p_unsigned_short getJamVideoUrls() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_t_jamVideoUrls_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_short(cPtr, false);
  }
  
  public void setPicPos(RGGeoPoint_t value) {
    // The point's address and the point object are both forwarded, so the argument stays reachable
    // for the duration of the call.
    swig_hawiinav_didiJNI.RGDITrafficImage_t_picPos_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }
  
  public RGGeoPoint_t getPicPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_t_picPos_get(swigCPtr, this);
    // The same non-owning rule as the URL getters applies, so releasing the returned point leaves
    // the native data untouched.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }
  
  public void setPriority(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_priority_set(swigCPtr, this, value);
  }
  
  public int getPriority() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_priority_get(swigCPtr, this);
  }
  
  public void setRoadName(int[] value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_roadName_set(swigCPtr, this, value);
  }
  
  public int[] getRoadName() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_roadName_get(swigCPtr, this);
  }
  
  public void setStatus(int value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_status_set(swigCPtr, this, value);
  }
  
  public int getStatus() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_status_get(swigCPtr, this);
  }
  
  public void setThumbUrls(SWIGTYPE_p_p_unsigned_short value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_thumbUrls_set(swigCPtr, this, SWIGTYPE_p_p_unsigned_short.getCPtr(value));
  }
  
  public SWIGTYPE_p_p_unsigned_short getThumbUrls() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_t_thumbUrls_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_short(cPtr, false);
  }
  
  public void setUniqueId(String value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_uniqueId_set(swigCPtr, this, value);
  }
  
  public String getUniqueId() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_uniqueId_get(swigCPtr, this);
  }
  
  public void setUrlsHash(long value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_t_urlsHash_set(swigCPtr, this, value);
  }
  
  public long getUrlsHash() {
    return swig_hawiinav_didiJNI.RGDITrafficImage_t_urlsHash_get(swigCPtr, this);
  }
  
  /**
   * Allocates a fresh native record and takes ownership of it, so this instance's delete or
   * finalize is what frees it.
   */
  public RGDITrafficImage_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficImage_t(), true);
  }
  
}
