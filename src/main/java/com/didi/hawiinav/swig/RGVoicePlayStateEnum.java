/*
 * Enum-like class for three voice play outcomes whose int codes come from native getters at class
 * load; swigToEnum maps a code back to its constant and swigValue goes the other way.
 */
package com.didi.hawiinav.swig;

public final class RGVoicePlayStateEnum {
  public final static RGVoicePlayStateEnum RG_VOICE_PLAY_FINISH = new RGVoicePlayStateEnum("RG_VOICE_PLAY_FINISH", swig_hawiinav_didiJNI.RG_VOICE_PLAY_FINISH_get());
  public final static RGVoicePlayStateEnum RG_VOICE_PLAY_CANCEL = new RGVoicePlayStateEnum("RG_VOICE_PLAY_CANCEL", swig_hawiinav_didiJNI.RG_VOICE_PLAY_CANCEL_get());
  public final static RGVoicePlayStateEnum RG_VOICE_PLAY_ERROR = new RGVoicePlayStateEnum("RG_VOICE_PLAY_ERROR", swig_hawiinav_didiJNI.RG_VOICE_PLAY_ERROR_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an index first, e.g. code 2 hits swigValues[2] only if that constant's value
   * is 2; otherwise a linear scan runs, and unmatched codes throw IllegalArgumentException.
   */
  public static RGVoicePlayStateEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoicePlayStateEnum.class + " with value " + swigValue);
  }

  public RGVoicePlayStateEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Records the given value and sets swigNext one past it, so a later single-argument constructor
   * would continue the sequence.
   */
  public RGVoicePlayStateEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGVoicePlayStateEnum(String swigName, RGVoicePlayStateEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RGVoicePlayStateEnum[] swigValues = { RG_VOICE_PLAY_FINISH, RG_VOICE_PLAY_CANCEL, RG_VOICE_PLAY_ERROR };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
