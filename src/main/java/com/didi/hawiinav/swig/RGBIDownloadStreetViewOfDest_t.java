/*
 * Wraps a native struct with one image URL field carried as an int array, using the same ownership
 * and delete rules as the other wrappers.
 */
package com.didi.hawiinav.swig;

public class RGBIDownloadStreetViewOfDest_t {
   public transient long swigCPtr;
   public transient boolean swigCMemOwn;

   public RGBIDownloadStreetViewOfDest_t(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static long getCPtr(RGBIDownloadStreetViewOfDest_t streetView) {
      long cPtr;
      if (streetView == null) {
         cPtr = 0L;
      } else {
         cPtr = streetView.swigCPtr;
      }

      return cPtr;
   }

   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swig_hawiinav_didiJNI.delete_RGBIDownloadStreetViewOfDest_t(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public int[] getImgUrl() {
      // Returns whatever int array the native getter produces for this struct's field.
      return swig_hawiinav_didiJNI.RGBIDownloadStreetViewOfDest_t_imgUrl_get(this.swigCPtr, this);
   }

   public void setImgUrl(int[] url) {
      swig_hawiinav_didiJNI.RGBIDownloadStreetViewOfDest_t_imgUrl_set(this.swigCPtr, this, url);
   }

   public RGBIDownloadStreetViewOfDest_t() {
      // Allocates the native struct and owns it.
      this(swig_hawiinav_didiJNI.new_RGBIDownloadStreetViewOfDest_t(), true);
   }
}
