/*
 * Wraps a native accident-display configuration struct whose address is held in swigCPtr. Each of
 * its eight fields has a get/set pair that forwards to the native binding class. The no-argument
 * constructor allocates a fresh struct and owns it. The two-argument constructor wraps an existing
 * address with whatever ownership the caller passes. Ownership decides whether delete, called
 * directly or from finalize, frees the native memory, and after delete the address is 0.
 */
package com.didi.hawiinav.swig;

public class RGAccidentConfig_t {
   /**
    * Native address of the struct; 0 means there is no struct, either because null was wrapped or
    * because delete has run.
    */
   public transient long swigCPtr;
   /**
    * True when this wrapper must free the native struct; it is cleared before the free, so a
    * second delete cannot free the struct again.
    */
   public transient boolean swigCMemOwn;

   public RGAccidentConfig_t(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   /**
    * Returns 0 for a null wrapper, so callers can pass a null config to native code without
    * checking first.
    */
   public static long getCPtr(RGAccidentConfig_t config) {
      long cPtr;
      if (config == null) {
         cPtr = 0L;
      } else {
         cPtr = config.swigCPtr;
      }

      return cPtr;
   }

   /**
    * Synchronized so that two calls, including one from the finalizer thread, cannot both see a
    * nonzero owned address and free it twice.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swig_hawiinav_didiJNI.delete_RGAccidentConfig_t(this.swigCPtr);
         }

         // Cleared even for a non-owning wrapper, so every deleted wrapper reports address 0.
         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public int getDialogShowDistance() {
      // Each accessor passes this along with the address, which keeps the wrapper reachable during
      // the native call so finalize cannot free the struct mid-call.
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_dialogShowDistance_get(this.swigCPtr, this);
   }

   public int getFusionBubbleShowDistance() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_fusionBubbleShowDistance_get(this.swigCPtr, this);
   }

   public boolean getIsAutoShowJamDialog() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_isAutoShowJamDialog_get(this.swigCPtr, this);
   }

   public int getJamDialogImgPreloadDistance() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_jamDialogImgPreloadDistance_get(this.swigCPtr, this);
   }

   public int getJamDialogShowDistance() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_jamDialogShowDistance_get(this.swigCPtr, this);
   }

   public boolean getShowRadar() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_showRadar_get(this.swigCPtr, this);
   }

   public int getShowRadarDistance() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_showRadarDistance_get(this.swigCPtr, this);
   }

   public int getSingleBubbleShowDistance() {
      return swig_hawiinav_didiJNI.RGAccidentConfig_t_singleBubbleShowDistance_get(this.swigCPtr, this);
   }

   public void setDialogShowDistance(int distance) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_dialogShowDistance_set(this.swigCPtr, this, distance);
   }

   public void setFusionBubbleShowDistance(int distance) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_fusionBubbleShowDistance_set(this.swigCPtr, this, distance);
   }

   public void setIsAutoShowJamDialog(boolean autoShow) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_isAutoShowJamDialog_set(this.swigCPtr, this, autoShow);
   }

   public void setJamDialogImgPreloadDistance(int distance) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_jamDialogImgPreloadDistance_set(this.swigCPtr, this, distance);
   }

   public void setJamDialogShowDistance(int distance) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_jamDialogShowDistance_set(this.swigCPtr, this, distance);
   }

   public void setShowRadar(boolean showRadar) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_showRadar_set(this.swigCPtr, this, showRadar);
   }

   public void setShowRadarDistance(int distance) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_showRadarDistance_set(this.swigCPtr, this, distance);
   }

   public void setSingleBubbleShowDistance(int distance) {
      swig_hawiinav_didiJNI.RGAccidentConfig_t_singleBubbleShowDistance_set(this.swigCPtr, this, distance);
   }

   public RGAccidentConfig_t() {
      // Allocates a new native struct and takes ownership, so this instance frees it on delete or
      // finalize.
      this(swig_hawiinav_didiJNI.new_RGAccidentConfig_t(), true);
   }
}
