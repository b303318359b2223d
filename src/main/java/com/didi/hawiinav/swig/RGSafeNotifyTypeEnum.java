/*
 * Type-safe enum over native integers. Each of the four instances reads its integer from the JNI
 * class when the class initializes. swigToEnum maps an integer back to its instance by position or
 * by search, and swigValue() maps the other way.
 */
package com.didi.hawiinav.swig;

public final class RGSafeNotifyTypeEnum {
  public final static RGSafeNotifyTypeEnum NONE_SAFE_NOTIFY = new RGSafeNotifyTypeEnum("NONE_SAFE_NOTIFY", swig_hawiinav_didiJNI.NONE_SAFE_NOTIFY_get());
  public final static RGSafeNotifyTypeEnum LIGHT_SAFE_NOTIFY = new RGSafeNotifyTypeEnum("LIGHT_SAFE_NOTIFY", swig_hawiinav_didiJNI.LIGHT_SAFE_NOTIFY_get());
  public final static RGSafeNotifyTypeEnum MEDIUM_SAFE_NOTIFY = new RGSafeNotifyTypeEnum("MEDIUM_SAFE_NOTIFY", swig_hawiinav_didiJNI.MEDIUM_SAFE_NOTIFY_get());
  public final static RGSafeNotifyTypeEnum WEIGHT_SAFE_NOTIFY = new RGSafeNotifyTypeEnum("WEIGHT_SAFE_NOTIFY", swig_hawiinav_didiJNI.WEIGHT_SAFE_NOTIFY_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RGSafeNotifyTypeEnum swigToEnum(int swigValue) {
    // Fast path: when the value is a valid index whose instance holds that same value, for example
    // 2 at index 2, it returns directly. Otherwise a linear scan runs, and if nothing matches, the
    // method throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGSafeNotifyTypeEnum.class + " with value " + swigValue);
  }

  public RGSafeNotifyTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Leaves swigNext one past the given value, so a later name-only constructor continues numbering
   * from there.
   */
  public RGSafeNotifyTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGSafeNotifyTypeEnum(String swigName, RGSafeNotifyTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the instances, so static initialization fills it with built objects, not nulls.
   * Its order is what the index fast path relies on.
   */
  public static RGSafeNotifyTypeEnum[] swigValues = { NONE_SAFE_NOTIFY, LIGHT_SAFE_NOTIFY, MEDIUM_SAFE_NOTIFY, WEIGHT_SAFE_NOTIFY };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
