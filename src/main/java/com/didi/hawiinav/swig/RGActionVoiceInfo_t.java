/*
 * Wraps a native voice-action info struct that holds two integer distances and a start and a
 * finish geo point. Ownership and delete follow the same rules as the other struct wrappers here.
 * Point getters return non-owning views, and point setters hand a point's address to native code.
 */
package com.didi.hawiinav.swig;

public class RGActionVoiceInfo_t {
   public transient long swigCPtr;
   public transient boolean swigCMemOwn;

   public RGActionVoiceInfo_t(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static long getCPtr(RGActionVoiceInfo_t info) {
      long cPtr;
      if (info == null) {
         cPtr = 0L;
      } else {
         cPtr = info.swigCPtr;
      }

      return cPtr;
   }

   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swig_hawiinav_didiJNI.delete_RGActionVoiceInfo_t(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public int getDistanceToSetTarget() {
      return swig_hawiinav_didiJNI.RGActionVoiceInfo_t_distanceToSetTarget_get(this.swigCPtr, this);
   }

   public RGGeoPoint_t getFinishPlayPoint() {
      // Native code returns the field's address. A 0 address becomes null; any other address
      // becomes a wrapper built with ownership false, so the returned wrapper is not marked as
      // owner of that memory.
      long cPtr = swig_hawiinav_didiJNI.RGActionVoiceInfo_t_finishPlayPoint_get(this.swigCPtr, this);
      RGGeoPoint_t point;
      if (cPtr == 0L) {
         point = null;
      } else {
         point = new RGGeoPoint_t(cPtr, false);
      }

      return point;
   }

   public int getGuessDriveDistance() {
      return swig_hawiinav_didiJNI.RGActionVoiceInfo_t_guessDriveDistance_get(this.swigCPtr, this);
   }

   public RGGeoPoint_t getStartPlayPoint() {
      long cPtr = swig_hawiinav_didiJNI.RGActionVoiceInfo_t_startPlayPoint_get(this.swigCPtr, this);
      RGGeoPoint_t point;
      if (cPtr == 0L) {
         point = null;
      } else {
         point = new RGGeoPoint_t(cPtr, false);
      }

      return point;
   }

   public void setDistanceToSetTarget(int distance) {
      swig_hawiinav_didiJNI.RGActionVoiceInfo_t_distanceToSetTarget_set(this.swigCPtr, this, distance);
   }

   public void setFinishPlayPoint(RGGeoPoint_t point) {
      // getCPtr turns a null point into address 0; the point object is also passed so it stays
      // reachable while native code reads from its address.
      swig_hawiinav_didiJNI.RGActionVoiceInfo_t_finishPlayPoint_set(this.swigCPtr, this, RGGeoPoint_t.getCPtr(point), point);
   }

   public void setGuessDriveDistance(int distance) {
      swig_hawiinav_didiJNI.RGActionVoiceInfo_t_guessDriveDistance_set(this.swigCPtr, this, distance);
   }

   public void setStartPlayPoint(RGGeoPoint_t point) {
      swig_hawiinav_didiJNI.RGActionVoiceInfo_t_startPlayPoint_set(this.swigCPtr, this, RGGeoPoint_t.getCPtr(point), point);
   }

   public RGActionVoiceInfo_t() {
      // Allocates a new native struct and owns it.
      this(swig_hawiinav_didiJNI.new_RGActionVoiceInfo_t(), true);
   }
}
