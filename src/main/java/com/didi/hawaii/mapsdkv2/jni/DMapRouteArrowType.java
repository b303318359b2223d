/*
 * Typesafe enum of the map engine's route arrow kinds: each instance pairs a name with its native
 * integer, and swigToEnum turns an integer from native code back into its instance by scanning
 * swigValues.
 */
package com.didi.hawaii.mapsdkv2.jni;

/**
 * SWIG enum of the map engine: each constant's value comes from the native side.
 */
public final class DMapRouteArrowType {


  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Linear scan; a value with no matching instance throws rather than returning null.
   */
  public static DMapRouteArrowType swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DMapRouteArrowType.class + " with value " + swigValue);
  }

  private DMapRouteArrowType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private static DMapRouteArrowType[] swigValues = {  };
  private final int swigValue;
  private final String swigName;
}
