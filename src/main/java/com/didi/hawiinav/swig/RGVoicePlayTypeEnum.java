/*
 * Enum-like class for the default and force-play types, each carrying a native-defined int;
 * swigToEnum converts ints received from native code back to these constants.
 */
package com.didi.hawiinav.swig;

public final class RGVoicePlayTypeEnum {
  public final static RGVoicePlayTypeEnum RGVoicePlayOption_Default = new RGVoicePlayTypeEnum("RGVoicePlayOption_Default", swig_hawiinav_didiJNI.RGVoicePlayOption_Default_get());
  public final static RGVoicePlayTypeEnum RGVoicePlayOption_ForcePlay = new RGVoicePlayTypeEnum("RGVoicePlayOption_ForcePlay", swig_hawiinav_didiJNI.RGVoicePlayOption_ForcePlay_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Returns one of the constants held in swigValues rather than a new object, so == comparison
   * against them works; unknown values throw IllegalArgumentException after the scan.
   */
  public static RGVoicePlayTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoicePlayTypeEnum.class + " with value " + swigValue);
  }

  /**
   * Takes swigNext as its value and advances the counter by one.
   */
  public RGVoicePlayTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGVoicePlayTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGVoicePlayTypeEnum(String swigName, RGVoicePlayTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Holds the constants in declaration order; it must follow them so its elements are non-null.
   */
  public static RGVoicePlayTypeEnum[] swigValues = { RGVoicePlayOption_Default, RGVoicePlayOption_ForcePlay };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
