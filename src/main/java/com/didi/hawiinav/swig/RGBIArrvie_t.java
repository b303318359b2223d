/*
 * Wraps a native arrival struct that describes a destination: its number, a terminal flag,
 * destination, matched and original geo points, a star voice record, and a pointer to unsigned
 * short TTS content. Struct-typed getters return non-owning wrappers over addresses supplied by
 * native code, with 0 mapped to null. Setters pass the addresses held by the argument wrappers.
 * Only an owning instance frees the native struct, and it does so at most once.
 */
package com.didi.hawiinav.swig;

public class RGBIArrvie_t {
   public transient long swigCPtr;
   public transient boolean swigCMemOwn;

   public RGBIArrvie_t(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static long getCPtr(RGBIArrvie_t arrive) {
      long cPtr;
      if (arrive == null) {
         cPtr = 0L;
      } else {
         cPtr = arrive.swigCPtr;
      }

      return cPtr;
   }

   /**
    * Synchronized, and clears ownership before freeing, so a direct call racing the finalizer
    * frees the struct at most once.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swig_hawiinav_didiJNI.delete_RGBIArrvie_t(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public SWIGTYPE_p_unsigned_short getArriveDestTtsConten() {
      // The content is an opaque pointer: the wrapper only carries the address and is built
      // without ownership, and address 0 yields null.
      long cPtr = swig_hawiinav_didiJNI.RGBIArrvie_t_arriveDestTtsConten_get(this.swigCPtr, this);
      SWIGTYPE_p_unsigned_short content;
      if (cPtr == 0L) {
         content = null;
      } else {
         content = new SWIGTYPE_p_unsigned_short(cPtr, false);
      }

      return content;
   }

   public long getDestNo() {
      return swig_hawiinav_didiJNI.RGBIArrvie_t_destNo_get(this.swigCPtr, this);
   }

   public RGGeoPoint_t getDestPoint() {
      long cPtr = swig_hawiinav_didiJNI.RGBIArrvie_t_destPoint_get(this.swigCPtr, this);
      RGGeoPoint_t point;
      if (cPtr == 0L) {
         point = null;
      } else {
         point = new RGGeoPoint_t(cPtr, false);
      }

      return point;
   }

   public boolean getIsTerminal() {
      return swig_hawiinav_didiJNI.RGBIArrvie_t_isTerminal_get(this.swigCPtr, this);
   }

   public RGGeoPoint_t getMatchedPoint() {
      long cPtr = swig_hawiinav_didiJNI.RGBIArrvie_t_matchedPoint_get(this.swigCPtr, this);
      RGGeoPoint_t point;
      if (cPtr == 0L) {
         point = null;
      } else {
         point = new RGGeoPoint_t(cPtr, false);
      }

      return point;
   }

   public RGGeoPoint_t getOriginalPoint() {
      long cPtr = swig_hawiinav_didiJNI.RGBIArrvie_t_originalPoint_get(this.swigCPtr, this);
      RGGeoPoint_t point;
      if (cPtr == 0L) {
         point = null;
      } else {
         point = new RGGeoPoint_t(cPtr, false);
      }

      return point;
   }

   /**
    * Uses the same null-or-non-owning mapping as the point getters, here for the nested star voice
    * struct.
    */
   public RGStarVoice_t getStarVoiceInfo() {
      long cPtr = swig_hawiinav_didiJNI.RGBIArrvie_t_starVoiceInfo_get(this.swigCPtr, this);
      RGStarVoice_t voice;
      if (cPtr == 0L) {
         voice = null;
      } else {
         voice = new RGStarVoice_t(cPtr, false);
      }

      return voice;
   }

   public void setArriveDestTtsConten(SWIGTYPE_p_unsigned_short content) {
      // Unlike the struct setters, this passes only the address and not the content object; a null
      // content sends 0.
      swig_hawiinav_didiJNI.RGBIArrvie_t_arriveDestTtsConten_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_short.getCPtr(content));
   }

   public void setDestNo(long destNo) {
      swig_hawiinav_didiJNI.RGBIArrvie_t_destNo_set(this.swigCPtr, this, destNo);
   }

   public void setDestPoint(RGGeoPoint_t point) {
      // A null point becomes address 0 through getCPtr; passing the point as well keeps it
      // reachable during the call.
      swig_hawiinav_didiJNI.RGBIArrvie_t_destPoint_set(this.swigCPtr, this, RGGeoPoint_t.getCPtr(point), point);
   }

   public void setIsTerminal(boolean isTerminal) {
      swig_hawiinav_didiJNI.RGBIArrvie_t_isTerminal_set(this.swigCPtr, this, isTerminal);
   }

   public void setMatchedPoint(RGGeoPoint_t point) {
      swig_hawiinav_didiJNI.RGBIArrvie_t_matchedPoint_set(this.swigCPtr, this, RGGeoPoint_t.getCPtr(point), point);
   }

   public void setOriginalPoint(RGGeoPoint_t point) {
      swig_hawiinav_didiJNI.RGBIArrvie_t_originalPoint_set(this.swigCPtr, this, RGGeoPoint_t.getCPtr(point), point);
   }

   public void setStarVoiceInfo(RGStarVoice_t voice) {
      swig_hawiinav_didiJNI.RGBIArrvie_t_starVoiceInfo_set(this.swigCPtr, this, RGStarVoice_t.getCPtr(voice), voice);
   }

   public RGBIArrvie_t() {
      // Allocates a fresh native struct and owns it.
      this(swig_hawiinav_didiJNI.new_RGBIArrvie_t(), true);
   }
}
