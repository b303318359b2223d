/*
 * Holds one named integer value and maps integers back to instances through the shared public
 * static array swigValues, which starts empty. Each constructor advances the shared counter
 * swigNext, so the order of construction decides the auto-assigned values.
 */
package com.didi.hawiinav.swig;

public final class SWIGTYPE_RGRoadTypeEnum {

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static SWIGTYPE_RGRoadTypeEnum swigToEnum(int swigValue) {
    // This is a fast path for when the value equals its array index. For example, 3 is returned
    // directly if swigValues[3] holds 3; otherwise the loop below scans every entry.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SWIGTYPE_RGRoadTypeEnum.class + " with value " + swigValue);
  }

  public SWIGTYPE_RGRoadTypeEnum(String swigName) {
    this.swigName = swigName;
    // Takes the counter, so it follows the last value given. For example, after a construction
    // with value 5, this gets 6.
    this.swigValue = swigNext++;
  }

  public SWIGTYPE_RGRoadTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Makes the next name-only construction continue from one past this explicit value.
    swigNext = swigValue+1;
  }

  public SWIGTYPE_RGRoadTypeEnum(String swigName, SWIGTYPE_RGRoadTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static int swigNext = 0;
  public static SWIGTYPE_RGRoadTypeEnum[] swigValues = new SWIGTYPE_RGRoadTypeEnum[0];
  public final String swigName;
  public final int swigValue;
}
