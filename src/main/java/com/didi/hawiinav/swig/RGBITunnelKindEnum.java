/*
 * Typesafe enum of tunnel kinds whose integer values are read from native getters while the class
 * initializes. swigToEnum maps an integer back to its constant, and swigValue goes the other way.
 */
package com.didi.hawiinav.swig;

public final class RGBITunnelKindEnum {
  public final static RGBITunnelKindEnum RGBITunnelUnknown = new RGBITunnelKindEnum("RGBITunnelUnknown", swig_hawiinav_didiJNI.RGBITunnelUnknown_get());
  public final static RGBITunnelKindEnum RGBITunnelEnter = new RGBITunnelKindEnum("RGBITunnelEnter", swig_hawiinav_didiJNI.RGBITunnelEnter_get());
  public final static RGBITunnelKindEnum RGBITunnelExit = new RGBITunnelKindEnum("RGBITunnelExit", swig_hawiinav_didiJNI.RGBITunnelExit_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static RGBITunnelKindEnum swigToEnum(int swigValue) {
    // Fast path: when the value is in range and the constant at that index holds it, for example
    // value 1 found at swigValues[1], it returns without a scan; otherwise every constant is
    // checked, and a value none holds throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGBITunnelKindEnum.class + " with value " + swigValue);
  }

  public RGBITunnelKindEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGBITunnelKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGBITunnelKindEnum(String swigName, RGBITunnelKindEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RGBITunnelKindEnum[] swigValues = { RGBITunnelUnknown, RGBITunnelEnter, RGBITunnelExit };
  /**
   * Static fields initialize in textual order, so this runs after the constants above have set
   * swigNext and leaves it at 0.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
