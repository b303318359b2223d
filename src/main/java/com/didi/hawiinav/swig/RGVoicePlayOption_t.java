/*
 * Wraps a native voice-play option struct by address, with each getter and setter passing swigCPtr
 * and this to a JNI accessor for one field. Enum fields cross the boundary as ints: setters send
 * swigValue() and getters rebuild the constant with swigToEnum. The no-argument constructor
 * allocates and owns the struct, which delete or finalize frees once.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGVoicePlayOption_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGVoicePlayOption_t(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGVoicePlayOption_t obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the struct only when owned and clears the pointer, so later calls and finalize do
   * nothing; accessors called afterwards pass a zero address.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGVoicePlayOption_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize()
  {
    delete();
  }

  public RGVoiceDistanceKindEnum getDistanceKind()
  {
    return RGVoiceDistanceKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGVoicePlayOption_t_distanceKind_get(swigCPtr, this));
  }

  public int getEventIdRaw()
  {
    return swig_hawiinav_didiJNI.RGVoicePlayOption_t_eventIdRaw_get(swigCPtr, this);
  }

  public BigInteger getLinkId()
  {
    return swig_hawiinav_didiJNI.RGVoicePlayOption_t_linkId_get(swigCPtr, this);
  }

  /**
   * Values outside the two RGVoicePlayTypeEnum constants make swigToEnum throw
   * IllegalArgumentException.
   */
  public RGVoicePlayTypeEnum getPlayTypeEnum()
  {
    return RGVoicePlayTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGVoicePlayOption_t_playTypeEnum_get(swigCPtr, this));
  }

  public RGStarIdEnum getStarId()
  {
    return RGStarIdEnum.swigToEnum(swig_hawiinav_didiJNI.RGVoicePlayOption_t_starId_get(swigCPtr, this));
  }

  /**
   * Returns null for a zero address; otherwise the wrapper is built with cMemoryOwn false, so it
   * is not marked as owner of the memory inside this option.
   */
  public RGStarVoice_t getStarVoiceInfo()
  {
    long cPtr = swig_hawiinav_didiJNI.RGVoicePlayOption_t_starVoiceInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGStarVoice_t(cPtr, false);
  }

  public int getSubSceneKind()
  {
    return swig_hawiinav_didiJNI.RGVoicePlayOption_t_subSceneKind_get(swigCPtr, this);
  }

  public int getVoiceTargetSubKind()
  {
    return swig_hawiinav_didiJNI.RGVoicePlayOption_t_voiceTargetSubKind_get(swigCPtr, this);
  }

  public RGYawVoiceInteractionKindEnum getYawType()
  {
    return RGYawVoiceInteractionKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGVoicePlayOption_t_yawType_get(swigCPtr, this));
  }

  /**
   * A null argument throws NullPointerException at value.swigValue(); the same holds for the other
   * enum setters.
   */
  public void setDistanceKind(RGVoiceDistanceKindEnum value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_distanceKind_set(swigCPtr, this, value.swigValue());
  }

  public void setEventIdRaw(int value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_eventIdRaw_set(swigCPtr, this, value);
  }

  public void setLinkId(BigInteger value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_linkId_set(swigCPtr, this, value);
  }

  public void setPlayTypeEnum(RGVoicePlayTypeEnum value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_playTypeEnum_set(swigCPtr, this, value.swigValue());
  }

  public void setStarId(RGStarIdEnum value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_starId_set(swigCPtr, this, value.swigValue());
  }

  /**
   * A null value passes address 0 through getCPtr rather than failing.
   */
  public void setStarVoiceInfo(RGStarVoice_t value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_starVoiceInfo_set(swigCPtr, this, RGStarVoice_t.getCPtr(value), value);
  }

  public void setSubSceneKind(int value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_subSceneKind_set(swigCPtr, this, value);
  }

  public void setVoiceTargetSubKind(int value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_voiceTargetSubKind_set(swigCPtr, this, value);
  }

  public void setYawType(RGYawVoiceInteractionKindEnum value)
  {
    swig_hawiinav_didiJNI.RGVoicePlayOption_t_yawType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Allocates a fresh struct and marks this wrapper as its owner.
   */
  public RGVoicePlayOption_t()
  {
    this(swig_hawiinav_didiJNI.new_RGVoicePlayOption_t(), true);
  }
}
