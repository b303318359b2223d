/*
 * Exposes the native toast-kind constants as a fixed set of Java objects, each pairing a name with
 * the integer that a native getter returns when the class is initialized. Code reads swigValue()
 * to pass a kind to native calls and calls swigToEnum to turn a native integer back into the
 * shared constant, so identity comparison with == works. Static fields initialize in textual
 * order: swigValues is built only after every constant exists, and the swigNext = 0 initializer
 * runs after the constructors have already changed it.
 */
package com.didi.hawiinav.swig;

public final class RGToastKindEnum_t {
  public final static RGToastKindEnum_t ToastKind_None = new RGToastKindEnum_t("ToastKind_None", swig_hawiinav_didiJNI.ToastKind_None_get());
  public final static RGToastKindEnum_t ToastKind_TrafficRestriction = new RGToastKindEnum_t("ToastKind_TrafficRestriction", swig_hawiinav_didiJNI.ToastKind_TrafficRestriction_get());
  public final static RGToastKindEnum_t ToastKind_RouteStrategy = new RGToastKindEnum_t("ToastKind_RouteStrategy", swig_hawiinav_didiJNI.ToastKind_RouteStrategy_get());
  public final static RGToastKindEnum_t ToastKind_TrafficJam = new RGToastKindEnum_t("ToastKind_TrafficJam", swig_hawiinav_didiJNI.ToastKind_TrafficJam_get());
  public final static RGToastKindEnum_t ToastKind_RouteProfit = new RGToastKindEnum_t("ToastKind_RouteProfit", swig_hawiinav_didiJNI.ToastKind_RouteProfit_get());
  public final static RGToastKindEnum_t ToastKind_FutureTrafficTag = new RGToastKindEnum_t("ToastKind_FutureTrafficTag", swig_hawiinav_didiJNI.ToastKind_FutureTrafficTag_get());
  public final static RGToastKindEnum_t ToastKind_RiskEventTag = new RGToastKindEnum_t("ToastKind_RiskEventTag", swig_hawiinav_didiJNI.ToastKind_RiskEventTag_get());
  public final static RGToastKindEnum_t ToastKind_PictureJamTag = new RGToastKindEnum_t("ToastKind_PictureJamTag", swig_hawiinav_didiJNI.ToastKind_PictureJamTag_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Fast path assumes a value is also its index in swigValues. For example, 3 returns
   * swigValues[3] when that constant's value is 3. The length test comes first and the sign test
   * second, so a negative value never indexes the array. Otherwise a linear scan finds a matching
   * constant, and an unmatched value throws IllegalArgumentException.
   */
  public static RGToastKindEnum_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGToastKindEnum_t.class + " with value " + swigValue);
  }

  /**
   * Takes the current swigNext and then advances it, giving sequential values to constants
   * declared without one.
   */
  public RGToastKindEnum_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Uses an explicit value and sets swigNext to one past it, so a later name-only constant
   * continues from here.
   */
  public RGToastKindEnum_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Creates an alias that shares another constant's value.
   */
  public RGToastKindEnum_t(String swigName, RGToastKindEnum_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters for the fast path in swigToEnum, which only hits when position equals value.
   */
  public static RGToastKindEnum_t[] swigValues = { ToastKind_None, ToastKind_TrafficRestriction, ToastKind_RouteStrategy, ToastKind_TrafficJam, ToastKind_RouteProfit, ToastKind_FutureTrafficTag, ToastKind_RiskEventTag, ToastKind_PictureJamTag };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
