/*
 * Declares two constants, merge-too-late and narrow-road, and each reads its int from a native
 * getter in swig_hawiinav_didiJNI when the class is initialised. swigToEnum turns an int from
 * native code back into the matching constant, and toString gives its name.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG enum of the guidance library: each constant's value comes from the native side.
 */
public final class RGYawVoiceInteractionKindEnum {
  public final static RGYawVoiceInteractionKindEnum RGYawVoiceInteractionKind_MergeTooLate = new RGYawVoiceInteractionKindEnum("RGYawVoiceInteractionKind_MergeTooLate", swig_hawiinav_didiJNI.RGYawVoiceInteractionKind_MergeTooLate_get());
  public final static RGYawVoiceInteractionKindEnum RGYawVoiceInteractionKind_NarrowRoad = new RGYawVoiceInteractionKindEnum("RGYawVoiceInteractionKind_NarrowRoad", swig_hawiinav_didiJNI.RGYawVoiceInteractionKind_NarrowRoad_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Scans in declaration order, so if both native getters returned the same int, MergeTooLate
   * would be the one returned. An int matching neither constant throws IllegalArgumentException.
   */
  public static RGYawVoiceInteractionKindEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGYawVoiceInteractionKindEnum.class + " with value " + swigValue);
  }

  private RGYawVoiceInteractionKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private static RGYawVoiceInteractionKindEnum[] swigValues = { RGYawVoiceInteractionKind_MergeTooLate, RGYawVoiceInteractionKind_NarrowRoad };
  private final int swigValue;
  private final String swigName;
}
