/*
 * Wraps a native struct held by address in swigCPtr, reading and writing its compose delay and
 * online-compose flag through the JNI class; the no-argument constructor allocates one and owns
 * it, and delete or finalize frees it once.
 */
package com.didi.hawiinav.swig;

public class RGVoiceOnLineComposePara_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGVoiceOnLineComposePara_t(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGVoiceOnLineComposePara_t obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native struct only if this wrapper owns it, then zeroes the pointer so repeat calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGVoiceOnLineComposePara_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize()
  {
    delete();
  }

  public int getComposeDelay()
  {
    return swig_hawiinav_didiJNI.RGVoiceOnLineComposePara_t_composeDelay_get(swigCPtr, this);
  }

  public boolean getIsUseOnLineCompose()
  {
    return swig_hawiinav_didiJNI.RGVoiceOnLineComposePara_t_isUseOnLineCompose_get(swigCPtr, this);
  }

  public void setComposeDelay(int value)
  {
    swig_hawiinav_didiJNI.RGVoiceOnLineComposePara_t_composeDelay_set(swigCPtr, this, value);
  }

  public void setIsUseOnLineCompose(boolean value)
  {
    swig_hawiinav_didiJNI.RGVoiceOnLineComposePara_t_isUseOnLineCompose_set(swigCPtr, this, value);
  }

  public RGVoiceOnLineComposePara_t()
  {
    this(swig_hawiinav_didiJNI.new_RGVoiceOnLineComposePara_t(), true);
  }
}
