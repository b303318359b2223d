/*
 * Maps native status integers to three constants, whose values are read through JNI when the class
 * initialises, and maps them back again through swigToEnum.
 */
package com.didi.hawiinav.swig;

public final class RGDIIllegalParkStatusEnum {
  public final static RGDIIllegalParkStatusEnum IllegalParkStatus_None = new RGDIIllegalParkStatusEnum("IllegalParkStatus_None", swig_hawiinav_didiJNI.IllegalParkStatus_None_get());
  public final static RGDIIllegalParkStatusEnum IllegalParkStatus_EnterBefore = new RGDIIllegalParkStatusEnum("IllegalParkStatus_EnterBefore", swig_hawiinav_didiJNI.IllegalParkStatus_EnterBefore_get());
  public final static RGDIIllegalParkStatusEnum IllegalParkStatus_EnterAfter = new RGDIIllegalParkStatusEnum("IllegalParkStatus_EnterAfter", swig_hawiinav_didiJNI.IllegalParkStatus_EnterAfter_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * First checks the slot whose index equals the value, which succeeds when a constant sits at the
   * array position matching its value; otherwise it scans every entry. Negative or too-large
   * values skip the direct check and go to the scan. A value that no constant holds throws
   * IllegalArgumentException.
   */
  public static RGDIIllegalParkStatusEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGDIIllegalParkStatusEnum.class + " with value " + swigValue);
  }

  public RGDIIllegalParkStatusEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGDIIllegalParkStatusEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGDIIllegalParkStatusEnum(String swigName, RGDIIllegalParkStatusEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialise in textual order, so this array is built only after the three
   * constants exist. The next line then resets swigNext to 0 after their constructors have moved
   * it.
   */
  public static RGDIIllegalParkStatusEnum[] swigValues = { IllegalParkStatus_None, IllegalParkStatus_EnterBefore, IllegalParkStatus_EnterAfter };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
