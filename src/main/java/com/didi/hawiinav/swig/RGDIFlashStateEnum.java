/*
 * Maps native integer values to shared instances, but its value table is empty, so the class
 * offers no constants.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG enum of the guidance library: each constant's value comes from the native side.
 */
public final class RGDIFlashStateEnum {


  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Scans swigValues in order, and because that table holds no entries, every input value, 0
   * included, ends in IllegalArgumentException.
   */
  public static RGDIFlashStateEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGDIFlashStateEnum.class + " with value " + swigValue);
  }

  private RGDIFlashStateEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private static RGDIFlashStateEnum[] swigValues = {  };
  private final int swigValue;
  private final String swigName;
}
