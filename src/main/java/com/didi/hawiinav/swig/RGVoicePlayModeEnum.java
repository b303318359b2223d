/*
 * Enum-like class mapping two play modes to int values read from native code at class load, with
 * swigToEnum converting an int back to its constant.
 */
package com.didi.hawiinav.swig;

public final class RGVoicePlayModeEnum {
  public final static RGVoicePlayModeEnum RGVoicePlayMode_Detail = new RGVoicePlayModeEnum("RGVoicePlayMode_Detail", swig_hawiinav_didiJNI.RGVoicePlayMode_Detail_get());
  public final static RGVoicePlayModeEnum RGVoicePlayMode_Brief = new RGVoicePlayModeEnum("RGVoicePlayMode_Brief", swig_hawiinav_didiJNI.RGVoicePlayMode_Brief_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path uses the value as an array index when the constant at that slot carries it, e.g.
   * value 1 returns swigValues[1] if its swigValue is 1; otherwise it scans every entry and throws
   * IllegalArgumentException when none matches.
   */
  public static RGVoicePlayModeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoicePlayModeEnum.class + " with value " + swigValue);
  }

  public RGVoicePlayModeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGVoicePlayModeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGVoicePlayModeEnum(String swigName, RGVoicePlayModeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so they already exist when the array is built.
   */
  public static RGVoicePlayModeEnum[] swigValues = { RGVoicePlayMode_Detail, RGVoicePlayMode_Brief };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
