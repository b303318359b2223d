/*
 * Type-safe enum over five native integers, each read from the JNI class as the class initializes.
 * Callers pass swigValue() into native code and convert native results back with swigToEnum.
 * toString gives the constant's name, not its number.
 */
package com.didi.hawiinav.swig;

public final class RGSelectRouteTypeEnum {
  public final static RGSelectRouteTypeEnum RG_SELECT_ROUTE_TYPE_NONE = new RGSelectRouteTypeEnum("RG_SELECT_ROUTE_TYPE_NONE", swig_hawiinav_didiJNI.RG_SELECT_ROUTE_TYPE_NONE_get());
  public final static RGSelectRouteTypeEnum RG_SELECT_ROUTE_TYPE_AVOIDJAM_CONFIRM = new RGSelectRouteTypeEnum("RG_SELECT_ROUTE_TYPE_AVOIDJAM_CONFIRM", swig_hawiinav_didiJNI.RG_SELECT_ROUTE_TYPE_AVOIDJAM_CONFIRM_get());
  public final static RGSelectRouteTypeEnum RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE = new RGSelectRouteTypeEnum("RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE", swig_hawiinav_didiJNI.RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE_get());
  public final static RGSelectRouteTypeEnum RG_SELECT_ROUTE_TYPE_TO_CANDIDA_ROUTE = new RGSelectRouteTypeEnum("RG_SELECT_ROUTE_TYPE_TO_CANDIDA_ROUTE", swig_hawiinav_didiJNI.RG_SELECT_ROUTE_TYPE_TO_CANDIDA_ROUTE_get());
  public final static RGSelectRouteTypeEnum RG_SELECT_ROUTE_TYPE_AUTO_TO_CANDIDA_ROUTE = new RGSelectRouteTypeEnum("RG_SELECT_ROUTE_TYPE_AUTO_TO_CANDIDA_ROUTE", swig_hawiinav_didiJNI.RG_SELECT_ROUTE_TYPE_AUTO_TO_CANDIDA_ROUTE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGSelectRouteTypeEnum swigToEnum(int swigValue) {
    // Tries swigValues[swigValue] first, which succeeds only if the value lies in 0..4 and equals
    // that entry's own value. For example, 3 hits directly when the fourth instance holds 3.
    // Otherwise a full scan compares each entry, and an unmatched value throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGSelectRouteTypeEnum.class + " with value " + swigValue);
  }

  /**
   * Numbers the new instance from swigNext and advances the counter by one.
   */
  public RGSelectRouteTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Used by every constant above. It stores the native integer and moves swigNext to the next
   * number after it.
   */
  public RGSelectRouteTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies the value of an existing instance, so two names can share one integer. swigNext then
   * follows that shared value.
   */
  public RGSelectRouteTypeEnum(String swigName, RGSelectRouteTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here decides which values the index fast path in swigToEnum can find directly.
   */
  public static RGSelectRouteTypeEnum[] swigValues = { RG_SELECT_ROUTE_TYPE_NONE, RG_SELECT_ROUTE_TYPE_AVOIDJAM_CONFIRM, RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE, RG_SELECT_ROUTE_TYPE_TO_CANDIDA_ROUTE, RG_SELECT_ROUTE_TYPE_AUTO_TO_CANDIDA_ROUTE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
