/*
 * Holds two constants whose integer values are fetched from native getters while the class
 * initializes, so the JNI library must already be loaded or initialization fails. swigToEnum
 * matches a native integer back to one of them.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG enum of the guidance library: each constant's value comes from the native side.
 */
public final class RGTemporaryVoiceTypeEnum {
  public final static RGTemporaryVoiceTypeEnum TemporaryVoice_Location_VDR = new RGTemporaryVoiceTypeEnum("TemporaryVoice_Location_VDR", swig_hawiinav_didiJNI.TemporaryVoice_Location_VDR_get());
  public final static RGTemporaryVoiceTypeEnum TemporaryVoice_Location_Weak = new RGTemporaryVoiceTypeEnum("TemporaryVoice_Location_Weak", swig_hawiinav_didiJNI.TemporaryVoice_Location_Weak_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGTemporaryVoiceTypeEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGTemporaryVoiceTypeEnum.class + " with value " + swigValue);
  }

  private RGTemporaryVoiceTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Listed after the constants so it captures initialized references. If both native getters
   * returned the same number, swigToEnum would always pick VDR, the first match.
   */
  private static RGTemporaryVoiceTypeEnum[] swigValues = { TemporaryVoice_Location_VDR, TemporaryVoice_Location_Weak };
  private final int swigValue;
  private final String swigName;
}
