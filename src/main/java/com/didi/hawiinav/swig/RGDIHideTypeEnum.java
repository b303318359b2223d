/*
 * Provides two shared instances whose integer values are read from the native library, and maps
 * raw values back to them with swigToEnum.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG enum of the guidance library: each constant's value comes from the native side.
 */
public final class RGDIHideTypeEnum {
  /**
   * These getters run during class initialization, so the native methods must be linked before the
   * class is first used.
   */
  public final static RGDIHideTypeEnum HideType_Normal = new RGDIHideTypeEnum("HideType_Normal", swig_hawiinav_didiJNI.HideType_Normal_get());
  public final static RGDIHideTypeEnum HideType_OutWay = new RGDIHideTypeEnum("HideType_OutWay", swig_hawiinav_didiJNI.HideType_OutWay_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGDIHideTypeEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGDIHideTypeEnum.class + " with value " + swigValue);
  }

  private RGDIHideTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Declared after the constants, so static initialization fills it with built instances rather
   * than nulls. If two constants shared a value, swigToEnum would return the one listed first.
   */
  private static RGDIHideTypeEnum[] swigValues = { HideType_Normal, HideType_OutWay };
  private final int swigValue;
  private final String swigName;
}
