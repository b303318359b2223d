/*
 * Holds the day and night zone modes, whose ints come from native getters when the class loads.
 * swigValue hands a constant's int to native calls, and swigToEnum maps a native int back to Day
 * or Night, throwing IllegalArgumentException for any other int.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG enum of the guidance library: each constant's value comes from the native side.
 */
public final class RGZoneDayNightMode {
  public final static RGZoneDayNightMode RGZone_Day_Mode = new RGZoneDayNightMode("RGZone_Day_Mode", swig_hawiinav_didiJNI.RGZone_Day_Mode_get());
  public final static RGZoneDayNightMode RGZone_Night_Mode = new RGZoneDayNightMode("RGZone_Night_Mode", swig_hawiinav_didiJNI.RGZone_Night_Mode_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGZoneDayNightMode swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGZoneDayNightMode.class + " with value " + swigValue);
  }

  private RGZoneDayNightMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Static fields initialise in source order, so this array is built after both constants exist.
   * Moving it above them would fill it with nulls.
   */
  private static RGZoneDayNightMode[] swigValues = { RGZone_Day_Mode, RGZone_Night_Mode };
  private final int swigValue;
  private final String swigName;
}
