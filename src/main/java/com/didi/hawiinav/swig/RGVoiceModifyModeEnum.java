/*
 * Maps the three modify modes to the fixed ints 0, 1 and 2 and back. swigValue gives a constant's
 * int, swigToEnum finds the constant for an int, and toString gives the constant's name.
 */
package com.didi.hawiinav.swig;

/** How a star voice clip changes the guidance voice (none, replace, prefix). */
public final class RGVoiceModifyModeEnum {
  public final static RGVoiceModifyModeEnum RGVoiceModifyMode_None = new RGVoiceModifyModeEnum("RGVoiceModifyMode_None", 0);
  public final static RGVoiceModifyModeEnum RGVoiceModifyMode_Replace = new RGVoiceModifyModeEnum("RGVoiceModifyMode_Replace", 1);
  public final static RGVoiceModifyModeEnum RGVoiceModifyMode_Prefix = new RGVoiceModifyModeEnum("RGVoiceModifyMode_Prefix", 2);

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Searches swigValues in order. For example, 2 returns RGVoiceModifyMode_Prefix, while 3 or -1
   * throws IllegalArgumentException.
   */
  public static RGVoiceModifyModeEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoiceModifyModeEnum.class + " with value " + swigValue);
  }

  private RGVoiceModifyModeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * swigToEnum can only return constants listed here, so a new constant must also be added to this
   * array.
   */
  private static RGVoiceModifyModeEnum[] swigValues = { RGVoiceModifyMode_None, RGVoiceModifyMode_Replace, RGVoiceModifyMode_Prefix };
  private final int swigValue;
  private final String swigName;
}
