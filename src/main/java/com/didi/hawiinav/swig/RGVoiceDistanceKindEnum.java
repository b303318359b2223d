/*
 * Converts between native voice-distance-kind integers and constants of this class. swigToEnum
 * scans swigValues for an equal value and throws IllegalArgumentException instead of returning
 * null when none is found.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG enum of the guidance library: each constant's value comes from the native side.
 */
public final class RGVoiceDistanceKindEnum {


  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGVoiceDistanceKindEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoiceDistanceKindEnum.class + " with value " + swigValue);
  }

  /**
   * Private, so the set of kinds is fixed by this class alone.
   */
  private RGVoiceDistanceKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private static RGVoiceDistanceKindEnum[] swigValues = {  };
  private final int swigValue;
  private final String swigName;
}
