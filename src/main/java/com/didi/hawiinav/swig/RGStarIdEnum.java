/*
 * Type-safe enum over eight native integers, each read from the JNI class when the class
 * initializes. swigValue() supplies the integer for native calls, and swigToEnum maps an integer
 * back to its instance. toString returns the stored name.
 */
package com.didi.hawiinav.swig;

public final class RGStarIdEnum {
  public final static RGStarIdEnum RGStarVoice_Default = new RGStarIdEnum("RGStarVoice_Default", swig_hawiinav_didiJNI.RGStarVoice_Default_get());
  public final static RGStarIdEnum RGStarVoice_Baby = new RGStarIdEnum("RGStarVoice_Baby", swig_hawiinav_didiJNI.RGStarVoice_Baby_get());
  public final static RGStarIdEnum RGStarVoice_WarCraft = new RGStarIdEnum("RGStarVoice_WarCraft", swig_hawiinav_didiJNI.RGStarVoice_WarCraft_get());
  public final static RGStarIdEnum RGStarVoice_HuangLei = new RGStarIdEnum("RGStarVoice_HuangLei", swig_hawiinav_didiJNI.RGStarVoice_HuangLei_get());
  public final static RGStarIdEnum RGStarVoice_HaiQing = new RGStarIdEnum("RGStarVoice_HaiQing", swig_hawiinav_didiJNI.RGStarVoice_HaiQing_get());
  public final static RGStarIdEnum RGStarVoice_Brief = new RGStarIdEnum("RGStarVoice_Brief", swig_hawiinav_didiJNI.RGStarVoice_Brief_get());
  public final static RGStarIdEnum RGStarVoice_Min = new RGStarIdEnum("RGStarVoice_Min", swig_hawiinav_didiJNI.RGStarVoice_Min_get());
  public final static RGStarIdEnum RGStarVoice_Max = new RGStarIdEnum("RGStarVoice_Max", swig_hawiinav_didiJNI.RGStarVoice_Max_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Index shortcut first: for example, 5 returns swigValues[5] if that instance holds 5. Otherwise
   * the loop checks all eight entries in order and returns the first match, or throws
   * IllegalArgumentException if none matches.
   */
  public static RGStarIdEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGStarIdEnum.class + " with value " + swigValue);
  }

  /**
   * Assigns the current swigNext and then increments it, giving consecutive numbers to name-only
   * instances.
   */
  public RGStarIdEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Stores the native-supplied integer and sets swigNext to one more than it.
   */
  public RGStarIdEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another instance's integer, so the two compare equal by value in swigToEnum, which
   * returns whichever comes first in swigValues.
   */
  public RGStarIdEnum(String swigName, RGStarIdEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must follow the constants so each slot holds a built instance. Its order fixes which values
   * the index shortcut matches.
   */
  public static RGStarIdEnum[] swigValues = { RGStarVoice_Default, RGStarVoice_Baby, RGStarVoice_WarCraft, RGStarVoice_HuangLei, RGStarVoice_HaiQing, RGStarVoice_Brief, RGStarVoice_Min, RGStarVoice_Max };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
