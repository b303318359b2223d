/*
 * Wraps a native struct that identifies an MJO item by id and version and holds a target route
 * position. Ownership and delete follow the same rules as the other wrappers.
 */
package com.didi.hawiinav.swig;

public class RGBIDownloadMJO_t {
   public transient long swigCPtr;
   public transient boolean swigCMemOwn;

   public RGBIDownloadMJO_t(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static long getCPtr(RGBIDownloadMJO_t mjo) {
      long cPtr;
      if (mjo == null) {
         cPtr = 0L;
      } else {
         cPtr = mjo.swigCPtr;
      }

      return cPtr;
   }

   /**
    * Frees the struct only when owned and zeroes the address either way, so a repeated call does
    * nothing.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swig_hawiinav_didiJNI.delete_RGBIDownloadMJO_t(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public long getMjoId() {
      return swig_hawiinav_didiJNI.RGBIDownloadMJO_t_MjoId_get(this.swigCPtr, this);
   }

   public long getMjoVersion() {
      return swig_hawiinav_didiJNI.RGBIDownloadMJO_t_MjoVersion_get(this.swigCPtr, this);
   }

   public RGMapRoutePoint_t getTargetPos() {
      // A 0 address from native code yields null. Otherwise the route point wrapper is built
      // without ownership, so this struct's memory is not handed to it.
      long cPtr = swig_hawiinav_didiJNI.RGBIDownloadMJO_t_targetPos_get(this.swigCPtr, this);
      RGMapRoutePoint_t point;
      if (cPtr == 0L) {
         point = null;
      } else {
         point = new RGMapRoutePoint_t(cPtr, false);
      }

      return point;
   }

   public void setMjoId(long mjoId) {
      swig_hawiinav_didiJNI.RGBIDownloadMJO_t_MjoId_set(this.swigCPtr, this, mjoId);
   }

   public void setMjoVersion(long mjoVersion) {
      swig_hawiinav_didiJNI.RGBIDownloadMJO_t_MjoVersion_set(this.swigCPtr, this, mjoVersion);
   }

   public void setTargetPos(RGMapRoutePoint_t point) {
      // getCPtr maps a null point to 0; the point itself is also passed so it stays reachable
      // during the call.
      swig_hawiinav_didiJNI.RGBIDownloadMJO_t_targetPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
   }

   public RGBIDownloadMJO_t() {
      this(swig_hawiinav_didiJNI.new_RGBIDownloadMJO_t(), true);
   }
}
