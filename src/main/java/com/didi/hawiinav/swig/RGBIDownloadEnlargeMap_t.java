/*
 * Wraps a native struct with two URL fields, the arrow picture and the background picture, each
 * moved across the native boundary as an int array. Ownership and delete follow the same rules as
 * the other wrappers.
 */
package com.didi.hawiinav.swig;

public class RGBIDownloadEnlargeMap_t {
   public transient long swigCPtr;
   public transient boolean swigCMemOwn;

   public RGBIDownloadEnlargeMap_t(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static long getCPtr(RGBIDownloadEnlargeMap_t map) {
      long cPtr;
      if (map == null) {
         cPtr = 0L;
      } else {
         cPtr = map.swigCPtr;
      }

      return cPtr;
   }

   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swig_hawiinav_didiJNI.delete_RGBIDownloadEnlargeMap_t(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public int[] getArrowPicUrl() {
      // Native code returns the field as an int array; how its ints encode the URL is left to
      // native code.
      return swig_hawiinav_didiJNI.RGBIDownloadEnlargeMap_t_arrowPicUrl_get(this.swigCPtr, this);
   }

   public int[] getBkPicUrl() {
      return swig_hawiinav_didiJNI.RGBIDownloadEnlargeMap_t_bkPicUrl_get(this.swigCPtr, this);
   }

   public void setArrowPicUrl(int[] url) {
      // The array is passed unchanged to native code together with the wrapper's address.
      swig_hawiinav_didiJNI.RGBIDownloadEnlargeMap_t_arrowPicUrl_set(this.swigCPtr, this, url);
   }

   public void setBkPicUrl(int[] url) {
      swig_hawiinav_didiJNI.RGBIDownloadEnlargeMap_t_bkPicUrl_set(this.swigCPtr, this, url);
   }

   public RGBIDownloadEnlargeMap_t() {
      // Allocates a new native struct and owns it.
      this(swig_hawiinav_didiJNI.new_RGBIDownloadEnlargeMap_t(), true);
   }
}
