/*
 * Type-safe enum over four native integers fetched from the JNI class at class initialization.
 * swigToEnum and swigValue() convert between these instances and the integers used by native code.
 */
package com.didi.hawiinav.swig;

public final class RGSlopeType {
  public final static RGSlopeType RGSlope_Default = new RGSlopeType("RGSlope_Default", swig_hawiinav_didiJNI.RGSlope_Default_get());
  public final static RGSlopeType RGSlope_Up = new RGSlopeType("RGSlope_Up", swig_hawiinav_didiJNI.RGSlope_Up_get());
  public final static RGSlopeType RGSlope_NoSlope = new RGSlopeType("RGSlope_NoSlope", swig_hawiinav_didiJNI.RGSlope_NoSlope_get());
  public final static RGSlopeType RGSlope_Down = new RGSlopeType("RGSlope_Down", swig_hawiinav_didiJNI.RGSlope_Down_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * An in-range value whose slot holds that value returns in one step. Any other value, such as -1
   * or a value above 3, falls to a linear scan and throws IllegalArgumentException if no instance
   * matches.
   */
  public static RGSlopeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGSlopeType.class + " with value " + swigValue);
  }

  public RGSlopeType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGSlopeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives the new instance the same integer as an existing one and moves swigNext past it.
   */
  public RGSlopeType(String swigName, RGSlopeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in declaration order after the constants, so all four entries are already built.
   */
  public static RGSlopeType[] swigValues = { RGSlope_Default, RGSlope_Up, RGSlope_NoSlope, RGSlope_Down };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
