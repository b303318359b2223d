/*
 * Type-safe constant class for a native enumeration of navigation modes. Three fixed constants
 * each pair a name with an int, and swigToEnum maps an int back to its constant.
 */
package com.didi.hawiinav.swig;

public final class RGNavigationTypeEnum {
  /**
   * These constants use the name-only constructor, so each takes swigNext in turn while it still
   * holds its default 0: Normal gets 0, PRE_InertialNv gets 1 and InertialNv gets 2.
   */
  public final static RGNavigationTypeEnum RGNavigationType_Normal = new RGNavigationTypeEnum("RGNavigationType_Normal");
  public final static RGNavigationTypeEnum RGNavigationType_PRE_InertialNv = new RGNavigationTypeEnum("RGNavigationType_PRE_InertialNv");
  public final static RGNavigationTypeEnum RGNavigationType_InertialNv = new RGNavigationTypeEnum("RGNavigationType_InertialNv");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path indexes swigValues directly when the value equals its position, as with 0 to 2
   * here. Otherwise it scans every constant and throws IllegalArgumentException if none matches,
   * for example on -1 or 3.
   */
  public static RGNavigationTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGNavigationTypeEnum.class + " with value " + swigValue);
  }

  public RGNavigationTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGNavigationTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGNavigationTypeEnum(String swigName, RGNavigationTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RGNavigationTypeEnum[] swigValues = { RGNavigationType_Normal, RGNavigationType_PRE_InertialNv, RGNavigationType_InertialNv };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
