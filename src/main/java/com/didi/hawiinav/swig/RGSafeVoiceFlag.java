/*
 * Type-safe enum over three native integers, each fetched from the JNI class during class
 * initialization. swigValue() hands the integer to native setters, and swigToEnum turns an integer
 * from native getters back into one of these instances.
 */
package com.didi.hawiinav.swig;

public final class RGSafeVoiceFlag {
  public final static RGSafeVoiceFlag RG_SAFE_VOICE_FLAG_ONLE_TTS = new RGSafeVoiceFlag("RG_SAFE_VOICE_FLAG_ONLE_TTS", swig_hawiinav_didiJNI.RG_SAFE_VOICE_FLAG_ONLE_TTS_get());
  public final static RGSafeVoiceFlag RG_SAFE_VOICE_FLAG_PREFIX_TTS = new RGSafeVoiceFlag("RG_SAFE_VOICE_FLAG_PREFIX_TTS", swig_hawiinav_didiJNI.RG_SAFE_VOICE_FLAG_PREFIX_TTS_get());
  public final static RGSafeVoiceFlag RG_SAFE_VOICE_FLAG_ONLE_PREFIX = new RGSafeVoiceFlag("RG_SAFE_VOICE_FLAG_ONLE_PREFIX", swig_hawiinav_didiJNI.RG_SAFE_VOICE_FLAG_ONLE_PREFIX_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGSafeVoiceFlag swigToEnum(int swigValue) {
    // Checks the array slot at the value's own index first. For example, 1 returns swigValues[1]
    // if that instance holds 1. Otherwise it scans all entries, and an unknown value throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGSafeVoiceFlag.class + " with value " + swigValue);
  }

  /**
   * Takes the current swigNext as its value, then advances it by one.
   */
  public RGSafeVoiceFlag(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGSafeVoiceFlag(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGSafeVoiceFlag(String swigName, RGSafeVoiceFlag swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Its entries must appear after the constants above, or they would still be null when the array
   * is built.
   */
  public static RGSafeVoiceFlag[] swigValues = { RG_SAFE_VOICE_FLAG_ONLE_TTS, RG_SAFE_VOICE_FLAG_PREFIX_TTS, RG_SAFE_VOICE_FLAG_ONLE_PREFIX };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
