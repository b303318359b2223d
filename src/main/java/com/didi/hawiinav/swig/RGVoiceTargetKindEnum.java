/*
 * Wraps the single target kind None, whose int is read from the native library through
 * swig_hawiinav_didiJNI when the class is initialised. swigToEnum maps an int back to that
 * constant, and toString gives its name.
 */
package com.didi.hawiinav.swig;

/** The kind of target a voice prompt speaks about. */
public final class RGVoiceTargetKindEnum {
  public final static RGVoiceTargetKindEnum RGVoiceTargetKind_None = new RGVoiceTargetKindEnum("RGVoiceTargetKind_None", swig_hawiinav_didiJNI.RGVoiceTargetKind_None_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Any int other than the value native code gave RGVoiceTargetKind_None throws
   * IllegalArgumentException.
   */
  public static RGVoiceTargetKindEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoiceTargetKindEnum.class + " with value " + swigValue);
  }

  private RGVoiceTargetKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private static RGVoiceTargetKindEnum[] swigValues = { RGVoiceTargetKind_None };
  private final int swigValue;
  private final String swigName;
}
