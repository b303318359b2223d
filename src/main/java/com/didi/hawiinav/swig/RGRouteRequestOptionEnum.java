/*
 * Maps the native route-request options to Java constants, NEW_ROUTE and NO_NEW_ROUTE. Their int
 * values are fetched from native getters during class initialization. swigToEnum converts a native
 * int back to the matching constant and throws IllegalArgumentException for any other value.
 */
package com.didi.hawiinav.swig;

public final class RGRouteRequestOptionEnum {
  public final static RGRouteRequestOptionEnum NEW_ROUTE = new RGRouteRequestOptionEnum("NEW_ROUTE", swig_hawiinav_didiJNI.NEW_ROUTE_get());
  public final static RGRouteRequestOptionEnum NO_NEW_ROUTE = new RGRouteRequestOptionEnum("NO_NEW_ROUTE", swig_hawiinav_didiJNI.NO_NEW_ROUTE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGRouteRequestOptionEnum swigToEnum(int swigValue) {
    // Fast path when a value equals its array index. For example, if NEW_ROUTE were 0 and
    // NO_NEW_ROUTE 1, swigToEnum(1) returns swigValues[1] at once. Otherwise it falls back to a
    // linear scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGRouteRequestOptionEnum.class + " with value " + swigValue);
  }

  public RGRouteRequestOptionEnum(String swigName) {
    this.swigName = swigName;
    // A name-only constant takes the next value in sequence and advances swigNext.
    this.swigValue = swigNext++;
  }

  public RGRouteRequestOptionEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Setting swigNext to value+1 lets a following name-only constructor continue after an
    // explicit value.
    swigNext = swigValue+1;
  }

  public RGRouteRequestOptionEnum(String swigName, RGRouteRequestOptionEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order matters for the index fast path in swigToEnum.
   */
  public static RGRouteRequestOptionEnum[] swigValues = { NEW_ROUTE, NO_NEW_ROUTE };
  /**
   * This initializer runs after both constants are built, so swigNext is 0 once class
   * initialization finishes.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
