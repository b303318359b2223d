/*
 * Enum-like class distinguishing normal roads from highways by native-supplied int codes, mapped
 * back to constants by swigToEnum.
 */
package com.didi.hawiinav.swig;

public final class RGVoiceRoadTypeEnum {
  public final static RGVoiceRoadTypeEnum RGRoadType_Normal = new RGVoiceRoadTypeEnum("RGRoadType_Normal", swig_hawiinav_didiJNI.RGRoadType_Normal_get());
  public final static RGVoiceRoadTypeEnum RGRoadType_HighWay = new RGVoiceRoadTypeEnum("RGRoadType_HighWay", swig_hawiinav_didiJNI.RGRoadType_HighWay_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Returns the constant stored at index swigValue when its code matches, else scans both entries;
   * a negative code skips the index check and goes straight to the scan, and an unmatched code
   * throws IllegalArgumentException.
   */
  public static RGVoiceRoadTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoiceRoadTypeEnum.class + " with value " + swigValue);
  }

  /**
   * The single-argument form assigns swigNext and then increments it; the two constants use the
   * explicit-value form instead.
   */
  public RGVoiceRoadTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGVoiceRoadTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGVoiceRoadTypeEnum(String swigName, RGVoiceRoadTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after both constants, so neither slot is null.
   */
  public static RGVoiceRoadTypeEnum[] swigValues = { RGRoadType_Normal, RGRoadType_HighWay };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
