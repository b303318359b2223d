/*
 * Constant class for a native out-way type enumeration whose int values are fetched from the
 * native bridge when the class initializes. The class therefore cannot initialize until those
 * native getters can be called. swigToEnum maps an int back to its constant.
 */
package com.didi.hawiinav.swig;

public final class RGOutWayType_t {
  /**
   * The name-and-value constructor also sets swigNext to value+1, so a later name-only constant
   * would continue from the last native value.
   */
  public final static RGOutWayType_t OutWayType_unknown = new RGOutWayType_t("OutWayType_unknown", swig_hawiinav_didiJNI.OutWayType_unknown_get());
  public final static RGOutWayType_t OutWayType_Vp = new RGOutWayType_t("OutWayType_Vp", swig_hawiinav_didiJNI.OutWayType_Vp_get());
  public final static RGOutWayType_t OutWayType_MM = new RGOutWayType_t("OutWayType_MM", swig_hawiinav_didiJNI.OutWayType_MM_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Values come from native code and need not equal their array position. In that case the direct
   * index lookup is skipped and the linear scan finds the match, or IllegalArgumentException is
   * thrown.
   */
  public static RGOutWayType_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGOutWayType_t.class + " with value " + swigValue);
  }

  public RGOutWayType_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGOutWayType_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGOutWayType_t(String swigName, RGOutWayType_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RGOutWayType_t[] swigValues = { OutWayType_unknown, OutWayType_Vp, OutWayType_MM };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
