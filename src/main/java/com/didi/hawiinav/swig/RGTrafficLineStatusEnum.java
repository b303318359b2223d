/*
 * Maps native traffic-line status constants to fixed Java objects, each holding a name and the
 * integer read from a native getter when the class is initialized. Native results come back
 * through swigToEnum as the shared constants, and swigValue() gives the integer to pass to native
 * calls. Declaration order sets initialization order, so swigValues is filled after all five
 * constants exist.
 */
package com.didi.hawiinav.swig;

public final class RGTrafficLineStatusEnum {
  public final static RGTrafficLineStatusEnum TLS_Unknow = new RGTrafficLineStatusEnum("TLS_Unknow", swig_hawiinav_didiJNI.TLS_Unknow_get());
  public final static RGTrafficLineStatusEnum TLS_Fast = new RGTrafficLineStatusEnum("TLS_Fast", swig_hawiinav_didiJNI.TLS_Fast_get());
  public final static RGTrafficLineStatusEnum TLS_Slow = new RGTrafficLineStatusEnum("TLS_Slow", swig_hawiinav_didiJNI.TLS_Slow_get());
  public final static RGTrafficLineStatusEnum TLS_Jam = new RGTrafficLineStatusEnum("TLS_Jam", swig_hawiinav_didiJNI.TLS_Jam_get());
  public final static RGTrafficLineStatusEnum TLS_Jamer = new RGTrafficLineStatusEnum("TLS_Jamer", swig_hawiinav_didiJNI.TLS_Jamer_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * When values run 0 to 4 in declaration order, a value doubles as its index, so 2 returns
   * swigValues[2] directly. If the native values differ, a linear scan is used, and any unmatched
   * or negative value throws IllegalArgumentException.
   */
  public static RGTrafficLineStatusEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGTrafficLineStatusEnum.class + " with value " + swigValue);
  }

  /**
   * Assigns swigNext and then increments it, numbering name-only constants in sequence.
   */
  public RGTrafficLineStatusEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and moves swigNext to one past it.
   */
  public RGTrafficLineStatusEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Creates an alias with the same value as swigEnum and continues numbering after it.
   */
  public RGTrafficLineStatusEnum(String swigName, RGTrafficLineStatusEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must list the constants in value order for the fast path in swigToEnum to hit.
   */
  public static RGTrafficLineStatusEnum[] swigValues = { TLS_Unknow, TLS_Fast, TLS_Slow, TLS_Jam, TLS_Jamer };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
