/*
 * Wraps the two via-point passing modes as constants whose integer codes are read from
 * swig_hawiinav_didiJNI while the class loads. swigToEnum maps a code back by first trying it as
 * an index into swigValues, then scanning the table.
 */
package com.didi.hawiinav.swig;

public final class VPMode_t {
  public final static VPMode_t AutoPassViaPointMode = new VPMode_t("AutoPassViaPointMode", swig_hawiinav_didiJNI.AutoPassViaPointMode_get());
  public final static VPMode_t ManualPassViaPointMode = new VPMode_t("ManualPassViaPointMode", swig_hawiinav_didiJNI.ManualPassViaPointMode_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static VPMode_t swigToEnum(int swigValue) {
    // With two entries, a code of 0 or 1 hits the direct index when it matches its position. Any
    // other code, such as -1 or 5, falls to the scan and then to the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VPMode_t.class + " with value " + swigValue);
  }

  public VPMode_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public VPMode_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Keeps swigNext one past this explicit code, so a later name-only constant gets the next
    // number.
    swigNext = swigValue+1;
  }

  public VPMode_t(String swigName, VPMode_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must follow the two constants, because static fields initialize in order; earlier, it would
   * hold nulls.
   */
  public static VPMode_t[] swigValues = { AutoPassViaPointMode, ManualPassViaPointMode };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
