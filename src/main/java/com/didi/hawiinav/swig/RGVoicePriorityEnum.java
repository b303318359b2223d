/*
 * Enum-like class of three voice priorities where only Low reads its value from native code and
 * the others follow it in sequence.
 */
package com.didi.hawiinav.swig;

public final class RGVoicePriorityEnum {
  public final static RGVoicePriorityEnum RGVoicePriority_Low = new RGVoicePriorityEnum("RGVoicePriority_Low", swig_hawiinav_didiJNI.RGVoicePriority_Low_get());
  /**
   * Uses swigNext, which Low's constructor set to Low+1, so Mid is Low+1 and High is Low+2; if Low
   * is 0 they are 1 and 2, and swigToEnum's index path finds them.
   */
  public final static RGVoicePriorityEnum RGVoicePriority_Mid = new RGVoicePriorityEnum("RGVoicePriority_Mid");
  public final static RGVoicePriorityEnum RGVoicePriority_High = new RGVoicePriorityEnum("RGVoicePriority_High");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGVoicePriorityEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoicePriorityEnum.class + " with value " + swigValue);
  }

  public RGVoicePriorityEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGVoicePriorityEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGVoicePriorityEnum(String swigName, RGVoicePriorityEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RGVoicePriorityEnum[] swigValues = { RGVoicePriority_Low, RGVoicePriority_Mid, RGVoicePriority_High };
  /**
   * Its initializer runs after the constants are built, so the counter reads 0 once the class is
   * set up, not High+1.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
