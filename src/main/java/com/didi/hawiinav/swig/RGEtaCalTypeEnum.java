/*
 * Holds two shared instances whose integer values are fetched from the native library during class
 * initialization, and converts raw values back with swigToEnum.
 */
package com.didi.hawiinav.swig;

/** Who computes the ETA shown: the route service or the guidance engine. */
public final class RGEtaCalTypeEnum {
  public final static RGEtaCalTypeEnum RG_ETA_CAL_SERVER = new RGEtaCalTypeEnum("RG_ETA_CAL_SERVER", swig_hawiinav_didiJNI.RG_ETA_CAL_SERVER_get());
  public final static RGEtaCalTypeEnum RG_ETA_CAL_SDK = new RGEtaCalTypeEnum("RG_ETA_CAL_SDK", swig_hawiinav_didiJNI.RG_ETA_CAL_SDK_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Does a linear scan over swigValues. For example, a value equal to RG_ETA_CAL_SDK's returns
   * that instance, and a value matching neither constant throws IllegalArgumentException.
   */
  public static RGEtaCalTypeEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGEtaCalTypeEnum.class + " with value " + swigValue);
  }

  private RGEtaCalTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Must follow the constant declarations, or static initialization would store nulls here.
   */
  private static RGEtaCalTypeEnum[] swigValues = { RG_ETA_CAL_SERVER, RG_ETA_CAL_SDK };
  private final int swigValue;
  private final String swigName;
}
